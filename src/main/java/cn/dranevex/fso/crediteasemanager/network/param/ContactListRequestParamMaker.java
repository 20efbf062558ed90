/*
 * Builds paged contact-list parameters as JSON from five positional params; the client name is
 * optional.
 */
package cn.dranevex.fso.crediteasemanager.network.param;

import org.json.JSONObject;

public class ContactListRequestParamMaker extends BaseRequestParamMaker {

	@Override
	protected String generateExtraParamString(Object... params) {
		JSONObject jObj = new JSONObject();
		try {
			jObj.put("uid", (String) params[0]);
			jObj.put("startPage", (Integer) params[1]);
			jObj.put("pageSize", (Integer) params[2]);
			if (params[3] != null) {
				jObj.put("clientName", (String) params[3]);
			}
			// This value is not cast, so any type passes; org.json omits the key when the value is
			// null.
			jObj.put("assetType", params[4]);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return jObj.toString();
	}

}
