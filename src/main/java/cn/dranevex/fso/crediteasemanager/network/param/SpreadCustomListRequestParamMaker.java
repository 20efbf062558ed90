/*
 * Serializes a paged spread custom list query to JSON with uid, startPage and pageSize.
 */
package cn.dranevex.fso.crediteasemanager.network.param;

import org.json.JSONObject;

public class SpreadCustomListRequestParamMaker extends BaseRequestParamMaker {

    @Override
    protected String generateExtraParamString(Object... parameters) {
        JSONObject jObj = new JSONObject();
        String pValue;
        try {
            // Keys come from fixed positions; for example, ("u1", 1, 20) gives uid u1, startPage 1
            // and pageSize 20, and a failure keeps the keys put earlier.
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
