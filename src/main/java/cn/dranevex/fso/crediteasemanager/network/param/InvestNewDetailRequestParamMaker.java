/*
 * Builds JSON extra parameters from a uid and an invest id, both passed as strings in that order.
 */
package cn.dranevex.fso.crediteasemanager.network.param;

import org.json.JSONException;
import org.json.JSONObject;

public class InvestNewDetailRequestParamMaker extends BaseRequestParamMaker {

	@Override
	protected String generateExtraParamString(Object... params) {
		JSONObject jObj = new JSONObject();
		try {
			jObj.put("uid", (String) params[0]);
			jObj.put("investId", (String) params[1]);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jObj.toString();
	}

}
