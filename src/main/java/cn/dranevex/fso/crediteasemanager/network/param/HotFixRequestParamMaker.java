/*
 * Returns JSON extra parameters holding an "os" string from params[0] and no uid key.
 */
package cn.dranevex.fso.crediteasemanager.network.param;

import org.json.JSONException;
import org.json.JSONObject;

public class HotFixRequestParamMaker extends BaseRequestParamMaker {

	@Override
	protected String generateExtraParamString(Object... params) {
		JSONObject jObj = new JSONObject();
		try {
			jObj.put("os", (String) params[0]);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jObj.toString();
	}

}
