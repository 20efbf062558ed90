/*
 * Builds the plain JSON for a paged video channel list, with uid, columnId, type, startPage and
 * pageSize taken in that order.
 */
package cn.dranevex.fso.crediteasemanager.network.param;

import org.json.JSONObject;

/**
 * 参数顺序：uid, columnId, type（1 直播，2 往期）, startPage, pageSize
 */
public class ChannelListParamMaker extends BaseRequestParamMaker {

    @Override
    protected String generateExtraParamString(Object... parameters) {
        JSONObject jObj = new JSONObject();
        String pValue;
        try {
            jObj.put("uid", parameters[0]);
            jObj.put("columnId", parameters[1]);
            jObj.put("type", parameters[2]);
            jObj.put("startPage", parameters[3]);
            // If fewer than five arguments arrive, the index error is caught and the keys set so
            // far are sent.
            jObj.put("pageSize", parameters[4]);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            pValue = jObj.toString();
        }
        return pValue;
    }
}
