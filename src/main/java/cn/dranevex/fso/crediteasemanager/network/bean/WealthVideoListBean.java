/*
 * Wraps a list of WealthVedio entries as value; the list is kept by reference and never copied or
 * checked.
 */
package cn.dranevex.fso.crediteasemanager.network.bean;

import cn.dranevex.fso.crediteasemanager.network.bean.field.WealthVedio;

import java.util.List;

public class WealthVideoListBean extends BaseBean {
	private List<WealthVedio> value;

	public final List<WealthVedio> getValue() {
		return value;
	}

	public final void setValue(List<WealthVedio> value) {
		this.value = value;
	}
}
