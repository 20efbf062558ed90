/*
 * Serializes a paged product search to JSON with uid, keyWord, startPage and pageSize.
 */
package cn.dranevex.fso.crediteasemanager.network.param;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductListRequestParamMaker extends BaseRequestParamMaker {

    @Override
    protected String generateExtraParamString(Object... parameters) {
        JSONObject jObj = new JSONObject();
        String pValue;
        try {
            jObj.put("uid",(String) parameters[0]);
            // org.json drops a null value, so a null keyWord produces a request with no keyWord
            // key at all.
            jObj.put("keyWord",(String) parameters[1]);
            jObj.put("startPage",(Integer) parameters[2]);
            jObj.put("pageSize",(Integer) parameters[3]);
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            pValue = jObj.toString();
        }
        return pValue;
    }

}
