/*
 * Builds the same five-key JSON as the product introduction list maker: uid, type, startPage,
 * pageSize and recom, in argument order.
 */
package cn.dranevex.fso.crediteasemanager.network.param;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductIntroduceListRequestParamMaker extends BaseRequestParamMaker {

    @Override
    protected String generateExtraParamString(Object... parameters) {
        JSONObject jObj = new JSONObject();
        String pValue;
        try {
            // Arguments are positional, so swapping type and startPage still compiles and sends
            // the values under the wrong keys without any error.
            jObj.put("uid",(String) parameters[0]);
            jObj.put("type",(Integer) parameters[1]);
            jObj.put("startPage",(Integer) parameters[2]);
            jObj.put("pageSize",(Integer) parameters[3]);
            jObj.put("recom",(Integer) parameters[4]);
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            pValue = jObj.toString();
        }
        return pValue;
    }
}
