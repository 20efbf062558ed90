/*
 * A BaseBean subclass that carries one CommuWithID record in value, with final accessors.
 */
package cn.dranevex.fso.crediteasemanager.network.bean;

import cn.dranevex.fso.crediteasemanager.network.bean.field.CommuWithID;

public class CommuDetailBean extends BaseBean {
    private CommuWithID value;

    public final CommuWithID getValue() {
        return value;
    }

    public final void setValue(CommuWithID value) {
        this.value = value;
    }

}
