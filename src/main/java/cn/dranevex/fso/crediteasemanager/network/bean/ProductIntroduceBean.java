/*
 * Wraps one ProductIntroduce as value, stored and returned by reference through final accessors
 * with no checks.
 */
package cn.dranevex.fso.crediteasemanager.network.bean;

import cn.dranevex.fso.crediteasemanager.network.bean.field.ProductIntroduce;

public class ProductIntroduceBean extends BaseBean {
	private ProductIntroduce value;

	public final ProductIntroduce getValue() {
		return value;
	}

	public final void setValue(ProductIntroduce value) {
		this.value = value;
	}
}
