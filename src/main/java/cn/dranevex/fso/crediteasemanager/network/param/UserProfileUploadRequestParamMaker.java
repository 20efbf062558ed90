/*
 * Serializes a profile upload request using fastjson's JSONObject rather than org.json, carrying
 * the uid and the headImgByte string.
 */
package cn.dranevex.fso.crediteasemanager.network.param;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

public class UserProfileUploadRequestParamMaker extends BaseRequestParamMaker {

    @Override
    protected String generateExtraParamString(Object... parameters) {
        JSONObject jObj = new JSONObject();
        String pValue;
        try {
            jObj.put("uid", (String) parameters[0]);
            // Both values are cast to String, so passing a byte array throws a ClassCastException,
            // which this catch does not handle.
            jObj.put("headImgByte", (String) parameters[1]);
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            pValue = jObj.toString();
        }
        return pValue;
    }
}
