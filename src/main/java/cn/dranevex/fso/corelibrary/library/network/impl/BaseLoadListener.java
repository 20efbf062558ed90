/*
 * Load lifecycle callbacks: prepare, percentage progress, then success with data or failure with
 * message.
 */
package cn.dranevex.fso.corelibrary.library.network.impl;

/** 基础的情况处理 */
public interface BaseLoadListener {
	void onPrapare();
	
	void onLoading(int percent);
	
	void onSuccess(int statusCode, Object resultData);
	
	void onFailture(int statusCode, String errorMsg);
}
