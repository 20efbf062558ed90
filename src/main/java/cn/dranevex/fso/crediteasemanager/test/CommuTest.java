/*
 * Instrumentation tests for three communication endpoints: list, add and detail. Each test logs in
 * through CEMgrTestMethod with a presenter set to show no loading or prompt UI. It then sends one
 * request with UID and blocks on the presenter's monitor until the callback has checked the result
 * and called notifyAll. The callback checks that the response code parses to 2000, or calls fail
 * on error. The tests need network access to the server and depend on login succeeding first.
 */
package cn.dranevex.fso.crediteasemanager.test;

import android.content.Context;
import android.test.AndroidTestCase;

import cn.dranevex.fso.corelibrary.library.network.BaseHttpPresenter;
import cn.dranevex.fso.corelibrary.library.network.InvokerCallBack;
import cn.dranevex.fso.crediteasemanager.common.DebugUtil;
import cn.dranevex.fso.crediteasemanager.network.HTTPInterface;
import cn.dranevex.fso.crediteasemanager.network.HttpPresenter;
import cn.dranevex.fso.crediteasemanager.network.bean.BaseBean;
import cn.dranevex.fso.crediteasemanager.network.bean.CommuDetailBean;
import cn.dranevex.fso.crediteasemanager.network.bean.CommuListBean;
import cn.dranevex.fso.crediteasemanager.network.param.CommuAddRequestParamMaker;
import cn.dranevex.fso.crediteasemanager.network.param.CommuDetailRequestParamMaker;
import cn.dranevex.fso.crediteasemanager.network.param.CommuListRequestParamMaker;

import com.alibaba.fastjson.JSON;

import java.math.BigInteger;

public class CommuTest extends AndroidTestCase {

    public void testCommuList() throws Exception {
        // Login runs before the callback is built and reuses the same presenter, so
        // CEMgrTestMethod.UID holds this session's value by the time params are filled.
        final BaseHttpPresenter<String> presenter = HttpPresenter.getInstance().setShowLoading(false).setShowPromptDialog(false);
        CEMgrTestMethod.login(presenter, getContext());

        InvokerCallBack<String> callback = new InvokerCallBack<String>() {

            @Override
            public void notifySuccess(String result) {
                synchronized (presenter) {
                    // finally runs notifyAll even when parseObject, parseInt or assertEquals
                    // throws, so the waiting test thread is released in every case.
                    try {
                        CommuListBean bean = JSON.parseObject(result, CommuListBean.class);
                        assertEquals(2000, Integer.parseInt(bean.getCode()));
                    } finally {
                        presenter.notifyAll();
                    }
                }
            }

            @Override
            public void notifyFailed(int code, String errorMessage) {
                synchronized (presenter) {
                    // fail always throws, which is why notifyAll sits in finally here.
                    try {
                        DebugUtil.logD(errorMessage);
                        fail();
                    } finally {
                        presenter.notifyAll();
                    }
                }
            }

        };

        synchronized (presenter) {
            Context context = getContext();
            // five parameter slots, the last two are left empty
            Object[] params = new Object[5];
            params[0] = CEMgrTestMethod.UID;
            params[1] = "0";
            params[2] = "25";
            // An Object[] fills the varargs parameter directly instead of being wrapped, so the
            // maker receives UID, "0", "25" and two nulls.
            presenter.loadDatas(context, HTTPInterface.getCommuListUrl(), new CommuListRequestParamMaker(), null, callback, params);
            // wait releases the lock so the callback can run, and the test method returns only
            // after notifyAll.
            presenter.wait();
        }

    }

    public void testCommuAdd() throws Exception {
        final BaseHttpPresenter<String> presenter = HttpPresenter.getInstance().setShowLoading(false).setShowPromptDialog(false);
        CEMgrTestMethod.login(presenter, getContext());

        InvokerCallBack<String> callback = new InvokerCallBack<String>() {

            @Override
            public void notifySuccess(String result) {
                synchronized (presenter) {
                    BaseBean bean = JSON.parseObject(result, BaseBean.class);
                    // Integer.parseInt throws NumberFormatException when the code is null or not
                    // numeric, and that exception surfaces inside the callback.
                    assertEquals(2000, Integer.parseInt(bean.getCode()));
                    presenter.notifyAll();
                }
            }

            @Override
            public void notifyFailed(int code, String errorMessage) {
                synchronized (presenter) {
                    fail();
                    presenter.notifyAll();
                }
            }

        };
        synchronized (presenter) {
            // generateCommu fills fixed zero ids and sample text, so every run sends the same
            // record content apart from UID.
            presenter.loadDatas(getContext(), HTTPInterface.getCommuAddUrl(), new CommuAddRequestParamMaker(), null, callback, CEMgrTestMethod.UID, CEMgrTestMethod.generateCommu());
            presenter.wait();
        }
    }

    public void testCommuDetail() throws Exception {
        final BaseHttpPresenter<String> presenter = HttpPresenter.getInstance().setShowLoading(false).setShowPromptDialog(false);
        CEMgrTestMethod.login(presenter, getContext());

        InvokerCallBack<String> callback = new InvokerCallBack<String>() {

            @Override
            public void notifySuccess(String result) {
                synchronized (presenter) {
                    CommuDetailBean bean = JSON.parseObject(result, CommuDetailBean.class);
                    assertEquals(2000, Integer.parseInt(bean.getCode()));
                    presenter.notifyAll();
                }
            }

            @Override
            public void notifyFailed(int code, String errorMessage) {
                synchronized (presenter) {
                    DebugUtil.logD(errorMessage);
                    fail();
                    presenter.notifyAll();
                }
            }

        };

        synchronized (presenter) {
            // After UID, a BigInteger zero built from the string "0" is passed as the second
            // argument.
            presenter.loadDatas(getContext(), HTTPInterface.getCommuDetailUrl(), new CommuDetailRequestParamMaker(), null, callback, CEMgrTestMethod.UID, new BigInteger("0"));
            presenter.wait();
        }

    }
}
