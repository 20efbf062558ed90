/*
 * Declares load callbacks: prepare, progress with a length, success with status and result, and
 * failure with status and message.
 */
package cn.dranevex.android.fso.library.network.impl;

/**
 * 
 * @ClassName:BaseLoadListener<br>
 * @PackageName:cn.dranevex.android.fso.library.network.impl<br>
 */
public interface BaseLoadListener {
	public void onPrapare();
	public void onLoading(int length);
	public void onSuccess(int statusCode, Object responseInfo);
	public void onFailture(int statusCode, String error);
}
