/*
 * Wraps a list of ProductIntroduceType entries as value; the list is held by reference, so changes
 * made to it show through the getter.
 */
package cn.dranevex.fso.crediteasemanager.network.bean;

import cn.dranevex.fso.crediteasemanager.network.bean.field.ProductIntroduceType;

import java.util.List;

public class ProductIntroduceTypeBean extends BaseBean {
	private List<ProductIntroduceType> value;

	public final List<ProductIntroduceType> getValue() {
		return value;
	}

	public final void setValue(List<ProductIntroduceType> value) {
		this.value = value;
	}
}
