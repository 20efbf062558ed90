/*
 * Builds paged JSON extra parameters from a uid, an employee number, the start page and the page
 * size.
 */
package cn.dranevex.fso.crediteasemanager.network.param;

import org.json.JSONObject;

public class GoodHopeHistoryListRequestParamMaker extends BaseRequestParamMaker {

	@Override
	protected String generateExtraParamString(Object... params) {
		JSONObject jObj = new JSONObject();
		try {
			jObj.put("uid", (String) params[0]);
			jObj.put("employeeNumber", (String) params[1]);
			jObj.put("startPage", (Integer) params[2]);
			jObj.put("pageSize", (Integer) params[3]);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return jObj.toString();
	}

}
