/*
 * Serializes a paged message list query to JSON with uid, startPage, pageSize and tagId, read from
 * the arguments in that order.
 */
package cn.dranevex.fso.crediteasemanager.network.param;

import org.json.JSONObject;

public class MessageListRequestParamMaker extends BaseRequestParamMaker {

    @Override
    protected String generateExtraParamString(Object... parameters) {
        JSONObject jObj = new JSONObject();
        String pValue;
        try {
            jObj.put("uid", (String) parameters[0]);
            jObj.put("startPage", (Integer) parameters[1]);
            jObj.put("pageSize", (Integer) parameters[2]);
            // org.json removes the key when put is given null, so a null tagId is simply absent
            // from the output.
            jObj.put("tagId", (Integer) parameters[3]);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            pValue = jObj.toString();
        }
        return pValue;
    }
}
