/*
 * Plain bean for one cache row. StatisticsCore sets only type and content before insert, so md5
 * and creation time stay null on the rows it adds.
 */
package com.garretro.statistics.model;

/**
 * One row of the SDK's cache: the data type, the md5 and text of its content, and when it was cached.
 */
public class CacheEntry {

	private String type;
	private String md5;
	private String content;
	private String createTime;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setMd5(String md5) {
		this.md5 = md5;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
}
