/*
 * Serializes a video comment page query to JSON with uid, videoId, direction, pageSize and
 * commentId, taken from five positional arguments.
 */
package cn.dranevex.fso.crediteasemanager.network.param;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoCommentParamMaker extends BaseRequestParamMaker {

    @Override
    protected String generateExtraParamString(Object... parameters) {
        JSONObject jObj = new JSONObject();
        String pValue;
        try {
            jObj.put("uid", (String) parameters[0]);
            jObj.put("videoId", (String) parameters[1]);
            jObj.put("direction", (String) parameters[2]);
            // The int cast unboxes the argument, so a null pageSize throws a NullPointerException
            // that escapes the JSONException catch; here pageSize cannot be dropped by passing
            // null.
            jObj.put("pageSize", ((int) parameters[3]));
            jObj.put("commentId", (String) parameters[4]);
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            pValue = jObj.toString();
        }
        return pValue;
    }
}
