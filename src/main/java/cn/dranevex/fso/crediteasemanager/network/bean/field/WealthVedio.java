/*
 * Serializable data holder for one video item whose server fields are all kept as strings, flag
 * fields included, so callers compare them with string equality rather than as numbers. Two extra
 * fields, a millisecond count and a downloaded flag, ride along with the server data; neither is
 * transient, so both are kept when the object is serialized. Getters and setters do no conversion
 * or validation.
 */
package cn.dranevex.fso.crediteasemanager.network.bean.field;

import java.io.Serializable;

/**
 * 财富TV视频。type 为 "1" 时是直播；canComment 为 "1" 时可留言；
 * loadLocalMilli 为列表加载后本地经过的毫秒数，offlineVideo 表示已下载到本地，二者不来自接口
 */
public class WealthVedio implements Serializable {
    private String id;
    private String title;
    private String subtitle;
    private String summary;
    private String pictureUrl;
    private String url;
    /**
     * The three time fields are raw strings; any parsing or comparison is left to callers.
     */
    private String releaseTime;
    private String nowTime;
    private String offlineTime;
    private String columnsName;
    /**
     * String flag; test it with "1".equals(...) so a null value reads as not allowed.
     */
    private String canComment;
    /**
     * Same string-flag handling as canComment: compare with "1".
     */
    private String type;
    private String videoMaterialId;
    /**
     * Defaults to 0 until a caller sets it; the unit is milliseconds.
     */
    private long loadLocalMilli;
    /**
     * Defaults to false, so an item built from server data counts as not downloaded until a caller
     * marks it.
     */
    private boolean offlineVideo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getReleaseTime() {
        return releaseTime;
    }

    public void setReleaseTime(String releaseTime) {
        this.releaseTime = releaseTime;
    }

    public String getNowTime() {
        return nowTime;
    }

    public void setNowTime(String nowTime) {
        this.nowTime = nowTime;
    }

    public String getOfflineTime() {
        return offlineTime;
    }

    public void setOfflineTime(String offlineTime) {
        this.offlineTime = offlineTime;
    }

    public String getColumnsName() {
        return columnsName;
    }

    public void setColumnsName(String columnsName) {
        this.columnsName = columnsName;
    }

    public String getCanComment() {
        return canComment;
    }

    public void setCanComment(String canComment) {
        this.canComment = canComment;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getVideoMaterialId() {
        return videoMaterialId;
    }

    public void setVideoMaterialId(String videoMaterialId) {
        this.videoMaterialId = videoMaterialId;
    }

    public long getLoadLocalMilli() {
        return loadLocalMilli;
    }

    public void setLoadLocalMilli(long loadLocalMilli) {
        this.loadLocalMilli = loadLocalMilli;
    }

    public boolean isOfflineVideo() {
        return offlineVideo;
    }

    public void setOfflineVideo(boolean offlineVideo) {
        this.offlineVideo = offlineVideo;
    }
}
