/*
 * Puts the uid and a user account, both strings from params in that order, into a JSON object
 * whose text is returned.
 */
package cn.dranevex.fso.crediteasemanager.network.param;

import org.json.JSONException;
import org.json.JSONObject;

public class FindSendSmsRequestParamMaker extends BaseRequestParamMaker {

    @Override
    protected String generateExtraParamString(Object... params) {
        JSONObject jObj = new JSONObject();
        try {
            jObj.put("uid", (String) params[0]);
            // A null account drops the key, since org.json put removes a key mapped to null.
            jObj.put("userAccount", (String) params[1]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jObj.toString();
    }
}
