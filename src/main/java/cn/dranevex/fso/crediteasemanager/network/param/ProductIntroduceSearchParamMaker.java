/*
 * Serializes a paged product introduction search to JSON with uid, startPage and pageSize, then
 * the title search text.
 */
package cn.dranevex.fso.crediteasemanager.network.param;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductIntroduceSearchParamMaker extends BaseRequestParamMaker {

    @Override
    protected String generateExtraParamString(Object... parameters) {
        JSONObject jObj = new JSONObject();
        String pValue;
        try {
            jObj.put("uid",(String) parameters[0]);
            jObj.put("startPage",(Integer) parameters[1]);
            jObj.put("pageSize",(Integer) parameters[2]);
            // Unlike the list makers, the fourth argument is a String title rather than an
            // Integer.
            jObj.put("title",(String) parameters[3]);
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            pValue = jObj.toString();
        }
        return pValue;
    }

}
