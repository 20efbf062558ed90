/*
 * A BaseBean subclass whose value is the ContactDetailValueBean holding the client, labels and
 * amounts.
 */
package cn.dranevex.fso.crediteasemanager.network.bean;

public class ContactDetailBean extends BaseBean {
    private ContactDetailValueBean value;

    public final ContactDetailValueBean getValue() {
        return value;
    }

    public final void setValue(ContactDetailValueBean value) {
        this.value = value;
    }

}
