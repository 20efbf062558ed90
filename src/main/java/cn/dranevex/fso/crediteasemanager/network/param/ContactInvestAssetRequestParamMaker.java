/*
 * Builds JSON extra parameters holding a uid and an ecifId, both read as strings from params in
 * that order.
 */
package cn.dranevex.fso.crediteasemanager.network.param;

import org.json.JSONException;
import org.json.JSONObject;

public class ContactInvestAssetRequestParamMaker extends BaseRequestParamMaker {

	@Override
	protected String generateExtraParamString(Object... params) {
		JSONObject jObj = new JSONObject();
		try {
			jObj.put("uid", (String) params[0]);
			jObj.put("ecifId", (String) params[1]);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jObj.toString();
	}
}
