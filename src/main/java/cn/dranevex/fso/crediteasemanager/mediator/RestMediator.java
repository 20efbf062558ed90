/*
 * Lazily builds helper objects by string key and caches them in a per-instance map, so repeated
 * get calls on one RestMediator return the same object for either known key. Only USER_REST and
 * PRODUCT_REST build anything; any other key, COMMENT_REST included, gives null.
 */
package cn.dranevex.fso.crediteasemanager.mediator;

import android.content.Context;

import cn.dranevex.fso.crediteasemanager.rest.impl.ProductRestImpl;
import cn.dranevex.fso.crediteasemanager.rest.impl.UserRestImpl;

import java.util.HashMap;
import java.util.Map;

public class RestMediator {
    public String TAG = "RestMediator";

    public static final String USER_REST = "UserRest";
    public static final String PRODUCT_REST = "ProductRest";
    public static final String COMMENT_REST = "CommentRest";


    Map<String, Object> map = new HashMap<String, Object>();
    private Context mContext;

    public RestMediator(Context context) {
        mContext = context;
    }

    public Object get(String mediatorKey) {
        Object object = map.get(mediatorKey);
        // A stored null counts as a miss, so keys that build null rerun initMediator on every call
        // and store null again.
        if (object == null) {
            object = initMediator(mediatorKey);
            map.put(mediatorKey, object);
        }
        return object;
    }


    private Object initMediator(String mediatorKey) {
        Object o = null;
        if (mediatorKey.equals(USER_REST)) {
            o = new UserRestImpl();
        } else if (mediatorKey.equals(PRODUCT_REST)) {
            o = new ProductRestImpl();
        }
        return o;
    }
}
