/*
 * Holds one text value, uiContent, stored and returned unchanged.
 */
package cn.dranevex.fso.crediteasemanager.network.bean.field;

import java.io.Serializable;

public class ManagerTitle implements Serializable {

	private String uiContent;

	public String getUiContent() {
		return uiContent;
	}

	public void setUiContent(String uiContent) {
		this.uiContent = uiContent;
	}

}
