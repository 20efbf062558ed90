/*
 * Logs in with a fixed account through the login endpoint and stores the returned uid in
 * CEMgrTestMethod.UID. The other tests pass that static field with their requests. The test thread
 * waits on the presenter's monitor until the callback calls notifyAll.
 */
package cn.dranevex.fso.crediteasemanager.test;

import android.test.AndroidTestCase;

import cn.dranevex.fso.corelibrary.library.network.BaseHttpPresenter;
import cn.dranevex.fso.corelibrary.library.network.InvokerCallBack;
import cn.dranevex.fso.crediteasemanager.common.DebugUtil;
import cn.dranevex.fso.crediteasemanager.network.HTTPInterface;
import cn.dranevex.fso.crediteasemanager.network.HttpPresenter;
import cn.dranevex.fso.crediteasemanager.network.bean.LoginBean;
import cn.dranevex.fso.crediteasemanager.network.param.LoginRequestParamMaker;

import com.alibaba.fastjson.JSON;

public class LoginTest extends AndroidTestCase {
    public void testLogin() throws Exception {
        final BaseHttpPresenter<String> presenter = HttpPresenter.getInstance().setShowLoading(false).setShowPromptDialog(false);
        InvokerCallBack<String> callBack = new InvokerCallBack<String>() {
            @Override
            public void notifySuccess(String response) {
                synchronized (presenter) {
                    // Because of the try/finally, notifyAll runs even when parsing or an assertion
                    // throws, so the waiting test thread is always woken.
                    try {
                        LoginBean result = JSON.parseObject(response, LoginBean.class);
                        assertEquals(2000, Integer.parseInt(result.getCode()));
                        // UID is stored before the remaining assertions, so it is set even if the
                        // user-name check fails.
                        CEMgrTestMethod.UID = result.getUid();
                        assertEquals("2000", result.getCode());
                        // The expected user name must match the name the server returns for this
                        // account exactly.
                        assertEquals("测试用户", result.getValue().getUserName());
                    } finally {
                        presenter.notifyAll();
                    }
                }
            }

            @Override
            public void notifyFailed(int code, String message) {
                synchronized (presenter) {
                    DebugUtil.logD(message);
                    // fail() throws, so notifyAll sits in finally to still reach the waiting
                    // thread.
                    try {
                        fail();
                    } finally {
                        presenter.notifyAll();
                    }
                }
            }
        };
        synchronized (presenter) {
            presenter.loadDatas(getContext(), HTTPInterface.getLoginUrl(), new LoginRequestParamMaker(), null, callBack,
                    "testuser01", "YOUR_PASSWORD");
            presenter.wait();
        }
    }
}
