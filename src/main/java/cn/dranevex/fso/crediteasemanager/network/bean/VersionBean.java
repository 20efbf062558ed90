/*
 * Wraps one Version as value, stored and returned by reference through final accessors.
 */
package cn.dranevex.fso.crediteasemanager.network.bean;

import cn.dranevex.fso.crediteasemanager.network.bean.field.Version;

public class VersionBean extends BaseBean {
	private Version value;

	public final Version getValue() {
		return value;
	}

	public final void setValue(Version value) {
		this.value = value;
	}
}
