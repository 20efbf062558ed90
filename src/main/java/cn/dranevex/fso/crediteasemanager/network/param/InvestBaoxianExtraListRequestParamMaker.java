/*
 * Builds JSON extra parameters from a uid and a policy code, both strings; the code is written
 * under the snake_case key "policy_code".
 */
package cn.dranevex.fso.crediteasemanager.network.param;

import org.json.JSONException;
import org.json.JSONObject;

public class InvestBaoxianExtraListRequestParamMaker extends BaseRequestParamMaker {

	@Override
	protected String generateExtraParamString(Object... params) {
		JSONObject jObj = new JSONObject();
		try {
			jObj.put("uid", (String) params[0]);
			jObj.put("policy_code", (String) params[1]);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jObj.toString();
	}

}
