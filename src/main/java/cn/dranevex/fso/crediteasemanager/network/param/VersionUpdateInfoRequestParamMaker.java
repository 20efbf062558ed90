/*
 * Serializes a version update info request to JSON with the os and version strings and no uid.
 */
package cn.dranevex.fso.crediteasemanager.network.param;

import org.json.JSONException;
import org.json.JSONObject;

public class VersionUpdateInfoRequestParamMaker extends BaseRequestParamMaker {

    @Override
    protected String generateExtraParamString(Object... parameters) {
        JSONObject jObj = new JSONObject();
        String pValue;
        try {
            // os comes first and version second; both are Strings, so the order is never checked.
            jObj.put("os",(String) parameters[0]);
            jObj.put("version",(String) parameters[1]);
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            pValue = jObj.toString();
        }
        return pValue;
    }
}
