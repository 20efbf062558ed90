/*
 * Abstract link between the HTTP presenter and the code that understands the server's reply
 * format.
 */
package cn.dranevex.fso.corelibrary.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 请求结果回调
 * isRequestSuccessFul runs first, on the network thread, and decides which of onSuccess and
 * onError then runs on the main thread. A failure with no response passes a null response.
 */
public abstract class Callback {

    public abstract boolean isRequestSuccessFul(Response response);

    public abstract void onSuccess(Response response);

    /**
     * e is null when a reply arrived but isRequestSuccessFul returned false.
     */
    public abstract void onError(Call call, Exception e, Response response);
}
