/*
 * Serializes a client message count query to JSON with the uid first, plus a status field only
 * when the second argument is 0 or 1.
 */
package cn.dranevex.fso.crediteasemanager.network.param;

import org.json.JSONObject;

public class MessageCountClientRequestParamMaker extends BaseRequestParamMaker {

    @Override
    protected String generateExtraParamString(Object... parameters) {
        JSONObject jObj = new JSONObject();
        String pValue;
        try {
            jObj.put("uid", (String) parameters[0]);
            // For example, status 1 adds "status":1, while null or 2 leaves the key out; a
            // non-Integer second argument throws and is caught below.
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
