/*
 * Holds one product category: its code, name and sort position, plus an enabled value kept as a
 * string rather than a boolean. All accessors are plain and final, with no checks.
 */
package cn.dranevex.fso.crediteasemanager.network.bean.field;

import java.io.Serializable;

/**
 * 产品分类
 * 
 */
public class ProductKind implements Serializable {

	/**
	 * Fixed identifier keeps the serialized form stable across compatible field changes.
	 */
	private static final long serialVersionUID = 19865232252542L;
	/**
	 * 产品类型编码
	 */
	private String kind_code;
	/**
	 * 产品类别
	 */
	private String kind_name;
	/**
	 * 排序
	 */
	private int kind_sort;
	/**
	 * 是否启用
	 */
	private String is_enabled;
	

	public final String getIs_enabled() {
		return is_enabled;
	}

	public final String getKind_code() {
		return kind_code;
	}

	public final String getKind_name() {
		return kind_name;
	}

	public final int getKind_sort() {
		return kind_sort;
	}

	public final void setIs_enabled(String is_enabled) {
		this.is_enabled = is_enabled;
	}

	public final void setKind_code(String kind_code) {
		this.kind_code = kind_code;
	}

	public final void setKind_name(String kind_name) {
		this.kind_name = kind_name;
	}

	public final void setKind_sort(int kind_sort) {
		this.kind_sort = kind_sort;
	}

}
