/*
 * Serializes a user detail request as JSON holding only the uid, the same shape the uid-only maker
 * produces.
 */
package cn.dranevex.fso.crediteasemanager.network.param;

import org.json.JSONException;
import org.json.JSONObject;

public class UserDetailRequestParamMaker extends BaseRequestParamMaker {

    @Override
    protected String generateExtraParamString(Object... parameters) {
        JSONObject jObj = new JSONObject();
        String pValue;
        try {
            // A null uid gives "{}", since org.json removes a key put with null.
            jObj.put("uid",(String) parameters[0]);
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            pValue = jObj.toString();
        }
        return pValue;
    }
}
