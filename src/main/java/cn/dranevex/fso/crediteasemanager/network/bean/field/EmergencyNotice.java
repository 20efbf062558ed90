/*
 * Holds one serializable emergency notice, with an id, a title, start and end dates as strings,
 * and content. isEmpty reports whether any field it requires is blank.
 */
package cn.dranevex.fso.crediteasemanager.network.bean.field;

import cn.dranevex.fso.crediteasemanager.util.StringUtils;

import java.io.Serializable;

public class EmergencyNotice implements Serializable {

    /**
     * A fixed value, so Java serialization checks against this number rather than one computed
     * from the class shape.
     */
    private static final long serialVersionUID = 453835127214164L;
    private String id;
    private String startDate;

    private String endDate;
    private String title;

    private String emergencyNoticeContent;

    public final String getStartDate() {
        return startDate;
    }

    public final String getEndDate() {
        return endDate;
    }

    public final String getTitle() {
        return title;
    }

    public final String getEmergencyNoticeContent() {
        return emergencyNoticeContent;
    }

    public final void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public final void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setEmergencyNoticeContent(String emergencyNoticeContent) {
        this.emergencyNoticeContent = emergencyNoticeContent;
    }

    /**
     * True when StringUtils.isBlank reports the start date, end date or content blank; title and
     * id are not checked, so a notice with no title still counts as non-empty.
     */
    public final boolean isEmpty() {
        return StringUtils.isBlank(startDate) || StringUtils.isBlank(endDate)
                || StringUtils.isBlank(emergencyNoticeContent);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
