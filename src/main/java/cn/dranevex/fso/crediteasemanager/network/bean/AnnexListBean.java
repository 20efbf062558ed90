/*
 * A BaseBean subclass that carries a list of Annex entries in value; the list stays null until
 * setValue is called.
 */
package cn.dranevex.fso.crediteasemanager.network.bean;

import cn.dranevex.fso.crediteasemanager.network.bean.field.Annex;

import java.util.List;

public class AnnexListBean extends BaseBean {

    private List<Annex> value;

    public final List<Annex> getValue() {
        return value;
    }

    public final void setValue(List<Annex> value) {
        this.value = value;
    }

}
