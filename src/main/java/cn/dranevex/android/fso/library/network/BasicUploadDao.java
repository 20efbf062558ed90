/*
 * Sends a request whose text response is a JSON envelope and reports the decoded payload to a
 * listener, with optional caching. On success the outer object holds an inner result with a code
 * and message; code 200 delivers the message (or the raw text) and stores it when caching is on,
 * 301 is reported as a failure, and other codes and transport failures fall back to cached text
 * reported as 200. The payload is decoded into the target class as one object or a list depending
 * on dataType. The context must be an Activity for successful responses to be handled.
 */
package cn.dranevex.android.fso.library.network;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import cn.dranevex.android.fso.library.cache.DiskCache;
import cn.dranevex.android.fso.library.cache.FileCache;
import cn.dranevex.android.fso.library.cache.SharePrefCache;
import cn.dranevex.android.fso.library.common.BaseResult;
import cn.dranevex.android.fso.library.common.Result;
import cn.dranevex.android.fso.library.network.impl.BaseLoadListener;
import cn.dranevex.android.fso.library.utils.AppUtils;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.conn.ConnectTimeoutException;

public class BasicUploadDao<T> extends AbstractNetWorkDao<T> {

    /**
     * dataType value selecting decoding into one object; DATA_ARRAY selects a list.
     */
    public static final int DATA_SINGLE = -1;

    public static final int DATA_ARRAY = -2;

    private BasicRequestCallBack callBack;
    private BaseLoadListener listener;
    private Class<T> clazz;
    private Context context;
    /**
     * Caching is off until setCache is called; cacheFileName is the key used for both saving and
     * loading.
     */
    private boolean isCache = false;
    private boolean isOriginalData = false;
    /**
     * Only DATA_SINGLE or DATA_ARRAY lead to a decoded callback; other values give no success call
     * unless the target class is String.
     */
    private int dataType;
    private String cacheFileName;

    public BasicUploadDao(Context context, String url, Class<T> clazz, int dataType) {
        super(url);
        this.clazz = clazz;
        this.callBack = new BasicRequestCallBack();
        registerRequestCallBack(callBack);
        this.dataType = dataType;
        this.context = context;
    }

    public void registerListener(BaseLoadListener listener) {
        this.listener = listener;
    }

    /**
     * 设置是否需要缓存数据，并设置唯一标识缓存数据
     *
     * @param isCache       是否缓存
     * @param cacheFileName 唯一标识
     */
    public void setCache(boolean isCache, String cacheFileName) {
        this.isCache = isCache;
        this.cacheFileName = cacheFileName;
    }

    /**
     * 是否回调转换好的实体对象
     *
     * @param isOriginalData 是原始JSON数据返回，否则返回实体对象
     */
    public void setIsOriginal(boolean isOriginalData) {
        this.isOriginalData = isOriginalData;
    }

    /**
     * Returns null when caching is off; otherwise the key is the URL-encoded name, read from the
     * file cache when an SD card is present or from shared preferences with an empty default.
     */
    private String loadCacheData() throws UnsupportedEncodingException {
        if (!isCache) {
            return null;
        }

        if (DiskCache.getInstance().isHasSDCard()) {
            return FileCache.getInstance().getStringData(URLEncoder.encode(cacheFileName, "utf-8"));
        } else {
            return SharePrefCache.loadPrefString(URLEncoder.encode(cacheFileName, "utf-8"), "");
        }

    }

    /**
     * Mirrors the key encoding and store selection of loadCacheData so saved text can be read
     * back.
     */
    private void cacheData(String json) throws UnsupportedEncodingException {
        if (DiskCache.getInstance().isHasSDCard()) {
            FileCache.getInstance().put(json, URLEncoder.encode(cacheFileName, "utf-8"));
        } else {
            SharePrefCache.saveObjValue(URLEncoder.encode(cacheFileName, "utf-8"), json);
        }
    }

    /**
     * An empty JSON array yields a null result; a String target class gets the text unchanged;
     * otherwise fastjson parses it as one object or a list according to dataType.
     */
    private void callBackData(int code, String json) {

        if (json.equals("[]")) {
            listener.onSuccess(code, null);
        } else {
            if (String.class == clazz) {
                listener.onSuccess(code, json);
            }
            else if (dataType == DATA_SINGLE) {
                T t = JSON.parseObject(json, clazz);
                listener.onSuccess(code, t);
            } else if (dataType == DATA_ARRAY) {
                List<T> list = JSON.parseArray(json, clazz);
                listener.onSuccess(code, list);
            }
        }

    }


