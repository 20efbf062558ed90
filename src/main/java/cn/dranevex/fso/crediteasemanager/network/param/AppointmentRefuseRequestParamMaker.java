/*
 * Builds the plain JSON carrying uid and reserveNo for an appointment request keyed by reservation
 * number.
 */
package cn.dranevex.fso.crediteasemanager.network.param;

import org.json.JSONObject;

/**
 * 参数顺序：uid, reserveNo；风险检查与拒绝预约共用
 */
public class AppointmentRefuseRequestParamMaker extends BaseRequestParamMaker {

    @Override
    protected String generateExtraParamString(Object... parameters) {
        JSONObject jObj = new JSONObject();
        String pValue;
        try {
            jObj.put("uid", parameters[0]);
            // A missing second argument throws inside try, so only uid is sent.
            jObj.put("reserveNo", parameters[1]);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            pValue = jObj.toString();
        }
        return pValue;
    }
}
