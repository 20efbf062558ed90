/*
 * Serializes a paged reply comment list query to JSON with uid, startPage and pageSize.
 */
package cn.dranevex.fso.crediteasemanager.network.param;

import org.json.JSONObject;

public class ReplyCommentListRequestParamMaker extends BaseRequestParamMaker {

    @Override
    protected String generateExtraParamString(Object... parameters) {
        JSONObject jObj = new JSONObject();
        String pValue;
        try {
            jObj.put("uid", (String) parameters[0]);
            jObj.put("startPage", (Integer) parameters[1]);
            jObj.put("pageSize", (Integer) parameters[2]);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            pValue = jObj.toString();
        }
        return pValue;
    }
}
