/*
 * Serializes a message count query to JSON with the uid and, only for a status of 0 or 1, a status
 * field.
 */
package cn.dranevex.fso.crediteasemanager.network.param;

import org.json.JSONObject;

public class MessageCountRequestParamMaker extends BaseRequestParamMaker {

    @Override
    protected String generateExtraParamString(Object... parameters) {
        JSONObject jObj = new JSONObject();
        String pValue;
        try {
            jObj.put("uid", (String) parameters[0]);
            // The null check must come first because unboxing null to int would throw; for
            // example, status 0 is sent and status 3 is dropped.
            if(parameters[1] != null && (((int)parameters[1] == 0 || (int)parameters[1] == 1))){
                jObj.put("status", (int) parameters[1]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            pValue = jObj.toString();
        }
        return pValue;
    }
}
