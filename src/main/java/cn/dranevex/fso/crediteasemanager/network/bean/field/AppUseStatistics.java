/*
 * Serializable counts of app users split into logged-in and not-logged-in groups, each with a
 * count and a rate string.
 */
package cn.dranevex.fso.crediteasemanager.network.bean.field;

import java.io.Serializable;

public class AppUseStatistics implements Serializable {
	private int total;
	private String unloginRate;
	private int unloginTotal;
	private String loginRate;
	private int loginTotal;

	/**
	 * The no-argument form leaves every count 0 and both rates null until the setters run.
	 */
	public AppUseStatistics() {
	}

	/**
	 * Stores the five values as given; the rates are not derived from the counts, and loginTotal
	 * plus unloginTotal is not checked against total.
	 */
	public AppUseStatistics(int total, String unloginRate, int unloginTotal, String loginRate, int loginTotal) {
		this.total = total;
		this.unloginRate = unloginRate;
		this.unloginTotal = unloginTotal;
		this.loginRate = loginRate;
		this.loginTotal = loginTotal;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public String getUnloginRate() {
		return unloginRate;
	}

	public void setUnloginRate(String unloginRate) {
		this.unloginRate = unloginRate;
	}

	public int getUnloginTotal() {
		return unloginTotal;
	}

	public void setUnloginTotal(int unloginTotal) {
		this.unloginTotal = unloginTotal;
	}

	public String getLoginRate() {
		return loginRate;
	}

	public void setLoginRate(String loginRate) {
		this.loginRate = loginRate;
	}

	public int getLoginTotal() {
		return loginTotal;
	}

	public void setLoginTotal(int loginTotal) {
		this.loginTotal = loginTotal;
	}
}
