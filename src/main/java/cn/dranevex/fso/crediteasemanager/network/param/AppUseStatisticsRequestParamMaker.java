/*
 * Builds the plain JSON for the app usage statistics query, sending uid and the numeric type code
 * from two positional arguments.
 */
package cn.dranevex.fso.crediteasemanager.network.param;

import org.json.JSONObject;

/**
 * 参数顺序：uid, type（1 概况，2 普通，3 智享，4 尊享/黑卡客户）
 */
public class AppUseStatisticsRequestParamMaker extends BaseRequestParamMaker {

    @Override
    protected String generateExtraParamString(Object... parameters) {
        JSONObject jObj = new JSONObject();
        String pValue;
        try {
            jObj.put("uid", parameters[0]);
            jObj.put("type", parameters[1]);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Always reached: if the first put fails, the result is the empty object {}.
            pValue = jObj.toString();
        }
        return pValue;
    }
}
