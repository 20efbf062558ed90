/*
 * Builds the plain JSON for submitting an appointment, mapping uid, annex and reserveNo from three
 * positional arguments.
 */
package cn.dranevex.fso.crediteasemanager.network.param;

import org.json.JSONObject;

/**
 * 参数顺序：uid, annex（逗号分隔的附件编号，可为 null）, reserveNo
 */
public class AppointSubmitRequestParamMaker extends BaseRequestParamMaker {

    @Override
    protected String generateExtraParamString(Object... parameters) {
        JSONObject jObj = new JSONObject();
        String pValue;
        try {
            jObj.put("uid", parameters[0]);
            // With a null annex, org.json omits the key entirely, so the server sees no annex
            // field.
            jObj.put("annex", parameters[1]);
            jObj.put("reserveNo", parameters[2]);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            pValue = jObj.toString();
        }
        return pValue;
    }
}
