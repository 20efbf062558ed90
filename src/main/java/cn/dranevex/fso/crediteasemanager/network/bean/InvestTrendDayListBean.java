/*
 * Wraps a list of InvestTrend entries as value; the list is stored and returned by reference, not
 * copied.
 */
package cn.dranevex.fso.crediteasemanager.network.bean;

import cn.dranevex.fso.crediteasemanager.network.bean.field.InvestTrend;

import java.util.List;

public class InvestTrendDayListBean extends BaseBean {
	private List<InvestTrend> value;

	public final List<InvestTrend> getValue() {
		return value;
	}

	public final void setValue(List<InvestTrend> value) {
		this.value = value;
	}

}
