/*
 * Builds the plain JSON for adding a communication record from a uid and a record object.
 */
package cn.dranevex.fso.crediteasemanager.network.param;

import com.alibaba.fastjson.JSON;

import org.json.JSONObject;

/**
 * 参数顺序：uid, 沟通记录；记录以 JSON 字串放在 contact 中
 */
public class CommuAddRequestParamMaker extends BaseRequestParamMaker {

    @Override
    protected String generateExtraParamString(Object... parameters) {
        JSONObject jObj = new JSONObject();
        String pValue;
        try {
            jObj.put("uid", parameters[0]);
            // fastjson serializes the record first, so contact carries a JSON string that the
            // server must parse again.
            jObj.put("contact", JSON.toJSONString(parameters[1]));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            pValue = jObj.toString();
        }
        return pValue;
    }
}
