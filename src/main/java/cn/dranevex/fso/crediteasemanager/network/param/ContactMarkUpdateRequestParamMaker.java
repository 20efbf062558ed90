/*
 * Builds the JSON extra-parameter text for updating a contact's marks from a uid in params[0] and
 * the Contact in params[1]. getContactString serializes the whole bean, then strips a fixed list
 * of properties. What remains is isStar and isInvalid, plus any property the list does not name.
 */
package cn.dranevex.fso.crediteasemanager.network.param;

import cn.dranevex.fso.crediteasemanager.network.bean.field.Contact;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

public class ContactMarkUpdateRequestParamMaker extends BaseRequestParamMaker {

	@Override
	protected String generateExtraParamString(Object... params) {
		JSONObject jObj = new JSONObject();
		try {
			jObj.put("uid", (String) params[0]);
			// As in the edit request, "client" holds the contact as a JSON string value, not as a
			// nested object.
			jObj.put("client", getContactString((Contact) params[1]));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jObj.toString();
	}

	// Only the mark fields are kept; Integer.MAX_VALUE marks an unset one
	private String getContactString(Contact contact) {
		// Removing a key the serialized bean lacks leaves the map unchanged, so the list can name
		// properties without checking that they exist.
		JSONObject jobj = (JSONObject) JSON.toJSON(contact);
		jobj.remove("clientName");
		jobj.remove("clientSex");
		jobj.remove("clientMobile");
		jobj.remove("clientSource1");
		jobj.remove("clientMarriage");
		
		jobj.remove("clientSchooling");
		jobj.remove("clientNativePlace");
		jobj.remove("clientState");
		jobj.remove("clientTel");
		jobj.remove("clientEmail");
		jobj.remove("clientBirthday");
		
		jobj.remove("clientWork");
		jobj.remove("clientTrade");
		jobj.remove("clientSource2");
		jobj.remove("clientSource3");
		
		jobj.remove("clientContactTime");
		jobj.remove("clientInverstTend");
		jobj.remove("clientInverstStatus");
		jobj.remove("clientAvailableFound");
		jobj.remove("clientIntention");
		jobj.remove("clientBuyHouse");
		
		jobj.remove("clientBuyCar");
		jobj.remove("clientManagerId");
		jobj.remove("clientSys");
		jobj.remove("clientAddress");
		
		jobj.remove("clientPic");
		jobj.remove("clientPicPath");
		jobj.remove("clientByFso");
		jobj.remove("clientNote");
		jobj.remove("clientNameLetter");
		jobj.remove("clientStatus");
		
		jobj.remove("clientIsEdit");
		jobj.remove("clientCreateTime");
		jobj.remove("clientUpdateTime");
		jobj.remove("clientWSId");
		jobj.remove("investNum");
		jobj.remove("investAmount");
		
		jobj.remove("investNumNew");
		jobj.remove("investAmountNewRmb");
		jobj.remove("investAmountNewDollar");
		jobj.remove("ccaName");
		jobj.remove("cca");
		jobj.remove("innovateInvestAmount");
		jobj.remove("isOnInvest");
		jobj.remove("clientClass");
		jobj.remove("ecifId");
		
		jobj.remove("allInnovateInvestAmountKeyValue");
		jobj.remove("firstInnovateInvestAmountKeyValue");
		jobj.remove("firstInnovateInvestAmountKey");

		// Worked case: isStar 1 and isInvalid Integer.MAX_VALUE give a client text that carries
		// isStar but no isInvalid.
		if (contact.getIsStar() == Integer.MAX_VALUE) {
			jobj.remove("isStar");
		}
		if (contact.getIsInvalid() == Integer.MAX_VALUE) {
			jobj.remove("isInvalid");
		}
		String jstring = jobj.toJSONString();
		return jstring;
	}

}
