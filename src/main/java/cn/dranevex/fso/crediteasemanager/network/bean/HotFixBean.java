/*
 * A BaseBean subclass whose value is a list of HotFix entries; unlike most list beans here its
 * accessors are not final.
 */
package cn.dranevex.fso.crediteasemanager.network.bean;

import cn.dranevex.fso.crediteasemanager.network.bean.field.HotFix;

import java.util.List;

/**
 * 热修复实体对象
 */
public class HotFixBean extends BaseBean {
    private List<HotFix> value;

    public List<HotFix> getValue() {
        return value;
    }

    public void setValue(List<HotFix> value) {
        this.value = value;
    }
}
