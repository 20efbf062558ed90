package cn.dranevex.fso.server;

import com.alibaba.fastjson.JSONObject;

/**
 * One endpoint of the backend stand-in: takes the decrypted request JSON, returns the reply body
 * before encryption, e.g. {"code":"2000","value":...}. A thrown exception is answered with code 3012.
 */
public interface Route {
    JSONObject handle(JSONObject request) throws Exception;
}
