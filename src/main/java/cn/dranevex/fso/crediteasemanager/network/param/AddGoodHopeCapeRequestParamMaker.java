/*
 * Builds the plain JSON for adding a consultation record from a uid and an object.
 */
package cn.dranevex.fso.crediteasemanager.network.param;

import com.alibaba.fastjson.JSON;

import org.json.JSONObject;

/**
 * 参数顺序：uid, GoodHopeCape；咨询信息以 JSON 字串放在 goodHopeCape 中
 */
public class AddGoodHopeCapeRequestParamMaker extends BaseRequestParamMaker {

    @Override
    protected String generateExtraParamString(Object... parameters) {
        JSONObject jObj = new JSONObject();
        String pValue;
        try {
            jObj.put("uid", parameters[0]);
            // The object becomes a JSON string value, not a nested object, so the server receives
            // escaped text to parse again.
            jObj.put("goodHopeCape", JSON.toJSONString(parameters[1]));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            pValue = jObj.toString();
        }
        return pValue;
    }
}
