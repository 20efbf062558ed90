/*
 * Runs round-trip checks against the contact endpoints: list, add, detail, update and invest-asset
 * lookup. Each test gets the presenter from HttpPresenter.getInstance with loading and prompt
 * dialogs off, logs in through CEMgrTestMethod, then sends one loadDatas request while holding the
 * presenter's monitor and blocks in wait(). A callback releases it with notifyAll. Success
 * callbacks parse the JSON reply with fastjson into the endpoint's bean and require a code of
 * 2000, and failure callbacks call fail(). The presenter is both the request sender and the lock
 * and signal shared by the test thread and the callback.
 */
package cn.dranevex.fso.crediteasemanager.test;

import android.test.AndroidTestCase;

import cn.dranevex.fso.corelibrary.library.network.BaseHttpPresenter;
import cn.dranevex.fso.corelibrary.library.network.InvokerCallBack;
import cn.dranevex.fso.crediteasemanager.common.DebugUtil;
import cn.dranevex.fso.crediteasemanager.network.HTTPInterface;
import cn.dranevex.fso.crediteasemanager.network.HttpPresenter;
import cn.dranevex.fso.crediteasemanager.network.bean.ContactAddBean;
import cn.dranevex.fso.crediteasemanager.network.bean.ContactDetailBean;
import cn.dranevex.fso.crediteasemanager.network.bean.ContactListBean;
import cn.dranevex.fso.crediteasemanager.network.bean.InvestAssetBean;
import cn.dranevex.fso.crediteasemanager.network.param.ContactDetailRequestParamMaker;
import cn.dranevex.fso.crediteasemanager.network.param.ContactEditRequestParamMaker;
import cn.dranevex.fso.crediteasemanager.network.param.ContactInvestAssetRequestParamMaker;
import cn.dranevex.fso.crediteasemanager.network.param.ContactListRequestParamMaker;

import com.alibaba.fastjson.JSON;

public class ContactTest extends AndroidTestCase {
    public void testContactList() throws Exception {
        // Both display flags are switched off before any request, so the test runs without the
        // loading indicator or prompt dialog. The chain yields the presenter used for the request
        // and also as the lock.
        final BaseHttpPresenter<String> presenter = HttpPresenter.getInstance().setShowLoading(false).setShowPromptDialog(false);
        // Login is done first, and the request below passes CEMgrTestMethod.UID, which it reads
        // only after login has returned.
        CEMgrTestMethod.login(presenter, getContext());
        InvokerCallBack<String> callBack = new InvokerCallBack<String>() {
            @Override
            public void notifySuccess(String response) {
                // The callback takes the same monitor the test thread gives up in wait(), so its
                // checks and notifyAll run only once the test thread is waiting.
                synchronized (presenter) {
                    ContactListBean result = JSON.parseObject(response, ContactListBean.class);
                    // getCode returns a string. Integer.parseInt turns "2000" into 2000 for the
                    // comparison, and a non-numeric code throws NumberFormatException rather than
                    // failing the assertion.
                    assertEquals(2000, Integer.parseInt(result.getCode()));
                    // Wakes the test thread blocked in wait() below, so the test method can
                    // return.
                    presenter.notifyAll();
                }
            }

            @Override
            public void notifyFailed(int code, String message) {
                synchronized (presenter) {
                    // The message is logged before failing, so the reason appears in the debug
                    // log.
                    DebugUtil.logD(message);
                    fail();
                    presenter.notifyAll();
                }
            }
        };
        // The monitor is held from before loadDatas until wait(), so a callback cannot reach
        // notifyAll before the test thread waits. wait() releases the monitor and takes it back
        // once notified.
        synchronized (presenter) {
            // After the callback come the user id and then the fixed values 0, 25 and an empty
            // string, so each run sends the same list request.
            presenter.loadDatas(getContext(), HTTPInterface.getContactListUrl(), new ContactListRequestParamMaker(), null, callBack,
                    CEMgrTestMethod.UID, 0, 25, "");
            presenter.wait();
        }
    }

