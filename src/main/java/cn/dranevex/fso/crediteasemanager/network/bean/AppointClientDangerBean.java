/*
 * Holds the risk check for an appointment; value above 0 means the client's risk level is below
 * the product's.
 */
package cn.dranevex.fso.crediteasemanager.network.bean;

/**
 * 客户风险等级低于产品风险等级时 value 大于 0
 */
public class AppointClientDangerBean extends BaseBean {

    /**
     * A primitive, so a missing value reads as 0, meaning no mismatch.
     */
    private int value;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
