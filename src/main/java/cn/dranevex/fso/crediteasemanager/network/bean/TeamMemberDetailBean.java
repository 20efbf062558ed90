/*
 * Wraps a list of InvestMember entries with the Page describing their place in paged results.
 */
package cn.dranevex.fso.crediteasemanager.network.bean;

import cn.dranevex.fso.crediteasemanager.network.bean.field.InvestMember;
import cn.dranevex.fso.crediteasemanager.network.bean.field.Page;

import java.util.List;

public class TeamMemberDetailBean extends BaseBean {

	/**
	 * page and value are set separately; nothing here keeps them consistent.
	 */
	private Page page;
	private List<InvestMember> value;
	public Page getPage() {
		return page;
	}
	public void setPage(Page page) {
		this.page = page;
	}
	public List<InvestMember> getValue() {
		return value;
	}
	public void setValue(List<InvestMember> value) {
		this.value = value;
	}
}
