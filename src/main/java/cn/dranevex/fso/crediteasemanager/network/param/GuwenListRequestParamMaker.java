/*
 * Returns JSON extra parameters holding just the uid from params[0]; any further params are
 * ignored.
 */
package cn.dranevex.fso.crediteasemanager.network.param;

import org.json.JSONException;
import org.json.JSONObject;

public class GuwenListRequestParamMaker extends BaseRequestParamMaker {

	@Override
	protected String generateExtraParamString(Object... params) {
		JSONObject jObj = new JSONObject();
		try {
			jObj.put("uid", (String) params[0]);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jObj.toString();
	}

}
