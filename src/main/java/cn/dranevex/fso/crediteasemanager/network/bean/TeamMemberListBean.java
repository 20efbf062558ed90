/*
 * Wraps a list of TeamMembers with the Page that goes with it; the two fields are set and read
 * independently.
 */
package cn.dranevex.fso.crediteasemanager.network.bean;

import cn.dranevex.fso.crediteasemanager.network.bean.field.Page;
import cn.dranevex.fso.crediteasemanager.network.bean.field.TeamMembers;

import java.util.List;

public class TeamMemberListBean extends BaseBean {
	/**
	 * Fixed id that Java serialization uses when this bean is serialized.
	 */
	private static final long serialVersionUID = 104356453L;
	private List<TeamMembers> value;
	private Page page;

	public final List<TeamMembers> getValue() {
		return value;
	}

	public final void setValue(List<TeamMembers> value) {
		this.value = value;
	}

	public final Page getPage() {
		return page;
	}

	public final void setPage(Page page) {
		this.page = page;
	}

}
