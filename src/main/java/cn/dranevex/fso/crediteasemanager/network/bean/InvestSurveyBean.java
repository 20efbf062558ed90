/*
 * Wraps one InvestSurvey result as value, with final accessors that subclasses cannot override.
 */
package cn.dranevex.fso.crediteasemanager.network.bean;

import cn.dranevex.fso.crediteasemanager.network.bean.field.InvestSurvey;

public class InvestSurveyBean extends BaseBean {
	private InvestSurvey value;

	public final InvestSurvey getValue() {
		return value;
	}

	public final void setValue(InvestSurvey value) {
		this.value = value;
	}

}
