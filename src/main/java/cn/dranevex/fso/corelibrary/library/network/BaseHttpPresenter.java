/*
 * Sends a form POST through one shared OkHttpClient and turns the outcome into InvokerCallBack
 * calls on the main thread. loadDatas builds the request from the RequestParamMaker and may show a
 * loading dialog. It wraps the caller's InvokerCallBack so that the dialog is closed, and on
 * failure a prompt is shown, before the caller hears the result. The subclass's Callback judges
 * the reply on the OkHttp thread, and its onSuccess or onError then runs through the main-looper
 * Handler. The static client is built lazily under a lock, and a per-request copy carries a cookie
 * jar when a store is given.
 */
package cn.dranevex.fso.corelibrary.library.network;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import cn.dranevex.fso.corelibrary.okhttp.builder.OkHttpRequestBuilder;
import cn.dranevex.fso.corelibrary.okhttp.callback.Callback;
import cn.dranevex.fso.corelibrary.okhttp.cookie.store.CookieStore;
import cn.dranevex.fso.corelibrary.view.widget.DialogUtil;
import cn.dranevex.fso.corelibrary.view.widget.PromptDialog;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 网络请求
 * Posts the maker's parameters as a form and hands the result to the InvokerCallBack on the main
 * thread. The app supplies the dialog resources and the Callback that reads its reply format.
 */
public abstract class BaseHttpPresenter<T> {
	/**
	 * Seconds, used for both the connect and the read timeout of the shared client.
	 */
	private static final int DEFAULT_TIMEOUT = 15;
	/**
	 * Built once by getOkHttpClient and shared by every presenter; per-request copies made with
	 * newBuilder share its connection pool and dispatcher.
	 */
	private static OkHttpClient mOkHttpClient;

	/**
	 * Every Callback result is posted through this Handler, so the wrapped InvokerCallBack and the
	 * dialogs it touches always run on the UI thread.
	 */
	private final Handler mMainHandler = new Handler(Looper.getMainLooper());
	private boolean mShowLoading = true;
	private boolean mShowPromptDialog = true;

	/**自定义加载弹窗背景样式*/
	private int mLoadingDialogTheme;
	/**自定义加载弹窗样式*/
	private int mLoadingDialogRootResId;
	/**自定义提示弹窗背景样式*/
	private int mPromptDialogTheme;
	/**自定义提示弹窗样式*/
	private int mPromptDialogRootResId;
	/**自定义提示弹窗单按钮背景*/
	private int mSingleButtonBackgroundResId;

	protected BaseHttpPresenter(int loadingDialogTheme, int loadingDialogRootResId, int promptDialogTheme,
								int promptDialogRootResId, int singleButtonBackgroundResId) {
		mLoadingDialogTheme = loadingDialogTheme;
		mLoadingDialogRootResId = loadingDialogRootResId;
		mPromptDialogTheme = promptDialogTheme;
		mPromptDialogRootResId = promptDialogRootResId;
		mSingleButtonBackgroundResId = singleButtonBackgroundResId;
	}

	/**
	 * The Callback that decides success from the reply and calls the given InvokerCallBack.
	 */
	protected abstract Callback newCallback(InvokerCallBack<T> callBack);

	/**
	 * Returns this so the flags can be chained before loadDatas, as in
	 * getInstance().setShowLoading(true).setShowPromptDialog(true).
	 */
	public BaseHttpPresenter<T> setShowLoading(boolean showLoading) {
		mShowLoading = showLoading;
		return this;
	}

	public BaseHttpPresenter<T> setShowPromptDialog(boolean showPromptDialog) {
		mShowPromptDialog = showPromptDialog;
		return this;
	}

	/**
	 * Synchronized so that two threads making the first call at the same moment still build only
	 * one client.
	 */
	private static synchronized OkHttpClient getOkHttpClient() {
		if (mOkHttpClient == null) {
			mOkHttpClient = new OkHttpClient.Builder()
					.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
					.readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
					.build();
		}
		return mOkHttpClient;
	}

