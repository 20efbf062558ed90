/*
 * Builds paged JSON extra parameters from params in this order: uid and product name as strings,
 * then start page and page size as Integers.
 */
package cn.dranevex.fso.crediteasemanager.network.param;

import org.json.JSONException;
import org.json.JSONObject;

public class InfoDiscloureRequestParamMaker extends BaseRequestParamMaker {

    @Override
    protected String generateExtraParamString(Object... params) {
        JSONObject jObj = new JSONObject();
        try {
            jObj.put("uid", (String) params[0]);
            jObj.put("productName", (String) params[1]);
            // Paging values must be boxed Integers; a Long or a String fails the cast before put.
            jObj.put("startPage", (Integer) params[2]);
            jObj.put("pageSize", (Integer) params[3]);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jObj.toString();
    }

}
