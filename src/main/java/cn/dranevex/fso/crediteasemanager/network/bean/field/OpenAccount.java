/*
 * One customer's account-opening audit state as listed; every field comes from the response except
 * arrowClick, which records whether the item is expanded.
 */
package cn.dranevex.fso.crediteasemanager.network.bean.field;

/**
 * 客户开户审核状态；arrowClick 为列表展开状态，不来自接口
 */
public class OpenAccount {
    private String realName;
    private String clientMobile;
    private String createTime;
    private String updateTime;
    /**
     * A primitive, so a missing status reads as 0.
     */
    private int auditStatus;
    /**
     * Text that goes with the audit result.
     */
    private String auditMessage;
    /**
     * Never filled from the response, so it starts false on each new object and a freshly loaded
     * item is collapsed.
     */
    private boolean arrowClick;

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getClientMobile() {
        return clientMobile;
    }

    public void setClientMobile(String clientMobile) {
        this.clientMobile = clientMobile;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getAuditMessage() {
        return auditMessage;
    }

    public void setAuditMessage(String auditMessage) {
        this.auditMessage = auditMessage;
    }

    public boolean isArrowClick() {
        return arrowClick;
    }

    public void setArrowClick(boolean arrowClick) {
        this.arrowClick = arrowClick;
    }
}
