/*
 * A BaseBean subclass that carries a list of Bank entries in value, with final accessors that
 * subclasses cannot override.
 */
package cn.dranevex.fso.crediteasemanager.network.bean;

import cn.dranevex.fso.crediteasemanager.network.bean.field.Bank;

import java.util.List;

public class BankListBean extends BaseBean {
    private List<Bank> value;

    public final List<Bank> getValue() {
        return value;
    }

    public final void setValue(List<Bank> value) {
        this.value = value;
    }

}
