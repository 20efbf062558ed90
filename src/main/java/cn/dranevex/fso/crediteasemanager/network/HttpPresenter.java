/*
 * Binds the generic presenter to this app. It provides one lazily created instance that uses the
 * app's dialog styles, and a DranevexCallback that reports String results and numeric error codes.
 */
package cn.dranevex.fso.crediteasemanager.network;

import cn.dranevex.fso.corelibrary.library.network.BaseHttpPresenter;
import cn.dranevex.fso.corelibrary.library.network.InvokerCallBack;
import cn.dranevex.fso.corelibrary.okhttp.callback.Callback;
import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.network.bean.BaseBean;
import cn.dranevex.fso.crediteasemanager.network.callback.DranevexCallback;

import com.alibaba.fastjson.JSON;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 应用的网络请求入口：加密信封的返回由DranevexCallback解读
 */
public class HttpPresenter extends BaseHttpPresenter<String> {
    private static HttpPresenter instance;

    private HttpPresenter() {
        super(R.style.dialogStyle, R.layout.public_loading_dialog, R.style.dialogStyle,
                R.layout.public_prompt_dialog_layout, R.drawable.prompt_dialog_left_btn_selector2);
    }

    /**
     * Synchronized so that concurrent first calls create only one presenter; as a result, its show
     * flags are shared by every caller.
     */
    public static synchronized HttpPresenter getInstance() {
        if (instance == null) {
            instance = new HttpPresenter();
        }
        return instance;
    }

    @Override
    protected Callback newCallback(final InvokerCallBack<String> callBack) {
        return new DranevexCallback() {
            /** 没有可读的返回时为8 */
            private int mCode = 8;

            @Override
            public void onError(Call call, Exception e, Response response) {
                // A non-null response means a reply came but was judged a failure. The code is
                // parsed as an int from mPlainResult, a DranevexCallback field read as a BaseBean,
                // so a code of "4008" becomes 4008.
                if (response != null) {
                    mCode = Integer.parseInt(JSON.parseObject(mPlainResult, BaseBean.class).getCode());
                }
                // mCode is set before super.onError, so if onRequestFailed is reached from there,
                // it reports the server's code and not 8.
                super.onError(call, e, response);
            }

            @Override
            public void onRequestFailed(String strMessage) {
                // The base presenter's wrapper receives the code together with the message, shows
                // the message and passes both on.
                callBack.notifyFailed(mCode, strMessage);
            }

            @Override
            public void onRequestSuccess(String result) {
                callBack.notifySuccess(result);
            }
        };
    }
}
