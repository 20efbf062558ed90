/*
 * Builds the plain JSON for the paged communication list, mapping five positional arguments to
 * uid, startPage, pageSize, clientName and clientId.
 */
package cn.dranevex.fso.crediteasemanager.network.param;

import org.json.JSONObject;

/**
 * 参数顺序：uid, startPage, pageSize, clientName, clientId（空串为不筛选）
 */
public class CommuListRequestParamMaker extends BaseRequestParamMaker {

    @Override
    protected String generateExtraParamString(Object... parameters) {
        JSONObject jObj = new JSONObject();
        String pValue;
        try {
            jObj.put("uid", parameters[0]);
            jObj.put("startPage", parameters[1]);
            jObj.put("pageSize", parameters[2]);
            jObj.put("clientName", parameters[3]);
            // A null filter, unlike an empty string, removes the key under org.json.
            jObj.put("clientId", parameters[4]);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            pValue = jObj.toString();
        }
        return pValue;
    }
}
