/*
 * One message, such as an announcement or an activity; besides text and time it carries a
 * destination opened on tap, given by locationType and locationCode together.
 */
package cn.dranevex.fso.crediteasemanager.network.bean.field;

/**
 * 消息（公告、动态）；locationType/locationCode 为点击后的跳转目标
 */
public class Messages {
    private String title;
    private String content;
    /**
     * Kept as the string sent.
     */
    private String createTime;
    /**
     * Picks the kind of destination; locationCode names the target within it, so the two are read
     * as a pair.
     */
    private String locationType;
    private String locationCode;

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

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getLocationType() {
        return locationType;
    }

    public void setLocationType(String locationType) {
        this.locationType = locationType;
    }

    public String getLocationCode() {
        return locationCode;
    }

    public void setLocationCode(String locationCode) {
        this.locationCode = locationCode;
    }
}
