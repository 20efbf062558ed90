/*
 * Builds the plain JSON for the paged appointment list from four positional arguments.
 */
package cn.dranevex.fso.crediteasemanager.network.param;

import org.json.JSONObject;

/**
 * 参数顺序：uid, startPage, pageSize, status（1000 全部待处理，2000 全部历史，20 预约单关闭，或单个状态）
 */
public class AppointmentListRequestParamMaker extends BaseRequestParamMaker {

    @Override
    protected String generateExtraParamString(Object... parameters) {
        JSONObject jObj = new JSONObject();
        String pValue;
        try {
            jObj.put("uid", parameters[0]);
            jObj.put("startPage", parameters[1]);
            jObj.put("pageSize", parameters[2]);
            // The status value is passed through untouched, so the group codes and single states
            // share one key.
            jObj.put("status", parameters[3]);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            pValue = jObj.toString();
        }
        return pValue;
    }
}
