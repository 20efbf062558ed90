/*
 * Holds one product tag as a serializable bean: a code, a display name, an enabled flag, a sort
 * position and the code of the category it belongs to, each read and written through final
 * accessors.
 */
package cn.dranevex.fso.crediteasemanager.network.bean.field;

import java.io.Serializable;

public class ProductTag implements Serializable {

    /**
     * [产品大类-产品标签]
     */
    private static final long serialVersionUID = 195742252542L;

    private String tag_code;  //标签代码

    private String tag_name;  //标签名称

    private String is_enabled;    //是否启用
    /**
     * Defaults to 0 until set because it is a primitive; this class does no ordering, so any
     * sorting by this value is left to callers.
     */
    private int tag_sort; //标签顺序
    private String kind_code; //所属大类

    public final String getTag_code() {
        return tag_code;
    }

    public final String getTag_name() {
        return tag_name;
    }

    public final String getIs_enabled() {
        return is_enabled;
    }

    public final int getTag_sort() {
        return tag_sort;
    }

    public final String getKind_code() {
        return kind_code;
    }

    public final void setTag_code(String tag_code) {
        this.tag_code = tag_code;
    }

    public final void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }

    public final void setIs_enabled(String is_enabled) {
        this.is_enabled = is_enabled;
    }

    public final void setTag_sort(int tag_sort) {
        this.tag_sort = tag_sort;
    }

    public final void setKind_code(String kind_code) {
        this.kind_code = kind_code;
    }
}
