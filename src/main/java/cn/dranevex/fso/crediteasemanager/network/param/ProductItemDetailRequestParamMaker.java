/*
 * Serializes a product detail lookup to JSON holding the uid and the pCode passed as the second
 * argument.
 */
package cn.dranevex.fso.crediteasemanager.network.param;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductItemDetailRequestParamMaker extends BaseRequestParamMaker {

    @Override
    protected String generateExtraParamString(Object... parameters) {
        JSONObject jObj = new JSONObject();
        String pValue;
        try {
            jObj.put("uid",(String) parameters[0]);
            // org.json removes a key put with null, so a null pCode leaves only uid in the output.
            jObj.put("pCode",(String) parameters[1]);
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            pValue = jObj.toString();
        }
        return pValue;
    }
}
