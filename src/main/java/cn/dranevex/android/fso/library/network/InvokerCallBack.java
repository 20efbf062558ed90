/*
 * Caller-facing result contract: a typed success value, or an error code with a message.
 */
package cn.dranevex.android.fso.library.network;

public interface InvokerCallBack<T> {

    void notifySuccess(T t);

    void notifyFailed(int errorCode, String errorMsg);

}
