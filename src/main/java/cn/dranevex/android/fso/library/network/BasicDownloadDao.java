/*
 * Downloads a URL into a file and reports to a listener: the constructor registers its own xUtils
 * callback and switches the base to download mode, startRequest checks the listener, URL and
 * connectivity first, and the inner callback turns xUtils start, progress, failure and result
 * events into listener calls with fixed error codes.
 */
package cn.dranevex.android.fso.library.network;

import android.content.Context;

import cn.dranevex.android.fso.library.network.impl.BaseLoadListener;
import cn.dranevex.android.fso.library.utils.AppUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;

/**
 * File here is the class's type parameter, not java.io.File.
 */
public class BasicDownloadDao<File> extends AbstractNetWorkDao<File> {


    private DownLoadCallBack callBack;
    private BaseLoadListener listener;
    private Context context;

    public BasicDownloadDao(Context context, String url) {
        super(url);
        this.callBack = new DownLoadCallBack();
        registerRequestCallBack(callBack);
        setIsDownLoad();
        this.context = context;
    }

    @Override
    public void startRequest() {
        // Without a listener or URL the call returns silently, since every result goes through the
        // listener.
        if (listener == null || url == null)
            return;

        if (!AppUtils.isConnectingToInternet(context)) {
            // Being offline is reported as -999 without any network call.
            listener.onFailture(-999, "网络连接错误,请重试");
        } else {
            super.startRequest();
        }
    }

    public void registerListener(BaseLoadListener listener) {
        this.listener = listener;
    }

    private class DownLoadCallBack extends RequestCallBack<File> {

        @Override
        public void onStart() {
            super.onStart();
            listener.onPrapare();
        }

        @Override
        public void onFailure(HttpException error, String msg) {

            // Only an exact timeout class maps to -996; subclasses and other causes fall to -1.
            if (error != null && error.getCause() != null
                    && (error.getCause().getClass() == ConnectTimeoutException.class || error.getCause().getClass() == SocketTimeoutException.class)) {
                listener.onFailture(-996, "服务器未响应");
            } else {
                listener.onFailture(-1, "其他错误");
            }

        }

        @Override
        public void onSuccess(ResponseInfo<File> responseInfo) {
            int code = responseInfo.statusCode;
            // Only status 200 counts as success; any other status code is passed on with its
            // reason phrase.
            switch (code) {
                case 200:
                    File file = responseInfo.result;
                    listener.onSuccess(200, file);
                    break;
                default:
                    listener.onFailture(code, responseInfo.reasonPhrase);
                    break;
            }
        }

        @Override
        public void onLoading(long total, long current, boolean isUploading) {
            super.onLoading(total, current, isUploading);
            // The total must be positive to avoid dividing by zero; e.g. 512 of 2048 bytes gives
            // 512*100/2048 = 25 percent, and long arithmetic keeps the multiplication from
            // overflowing on large files.
            if (total > 0) {
                listener.onLoading((int) (current * 100L / total));
            }
        }
    }

}
