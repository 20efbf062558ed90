/*
 * Builds the plain JSON for posting a comment on a product, with uid, productId and comment taken
 * from three arguments.
 */
package cn.dranevex.fso.crediteasemanager.network.param;

import org.json.JSONObject;

/**
 * 参数顺序：uid, productId, comment
 */
public class CommentSendRequestParamMaker extends BaseRequestParamMaker {

    @Override
    protected String generateExtraParamString(Object... parameters) {
        JSONObject jObj = new JSONObject();
        String pValue;
        try {
            jObj.put("uid", parameters[0]);
            jObj.put("productId", parameters[1]);
            // The comment text goes in as a plain string; org.json escapes it when building the
            // text.
            jObj.put("comment", parameters[2]);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            pValue = jObj.toString();
        }
        return pValue;
    }
}
