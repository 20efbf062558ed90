/*
 * Wraps a list of InvestTrend entries; the class has package access, so only code in this package
 * can use it.
 */
package cn.dranevex.fso.crediteasemanager.network.bean;

import cn.dranevex.fso.crediteasemanager.network.bean.field.InvestTrend;

import java.util.List;

class InvestTrendListBean extends BaseBean {
	private List<InvestTrend> value;

	public final List<InvestTrend> getValue() {
		return value;
	}

	public final void setValue(List<InvestTrend> value) {
		this.value = value;
	}
}
