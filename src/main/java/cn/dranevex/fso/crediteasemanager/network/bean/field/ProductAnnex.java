/*
 * Describes one product attachment: its key, name, value, parent code, channel code, type, enabled
 * and public flags, and a sort position. compareTo orders attachments by that sort position, so
 * sorting a list of them puts lower positions first. All other members are plain accessors.
 */
package cn.dranevex.fso.crediteasemanager.network.bean.field;

import java.io.Serializable;

/**
 * 产品文件资料
 */
public class ProductAnnex implements Serializable, Comparable<ProductAnnex> {

	/**
	 * Fixed identifier keeps serialized instances readable across compatible field changes.
	 */
	private static final long serialVersionUID = 1523136633542L;
	/**
	 * 渠道商编号
	 */
	private String channelCode;
	/**
	 * 附件跳转URL
	 */
	private String attachmentValue;
	/**
	 * 附件名称
	 */
	private String attachmentName;
	/**
	 * 是否启用
	 */
	private boolean isEnabled;
	/**
	 * 排序
	 */
	private int sort;
	/**
	 * 上级ID
	 */
	private String pcode;
	/**
	 * 附件ID
	 */
	private String attachmentKey;
	/**
	 * 类型
	 */
	private int type;
	/**
	 * Exposed through isAnnexPub and setAnnexPub, following the same boolean accessor pattern as
	 * isEnabled.
	 */
	private boolean isAnnexPub;

	public final String getChannelCode() {
		return channelCode;
	}

	public final void setChannelCode(String channelCode) {
		this.channelCode = channelCode;
	}

	public final String getAttachmentKey() {
		return attachmentKey;
	}

	public final void setAttachmentKey(String attachmentKey) {
		this.attachmentKey = attachmentKey;
	}

	public final String getAttachmentName() {
		return attachmentName;
	}

	public final void setAttachmentName(String attachmentName) {
		this.attachmentName = attachmentName;
	}

	public final String getAttachmentValue() {
		return attachmentValue;
	}

	public final void setAttachmentValue(String attachmentValue) {
		this.attachmentValue = attachmentValue;
	}

	public final boolean isEnabled() {
		return isEnabled;
	}

	public final void setEnabled(boolean isEnabled) {
		this.isEnabled = isEnabled;
	}

	public final int getSort() {
		return sort;
	}

	public final void setSort(int sort) {
		this.sort = sort;
	}

	public final String getPcode() {
		return pcode;
	}

	public final void setPcode(String pcode) {
		this.pcode = pcode;
	}


	public final int getType() {
		return type;
	}

	public final void setType(int type) {
		this.type = type;
	}

	@Override
	public int compareTo(ProductAnnex productAnnex) {

		// Returns the difference of the two sort values: 3 against 5 gives -2, so 3 comes first.
		// Equal values give 0 and keep their relative order under a stable sort such as
		// Collections.sort.
		return this.getSort() - productAnnex.getSort();
	}

	public boolean isAnnexPub() {
		return isAnnexPub;
	}

	public void setAnnexPub(boolean annexPub) {
		isAnnexPub = annexPub;
	}
}
