/*
 * Builds the plain JSON for a contact's detail, sending uid, clientId and ecifId from three
 * positional arguments.
 */
package cn.dranevex.fso.crediteasemanager.network.param;

import org.json.JSONObject;

/**
 * 参数顺序：uid, clientId, ecifId；按其中之一查找，另一个可为 null
 */
public class ContactDetailRequestParamMaker extends BaseRequestParamMaker {

    @Override
    protected String generateExtraParamString(Object... parameters) {
        JSONObject jObj = new JSONObject();
        String pValue;
        try {
            jObj.put("uid", parameters[0]);
            jObj.put("clientId", parameters[1]);
            // org.json drops a key put with null, so the unused identifier is left out of the
            // request.
            jObj.put("ecifId", parameters[2]);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            pValue = jObj.toString();
        }
        return pValue;
    }
}
