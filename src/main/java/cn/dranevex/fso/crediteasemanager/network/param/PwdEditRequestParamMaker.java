/*
 * Serializes a password change request to JSON with the uid, the current password, and the new
 * password under newpwd, in that argument order.
 */
package cn.dranevex.fso.crediteasemanager.network.param;

import org.json.JSONException;
import org.json.JSONObject;

public class PwdEditRequestParamMaker extends BaseRequestParamMaker {

    @Override
    protected String generateExtraParamString(Object... parameters) {
        JSONObject jObj = new JSONObject();
        String pValue;
        try {
            jObj.put("uid",(String) parameters[0]);
            // The current password must be the second argument and the new one the third; both are
            // plain Strings, so a swap goes unnoticed.
            jObj.put("password",(String) parameters[1]);
            jObj.put("newpwd",(String) parameters[2]);
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            pValue = jObj.toString();
        }
        return pValue;
    }
}
