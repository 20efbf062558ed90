/*
 * Serializes a request whose only field is the uid passed as the first argument.
 */
package cn.dranevex.fso.crediteasemanager.network.param;

import org.json.JSONException;
import org.json.JSONObject;

public class UidOnlyRequestParamMaker extends BaseRequestParamMaker {

    @Override
    protected String generateExtraParamString(Object... parameters) {
        JSONObject jObj = new JSONObject();
        String pValue;
        try {
            // Further arguments are ignored; an empty parameter array throws
            // ArrayIndexOutOfBoundsException, which the JSONException catch does not handle.
            jObj.put("uid",(String) parameters[0]);
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            pValue = jObj.toString();
        }
        return pValue;
    }
}
