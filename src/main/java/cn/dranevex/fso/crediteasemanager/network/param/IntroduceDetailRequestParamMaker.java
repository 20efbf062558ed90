/*
 * Builds JSON extra parameters from a uid string and a product id passed as an Integer.
 */
package cn.dranevex.fso.crediteasemanager.network.param;

import org.json.JSONException;
import org.json.JSONObject;

public class IntroduceDetailRequestParamMaker extends BaseRequestParamMaker {

    @Override
    protected String generateExtraParamString(Object... params) {
        JSONObject jObj = new JSONObject();
        try {
            jObj.put("uid", (String) params[0]);
            // A null id removes the key, since org.json put drops null values.
            jObj.put("productId", (Integer) params[1]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jObj.toString();
    }
}
