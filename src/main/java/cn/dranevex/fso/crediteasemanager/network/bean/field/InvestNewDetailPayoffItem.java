/*
 * Holds one payoff record as three strings, the payoff date, the returned amount (interest or
 * principal, per its field comment) and an income value, each stored and returned unchanged.
 */
package cn.dranevex.fso.crediteasemanager.network.bean.field;

import java.io.Serializable;

public class InvestNewDetailPayoffItem implements Serializable {

	/**
	 * A fixed serialVersionUID keeps earlier serialized instances readable while the fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = 1094322152542L;

	private String ALLOCATE_TIME;// 回款日期
	/**
	 * 分两种情况
	 * 1）付息：回款，用于显示
	 * 2）付本：返款，用于显示
	 */
	private String RETURN_PRINCIPAL;

	/**
	 *收益 （当PRODUCT_TYPE=2时才显示）
	 */
	private String INCOME_AMOUNT;

	public final String getALLOCATE_TIME() {
		return ALLOCATE_TIME;
	}

	public final void setALLOCATE_TIME(String aLLOCATE_TIME) {
		ALLOCATE_TIME = aLLOCATE_TIME;
	}

	public final String getRETURN_PRINCIPAL() {
		return RETURN_PRINCIPAL;
	}

	public final void setRETURN_PRINCIPAL(String rETURN_PRINCIPAL) {
		RETURN_PRINCIPAL = rETURN_PRINCIPAL;
	}

	public String getINCOME_AMOUNT() {
		return INCOME_AMOUNT;
	}

	public void setINCOME_AMOUNT(String iNCOME_AMOUNT) {
		INCOME_AMOUNT = iNCOME_AMOUNT;
	}
}
