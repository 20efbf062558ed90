/*
 * Pairs a status value sent in requests with the label shown for it; both are fixed at
 * construction, with no setters.
 */
package cn.dranevex.fso.crediteasemanager.network.bean.field;

/**
 * 预约单、开户状态的筛选标签：请求用的状态值和标签文字
 */
public class AppointmentFilterType {

    /**
     * Goes into the request; statusDesc is only displayed.
     */
    private int status;
    private String statusDesc;

    public AppointmentFilterType(int status, String statusDesc) {
        this.status = status;
        this.statusDesc = statusDesc;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusDesc() {
        return statusDesc;
    }
}
