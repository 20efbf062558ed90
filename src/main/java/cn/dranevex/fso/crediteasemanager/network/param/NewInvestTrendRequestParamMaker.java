/*
 * Serializes a new invest trend request as JSON carrying the uid and a Reminder bean.
 */
package cn.dranevex.fso.crediteasemanager.network.param;

import cn.dranevex.fso.crediteasemanager.network.bean.field.Reminder;

import com.alibaba.fastjson.JSON;

import org.json.JSONException;
import org.json.JSONObject;

public class NewInvestTrendRequestParamMaker extends BaseRequestParamMaker {

    @Override
    protected String generateExtraParamString(Object... parameters) {
        JSONObject jObj = new JSONObject();
        String pValue;
        try {
            jObj.put("uid", (String) parameters[0]);
            // fastjson turns the Reminder into JSON text first, so reminder is sent as an escaped
            // string value and not as a nested object.
            jObj.put("reminder", JSON.toJSONString((Reminder) parameters[1]));
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            pValue = jObj.toString();
        }
        return pValue;
    }

}
