/*
 * Lazily created shared factory that maps the POST or GET setting onto an xUtils send or download
 * and returns the handle of the started call; any other method value starts nothing and returns
 * null.
 */
package cn.dranevex.android.fso.library.network;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;

public class HttpRequestFactory {

    private static HttpRequestFactory FACTORY;

    /**
     * Synchronized so concurrent first calls create a single instance.
     */
    public static synchronized HttpRequestFactory getInstance() {
        if (FACTORY == null) {
            FACTORY = new HttpRequestFactory();
        }
        return FACTORY;
    }

    public <T> HttpHandler<T> getHttpType(Method reqType, String url, HttpUtils httpUtils, RequestParams params, RequestCallBack<T> callBack) {

        HttpHandler<T> handler = null;
        if (reqType == Method.POST) {
            handler = httpUtils.send(HttpRequest.HttpMethod.POST, url, params, callBack);
        } else if (reqType == Method.GET) {
            handler = httpUtils.send(HttpRequest.HttpMethod.GET, url, params, callBack);
        }
        return handler;
    }


    public HttpHandler<File> getDownloadType(Method reqType, String url, String filePath, HttpUtils httpUtils, RequestParams params, RequestCallBack<File> callBack) {
        HttpHandler<File> handler = null;
        if (reqType == Method.POST) {
            // The two true flags are the xUtils autoResume and autoRename options for the target
            // file.
            handler = httpUtils.download(HttpRequest.HttpMethod.POST, url, filePath, params, true, true, callBack);
        } else if (reqType == Method.GET) {
            handler = httpUtils.download(HttpRequest.HttpMethod.GET, url, filePath, params, true, true, callBack);
        }

        return handler;
    }
}
