/*
 * Checks the message endpoints against the server: message list, per-client message list,
 * per-client count and overall count. Each test logs in through CEMgrTestMethod, then sends one
 * loadDatas request while holding the presenter's monitor and waits on it. The success callback
 * parses the reply with fastjson into the endpoint's bean, requires code 2000 and calls notifyAll
 * to release the test thread. Failure callbacks call fail() before notifying.
 */
package cn.dranevex.fso.crediteasemanager.test;

import android.test.AndroidTestCase;

import cn.dranevex.fso.corelibrary.library.network.BaseHttpPresenter;
import cn.dranevex.fso.corelibrary.library.network.InvokerCallBack;
import cn.dranevex.fso.crediteasemanager.network.HTTPInterface;
import cn.dranevex.fso.crediteasemanager.network.HttpPresenter;
import cn.dranevex.fso.crediteasemanager.network.bean.MessageClientListBean;
import cn.dranevex.fso.crediteasemanager.network.bean.MessageCountBean;
import cn.dranevex.fso.crediteasemanager.network.bean.MessageCountClientBean;
import cn.dranevex.fso.crediteasemanager.network.bean.MessageListBean;
import cn.dranevex.fso.crediteasemanager.network.param.MessageClientListRequestParamMaker;
import cn.dranevex.fso.crediteasemanager.network.param.MessageCountClientRequestParamMaker;
import cn.dranevex.fso.crediteasemanager.network.param.MessageCountRequestParamMaker;
import cn.dranevex.fso.crediteasemanager.network.param.MessageListRequestParamMaker;

import com.alibaba.fastjson.JSON;

public class MessageTest extends AndroidTestCase {
    public void testMessageList() throws Exception {
        // The display flags are turned off on the presenter from getInstance before it serves as
        // both request sender and lock.
        final BaseHttpPresenter<String> presenter = HttpPresenter.getInstance().setShowLoading(false).setShowPromptDialog(false);
        // Login comes before the request, which then passes CEMgrTestMethod.UID.
        CEMgrTestMethod.login(presenter, getContext());
        InvokerCallBack<String> callBack = new InvokerCallBack<String>() {
            @Override
            public void notifySuccess(String response) {
                // This block can be entered only after the test thread has released the monitor in
                // wait(), so the notifyAll below is not lost.
                synchronized (presenter) {
                    MessageListBean result = JSON.parseObject(response, MessageListBean.class);
                    // The code arrives as a string and is parsed to an int. "2000" passes, any
                    // other number fails the assertion, and a non-numeric code throws from
                    // parseInt.
                    assertEquals(2000, Integer.parseInt(result.getCode()));
                    presenter.notifyAll();
                }
            }

            @Override
            public void notifyFailed(int code, String message) {
                synchronized (presenter) {
                    fail();
                    presenter.notifyAll();
                }
            }
        };
        // The monitor is held across loadDatas and released only inside wait(), which returns
        // after a callback's notifyAll.
        synchronized (presenter) {
            // The user id is followed by the fixed values 0 and 25. This matches the contact list
            // request, minus its trailing empty string.
            presenter.loadDatas(getContext(), HTTPInterface.getMessageListUrl(), new MessageListRequestParamMaker(), null, callBack,
                    CEMgrTestMethod.UID, 0, 25);
            presenter.wait();
        }
    }

    public void testMessageClientList() throws Exception {
        final BaseHttpPresenter<String> presenter = HttpPresenter.getInstance().setShowLoading(false).setShowPromptDialog(false);
        CEMgrTestMethod.login(presenter, getContext());
        InvokerCallBack<String> callBack = new InvokerCallBack<String>() {
            @Override
            public void notifySuccess(String response) {
                synchronized (presenter) {
                    MessageClientListBean result = JSON.parseObject(response, MessageClientListBean.class);
                    assertEquals(2000, Integer.parseInt(result.getCode()));
                    presenter.notifyAll();
                }
            }

            @Override
            public void notifyFailed(int code, String message) {
                synchronized (presenter) {
                    fail();
                    presenter.notifyAll();
                }
            }
        };
        synchronized (presenter) {
            // This list is limited to one client through getClientId and takes the same 0 and 25
            // after it as the plain message list.
            presenter.loadDatas(getContext(), HTTPInterface.getMessageClientListUrl(), new MessageClientListRequestParamMaker(), null, callBack,
                    CEMgrTestMethod.UID, CEMgrTestMethod.getClientId(), 0, 25);
            presenter.wait();
        }
    }

    public void testMessageCountClient() throws Exception {
        final BaseHttpPresenter<String> presenter = HttpPresenter.getInstance().setShowLoading(false).setShowPromptDialog(false);
        CEMgrTestMethod.login(presenter, getContext());
        InvokerCallBack<String> callBack = new InvokerCallBack<String>() {
            @Override
            public void notifySuccess(String response) {
                synchronized (presenter) {
                    MessageCountClientBean result = JSON.parseObject(response, MessageCountClientBean.class);
                    assertEquals(2000, Integer.parseInt(result.getCode()));
                    presenter.notifyAll();
                }
            }

            @Override
            public void notifyFailed(int code, String message) {
                synchronized (presenter) {
                    fail();
                    presenter.notifyAll();
                }
            }
        };
        synchronized (presenter) {
            // This count and the overall count below both send the user id and 0. They go to
            // different URLs through different param makers and parse into different beans.
            presenter.loadDatas(getContext(), HTTPInterface.getMessageCountClientUrl(), new MessageCountClientRequestParamMaker(), null, callBack,
                    CEMgrTestMethod.UID, 0);
            presenter.wait();
        }
    }

    public void testMessageCount() throws Exception {
        final BaseHttpPresenter<String> presenter = HttpPresenter.getInstance().setShowLoading(false).setShowPromptDialog(false);
        CEMgrTestMethod.login(presenter, getContext());
        InvokerCallBack<String> callBack = new InvokerCallBack<String>() {
            @Override
            public void notifySuccess(String response) {
                synchronized (presenter) {
                    MessageCountBean result = JSON.parseObject(response, MessageCountBean.class);
                    assertEquals(2000, Integer.parseInt(result.getCode()));
                    presenter.notifyAll();
                }
            }

            @Override
            public void notifyFailed(int code, String message) {
                synchronized (presenter) {
                    fail();
                    presenter.notifyAll();
                }
            }
        };
        synchronized (presenter) {
            presenter.loadDatas(getContext(), HTTPInterface.getMessageCountUrl(), new MessageCountRequestParamMaker(), null, callBack,
                    CEMgrTestMethod.UID, 0);
            presenter.wait();
        }
    }
}
