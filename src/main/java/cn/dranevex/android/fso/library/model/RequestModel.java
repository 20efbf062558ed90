/*
 * Template for a one-shot request: a subclass validates the arguments, turns them into request
 * parameters, names the endpoint, wraps the caller's callback and supplies the network object that
 * sends it. The public entry runs these hooks in a fixed order and stops early on a missing
 * callback or invalid arguments.
 */
package cn.dranevex.android.fso.library.model;

import cn.dranevex.android.fso.library.network.AbstractNetWorkDao;
import cn.dranevex.android.fso.library.network.InvokerCallBack;
import cn.dranevex.android.fso.library.network.ResponseError;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;

public abstract class RequestModel {

	public void request(InvokerCallBack callBack, Object... params) {

		// Without a callback there is nobody to report to, so the call does nothing.
		if (callBack == null) {
			return;
		}

		// A non-null result means the arguments were rejected; its code and message go straight to
		// the caller and no network object is built.
		ResponseError invalidParams = isParamsInvalid(params);

		if (invalidParams != null) {
			notifyFailedWithError(callBack, invalidParams);
			return;
		}

		RequestParams requestParams = generateRequestParams(params);

		AbstractNetWorkDao dao = generateNetworkDao(getUri());

		// The wrapped callback must be registered before startRequest, which only prints an error
		// and sends nothing when none is set.
		dao.registerRequestCallBack(genetateRequestCallback(callBack));

		// Replaces the network object's whole parameter set with the generated one.
		dao.putParamers(requestParams);

		dao.startRequest();

	}

	private void notifyFailedWithError(InvokerCallBack callBack, ResponseError invalidParams) {
		callBack.notifyFailed(invalidParams.code, invalidParams.message);
	}

	protected abstract String getUri();

	public abstract ResponseError isParamsInvalid(Object[] params);

	protected abstract RequestParams generateRequestParams(Object[] params);

	protected abstract RequestCallBack genetateRequestCallback(InvokerCallBack callBack);

	protected abstract AbstractNetWorkDao generateNetworkDao(String url);

}
