/*
 * Serializes a paged client message list query to a JSON string from four positional arguments:
 * uid and clientId as Strings, then startPage and pageSize as Integers.
 */
package cn.dranevex.fso.crediteasemanager.network.param;

import org.json.JSONObject;

public class MessageClientListRequestParamMaker extends BaseRequestParamMaker {

    @Override
    protected String generateExtraParamString(Object... parameters) {
        JSONObject jObj = new JSONObject();
        String pValue;
        try {
            jObj.put("uid", (String) parameters[0]);
            jObj.put("clientId", (String) parameters[1]);
            jObj.put("startPage", (Integer) parameters[2]);
            jObj.put("pageSize", (Integer) parameters[3]);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            pValue = jObj.toString();
        }
        return pValue;
    }
}