    @Override
    public void startRequest() {
        if (listener == null || url == null)
            return;

        // Missing connectivity is reported as -999 before any request, without consulting the
        // cache.
        if (!AppUtils.isConnectingToInternet(context)) {
            listener.onFailture(-999, "网络连接错误,请重试");
        } else {
            super.startRequest();
        }

    }


    private class BasicRequestCallBack extends RequestCallBack<String> {


        @Override
        public void onStart() {
            super.onStart();
            listener.onPrapare();
        }

        @Override
        public void onFailure(HttpException error, String msg) {

            try {
                // A non-empty cached copy replaces the failure and is reported as code 200, raw or
                // decoded according to isOriginalData.
                String json = loadCacheData();
                if (isCache && json != null && !"".equals(json)) {
                    if (isOriginalData) {
                        listener.onSuccess(200, json);
                    } else {
                        callBackData(200,json);
                    }
                } else {
                    // Without a cause, or with a cause other than an exact timeout class, the
                    // error is -1; timeouts give -996.
                    if (error != null && error.getCause() != null) {
                        if (error.getCause().getClass() == ConnectTimeoutException.class || error.getCause().getClass() == SocketTimeoutException.class) {
                            listener.onFailture(-996, "服务器未响应");
                        } else {
                            listener.onFailture(-1, "其他错误");
                        }
                    } else {
                        listener.onFailture(-1,"其他错误");
                    }
                }

            } catch (UnsupportedEncodingException e) {
                // Only the URL encoding of the cache key can throw this, reported as -998.
                e.printStackTrace();
                listener.onFailture(-998, "数据解析异常");
            }

        }

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            // Once the activity is finishing, the response is dropped with no listener call.
            Activity activity = (Activity) context;
            if (activity == null || activity.isFinishing()) {
                return;
            }

            String json = null;
            try {
                json = responseInfo.result;
                // Logs the body with the URL as tag.
                Log.v(url, json);

                int resultCode;
                // The response is an envelope: its resultJson string is parsed again as a Result
                // whose resultCode text becomes the int code; a non-numeric code or a missing
                // field lands in the generic catch as -1.
                BaseResult baseResult = JSON.parseObject(json, BaseResult.class);
                Result result = JSON.parseObject(baseResult.getResultJson(), Result.class);

                switch (resultCode = Integer.valueOf(result.getResultCode())) {
                    case 200:

                        // The cached text matches what the success path delivers: the whole
                        // envelope when isOriginalData is set, otherwise only the result message.
                        if (isCache) {
                            if (isOriginalData) {
                                cacheData(json);
                            } else {
                                cacheData(result.getResultMessage());
                            }
                        }

                        if (isOriginalData) {
                            listener.onSuccess(resultCode, json);
                        } else {
                            callBackData(resultCode, result.getResultMessage());
                        }
                        break;


                    // 301 is reported as a failure with no cache fallback.
                    case 301:
                        listener.onFailture(resultCode, result.getResultMessage());
                        break;
                    default:
                        // Other codes try the cache; e.g. code 500 with a non-empty cached copy
                        // reports success as 200, and without one reports 500 with the server
                        // message.
                        json = null;
                        if (isCache)
                            json = loadCacheData();

                        if (json == null || json.equals("")) {
                            listener.onFailture(resultCode, result.getResultMessage());
                        } else if (isOriginalData) {
                            listener.onSuccess(200, json);
                        } else {
                            callBackData(200, json);
                        }

                        break;
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                listener.onFailture(-998, "数据解析异常");
            } catch (ClassCastException e) {
                e.printStackTrace();
                listener.onFailture(-997, "类型转换错误");
            } catch (Exception e) {
                e.printStackTrace();
                listener.onFailture(-1, "其他错误");
            }

        }

        @Override
        public void onLoading(long total, long current, boolean isUploading) {
            super.onLoading(total, current, isUploading);
            // Passes the raw byte count, not a percentage as the download variant does.
            listener.onLoading((int) current);
        }
    }
}
