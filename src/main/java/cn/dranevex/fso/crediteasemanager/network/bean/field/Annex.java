/*
 * Serializable holder for one attachment entry: codes, a key, a name and a value, with an enable
 * flag, a sort order, timestamps and an id. There is no constructor logic, so any field never set
 * reads null, or 0 for the two ints.
 */
package cn.dranevex.fso.crediteasemanager.network.bean.field;

import java.io.Serializable;

public class Annex implements Serializable {

    /**
     * 父code
     */
    private String pcode;
    /**
     * 类型code
     */
    private String channelCode;
    /**
     * 附件key
     */
    private String attachmentKey;
    /**
     * 名称
     */
    private String attachmentName;
    /**
     * 值
     */
    private String attachmentValue;
    /**
     * 是否启用
     */
    private int isEnabled;

    /**
     * 排序
     */
    private int sort;
    /**
     * 创建时间
     */
    private String createTime;
    /**
     * 更新时间
     */
    private String updateTime;
    /**
     * 标识
     */
    private String annexId;

    public final String getPcode() {
        return pcode;
    }

    public final String getChannelCode() {
        return channelCode;
    }

    public final String getAttachmentKey() {
        return attachmentKey;
    }

    public final String getAttachmentName() {
        return attachmentName;
    }

    public final String getAttachmentValue() {
        return attachmentValue;
    }

    /**
     * Returns the raw int flag; nothing here maps it to a boolean, so callers decide which values
     * count as enabled.
     */
    public final int getIsEnabled() {
        return isEnabled;
    }

    /**
     * Only returns the value; nothing in this class orders entries by it.
     */
    public final int getSort() {
        return sort;
    }

    /**
     * Timestamps stay as the strings they were set with and are never parsed, so their format is
     * whatever the source supplied.
     */
    public final String getCreateTime() {
        return createTime;
    }

    public final String getUpdateTime() {
        return updateTime;
    }

    /**
     * Identifier kept apart from attachmentKey; neither is checked for uniqueness here.
     */
    public final String getAnnexId() {
        return annexId;
    }

    public final void setPcode(String pcode) {
        this.pcode = pcode;
    }

    public final void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public final void setAttachmentKey(String attachmentKey) {
        this.attachmentKey = attachmentKey;
    }

    public final void setAttachmentName(String attachmentName) {
        this.attachmentName = attachmentName;
    }

    public final void setAttachmentValue(String attachmentValue) {
        this.attachmentValue = attachmentValue;
    }

    public final void setIsEnabled(int isEnabled) {
        this.isEnabled = isEnabled;
    }

    public final void setSort(int sort) {
        this.sort = sort;
    }

    public final void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public final void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public final void setAnnexId(String annexId) {
        this.annexId = annexId;
    }

}
