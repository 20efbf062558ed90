/*
 * Data holder for one comment on a video whose identity rests only on the numeric id. compareTo,
 * equals and hashCode all read id alone, so sorting orders comments by id, and hash collections
 * treat two comments with the same id as one whatever their content.
 */
package cn.dranevex.fso.crediteasemanager.network.bean.field;

/**
 * 视频留言；按 id 去重、排序（id 越大越新）；channelId 为 "2" 时是顾问留言
 */
public class VideoComment implements Comparable<VideoComment> {
    private int id;
    private String videoId;
    private String content;
    private String userName;
    private String channelId;
    private String updateTime;
    private String type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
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

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int compareTo(VideoComment another) {
        // Compares with < and == instead of subtracting, so extreme ids cannot overflow; for ids 3
        // and 7 this returns -1, putting 3 first in ascending order.
        return id < another.id ? -1 : (id == another.id ? 0 : 1);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof VideoComment && ((VideoComment) o).id == id;
    }

    @Override
    public int hashCode() {
        // Returning id keeps hashCode consistent with equals.
        return id;
    }
}
