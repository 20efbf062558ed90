/*
 * Deprecated contract for load events: preparation, integer progress, success with a request code,
 * error code, or thrown failure.
 */
package cn.dranevex.android.fso.library.http.callback;

@Deprecated
public interface BaseLoadListener {
	
	void onError(int errorCode, Object object);
	
	void onFailture(Throwable t);
	
	void onSuccess(int requestCode, Object o);
	
	void onLoading(int progress);
	
	void onPrapare();

}
