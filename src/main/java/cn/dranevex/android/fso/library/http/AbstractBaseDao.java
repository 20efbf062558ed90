/*
 * Holds the settings of one HTTP request in public fields and sends it through xUtils. Callers
 * construct it with the url, result class and data type, register a BaseLoadListener, add body
 * parameters, and may switch method or timeout before calling start(). start checks the listener
 * and url and reports an offline device through the listener. Otherwise it builds HttpUtils and
 * has HttpRequestFactory send the request with callBack, keeping the returned handler for
 * stopRequest. isEncrypt, isCache, clazz and dataType are only stored here.
 */
package cn.dranevex.android.fso.library.http;

import android.content.Context;

import cn.dranevex.android.fso.library.common.ResultCode;
import cn.dranevex.android.fso.library.http.callback.BaseLoadListener;
import cn.dranevex.android.fso.library.utils.AppUtils;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 抽象基类
 */
@Deprecated
public abstract class AbstractBaseDao<T> {
    //多个数据
    public static final int DATA_ARRAY = -2;
    //单一个数据
    public static final int DATA_SINGLE = -1;


    public Context context;
    /***
     * 超时时间
     */
    public int timeOut = 15000;
    /***
     * 是否加密
     */
    public boolean isEncrypt = false;
    /**
     * 是否缓存
     */
    public boolean isCache = false;
    /***
     * 请求方式
     */
    public Method method = Method.POST;
    /**
     * 返回类型
     */
    public Class<T> clazz;
    /***
     * url
     */
    public String url;

    /**
     * data类型
     */
    public int dataType;
    public BaseLoadListener listener;
    public RequestParams params;
    public HttpUtils httpUtils;
    public HttpHandler handler;
    public RequestCallBack callBack;

    /**
     * Each instance gets its own RequestParams, so parameters accumulate across putParam calls on
     * it. type is stored unchecked; DATA_ARRAY (-2) and DATA_SINGLE (-1) are the declared values.
     */
    public AbstractBaseDao(Context context, String url, Class<T> clazz, int type) {
        this.context = context;
        this.clazz = clazz;
        this.dataType = type;
        this.url = url;
        this.params = new RequestParams();
    }

    /**
     * 注册数据监听
     *
     * @param listener
     */
    public void registerListener(BaseLoadListener listener) {
        this.listener = listener;
    }

    /**
     * POST请求
     */
    public void IsPost() {
        this.method = Method.POST;
    }

    /**
     * GET请求
     */
    public void isGet() {
        this.method = Method.GET;
    }

    /**
     * 是否缓存
     *
     * @param isCache
     */
    public void setCache(boolean isCache) {
        this.isCache = isCache;
    }

    /**
     * 超时时间
     *
     * @param timeOut
     */
    public void setTimeOut(int timeOut) {
        this.timeOut = timeOut;
    }

    /**
     * 是否加密
     *
     * @param isEncrypt
     */
    public void setEncrypt(boolean isEncrypt) {
        this.isEncrypt = isEncrypt;
    }

    /**
     * key, value
     */
    public void putParam(String key, String value) {
        this.params.addBodyParameter(key, value);
    }

    /**
     * key, value
     *
     * @param value
     */
    public void putParam(String key, File value) {
        this.params.addBodyParameter(key, value);
    }

    /**
     * 添加头部数据
     *
     * @param data
     */
    public void putParam(NameValuePair data) {
        this.params.addBodyParameter(data);
    }

    /**
     * 批量添加参数
     *
     * @param data
     */
    public void putParam(List<NameValuePair> data) {
        this.params.addBodyParameter(data);
    }

    /**
     * 结束请求
     */
    public void stopRequest() {
        // handler is assigned only when start() reaches the send. Calling this earlier, or after
        // an offline return on a fresh instance, finds handler still null.
        handler.cancel(true);
    }


    /**
     * 开启请求
     */
    public void start() {
        try {
            if (listener == null)
                throw new Exception("httpException: no register Data CallBack,please add registerListener()");
            if (url == null || url.equals(""))
                throw new Exception("httpException: url is error,please add http_tag!!");
            // An offline device gets onError with NETWORK_ERROR (-999), and no request is made.
            if(!AppUtils.isConnectingToInternet(context)){
                listener.onError(ResultCode.NETWORK_ERROR, "暂无网络连接");
                return;
            }

            // A fresh HttpUtils on each start applies the current timeOut, 15000 ms by default.
            httpUtils = new HttpUtils(timeOut);
            // The url is trimmed, so surrounding spaces do not reach the request.
            handler = HttpRequestFactory.getInstance().getHttpType(this.method, url.trim(), httpUtils, params, callBack);
        } catch (Exception e) {
            e.printStackTrace();
            listener.onFailture(e);
        }
    }
}
