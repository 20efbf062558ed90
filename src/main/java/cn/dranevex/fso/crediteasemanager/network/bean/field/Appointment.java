/*
 * Serializable appointment record of id, client, product, bank and time strings plus an int type
 * and an int status code. getStatusDesc turns the status code into a Chinese label, and the nested
 * AppointmentStatus enum turns the same codes into constants. Both accept the codes 0 to 8, 10 to
 * 12 and 100 to 102 and return null for anything else. Status starts at Integer.MAX_VALUE, which
 * neither mapping accepts, so an appointment whose status was never set yields null from both.
 */
package cn.dranevex.fso.crediteasemanager.network.bean.field;

import java.io.Serializable;

public class Appointment implements Serializable {
    /**
     * Every String field stays null until set; none is parsed or validated here.
     */
    private String clientId;
    private String managerId;
    private String ecifId;
    private String content;
    private String reserveNo;
    private String productName;
    private String bank;
    private String clientName;
    private String createTime;
    private String reservePlat;
    private String reserveTime;
    private String customerId;
    private String investId;
    private String id;
    private String productNo;
    /**
     * Defaults to 0 and has no label mapping in this class.
     */
    private int type;
    /**
     * Starting here rather than at the int default 0 keeps an unset status from reading as code 0,
     * which both mappings treat as a real state.
     */
    private int status = Integer.MAX_VALUE;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public final String getClientId() {
        return clientId;
    }

    public final String getManagerId() {
        return managerId;
    }

    public final String getEcifId() {
        return ecifId;
    }

    public final String getContent() {
        return content;
    }

    public final String getReserveNo() {
        return reserveNo;
    }

    public final String getProductName() {
        return productName;
    }

    public final String getBank() {
        return bank;
    }

    public final String getClientName() {
        return clientName;
    }

    public final String getCreateTime() {
        return createTime;
    }

    public final String getReservePlat() {
        return reservePlat;
    }

    public final String getReserveTime() {
        return reserveTime;
    }

    public final String getCustomerId() {
        return customerId;
    }

    public final String getInvestId() {
        return investId;
    }

    public final String getId() {
        return id;
    }

    public final String getProductNo() {
        return productNo;
    }

    /**
     * Returns the raw code; getStatusDesc or AppointmentStatus.valueOf(int) interpret it.
     */
    public final int getStatus() {
        return status;
    }

    public final void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public final void setManagerId(String managerId) {
        this.managerId = managerId;
    }

    public final void setEcifId(String ecifId) {
        this.ecifId = ecifId;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final void setReserveNo(String reserveNo) {
        this.reserveNo = reserveNo;
    }

    public final void setProductName(String productName) {
        this.productName = productName;
    }

    public final void setBank(String bank) {
        this.bank = bank;
    }

    public final void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public final void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public final void setReservePlat(String reservePlat) {
        this.reservePlat = reservePlat;
    }

    public final void setReserveTime(String reserveTime) {
        this.reserveTime = reserveTime;
    }

    public final void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public final void setInvestId(String investId) {
        this.investId = investId;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setProductNo(String productNo) {
        this.productNo = productNo;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    /**
     * Looks up a display label for status; code 9, negative codes, 13 to 99 and anything above 102
     * fall through to default and return null, so callers must null-check before display.
     */
    public final String getStatusDesc() {
        String statusStr = null;
        switch (status) {
            case 0:
                statusStr = "未处理";
                break;
            case 1:
                statusStr = "产品预热中";
                break;
            case 2:
                statusStr = "产品发行中";
                break;
            case 3:
                statusStr = "待签约";
                break;
            case 4:
                statusStr = "待打款";
                break;
            case 5:
                statusStr = "待确认";
                break;
            case 6:
                statusStr = "认购成功";
                break;
            case 7:
                statusStr = "交易关闭";
                break;
            case 8:
                statusStr = "退出中";
                break;
            // Codes 10 and 11 share one label here, while AppointmentStatus keeps them apart as
            // STATUS_SUCCESS_MUJI_CLOSE and STATUS_FAILED_MUJI_CLOSE.
            case 10:
                statusStr = "预约单关闭";
                break;
            case 11:
                statusStr = "预约单关闭";
                break;
            case 12:
                statusStr = "预约单关闭,线下签约";
                break;
            case 100:
                statusStr = "已拒绝";
                break;
            case 101:
                statusStr = "客户删除";
                break;
            case 102:
                statusStr = "客户取消";
                break;
            default:
                break;
        }
        return statusStr;
    }

    /**
     * Declaration order does not follow the status codes, so ordinal() is not the status code and
     * cannot be used to convert back.
     */
    public enum AppointmentStatus {
        STATUS_NOT_DEAL,
        STATUS_WAIT_ACTIVE,
        STATUS_ACTIVE,
        STATUS_WAIT_SIGN,
        STATUS_WAIT_GIVE_MONEY,
        STATUS_WAIT_AGREE,
        STATUS_BUY_SUCCESS,
        STATUS_REFUSE,
        STATUS_CLOSE,
        STATUS_QUIT,
        STATUS_CUTSOM_DELETE,
        STATUS_SUCCESS_MUJI_CLOSE,
        STATUS_FAILED_MUJI_CLOSE,
        STATUS_OFFLINE_CLOSE,
        STATUS_CUTSOM_CANCEL;

        /**
         * Maps a status code, despite the parameter name, to its constant by explicit cases rather
         * than by position: code 7 gives STATUS_CLOSE, whose ordinal() is 8, and code 100 gives
         * STATUS_REFUSE, whose ordinal() is 7. The enum's built-in valueOf(String), which looks up
         * by name, remains available beside this int overload.
         */
        public static AppointmentStatus valueOf(int ordinal) {
            AppointmentStatus status;
            switch (ordinal) {
                case 0:
                    status = STATUS_NOT_DEAL;
                    break;
                case 1:
                    status = STATUS_WAIT_ACTIVE;
                    break;
                case 2:
                    status = STATUS_ACTIVE;
                    break;
                case 3:
                    status = STATUS_WAIT_SIGN;
                    break;
                case 4:
                    status = STATUS_WAIT_GIVE_MONEY;
                    break;
                case 5:
                    status = STATUS_WAIT_AGREE;
                    break;
                case 6:
                    status = STATUS_BUY_SUCCESS;
                    break;
                case 7:
                    status = STATUS_CLOSE;
                    break;
                case 8:
                    status = STATUS_QUIT;
                    break;
                case 100:
                    status = STATUS_REFUSE;
                    break;
                case 101:
                    status = STATUS_CUTSOM_DELETE;
                    break;
                case 102:
                    status = STATUS_CUTSOM_CANCEL;
                    break;
                // These cases follow 102 out of numeric order, which changes nothing since the
                // switch matches by value.
                case 10:
                    status = STATUS_SUCCESS_MUJI_CLOSE;
                    break;
                case 11:
                    status = STATUS_FAILED_MUJI_CLOSE;
                    break;
                case 12:
                    status = STATUS_OFFLINE_CLOSE;
                    break;
                // Unknown codes, including the Integer.MAX_VALUE default of Appointment.status,
                // give null instead of throwing as valueOf(String) does for unknown names.
                default:
                    status = null;
            }

            return status;
        }
    }
}
