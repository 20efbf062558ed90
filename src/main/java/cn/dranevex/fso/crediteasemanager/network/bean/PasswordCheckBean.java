/*
 * Carries a boolean check result as value.
 */
package cn.dranevex.fso.crediteasemanager.network.bean;

public class PasswordCheckBean extends BaseBean {

	/**
	 * Defaults to false when never set.
	 */
	private boolean value;

	public final boolean isValue() {
		return value;
	}

	public final void setValue(boolean value) {
		this.value = value;
	}

}
