/*
 * Builds paged JSON extra parameters from a uid, start page, page size and member id; the member
 * id is a string and comes last in params.
 */
package cn.dranevex.fso.crediteasemanager.network.param;

import org.json.JSONException;
import org.json.JSONObject;

public class InvestMemberListRequestParamMaker extends BaseRequestParamMaker {

	@Override
	protected String generateExtraParamString(Object... params) {
		JSONObject jObj = new JSONObject();
		try {
			jObj.put("uid", (String) params[0]);
			jObj.put("startPage", (Integer) params[1]);
			jObj.put("pageSize", (Integer) params[2]);
			jObj.put("memberId", (String) params[3]);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jObj.toString();
	}

}
