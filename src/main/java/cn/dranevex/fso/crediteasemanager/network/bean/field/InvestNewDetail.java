/*
 * Holds the payoff detail of one investment: the list of payoff records, the payoff count, a
 * cumulative income string and a NewAssest object, each stored and returned as given. The count is
 * a separate field, so nothing here keeps it equal to the list size.
 */
package cn.dranevex.fso.crediteasemanager.network.bean.field;

import java.io.Serializable;
import java.util.List;

public class InvestNewDetail implements Serializable {

	/**
	 * A fixed serialVersionUID keeps earlier serialized instances readable as long as the fields
	 * stay compatible.
	 */
	private static final long serialVersionUID = 1097843152542L;

	private List<InvestNewDetailPayoffItem> fso_FINANCIAL_ITEM_NWMSSs;// 回款记录，按时间降序排列
	private int allotCount;// 回款次数
	private String sumAmount;// 累计收益
	private NewAssest clientAsset_New;// 资产负债

	public final List<InvestNewDetailPayoffItem> getFso_FINANCIAL_ITEM_NWMSSs() {
		return fso_FINANCIAL_ITEM_NWMSSs;
	}

	public final void setFso_FINANCIAL_ITEM_NWMSSs(
			List<InvestNewDetailPayoffItem> fso_FINANCIAL_ITEM_NWMSSs) {
		this.fso_FINANCIAL_ITEM_NWMSSs = fso_FINANCIAL_ITEM_NWMSSs;
	}

	public final int getAllotCount() {
		return allotCount;
	}

	public final void setAllotCount(int allotCount) {
		this.allotCount = allotCount;
	}

	public final String getSumAmount() {
		return sumAmount;
	}

	public final void setSumAmount(String sumAmount) {
		this.sumAmount = sumAmount;
	}

	public final NewAssest getClientAsset_New() {
		return clientAsset_New;
	}

	public final void setClientAsset_New(NewAssest clientAsset_New) {
		this.clientAsset_New = clientAsset_New;
	}
}
