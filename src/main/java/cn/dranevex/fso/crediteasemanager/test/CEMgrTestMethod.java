/*
 * Shared helpers for the network tests. login and sendBindSms make real requests through a
 * presenter, block until its callback answers, and store results in static fields that later calls
 * read. The waiting pattern uses the presenter as a monitor: the caller holds its lock, starts the
 * request and waits, and each callback takes the same lock, records what it needs and calls
 * notifyAll. Call login first, since sendBindSms and the tests send UID. The generate methods
 * build sample beans with a random phone number and a time-stamped name.
 */
package cn.dranevex.fso.crediteasemanager.test;

import android.annotation.SuppressLint;
import android.content.Context;

import cn.dranevex.fso.corelibrary.library.network.BaseHttpPresenter;
import cn.dranevex.fso.corelibrary.library.network.InvokerCallBack;
import cn.dranevex.fso.crediteasemanager.common.DebugUtil;
import cn.dranevex.fso.crediteasemanager.network.HTTPInterface;
import cn.dranevex.fso.crediteasemanager.network.bean.LoginBean;
import cn.dranevex.fso.crediteasemanager.network.bean.SendBindSmsBean;
import cn.dranevex.fso.crediteasemanager.network.bean.field.Commu;
import cn.dranevex.fso.crediteasemanager.network.bean.field.Contact;
import cn.dranevex.fso.crediteasemanager.network.param.BindSendSmsRequestParamMaker;
import cn.dranevex.fso.crediteasemanager.network.param.LoginRequestParamMaker;

import com.alibaba.fastjson.JSON;

import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Random;

public class CEMgrTestMethod {
    final static String LOGIN_NAME = "testuser01";
    final static String LOGIN_PASSWORD = "YOUR_PASSWORD";

    /**
     * These fields are written by callbacks and read by later requests in the same process. login
     * sets UID and BIND_PHONE; sendBindSms replaces BIND_PHONE and sets AUTH_CODE.
     */
    static String UID, AUTH_CODE, BIND_PHONE;
    @SuppressWarnings("unused")
    static BigInteger USER_ID;

    public static String getClientId() {
        return null;
    }

    public static String generateClientMobile() {
        return null;
    }

    public static void login(final BaseHttpPresenter<String> presenter, final Context context) throws Exception, InterruptedException {
        InvokerCallBack<String> loginCallback = new InvokerCallBack<String>() {

            @Override
            public void notifySuccess(String result) {
                // The callback has to take the lock, so it can run only after the test thread's
                // wait has released it. That way notifyAll cannot fire before the waiter is
                // parked, provided the callback arrives on another thread.
                synchronized (presenter) {
                    LoginBean bean = JSON.parseObject(result, LoginBean.class);
                    UID = bean.getUid();
                    USER_ID = bean.getValue().getUserId();
                    BIND_PHONE = bean.getValue().getUserBindPhone();
                    presenter.notifyAll();
                }
            }

            @Override
            public void notifyFailed(int code, String errorMessage) {
                synchronized (presenter) {
                    DebugUtil.logD(errorMessage);
                    ContactTest.fail();
                    presenter.notifyAll();
                }
            }

        };

        synchronized (presenter) {
            presenter.loadDatas(context, HTTPInterface.getLoginUrl(), new LoginRequestParamMaker(), null, loginCallback, LOGIN_NAME, LOGIN_PASSWORD);
            // wait releases the presenter lock so the callback can enter, and returns after the
            // callback's notifyAll; on success UID is set by then.
            presenter.wait();
        }
    }

    public static Contact generateContact() {
        Contact contact = new Contact();
        contact.setClientName(getContactName());
        contact.setClientSex(0);
        contact.setClientMobile(generatePhoneNumber());
        contact.setClientSource1("0");
        return contact;
    }

    @SuppressLint("SimpleDateFormat")
    private static String getContactName() {
        // kk is the hour field counted 1 to 24, so the name is 客户_ plus twelve digits: two each
        // for year, month, day, hour, minute and second.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyMMddkkmmss");
        String dateString = simpleDateFormat.format(Calendar.getInstance().getTime());
        return "客户_" + dateString;
    }

    public static Commu generateCommu() {
        Commu commu = new Commu();
        commu.setContactClient(new BigInteger(String.valueOf(0)));
        commu.setClientName("李四");
        commu.setContactManager(new BigInteger(String.valueOf(0)));
        commu.setContactDesc("contect desc");
        commu.setContactType(0);
        commu.setContactStime("2015-04-16 11:31:48");
        commu.setContactStime("2015-04-16 13:12:23");
        commu.setContactEffect("very good");
        commu.setContactBarri("NA");
        return commu;
    }

    public static String generatePhoneNumber() {
        // The 138 prefix plus eight draws from nextInt(9), each 0 to 8, gives an eleven-digit
        // string, for example 138 followed by 04718263.
        Random rand = new Random();
        StringBuilder sb = new StringBuilder();
        sb.append("138");
        //8 more random digits
        for (int i = 0; i < 8; i++) {
            sb.append(rand.nextInt(9));
        }
        return sb.toString();
    }

    public static void sendBindSms(final BaseHttpPresenter<String> presenter, final Context context) throws Exception {
        InvokerCallBack<String> callback = new InvokerCallBack<String>() {

            @Override
            public void notifySuccess(String result) {
                synchronized (presenter) {
                    SendBindSmsBean bean = JSON.parseObject(result, SendBindSmsBean.class);
                    AUTH_CODE = bean.getValue();
                    presenter.notifyAll();
                }
            }

            @Override
            public void notifyFailed(int code, String errorMessage) {
                synchronized (presenter) {
                    SettingTest.fail();
                    presenter.notifyAll();
                }
            }

        };
        synchronized (presenter) {
            // A fresh random number is stored before the request, so the value sent and BIND_PHONE
            // match; UID must already be set by login.
            BIND_PHONE = generatePhoneNumber();
            presenter.loadDatas(context, HTTPInterface.getSendBindSmsUrl(), new BindSendSmsRequestParamMaker(), null, callback, UID, BIND_PHONE);
            presenter.wait();
        }
    }

}
