/*
 * Wraps one Reminder as value, set and read through final accessors with no checks.
 */
package cn.dranevex.fso.crediteasemanager.network.bean;

import cn.dranevex.fso.crediteasemanager.network.bean.field.Reminder;

public class InvestTrendDetailBean extends BaseBean {
	private Reminder value;

	public final Reminder getValue() {
		return value;
	}

	public final void setValue(Reminder value) {
		this.value = value;
	}

}
