/*
 * Serializes a reminder detail lookup to JSON with the uid and the reminderId, both as Strings.
 */
package cn.dranevex.fso.crediteasemanager.network.param;

import org.json.JSONObject;

public class ReminderDetailRequestParamMaker extends BaseRequestParamMaker {

    @Override
    protected String generateExtraParamString(Object... parameters) {
        JSONObject jObj = new JSONObject();
        String pValue;
        try {
            jObj.put("uid", (String) parameters[0]);
            jObj.put("reminderId", (String) parameters[1]);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            pValue = jObj.toString();
        }
        return pValue;
    }
}
