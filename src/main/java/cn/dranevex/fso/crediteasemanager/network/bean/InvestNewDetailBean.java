/*
 * Wraps a single InvestNewDetail result in value.
 */
package cn.dranevex.fso.crediteasemanager.network.bean;

import cn.dranevex.fso.crediteasemanager.network.bean.field.InvestNewDetail;

public class InvestNewDetailBean extends BaseBean {
	/**
	 * Fixed version id that Java serialization checks when this bean is serialized, used instead
	 * of one computed from the class shape.
	 */
	private static final long serialVersionUID = 132325363L;

	private InvestNewDetail value;



	public InvestNewDetail getValue() {
		return value;
	}



	public void setValue(InvestNewDetail value) {
		this.value = value;
	}

}
