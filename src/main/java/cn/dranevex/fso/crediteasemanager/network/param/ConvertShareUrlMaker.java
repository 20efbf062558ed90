/*
 * Wraps a uid and a URL, both strings at params[0] and params[1], into JSON extra parameters for a
 * share-link conversion.
 */
package cn.dranevex.fso.crediteasemanager.network.param;

import org.json.JSONException;
import org.json.JSONObject;

public class ConvertShareUrlMaker extends BaseRequestParamMaker {

    @Override
    protected String generateExtraParamString(Object... params) {
        JSONObject jObj = new JSONObject();
        try {
            jObj.put("uid", (String) params[0]);
            jObj.put("url", (String) params[1]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jObj.toString();
    }

}
