/*
 * Builds JSON extra parameters from a uid and an activity type; the type is passed as a string
 * rather than a number.
 */
package cn.dranevex.fso.crediteasemanager.network.param;

import org.json.JSONException;
import org.json.JSONObject;

public class MarketingRequestParamMaker extends BaseRequestParamMaker {

    @Override
    protected String generateExtraParamString(Object... params) {
        JSONObject jObj = new JSONObject();
        try {
            jObj.put("uid", (String) params[0]);
            jObj.put("activityType", (String) params[1]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jObj.toString();
    }

}
