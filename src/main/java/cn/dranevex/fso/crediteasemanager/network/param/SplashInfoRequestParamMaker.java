/*
 * Serializes a splash info request to JSON holding just the channel string, with no uid, unlike
 * most makers here.
 */
package cn.dranevex.fso.crediteasemanager.network.param;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashInfoRequestParamMaker extends BaseRequestParamMaker {

    @Override
    protected String generateExtraParamString(Object... parameters) {
        JSONObject jObj = new JSONObject();
        String pValue;
        try {
            // org.json removes null mappings, so a null channel yields an empty object "{}".
            jObj.put("channel",(String) parameters[0]);
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            pValue = jObj.toString();
        }
        return pValue;
    }
}
