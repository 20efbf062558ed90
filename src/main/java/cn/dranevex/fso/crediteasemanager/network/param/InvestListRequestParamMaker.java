/*
 * Builds paged JSON extra parameters from five positional params: a uid string, then start page,
 * page size, asset type and insurance type as Integers.
 */
package cn.dranevex.fso.crediteasemanager.network.param;

import org.json.JSONException;
import org.json.JSONObject;

public class InvestListRequestParamMaker extends BaseRequestParamMaker {

    @Override
    protected String generateExtraParamString(Object... params) {
        JSONObject jObj = new JSONObject();
        try {
            jObj.put("uid", (String) params[0]);
            jObj.put("startPage", (Integer) params[1]);
            jObj.put("pageSize", (Integer) params[2]);
            // Both type codes go in as given, with no range check.
            jObj.put("assetType", (Integer) params[3]);
            jObj.put("insuranceType",(Integer) params[4]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jObj.toString();
    }

}
