/*
 * Wraps a list of Messages with the Page that describes where it sits in paged results.
 */
package cn.dranevex.fso.crediteasemanager.network.bean;

import cn.dranevex.fso.crediteasemanager.network.bean.field.Messages;
import cn.dranevex.fso.crediteasemanager.network.bean.field.Page;

import java.util.List;

public class MessageListBean extends BaseBean {
	private List<Messages> value;
	private Page page;

	public final Page getPage() {
		return page;
	}

	public final void setPage(Page page) {
		this.page = page;
	}

	/**
	 * Not final, unlike the other accessors here, so a subclass may override it.
	 */
	public List<Messages> getValue() {
		return value;
	}

	public final void setValue(List<Messages> value) {
		this.value = value;
	}

}
