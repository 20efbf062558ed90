/*
 * Extends CommuBase with two more fields; clientName starts null, and contactManager starts at the
 * same Integer.MIN_VALUE default used for contactClient.
 */
package cn.dranevex.fso.crediteasemanager.network.bean.field;

import java.math.BigInteger;

/**
 * 在CommuBase的基础上加上了contactManager和clientName
 */
public class Commu extends CommuBase {

    protected String clientName;
    /**
     * 客户经理ID
     */
    protected BigInteger contactManager = new BigInteger(String.valueOf(DEFAULT_INTEGER_VALUE));

    public final String getClientName() {
        return clientName;
    }

    public final void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public final BigInteger getContactManager() {
        return contactManager;
    }

    public final void setContactManager(BigInteger contactManager) {
        this.contactManager = contactManager;
    }

}
