/*
 * A BaseBean subclass that holds one ContactCount object in value, read and written through final
 * accessors.
 */
package cn.dranevex.fso.crediteasemanager.network.bean;

import cn.dranevex.fso.crediteasemanager.network.bean.field.ContactCount;

public class ContactCountBean extends BaseBean {
    private ContactCount value;

    public final ContactCount getValue() {
        return value;
    }

    public final void setValue(ContactCount value) {
        this.value = value;
    }
}
