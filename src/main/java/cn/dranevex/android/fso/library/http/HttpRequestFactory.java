/*
 * Maps this library's Method enum onto xUtils send calls through a lazily created, synchronized
 * singleton. The caller supplies the HttpUtils, parameters and callback, and gets back the handler
 * that controls the request.
 */
package cn.dranevex.android.fso.library.http;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

/**
 * 请求工厂类
 */

@Deprecated
public class HttpRequestFactory {
    private static HttpRequestFactory FACTORY;

    /**
     * 单例底层请求
     *
     * @return
     */
    public static synchronized HttpRequestFactory getInstance() {
        if (FACTORY == null) {
            FACTORY = new HttpRequestFactory();
        }
        return FACTORY;
    }

    /**
     * 获得HTTPtype
     *
     * @param method
     * @param url
     * @param http
     * @param params
     * @param back
     * @param <T>
     * @return
     */
    public <T> HttpHandler<T> getHttpType(Method method, String url, HttpUtils http, RequestParams params, RequestCallBack<T> back) {
        HttpHandler<T> handler = null;
        // GET and POST are the only constants, so every non-null method sends. Switching on a null
        // method throws NullPointerException.
        switch (method) {
            case GET:
                handler = http.send(HttpRequest.HttpMethod.GET, url, params, back);
                break;
            case POST:
                handler = http.send(HttpRequest.HttpMethod.POST, url, params, back);
                break;
        }
        return handler;
    }


}
