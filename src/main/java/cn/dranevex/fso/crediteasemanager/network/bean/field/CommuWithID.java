/*
 * Extends Commu with a BigInteger contactId, which stays null until setContactId is called.
 */
package cn.dranevex.fso.crediteasemanager.network.bean.field;

import java.math.BigInteger;

public class CommuWithID extends Commu {
    private BigInteger contactId;

    public final BigInteger getContactId() {
        return contactId;
    }

    public final void setContactId(BigInteger contactId) {
        this.contactId = contactId;
    }
}
