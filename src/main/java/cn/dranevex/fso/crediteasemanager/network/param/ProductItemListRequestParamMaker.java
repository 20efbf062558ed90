/*
 * Serializes a paged product item list query to JSON with uid, kindCode, tagCode, startPage and
 * pageSize, read from five arguments in that order.
 */
package cn.dranevex.fso.crediteasemanager.network.param;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductItemListRequestParamMaker extends BaseRequestParamMaker {

    @Override
    protected String generateExtraParamString(Object... parameters) {
        JSONObject jObj = new JSONObject();
        String pValue;
        try {
            // The two String codes must come before the two Integer paging values; passing the
            // paging values first fails the String cast, and that exception propagates.
            jObj.put("uid",(String) parameters[0]);
            jObj.put("kindCode",(String) parameters[1]);
            jObj.put("tagCode",(String) parameters[2]);
            jObj.put("startPage",(Integer) parameters[3]);
            jObj.put("pageSize",(Integer) parameters[4]);
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            pValue = jObj.toString();
        }
        return pValue;
    }
}
