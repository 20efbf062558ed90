/*
 * Wraps one ManagerTitle as value, stored and returned as given through final accessors.
 */
package cn.dranevex.fso.crediteasemanager.network.bean;

import cn.dranevex.fso.crediteasemanager.network.bean.field.ManagerTitle;

public class ManagerTitleBean extends BaseBean {

	private ManagerTitle value;

	public final ManagerTitle getValue() {
		return value;
	}

	public final void setValue(ManagerTitle value) {
		this.value = value;
	}

}
