/*
 * Builds the plain JSON for submitting feedback from a uid and a feedback object.
 */
package cn.dranevex.fso.crediteasemanager.network.param;

import com.alibaba.fastjson.JSON;

import org.json.JSONObject;

/**
 * 参数顺序：uid, Advice；意见以 JSON 字串放在 advice 中
 */
public class AdviceAddRequestParamMaker extends BaseRequestParamMaker {

    @Override
    protected String generateExtraParamString(Object... parameters) {
        JSONObject jObj = new JSONObject();
        String pValue;
        try {
            jObj.put("uid", parameters[0]);
            // fastjson turns the object into text first, so advice holds a quoted JSON string
            // rather than a nested object.
            jObj.put("advice", JSON.toJSONString(parameters[1]));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            pValue = jObj.toString();
        }
        return pValue;
    }
}
