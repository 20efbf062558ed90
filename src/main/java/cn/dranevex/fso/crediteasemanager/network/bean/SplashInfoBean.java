/*
 * Wraps one SplashInfo as value, with non-final accessors that subclasses may override.
 */
package cn.dranevex.fso.crediteasemanager.network.bean;

import cn.dranevex.fso.crediteasemanager.network.bean.field.SplashInfo;

public class SplashInfoBean extends BaseBean {

	private SplashInfo value;

	public SplashInfo getValue() {
		return value;
	}

	public void setValue(SplashInfo value) {
		this.value = value;
	}
}
