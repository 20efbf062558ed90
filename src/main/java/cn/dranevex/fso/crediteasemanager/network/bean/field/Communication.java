/*
 * One follow-up entry of a consultation, a date and notes; it is Serializable so a GoodHope
 * holding a list of these can itself be serialized.
 */
package cn.dranevex.fso.crediteasemanager.network.bean.field;

import java.io.Serializable;

/**
 * 好望角咨询的跟进记录
 */
public class Communication implements Serializable {
    /**
     * Kept as the string sent; nothing here parses it.
     */
    private String date;
    private String comments;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }
}
