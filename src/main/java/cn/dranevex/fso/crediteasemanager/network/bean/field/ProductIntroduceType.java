/*
 * Holds one product information category: its id, its name, an int count, and creation and
 * last-change times kept as strings. All accessors are plain and final, with no checks or
 * conversion.
 */
package cn.dranevex.fso.crediteasemanager.network.bean.field;

import java.io.Serializable;

/**
 * 产品资讯分类信息
 * 
 * 
 */
public class ProductIntroduceType implements Serializable {

	/**
	 * 产品分类ID
	 */
	private int classId;
	/**
	 * 产品分类名称
	 */
	private String className;
	/**
	 * Undocumented count, stored and returned unchanged.
	 */
	private int classCount;
	/**
	 * 产品分类创建时间
	 */
	private String classCreateTime;
	/**
	 * 产品分类最后一次修改时间
	 */
	private String classAlterTime;

	public final int getClassId() {
		return classId;
	}

	public final String getClassName() {
		return className;
	}

	public final int getClassCount() {
		return classCount;
	}

	public final String getClassCreateTime() {
		return classCreateTime;
	}

	public final String getClassAlterTime() {
		return classAlterTime;
	}

	public final void setClassId(int classId) {
		this.classId = classId;
	}

	public final void setClassName(String className) {
		this.className = className;
	}

	public final void setClassCount(int classCount) {
		this.classCount = classCount;
	}

	public final void setClassCreateTime(String classCreateTime) {
		this.classCreateTime = classCreateTime;
	}

	public final void setClassAlterTime(String classAlterTime) {
		this.classAlterTime = classAlterTime;
	}

}
