/*
 * Builds the plain JSON for the paged list of clients holding a named product, from uid,
 * productName, startPage and pageSize in order.
 */
package cn.dranevex.fso.crediteasemanager.network.param;

import org.json.JSONObject;

/**
 * 参数顺序：uid, productName, startPage, pageSize
 */
public class ClientListByProductParamMaker extends BaseRequestParamMaker {

    @Override
    protected String generateExtraParamString(Object... parameters) {
        JSONObject jObj = new JSONObject();
        String pValue;
        try {
            jObj.put("uid", parameters[0]);
            jObj.put("productName", parameters[1]);
            jObj.put("startPage", parameters[2]);
            jObj.put("pageSize", parameters[3]);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Always runs, so the returned text reflects every put that succeeded.
            pValue = jObj.toString();
        }
        return pValue;
    }
}
