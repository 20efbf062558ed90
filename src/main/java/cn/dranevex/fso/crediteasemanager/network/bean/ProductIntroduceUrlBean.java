/*
 * Wraps one ProductRelay as value, stored and returned by reference through final accessors with
 * no checks.
 */
package cn.dranevex.fso.crediteasemanager.network.bean;

import cn.dranevex.fso.crediteasemanager.network.bean.field.ProductRelay;

public class ProductIntroduceUrlBean extends BaseBean {
	private ProductRelay value;

	public final ProductRelay getValue() {
		return value;
	}

	public final void setValue(ProductRelay value) {
		this.value = value;
	}
}