    public void testContactAdd() throws Exception {
        final BaseHttpPresenter<String> presenter = HttpPresenter.getInstance().setShowLoading(false).setShowPromptDialog(false);
        CEMgrTestMethod.login(presenter, getContext());
        InvokerCallBack<String> callBack = new InvokerCallBack<String>() {
            @Override
            public void notifySuccess(String response) {
                synchronized (presenter) {
                    // An add passes only if the reply has code 2000 and a non-null value.
                    ContactAddBean result = JSON.parseObject(response, ContactAddBean.class);
                    assertEquals(2000, Integer.parseInt(result.getCode()));
                    assertNotNull(result.getValue());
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
            // generateContact supplies the contact to send. The same param maker serves update
            // below, so add and update send the same kind of payload to different URLs.
            presenter.loadDatas(getContext(), HTTPInterface.getContactAddUrl(), new ContactEditRequestParamMaker(), null, callBack,
                    CEMgrTestMethod.UID, CEMgrTestMethod.generateContact());
            presenter.wait();
        }
    }

    public void testContactDetail() throws Exception {
        final BaseHttpPresenter<String> presenter = HttpPresenter.getInstance().setShowLoading(false).setShowPromptDialog(false);
        CEMgrTestMethod.login(presenter, getContext());
        InvokerCallBack<String> callBack = new InvokerCallBack<String>() {
            @Override
            public void notifySuccess(String response) {
                synchronized (presenter) {
                    ContactDetailBean result = JSON.parseObject(response, ContactDetailBean.class);
                    assertEquals(2000, Integer.parseInt(result.getCode()));
                    presenter.notifyAll();
                }
            }

            @Override
            public void notifyFailed(int code, String message) {
                synchronized (presenter) {
                    DebugUtil.logD(message);
                    fail();
                    presenter.notifyAll();
                }
            }
        };
        synchronized (presenter) {
            // The contact id is the fixed string "0", so this request does not depend on what
            // testContactAdd created.
            presenter.loadDatas(getContext(), HTTPInterface.getContactDetailUrl(), new ContactDetailRequestParamMaker(), null, callBack,
                    CEMgrTestMethod.UID, "0");
            presenter.wait();
        }
    }

    public void testContactUpdate() throws Exception {
        final BaseHttpPresenter<String> presenter = HttpPresenter.getInstance().setShowLoading(false).setShowPromptDialog(false);
        CEMgrTestMethod.login(presenter, getContext());
        InvokerCallBack<String> callBack = new InvokerCallBack<String>() {
            @Override
            public void notifySuccess(String response) {
                synchronized (presenter) {
                    ContactAddBean result = JSON.parseObject(response, ContactAddBean.class);
                    assertEquals(2000, Integer.parseInt(result.getCode()));
                    assertNotNull(result.getValue());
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
            // Update reuses ContactEditRequestParamMaker and a freshly generated contact, as
            // testContactAdd does, and also requires a non-null value.
            presenter.loadDatas(getContext(), HTTPInterface.getContactUpdateUrl(), new ContactEditRequestParamMaker(), null, callBack,
                    CEMgrTestMethod.UID, CEMgrTestMethod.generateContact());
            presenter.wait();
        }
    }

    public void testContactInvestAsset() throws Exception {
        final BaseHttpPresenter<String> presenter = HttpPresenter.getInstance().setShowLoading(false).setShowPromptDialog(false);
        CEMgrTestMethod.login(presenter, getContext());
        InvokerCallBack<String> callBack = new InvokerCallBack<String>() {
            @Override
            public void notifySuccess(String response) {
                synchronized (presenter) {
                    InvestAssetBean result = JSON.parseObject(response, InvestAssetBean.class);
                    assertEquals(2000, Integer.parseInt(result.getCode()));
                    assertNotNull(result.getValue());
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
            // The lookup is keyed by the user id and a mobile number from generateClientMobile,
            // not by a contact id.
            presenter.loadDatas(getContext(), HTTPInterface.getContactInvestAssetUrl(), new ContactInvestAssetRequestParamMaker(), null, callBack,
                    CEMgrTestMethod.UID, CEMgrTestMethod.generateClientMobile());
            presenter.wait();
        }
    }
}
