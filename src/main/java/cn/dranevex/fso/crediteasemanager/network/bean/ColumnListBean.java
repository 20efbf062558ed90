/*
 * A BaseBean subclass that carries a list of Column entries in value, with final accessors.
 */
package cn.dranevex.fso.crediteasemanager.network.bean;

import cn.dranevex.fso.crediteasemanager.network.bean.field.Column;

import java.util.List;

public class ColumnListBean extends BaseBean {
    private List<Column> value;

    public final List<Column> getValue() {
        return value;
    }

    public final void setValue(List<Column> value) {
        this.value = value;
    }

}
