/*
 * Builds the plain JSON for setting a new password, mapping four positional arguments to uid,
 * userAccount, docNum and userNewPwd.
 */
package cn.dranevex.fso.crediteasemanager.network.param;

import org.json.JSONObject;

/**
 * 参数顺序：uid（登录前为 null，不发送）, userAccount, 验证码, 新密码
 */
public class ChangeNewPwdRequestParamMaker extends BaseRequestParamMaker {

    @Override
    protected String generateExtraParamString(Object... parameters) {
        JSONObject jObj = new JSONObject();
        String pValue;
        try {
            // org.json drops a key whose value is null, which is how a null uid goes unsent.
            jObj.put("uid", parameters[0]);
            jObj.put("userAccount", parameters[1]);
            jObj.put("docNum", parameters[2]);
            jObj.put("userNewPwd", parameters[3]);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            pValue = jObj.toString();
        }
        return pValue;
    }
}
