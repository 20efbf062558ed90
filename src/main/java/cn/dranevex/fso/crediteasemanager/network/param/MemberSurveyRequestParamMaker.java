/*
 * Builds JSON extra parameters from a uid and a member id, both strings taken from params in that
 * order.
 */
package cn.dranevex.fso.crediteasemanager.network.param;

import org.json.JSONException;
import org.json.JSONObject;

public class MemberSurveyRequestParamMaker extends BaseRequestParamMaker {

	@Override
	protected String generateExtraParamString(Object... params) {
		JSONObject jObj = new JSONObject();
		try {
			jObj.put("uid", (String) params[0]);
			jObj.put("memberId", (String) params[1]);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jObj.toString();
	}

}
