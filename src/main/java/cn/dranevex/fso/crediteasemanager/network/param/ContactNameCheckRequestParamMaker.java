/*
 * Builds JSON extra parameters for a client-name check from a uid and a name, both passed as
 * strings.
 */
package cn.dranevex.fso.crediteasemanager.network.param;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

public class ContactNameCheckRequestParamMaker extends BaseRequestParamMaker {

    @Override
    protected String generateExtraParamString(Object... params) {
        // fastjson's JSONObject is used here, so the catch covers its unchecked JSONException.
        JSONObject jObj = new JSONObject();
        try {
            jObj.put("uid", (String) params[0]);
            jObj.put("clientName", (String) params[1]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jObj.toString();
    }

}
