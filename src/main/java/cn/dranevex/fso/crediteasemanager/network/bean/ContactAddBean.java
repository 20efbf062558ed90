/*
 * Returns the customer number assigned to a newly created customer, next to the inherited status
 * code.
 */
package cn.dranevex.fso.crediteasemanager.network.bean;

/**
 * 新建客户返回的客户编号
 */
public class ContactAddBean extends BaseBean {

    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
