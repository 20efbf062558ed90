/*
 * Template for every request parameter builder: a subclass turns positional arguments into plain
 * JSON text, and make wraps that text into the form map actually sent. The text is encrypted into
 * one field, and the key, version, app id and time from HTTPInterface are added beside it.
 */
package cn.dranevex.fso.crediteasemanager.network.param;

import cn.dranevex.fso.corelibrary.library.network.RequestParamMaker;
import cn.dranevex.fso.crediteasemanager.network.HTTPInterface;
import cn.dranevex.fso.crediteasemanager.network.common.NetworkConstants;
import cn.dranevex.fso.crediteasemanager.util.LogUtils;
import cn.dranevex.fso.crediteasemanager.util.NetworkEncryptUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求参数：子类给出JSON明文，这里加密为p，并附上密钥k
 */
public abstract class BaseRequestParamMaker implements RequestParamMaker {

    /**
     * Receives make's arguments unchanged, so each subclass defines its own argument order.
     */
    protected abstract String generateExtraParamString(Object... params);

    @Override
    public Map<String, String> make(Object... args) {
        String plain = generateExtraParamString(args);
        LogUtils.d("http", "param prepared");
        Map<String, String> params = new HashMap<String, String>();
        params.put(NetworkConstants.PARAM_P, NetworkEncryptUtils.getEncryptedValue(plain));
        params.put(NetworkConstants.PARAM_K, NetworkEncryptUtils.getEncryptedKey());
        params.put(NetworkConstants.PARAM_VERSION, HTTPInterface.getVersion());
        params.put(NetworkConstants.PARAM_APPID, HTTPInterface.getAppid());
        params.put(NetworkConstants.PARAM_T, HTTPInterface.getTime());
        return params;
    }
}
