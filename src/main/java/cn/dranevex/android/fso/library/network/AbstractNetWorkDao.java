/*
 * Holds the settings for one xUtils HTTP call and hands them to the request factory on start. The
 * constructor sets defaults (POST, upload-style operation, fifteen-second timeout, timestamped
 * download file) and an empty parameter set; setters then adjust method, timeout, target path and
 * parameters, a callback must be registered, and startRequest or its cookie variant chooses a
 * download or a plain send from opeMethod. The returned handler is kept so stopRequest can cancel
 * the call in flight.
 */
package cn.dranevex.android.fso.library.network;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

import org.apache.http.client.CookieStore;

public class AbstractNetWorkDao<T> {

    private static final String DEFAULT_DOWNLOAD_PATH = "/sdcard/com.dranevex/library/";

    /**
     * Timeout in milliseconds passed to HttpUtils, so 15000 is fifteen seconds.
     */
    private static final int DEFAULT_TIMEOUT = 15000;

    private static final Method DEFAULT_MEDTHOD = Method.POST;

    /**
     * With UPLOAD as the operation, startRequest sends a normal request; only DOWNLOAD switches to
     * a file download.
     */
    private static final Method DEFAULT_OPERATE = Method.UPLOAD;


    protected String downloadPath;

    protected Method reqMethod;

    protected Method opeMethod;

    private RequestParams params;

    protected String url;

    protected RequestCallBack callBack;

    protected HttpUtils httpUtils;

    protected HttpHandler handler;

    public AbstractNetWorkDao(String url) {
        // Each instance gets its own file name; e.g. a clock value of 12345 gives 12345.txt under
        // the default folder.
        this.downloadPath = DEFAULT_DOWNLOAD_PATH + System.currentTimeMillis() + ".txt";
        this.reqMethod = DEFAULT_MEDTHOD;//初始化默认为POST方式请求
        this.opeMethod = DEFAULT_OPERATE; //初始化默认为上传数据或加载数据
        this.url = url;
        initHttpUtils();

    }

    public void registerRequestCallBack(RequestCallBack callBack) {
        this.callBack = callBack;
    }

    public void setDownLoadPath(String downloadPath) {
        this.downloadPath = downloadPath;
    }

    private void initHttpUtils() {
        httpUtils = new HttpUtils(DEFAULT_TIMEOUT);
        // Starts empty so putParam can add fields without a prior putParamers call.
        params = new RequestParams();

    }


    //设置下载文件类型
    protected void setIsDownLoad() {
        this.opeMethod = Method.DOWNLOAD;
    }

    //设置POST请求方式
    public void setIsPost() {
        this.reqMethod = Method.POST;
    }

    //设置GET请求方式
    public void setIsGet() {
        this.reqMethod = Method.GET;
    }

    //设置请求超时时间
    public void setTimeOut(int timeOut) {
        httpUtils.configTimeout(timeOut);
    }

    //放入上传参数
    public void putParamers(RequestParams params) {
        // Replaces the whole set, so fields added earlier through putParam are dropped; add single
        // fields after this call.
        this.params = params;
    }

    public void putParam(String key, String value) {
        params.addBodyParameter(key, value);
    }

    public void putParam(String key, File file) {
        params.addBodyParameter(key, file);
    }

    //取消或结束请求
    public void stopRequest() {
        // The handler exists only after a start, so stopping before then does nothing.
        if (handler != null) {
            handler.cancel(true);
        }
    }

    public void startRequest() {
        try {

            if (callBack == null) {
                // The exception is caught below and only printed, so a missing callback means no
                // request and no callback at all.
                throw new Exception("RequestCallBack isn't registered");
            }

            if (opeMethod == Method.DOWNLOAD) {
                // The download target is downloadPath as it stands at start time.
                handler = HttpRequestFactory.getInstance().getDownloadType(reqMethod, url, downloadPath, httpUtils, params, callBack);
            } else {
                // Only the plain send trims the URL; downloads use it as given.
                handler = HttpRequestFactory.getInstance().getHttpType(reqMethod, url.trim(), httpUtils, params, callBack);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void startRequest(CookieStore cookieStore) {
        try {

            if (callBack == null) {
                throw new Exception("RequestCallBack isn't registered");
            }

            // A null store leaves the cookie handling of HttpUtils as it was.
            if (cookieStore != null) {
                httpUtils.configCookieStore(cookieStore);
            }

            if (opeMethod == Method.DOWNLOAD) {
                handler = HttpRequestFactory.getInstance().getDownloadType(reqMethod, url, downloadPath, httpUtils, params, callBack);
            } else {
                handler = HttpRequestFactory.getInstance().getHttpType(reqMethod, url.trim(), httpUtils, params, callBack);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


}
