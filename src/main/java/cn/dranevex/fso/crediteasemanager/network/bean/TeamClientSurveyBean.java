/*
 * Wraps one InvestSurvey as value, the same payload type that InvestSurveyBean carries, with
 * non-final accessors.
 */
package cn.dranevex.fso.crediteasemanager.network.bean;

import cn.dranevex.fso.crediteasemanager.network.bean.field.InvestSurvey;

public class TeamClientSurveyBean extends BaseBean {
	private InvestSurvey value;

	public InvestSurvey getValue() {
		return value;
	}

	public void setValue(InvestSurvey value) {
		this.value = value;
	}

}
