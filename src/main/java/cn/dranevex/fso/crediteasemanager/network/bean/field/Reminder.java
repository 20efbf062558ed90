/*
 * Models a client reminder as a serializable, cloneable bean whose int codes for type and lead
 * time are turned into Chinese labels by the text getters. Both int fields start at
 * Integer.MAX_VALUE, which neither switch matches, so an unset reminder yields null labels. equals
 * compares type, client name, lead days, date and content, and leaves out every id field.
 */
package cn.dranevex.fso.crediteasemanager.network.bean.field;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 提醒Bean
 */
public class Reminder implements Serializable, Cloneable {

    /**
     * 日常沟通 日常沟通
     * <p>
     * 投资意向：投资意向
     * <p>
     * 其他：其他
     * 
     */
    private int reminderType = Integer.MAX_VALUE;
    private String clientId;
    private String clientName;
    /**
     * 提醒提前时间，日期单位为天
     * <p>
     * 当天提醒：0
     * <p>
     * 提前三天提醒：3
     * <p>
     * 不提醒：-1
     * 
     */
    private int beforeDay = Integer.MAX_VALUE;
    /**
     * 提醒日期
     */
    private String reminderDate;
    /**
     * 提醒内容
     */
    private String reminderContent;
    /**
     * 提醒的id
     */
    private String id;
    /** 提醒的理财经理ID */
    private String clientManagerId;

    public final int getReminderType() {
        return reminderType;
    }

    public final String getClientId() {
        return clientId;
    }

    public final String getClientName() {
        return clientName;
    }

    public final int getBeforeDay() {
        return beforeDay;
    }

    /**
     * @return 提前提醒时间 文字描述
     */
    public final String getBeforeDayText() {
        // Maps the lead-time code to its label: 3, 0 and -1 have labels, and any other value,
        // including the unset default, returns null.
        switch (beforeDay) {
            case 3:
                return "提前三天提醒";
            case 0:
                return "当天提醒";
            case -1:
                return "不提醒";
            default:
                break;
        }
        return null;
    }

    public final String getReminderDate() {
        return reminderDate;
    }

    public final String getReminderContent() {
        // Null content is read as an empty string, and equals() goes through this getter, so null
        // and "" count as the same content.
        return reminderContent == null ? "" : reminderContent;
    }

    /**
     * @return 提醒类型 文字描述
     */
    public final String getReminderTypeText() {
        // Codes 1, 2 and 0 map to labels; any other code, including the unset default, returns
        // null.
        switch (reminderType) {
            case 1:
                return "日常沟通";
            case 2:
                return "投资意向";
            case 0:
                return "其他";
            default:
                break;
        }
        return null;
    }

    public final void setReminderType(int reminderType) {
        this.reminderType = reminderType;
    }

    public final void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public final void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public final void setBeforeDay(int beforeDay) {
        this.beforeDay = beforeDay;
    }

    public final void setReminderDate(String reminderDate) {
        this.reminderDate = reminderDate;
    }

    public final void setReminderContent(String reminderContent) {
        this.reminderContent = reminderContent;
    }

    public final String getId() {
        return id;
    }

    public final String getClientManagerId() {
        return clientManagerId;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setClientManagerId(String clientManagerId) {
        this.clientManagerId = clientManagerId;
    }

    @Override
    public boolean equals(Object o) {
        // Compares reminderType, clientName, beforeDay, reminderDate and content only. id,
        // clientId and clientManagerId are ignored, so two reminders with different ids but the
        // same user-visible fields are equal.
        Reminder reminder = (Reminder) o;
        if (this.reminderType == reminder.getReminderType() && TextUtils.equals(this.clientName, reminder.getClientName())
                && this.beforeDay == reminder.getBeforeDay() && TextUtils.equals(this.reminderDate, reminder.getReminderDate())
                && TextUtils.equals(getReminderContent(), reminder.getReminderContent())) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    @Override
    public Reminder clone() throws CloneNotSupportedException {
        // Object.clone copies each field by value, so the copy shares the same String instances,
        // which are immutable.
        return (Reminder) super.clone();
    }
}
