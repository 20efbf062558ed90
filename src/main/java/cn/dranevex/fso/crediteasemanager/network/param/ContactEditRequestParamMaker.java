/*
 * Builds the JSON extra-parameter text for a contact edit from a uid string in params[0] and a
 * Contact in params[1]. getContactString serializes the Contact bean with fastjson and drops each
 * checked property that holds its unset marker. The remaining properties go under "client".
 */
package cn.dranevex.fso.crediteasemanager.network.param;

import cn.dranevex.fso.crediteasemanager.network.bean.field.Contact;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

public class ContactEditRequestParamMaker extends BaseRequestParamMaker {

	@Override
	protected String generateExtraParamString(Object... params) {
		JSONObject jObj = new JSONObject();
		try {
			// params must hold a String at index 0 and a Contact at index 1. A wrong type throws
			// ClassCastException, which the JSONException catch below does not handle.
			jObj.put("uid", (String) params[0]);
			// The contact goes in as already serialized text, so "client" holds a JSON string
			// value rather than a nested object.
			jObj.put("client", getContactString((Contact) params[1]));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jObj.toString();
	}

	// Integer.MAX_VALUE and null mark unset fields, which are left out of the request
	private String getContactString(Contact contact) {
		// JSON.toJSON maps the bean's getters to keys, so each key removed below matches a getter
		// name.
		JSONObject jobj = (JSONObject) JSON.toJSON(contact);
		// For example, a contact whose clientBuyCar is Integer.MAX_VALUE loses that key here,
		// while properties this method never checks stay as serialized.
		if (contact.getClientBuyCar() == Integer.MAX_VALUE) {
			jobj.remove("clientBuyCar");
		}
		if (contact.getClientBuyHouse() == Integer.MAX_VALUE) {
			jobj.remove("clientBuyHouse");
		}
		if (contact.getClientByFso() == Integer.MAX_VALUE) {
			jobj.remove("clientByFso");
		}
		if (contact.getClientContactTime() == Integer.MAX_VALUE) {
			jobj.remove("clientContactTime");
		}
		if (contact.getClientIntention() == Integer.MAX_VALUE) {
			jobj.remove("clientIntention");
		}
		if (contact.getClientInverstStatus() == Integer.MAX_VALUE) {
			jobj.remove("clientInverstStatus");
		}
		if (contact.getClientIsEdit() == Integer.MAX_VALUE) {
			jobj.remove("clientIsEdit");
		}
		
		if (contact.getClientMarriage() == Integer.MAX_VALUE) {
			jobj.remove("clientMarriage");
		}
		if (contact.getClientPic() == Integer.MAX_VALUE) {
			jobj.remove("clientPic");
		}
		if (contact.getClientSchooling() == Integer.MAX_VALUE) {
			jobj.remove("clientSchooling");
		}
		if (contact.getClientSex() == Integer.MAX_VALUE) {
			jobj.remove("clientSex");
		}
		
		if (contact.getClientState() == Integer.MAX_VALUE) {
			jobj.remove("clientState");
		}
		if (contact.getClientStatus() == Integer.MAX_VALUE) {
			jobj.remove("clientStatus");
		}
		if (contact.getClientSys() == Integer.MAX_VALUE) {
			jobj.remove("clientSys");
		}
		if (contact.getClientTrade() == Integer.MAX_VALUE) {
			jobj.remove("clientTrade");
		}
		// The invest amount, invest count and innovate amount fields are checked against null
		// instead of the integer marker.
		if (contact.getInvestAmount() == null) {
			jobj.remove("investAmount");
		}
		if (contact.getInvestNum() == null) {
			jobj.remove("investNum");
		}
		if (contact.getInnovateInvestAmount() == null) {
			jobj.remove("innovateInvestAmount");
		}
		if (contact.getIsInvalid() == Integer.MAX_VALUE) {
			jobj.remove("isInvalid");
		}
		
		if (contact.getIsStar() == Integer.MAX_VALUE) {
			jobj.remove("isStar");
		}
		String jstring = jobj.toJSONString();
		return jstring;
	}

}
