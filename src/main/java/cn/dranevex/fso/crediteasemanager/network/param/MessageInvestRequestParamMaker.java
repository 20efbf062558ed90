/*
 * Serializes an invest message query to JSON from the positional arguments uid (String), type
 * (Integer) and date (String).
 */
package cn.dranevex.fso.crediteasemanager.network.param;

import org.json.JSONObject;

public class MessageInvestRequestParamMaker extends BaseRequestParamMaker {

    @Override
    protected String generateExtraParamString(Object... parameters) {
        JSONObject jObj = new JSONObject();
        String pValue;
        try {
            // Any failure, including a bad cast, is caught, so the returned JSON can lack the keys
            // that come after the failing one.
            jObj.put("uid", (String) parameters[0]);
            jObj.put("type", (Integer) parameters[1]);
            jObj.put("date", (String) parameters[2]);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            pValue = jObj.toString();
        }
        return pValue;
    }
}
