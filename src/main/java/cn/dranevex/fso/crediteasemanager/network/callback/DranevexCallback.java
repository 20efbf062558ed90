/*
 * Adapts the base OkHttp Callback to this app's encrypted JSON replies: isRequestSuccessFul
 * decrypts the body once, caches the plain text in mPlainResult and treats a BaseBean code of 2000
 * as success. onSuccess and onError then work from that cached text, passing either the plain
 * result or a DraneVexMessage text to the two abstract hooks.
 */
package cn.dranevex.fso.crediteasemanager.network.callback;

import cn.dranevex.fso.corelibrary.okhttp.callback.Callback;
import cn.dranevex.fso.crediteasemanager.network.DraneVexMessage;
import cn.dranevex.fso.crediteasemanager.network.bean.BaseBean;
import cn.dranevex.fso.crediteasemanager.util.NetworkEncryptUtils;

import com.alibaba.fastjson.JSON;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 根据返回的状态码 解析
 */
public abstract class DranevexCallback extends Callback {
    /**
     * Shared between the success check and the callbacks, because an OkHttp response body can be
     * read only once.
     */
    public String mPlainResult;

    public DranevexCallback() {
        mPlainResult = null;
    }

    public abstract void onRequestFailed(String strMessage);

    public abstract void onRequestSuccess(String result);

    /**
     * 根据返回的状态码回调错误信息
     */
    @Override
    public void onError(Call call, Exception e, Response response){
        if (response != null) {
            BaseBean resultBean = JSON.parseObject(mPlainResult,BaseBean.class);
            onRequestFailed(DraneVexMessage.getMessage(Integer.parseInt(resultBean.getCode())));
        } else {
            // A missing response maps to the fixed message code 8.
            onRequestFailed(DraneVexMessage.getMessage(8));
        }
    }

    @Override
    public void onSuccess(Response response){
        onRequestSuccess(mPlainResult);
    }

    private String parseResponseResult(Response response) {
        String reponse = null;
        try {
            reponse = NetworkEncryptUtils.getPlainResult(response.body().string());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return reponse;
    }

    /**
     * 解密返回内容，状态码为2000时请求成功
     */
    @Override
    public boolean isRequestSuccessFul(Response response) {
        mPlainResult = parseResponseResult(response);
        BaseBean resultBean = JSON.parseObject(mPlainResult,BaseBean.class);
        return 2000 == Integer.parseInt(resultBean.getCode());
    }
}
