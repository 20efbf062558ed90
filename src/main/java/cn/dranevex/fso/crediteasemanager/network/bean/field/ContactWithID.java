/*
 * Adds a BigInteger client id to Contact and gives the clone its own copy of that id.
 */
package cn.dranevex.fso.crediteasemanager.network.bean.field;

import java.math.BigInteger;

public class ContactWithID extends Contact {

    /**
     * Starts as Integer.MAX_VALUE (2147483647) until an id is set.
     */
    private BigInteger clientId = new BigInteger(String.valueOf(Integer.MAX_VALUE));

    /**
     * The clone calls clientId.toString(), so cloning after setClientId(null) throws
     * NullPointerException.
     */
    @Override
    public ContactWithID clone() throws CloneNotSupportedException {

        // 浅克隆
        ContactWithID clone = (ContactWithID) super.clone();

        // 深克隆对应的引用字段数据
        clone.setClientId(new BigInteger(clientId.toString()));

        return clone;

    }

    public final BigInteger getClientId() {
        return clientId;
    }

    public final void setClientId(BigInteger clientId) {
        this.clientId = clientId;
    }

}
