/*
 * One entry of an investment calendar day; activity records and reminders share this shape and are
 * told apart by reminderId.
 */
package cn.dranevex.fso.crediteasemanager.network.bean.field;

/**
 * 投资动态（日历当天的一条记录）；reminderId 非空时为提醒
 */
public class InvestTrend {
    private String title;
    private String content;
    private String userName;
    /**
     * Kept as the string sent; nothing here parses it.
     */
    private String createTime;
    /**
     * Set for a reminder, per the class comment; test it before treating the entry as one.
     */
    private String reminderId;
    /**
     * The customer the entry concerns.
     */
    private String customerId;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getReminderId() {
        return reminderId;
    }

    public void setReminderId(String reminderId) {
        this.reminderId = reminderId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }
}
