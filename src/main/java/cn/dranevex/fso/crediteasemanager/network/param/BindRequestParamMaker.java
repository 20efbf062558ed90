/*
 * Builds the plain JSON for binding an account to a phone, mapping four positional arguments to
 * uid, password, phone and docNum.
 */
package cn.dranevex.fso.crediteasemanager.network.param;

import org.json.JSONObject;

/**
 * 参数顺序：uid, password, phone, 验证码
 */
public class BindRequestParamMaker extends BaseRequestParamMaker {

    @Override
    protected String generateExtraParamString(Object... parameters) {
        JSONObject jObj = new JSONObject();
        String pValue;
        try {
            jObj.put("uid", parameters[0]);
            jObj.put("password", parameters[1]);
            jObj.put("phone", parameters[2]);
            // The fourth argument, the verification code, is sent under the key docNum.
            jObj.put("docNum", parameters[3]);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            pValue = jObj.toString();
        }
        return pValue;
    }
}
