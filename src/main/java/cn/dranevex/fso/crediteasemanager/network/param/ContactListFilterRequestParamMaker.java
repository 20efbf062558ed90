/*
 * Builds the JSON extra-parameter text for a filtered contact list from eleven positional params:
 * uid, six filter strings, start page, page size, a name and a team flag.
 */
package cn.dranevex.fso.crediteasemanager.network.param;

import cn.dranevex.fso.crediteasemanager.util.StringUtils;

import org.json.JSONObject;

public class ContactListFilterRequestParamMaker extends BaseRequestParamMaker {

	@Override
	protected String generateExtraParamString(Object... params) {
		JSONObject jObj = new JSONObject();
		try {
			jObj.put("uid", (String) params[0]);
			// Blank strings are left out, so the server sees no key for an unset filter rather
			// than an empty value.
			if (!StringUtils.isBlank((String) params[1])) {
				jObj.put("isStar", (String) params[1]);
			}
			if (!StringUtils.isBlank((String) params[2])) {
				jObj.put("isInvalid", (String) params[2]);
			}
			if (!StringUtils.isBlank((String) params[3])) {
				jObj.put("clientInvestStatus", (String) params[3]);
			}
			if (!StringUtils.isBlank((String) params[4])) {
				jObj.put("clientClass", (String) params[4]);
			}
			if (!StringUtils.isBlank((String) params[5])) {
				jObj.put("isOnInvest", (String) params[5]);
			}
			if (!StringUtils.isBlank((String) params[6])) {
				jObj.put("clientOpenTime", (String) params[6]);
			}
			// Paging values of zero or less are omitted. A null here throws on intValue, and the
			// broad catch returns whatever keys were already added.
			if (((Integer) params[7]).intValue() > 0) {
				jObj.put("startPage", (Integer) params[7]);
			}
			if (((Integer) params[8]).intValue() > 0) {
				jObj.put("pageSize", (Integer) params[8]);
			}
			if (!StringUtils.isBlank((String) params[9])) {
				jObj.put("clientName", (String) params[9]);
			}
			if (!StringUtils.isBlank((String) params[10])) {
				jObj.put("isTeamClient", (String) params[10]);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return jObj.toString();
	}

}
