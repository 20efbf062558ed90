/*
 * Describes a wealth TV column; the two static arrays form a parallel table that maps each allowed
 * column name to its icon by index.
 */
package cn.dranevex.fso.crediteasemanager.network.bean.field;

import cn.dranevex.fso.crediteasemanager.R;

/**
 * 财富TV栏目。只显示名称与 COLUMN_TYPE 之一相同的栏目，图标取同一下标的 COLUMN_TYPE_ICON
 */
public class Column {

    /**
     * Must keep the same length and order as COLUMN_TYPE_ICON, since entry i here takes its icon
     * from entry i there; a name with no icon at its index has none to take.
     */
    public static final String[] COLUMN_TYPE = {"早安一信", "培训视频", "财富面对面", "投后视频"};
    public static final int[] COLUMN_TYPE_ICON = {R.drawable.icon_zaoanyixin, R.drawable.icon_peixunshipin,
            R.drawable.icon_mianduimian, R.drawable.icon_touhuoshipin};

    private String id;
    /**
     * Matched exactly against the COLUMN_TYPE entries.
     */
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
