/*
 * Wraps a list of MarketingBean entries as value; the list is kept by reference, not copied.
 */
package cn.dranevex.fso.crediteasemanager.network.bean;

import java.util.List;

public class MarketingListBean extends BaseBean {

	private List<MarketingBean> value;

	
	public final List<MarketingBean> getValue() {
		return value;
	}

	public final void setValue(List<MarketingBean> value) {
		this.value = value;
	}

}
