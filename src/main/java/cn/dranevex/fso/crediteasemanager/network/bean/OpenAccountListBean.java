/*
 * Wraps a list of OpenAccount entries as value; a null list stays null, as the accessors do no
 * checks.
 */
package cn.dranevex.fso.crediteasemanager.network.bean;

import cn.dranevex.fso.crediteasemanager.network.bean.field.OpenAccount;

import java.util.List;

public class OpenAccountListBean extends BaseBean {
	private List<OpenAccount> value;

	public final List<OpenAccount> getValue() {
		return value;
	}

	public final void setValue(List<OpenAccount> value) {
		this.value = value;
	}
}