	/**
	 * The flags are read when the request starts, so a later setShowLoading on the shared
	 * presenter does not change a request already running. A null cookieStore sends no cookies.
	 */
	public void loadDatas(Context context, String url, RequestParamMaker maker, final CookieStore cookieStore,
						  final InvokerCallBack<T> callBack, Object... params) {
		// Dialogs need an Activity, so with any other Context, such as the application context, no
		// loading or prompt dialog appears but the request still runs.
		final Activity activity = context instanceof Activity ? (Activity) context : null;
		final boolean showPrompt = mShowPromptDialog;
		// No dialog is shown for an activity that is already finishing; the null left here is
		// ignored later by dismiss.
		final Dialog loadingDialog = mShowLoading && activity != null && !activity.isFinishing()
				? DialogUtil.showHintDialog(activity, mLoadingDialogRootResId, mLoadingDialogTheme, 0, 0) : null;

		// In both paths the wrapper closes the loading dialog first. On failure it shows the
		// prompt only if the activity is still alive, and it then always forwards the call to the
		// caller's callBack.
		final Callback callback = newCallback(new InvokerCallBack<T>() {
			@Override
			public void notifySuccess(T result) {
				dismiss(loadingDialog);
				callBack.notifySuccess(result);
			}

			@Override
			public void notifyFailed(int errorCode, String errorMsg) {
				dismiss(loadingDialog);
				if (showPrompt && activity != null && !activity.isFinishing()) {
					showPromptDialog(activity, errorMsg);
				}
				callBack.notifyFailed(errorCode, errorMsg);
			}
		});

		// maker.make turns the varargs into form fields, and the builder trims the URL and posts
		// those fields as a form body.
		Request request = new OkHttpRequestBuilder().url(url).params(maker.make(params)).build();
		OkHttpClient client = getOkHttpClient();
		// A store gives this request its own client copy, whose cookie jar reads from and writes
		// to the store; the shared client itself never holds cookies.
		if (cookieStore != null) {
			client = client.newBuilder().cookieJar(new CookieJar() {
				@Override
				public void saveFromResponse(HttpUrl httpUrl, List<Cookie> cookies) {
					cookieStore.add(httpUrl, cookies);
				}

				@Override
				public List<Cookie> loadForRequest(HttpUrl httpUrl) {
					return cookieStore.get(httpUrl);
				}
			}).build();
		}
		// enqueue runs the call on OkHttp's threads. onFailure covers the case where no response
		// arrived at all, and it reaches onError with the exception and a null response.
		client.newCall(request).enqueue(new okhttp3.Callback() {
			@Override
			public void onFailure(final Call call, final IOException e) {
				postError(callback, call, e, null);
			}

			@Override
			public void onResponse(final Call call, final Response response) {
				final boolean success;
				try {
					// A reply that is judged to be a failure still carries its response into
					// onError, while an exception thrown here is handled like a network failure.
					success = callback.isRequestSuccessFul(response);
				} catch (Exception e) {
					// an unreadable reply counts as no reply
					e.printStackTrace();
					postError(callback, call, e, null);
					return;
				}
				// Only the success decision is made off the main thread; onSuccess or onError runs
				// on the main thread, where it can touch views.
				mMainHandler.post(new Runnable() {
					@Override
					public void run() {
						if (success) {
							callback.onSuccess(response);
						} else {
							callback.onError(call, null, response);
						}
					}
				});
			}
		});
	}

	/**
	 * Both callers pass a null response, and HttpPresenter's callback then keeps its error code at
	 * 8.
	 */
	private void postError(final Callback callback, final Call call, final Exception e, final Response response) {
		mMainHandler.post(new Runnable() {
			@Override
			public void run() {
				callback.onError(call, e, response);
			}
		});
	}

	/**
	 * Null-safe for requests started without a loading dialog, and it skips a dialog that is
	 * already closed.
	 */
	private static void dismiss(Dialog dialog) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	/**
	 * Builds a one-button prompt with the error message as its text; the right button gets the
	 * single-button background and closes the dialog.
	 */
	private void showPromptDialog(Activity activity, String message) {
		final PromptDialog dialog = new PromptDialog(activity, mPromptDialogTheme, mPromptDialogRootResId);
		dialog.show();
		dialog.setSingleBtn(true, mSingleButtonBackgroundResId);
		dialog.setPromptText(message);
		dialog.setRightClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}
}
