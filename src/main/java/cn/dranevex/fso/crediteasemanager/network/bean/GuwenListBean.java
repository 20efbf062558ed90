/*
 * A BaseBean subclass that holds a list of GuwenBean entries in value, with final accessors.
 */
package cn.dranevex.fso.crediteasemanager.network.bean;

import java.util.List;

public class GuwenListBean extends BaseBean {
    private List<GuwenBean> value;

    public final List<GuwenBean> getValue() {
        return value;
    }

    public final void setValue(List<GuwenBean> value) {
        this.value = value;
    }

}
