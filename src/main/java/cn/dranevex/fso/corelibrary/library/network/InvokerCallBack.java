/*
 * Reports an outcome: a typed result, or an error code and message.
 */
package cn.dranevex.fso.corelibrary.library.network;

/** 接口回调*/
public interface InvokerCallBack<T> {
	void notifySuccess(T result);

	void notifyFailed(int errorCode, String errorMsg);
}
