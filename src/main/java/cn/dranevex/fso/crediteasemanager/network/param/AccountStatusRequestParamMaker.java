/*
 * Builds the plain JSON for the account status query, mapping the three positional arguments to
 * uid, clientName and status.
 */
package cn.dranevex.fso.crediteasemanager.network.param;

import org.json.JSONObject;

/**
 * 参数顺序：uid, clientName（空串为不按姓名筛选）, status（4 全部，0 审核中，1 审核拒绝，2 审核成功）
 */
public class AccountStatusRequestParamMaker extends BaseRequestParamMaker {

    @Override
    protected String generateExtraParamString(Object... parameters) {
        JSONObject jObj = new JSONObject();
        String pValue;
        try {
            jObj.put("uid", parameters[0]);
            jObj.put("clientName", parameters[1]);
            jObj.put("status", parameters[2]);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs even when a put throws, so a failure leaves the keys already added in the
            // returned text.
            pValue = jObj.toString();
        }
        return pValue;
    }
}
