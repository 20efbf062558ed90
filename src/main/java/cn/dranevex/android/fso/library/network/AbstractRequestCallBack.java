/*
 * Base for xUtils callbacks that keep the caller's callback so subclasses can forward results to
 * it.
 */
package cn.dranevex.android.fso.library.network;

import com.lidroid.xutils.http.callback.RequestCallBack;

public abstract class AbstractRequestCallBack<T> extends RequestCallBack<T> {

    protected InvokerCallBack<T> mCallBack;

    public AbstractRequestCallBack(InvokerCallBack<T> callBack) {
        this.mCallBack = callBack;
    }
}
