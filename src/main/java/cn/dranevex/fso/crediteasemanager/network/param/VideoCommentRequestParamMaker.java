/*
 * Serializes a video comment request with fastjson: the uid plus the VideoComment bean, which is
 * converted to a JSON object and then to text.
 */
package cn.dranevex.fso.crediteasemanager.network.param;

import cn.dranevex.fso.crediteasemanager.network.bean.field.VideoComment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

public class VideoCommentRequestParamMaker extends BaseRequestParamMaker {

    @Override
    protected String generateExtraParamString(Object... parameters) {
        JSONObject jObj = new JSONObject();
        String pValue;
        try {
            jObj.put("uid", (String) parameters[0]);
            // Calling toString turns the comment into JSON text, so the outer object carries it as
            // an escaped string value, as in "comment":"{...}", rather than as a nested object.
            jObj.put("comment", ((JSONObject) JSON.toJSON((VideoComment) parameters[1])).toString());
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            pValue = jObj.toString();
        }
        return pValue;
    }
}
