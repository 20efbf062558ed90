/*
 * Serializes a paged team member list query to JSON with uid, startPage and pageSize, taken from
 * three arguments.
 */
package cn.dranevex.fso.crediteasemanager.network.param;

import org.json.JSONException;
import org.json.JSONObject;

public class TeamMemberListRequestParamMaker extends BaseRequestParamMaker {

    @Override
    protected String generateExtraParamString(Object... parameters) {
        JSONObject jObj = new JSONObject();
        String pValue;
        try {
            jObj.put("uid",(String) parameters[0]);
            jObj.put("startPage",(Integer) parameters[1]);
            jObj.put("pageSize",(Integer) parameters[2]);
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            pValue = jObj.toString();
        }
        return pValue;
    }
}
