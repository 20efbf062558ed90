/*
 * Exercises the settings endpoints: submitting advice, checking and editing the password, sending
 * a bind SMS and binding a phone. Each test logs in through CEMgrTestMethod, sends one request
 * with loadDatas while holding the presenter's monitor, and blocks in wait() until the callback
 * calls notifyAll after its checks. Replies are parsed with fastjson: BaseBean where only the code
 * matters, and a specific bean where the value is also checked. testBind needs an SMS sent first,
 * so it calls CEMgrTestMethod.sendBindSms between login and the bind request.
 */
package cn.dranevex.fso.crediteasemanager.test;

import android.test.AndroidTestCase;

import cn.dranevex.fso.corelibrary.library.network.BaseHttpPresenter;
import cn.dranevex.fso.corelibrary.library.network.InvokerCallBack;
import cn.dranevex.fso.crediteasemanager.network.HTTPInterface;
import cn.dranevex.fso.crediteasemanager.network.HttpPresenter;
import cn.dranevex.fso.crediteasemanager.network.bean.BaseBean;
import cn.dranevex.fso.crediteasemanager.network.bean.PasswordCheckBean;
import cn.dranevex.fso.crediteasemanager.network.bean.SendBindSmsBean;
import cn.dranevex.fso.crediteasemanager.network.bean.field.Advice;
import cn.dranevex.fso.crediteasemanager.network.param.AdviceAddRequestParamMaker;
import cn.dranevex.fso.crediteasemanager.network.param.BindRequestParamMaker;
import cn.dranevex.fso.crediteasemanager.network.param.BindSendSmsRequestParamMaker;
import cn.dranevex.fso.crediteasemanager.network.param.PwdCheckRequestParamMaker;
import cn.dranevex.fso.crediteasemanager.network.param.PwdEditRequestParamMaker;

import com.alibaba.fastjson.JSON;

public class SettingTest extends AndroidTestCase {
    public void testAdvice() throws Exception {
        final BaseHttpPresenter<String> presenter = HttpPresenter.getInstance().setShowLoading(false).setShowPromptDialog(false);
        // Login comes before the request, which then passes CEMgrTestMethod.UID.
        CEMgrTestMethod.login(presenter, getContext());
        InvokerCallBack<String> callBack = new InvokerCallBack<String>() {
            @Override
            public void notifySuccess(String response) {
                synchronized (presenter) {
                    // Only the code is read, so BaseBean is enough for a reply with no value to
                    // check.
                    BaseBean result = JSON.parseObject(response, BaseBean.class);
                    assertEquals(2000, Integer.parseInt(result.getCode()));
                    presenter.notifyAll();
                }
            }

            @Override
            public void notifyFailed(int code, String message) {
                synchronized (presenter) {
                    // fail() throws, so notifyAll is placed in finally to still wake the test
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
            // The advice is built from CEMgrTestMethod.USER_ID and a fixed text, and it is sent
            // along with the logged-in UID.
            presenter.loadDatas(getContext(), HTTPInterface.getAdviceAddUrl(), new AdviceAddRequestParamMaker(), null, callBack,
                    CEMgrTestMethod.UID, new Advice(CEMgrTestMethod.USER_ID, "意见测试"));
            presenter.wait();
        }
    }

    public void testCheckPwd() throws Exception {
        final BaseHttpPresenter<String> presenter = HttpPresenter.getInstance().setShowLoading(false).setShowPromptDialog(false);
        CEMgrTestMethod.login(presenter, getContext());
        InvokerCallBack<String> callBack = new InvokerCallBack<String>() {
            @Override
            public void notifySuccess(String response) {
                synchronized (presenter) {
                    // The try/finally makes notifyAll run when parsing or either assertion throws.
                    try {
                        PasswordCheckBean result = JSON.parseObject(response, PasswordCheckBean.class);
                        assertEquals(2000, Integer.parseInt(result.getCode()));
                        // A 2000 code is not enough here: the check must also report true for the
                        // password sent below.
                        assertTrue(result.isValue());
                    } finally {
                        presenter.notifyAll();
                    }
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
            // This password string is the one LoginTest logs in with and testEditPwd sends.
            // Changing it in one place without the others makes them disagree.
            presenter.loadDatas(getContext(), HTTPInterface.getCheckPwdUrl(), new PwdCheckRequestParamMaker(), null, callBack,
                    CEMgrTestMethod.UID, "YOUR_PASSWORD");
            presenter.wait();
        }
    }

    public void testEditPwd() throws Exception {
        final BaseHttpPresenter<String> presenter = HttpPresenter.getInstance().setShowLoading(false).setShowPromptDialog(false);
        CEMgrTestMethod.login(presenter, getContext());
        InvokerCallBack<String> callBack = new InvokerCallBack<String>() {
            @Override
            public void notifySuccess(String response) {
                synchronized (presenter) {
                    BaseBean result = JSON.parseObject(response, BaseBean.class);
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
            // Both password arguments are the same string used in LoginTest and testCheckPwd.
            presenter.loadDatas(getContext(), HTTPInterface.getEditPwdUrl(), new PwdEditRequestParamMaker(), null, callBack,
                    CEMgrTestMethod.UID, "YOUR_PASSWORD", "YOUR_PASSWORD");
            presenter.wait();
        }
    }

    public void testSendBindSms() throws Exception {
        final BaseHttpPresenter<String> presenter = HttpPresenter.getInstance().setShowLoading(false).setShowPromptDialog(false);
        CEMgrTestMethod.login(presenter, getContext());
        InvokerCallBack<String> callBack = new InvokerCallBack<String>() {
            @Override
            public void notifySuccess(String response) {
                synchronized (presenter) {
                    try {
                        // Sending the SMS must return a non-null value as well as code 2000.
                        SendBindSmsBean result = JSON.parseObject(response, SendBindSmsBean.class);
                        assertEquals(2000, Integer.parseInt(result.getCode()));
                        assertNotNull(result.getValue());
                    } finally {
                        presenter.notifyAll();
                    }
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
            // A generated phone number is used here, while testBind uses the fixed BIND_PHONE.
            presenter.loadDatas(getContext(), HTTPInterface.getSendBindSmsUrl(), new BindSendSmsRequestParamMaker(), null, callBack,
                    CEMgrTestMethod.UID, CEMgrTestMethod.generatePhoneNumber());
            presenter.wait();
        }
    }

    public void testBind() throws Exception {
        final BaseHttpPresenter<String> presenter = HttpPresenter.getInstance().setShowLoading(false).setShowPromptDialog(false);
        CEMgrTestMethod.login(presenter, getContext());
        // sendBindSms runs after login and before the bind request, so the bind is attempted only
        // after an SMS has been requested.
        CEMgrTestMethod.sendBindSms(presenter, getContext());
        InvokerCallBack<String> callBack = new InvokerCallBack<String>() {
            @Override
            public void notifySuccess(String response) {
                synchronized (presenter) {
                    BaseBean result = JSON.parseObject(response, BaseBean.class);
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
            // The authorization code is the constant AUTH_CODE, not a value taken from the SMS
            // sent above.
            presenter.loadDatas(getContext(), HTTPInterface.getBindPhoneUrl(), new BindRequestParamMaker(), null, callBack,
                    CEMgrTestMethod.UID, "YOUR_PASSWORD",
                    CEMgrTestMethod.BIND_PHONE, CEMgrTestMethod.AUTH_CODE);
            presenter.wait();
        }
    }
}
