/*
 * Lets the signed-in user ask for an SMS code for a phone number and then submit the number with
 * that code to bind it. After a successful bind it moves on to gesture-password setup or gesture
 * verification. The shared user mediator supplies the user, whose stored mobile prefills the phone
 * field. Two text watchers keep the send-code and next buttons tied to non-blank input, and mark
 * the typed code with a tick or a cross against the code returned by the send request. Pressing
 * send also starts a one-second countdown, driven by Handler posts, that re-enables the button
 * when it finishes.
 */
package cn.dranevex.fso.crediteasemanager.view.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;

import cn.dranevex.fso.corelibrary.library.network.BaseHttpPresenter;
import cn.dranevex.fso.corelibrary.library.network.InvokerCallBack;
import cn.dranevex.fso.corelibrary.view.widget.TitleBarType;
import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.SampleApplicationLike;
import cn.dranevex.fso.crediteasemanager.mediator.UserMediator;
import cn.dranevex.fso.crediteasemanager.network.DraneVexMessage;
import cn.dranevex.fso.crediteasemanager.network.HTTPInterface;
import cn.dranevex.fso.crediteasemanager.network.HttpPresenter;
import cn.dranevex.fso.crediteasemanager.network.bean.SendBindSmsBean;
import cn.dranevex.fso.crediteasemanager.network.bean.field.User;
import cn.dranevex.fso.crediteasemanager.network.param.BindRequestParamMaker;
import cn.dranevex.fso.crediteasemanager.network.param.BindSendSmsRequestParamMaker;
import cn.dranevex.fso.crediteasemanager.util.RegTools;
import cn.dranevex.fso.crediteasemanager.util.SharedPreferencedUtil;
import cn.dranevex.fso.crediteasemanager.util.StringUtils;
import cn.dranevex.fso.crediteasemanager.util.ToastUtils;
import cn.dranevex.fso.crediteasemanager.view.DraneVexBaseActivity;
import cn.dranevex.fso.crediteasemanager.widget.MyTipsDialog;

import com.alibaba.fastjson.JSON;

public class BindPhoneActivity extends DraneVexBaseActivity {

    /**
     * Number of one-second ticks the send-code button stays disabled. With 60, the label counts 60
     * down to 1, and on the 61st call the normal text returns.
     */
    private static final int COOL_DOWN_TIME = 60;

    private Context mContext = this;

    private UserMediator mUserMediator;
    private User mUser;
    private String mPhone;
    /**
     * Expected code taken from the send-SMS response. It stays null until a send succeeds, so
     * until then no typed input equals it and any non-blank entry shows the wrong icon.
     */
    private String validateCode;
    /**
     * Ticks elapsed in the current countdown. It is reset to 0 on every accepted send click.
     */
    private int mCount = 0;
    @Bind(R.id.phone_edittext)
    public EditText phoneEditText;
    @Bind(R.id.validate_edittext)
    public EditText validateEditText;
    @Bind(R.id.next_button)
    public Button nextButton;
    @Bind(R.id.validate_button)
    public Button validateButton;

    protected final static int MSG_VALIDATE = 1;
    protected final static int MSG_BIND_PHONE = 2;

    public BindPhoneActivity() {
        super();
        mCanJump = false;
        mDefaultRootViewResId = R.layout.public_base_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resetContentView(R.layout.activity_bind_phone);
        setTitleBarType(TitleBarType.TITLE_SIMPLE);
        setTitle(R.string.bind_phone_title);
        showTitleBar();
        // initData must run before initView, because initView prefills the phone field from
        // mPhone.
        initData();
        initView();
        SharedPreferencedUtil.putBoolean(this, "IS_GET_USER_DETAIL", true);
    }

    private void initData() {
        mUserMediator = SampleApplicationLike.getUserMediator();
        mUser = mUserMediator.getUser();
        // mPhone starts as the stored mobile, and bindPhone submits it. A send-code click replaces
        // it with the typed number.
        mPhone = mUser.getUserMobile();
    }

    private void initView() {
        // The watcher is added before setText, so the prefill fires afterTextChanged and enables
        // the send button for a non-blank stored number.
        phoneEditText.addTextChangedListener(mPhoneTextWatcher);
        if (!StringUtils.isBlank(mPhone)) {
            phoneEditText.setText(mPhone);
        }
        validateEditText.addTextChangedListener(mValidateTextWatcher);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindPhone();
            }
        });
        validateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Invalid numbers are ignored. For a valid one, the button is disabled at once and
                // the countdown restarts from 0, whether or not the request later succeeds.
                if (RegTools.checkPhoneRight(phoneEditText.getText().toString())) {
                    getValidateCode();
                    v.setEnabled(false);
                    mCount = 0;
                    // Posting runs the first tick from the main thread's queue after this click
                    // handler returns.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            coutDown(v);
                        }
                    });
                }
            }

        });
    }

    private void gotoNextActivity() {
        // 查询当前用户是否已经设置过手势密码
        boolean isSetGesture = SharedPreferencedUtil.getBoolean(mContext, "SET_GESTURE", false);
        if (isSetGesture) {// 已经设置
            gotoGestureVerifyActivity();
        } else {// 没有设置
            gotoGestureEditActivity();
        }
    }

    private void gotoGestureEditActivity() {
        Intent intent = new Intent();
        intent.setClass(mContext, GestureEditActivity.class);
        startActivity(intent);
        finish();
    }

    private void gotoGestureVerifyActivity() {
        Intent intent = new Intent();
        intent.setClass(mContext, GestureVerifyActivity.class);
        startActivity(intent);
        finish();
    }

    TextWatcher mPhoneTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Every phone edit re-checks both buttons, because each depends on the phone field.
            setValidateButtonEnabled();
            setNextButtonEnabled();
        }
    };

    TextWatcher mValidateTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Exact match shows the tick and re-checks the next button. Blank clears the icon.
            // Anything else shows the cross. Only the match branch re-evaluates the next button.
            if (validateEditText.getText().toString().equals(validateCode)) {
                validateEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_right, 0);
                setNextButtonEnabled();
            } else if (StringUtils.isBlank(validateEditText.getText().toString())) {
                validateEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            } else {
                validateEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_wrong, 0);
            }
        }
    };

    //更新发送验证码按钮的使能状态
    private void setValidateButtonEnabled() {
        String phone = phoneEditText.getText().toString();
        // Only blankness is checked here; the number's format is checked when send is clicked.
        if (!StringUtils.isBlank(phone)) {
            validateButton.setEnabled(true);
        } else {
            validateButton.setEnabled(false);
        }
    }

    //更新下一步按钮的使能状态
    private void setNextButtonEnabled() {
        String username = phoneEditText.getText().toString();
        String password = validateEditText.getText().toString();
        // The next button needs only two non-blank fields; the tick state of the code plays no
        // part.
        if (!StringUtils.isBlank(username) && !StringUtils.isBlank(password)) {
            nextButton.setEnabled(true);
        } else {
            nextButton.setEnabled(false);
        }
    }

    private void getValidateCode() {
        // mPhone is overwritten before the format check, so even a rejected number replaces the
        // stored one.
        mPhone = phoneEditText.getText().toString();
        if (RegTools.checkPhoneRight(mPhone)) {
            fetchAuthCode(mPhone);
        }
    }

    /**
     * 获取验证码
     *
     */
    private void fetchAuthCode(String mobile) {
        //联网获得验证码
        User user = SampleApplicationLike.getUserMediator().getUser();
        // The shared presenter is set to show a loading indicator and a prompt dialog for this
        // request.
        BaseHttpPresenter<String> presenter = HttpPresenter.getInstance().setShowLoading(true).setShowPromptDialog(true);
        try {
            presenter.loadDatas(this, HTTPInterface.getSendBindSmsUrl()
                    , new BindSendSmsRequestParamMaker()
                    , null
                    , new InvokerCallBack<String>() {
                        @Override
                        public void notifySuccess(String output) {
                            // The response body is parsed as JSON into SendBindSmsBean, and its
                            // value becomes the expected code. The phone field is then locked, so
                            // the number the code went to cannot be edited.
                            SendBindSmsBean bean = JSON.parseObject(output, SendBindSmsBean.class);
                            validateCode = bean.getValue();
                            phoneEditText.setEnabled(false);
                            phoneEditText.setFocusable(false);
                            ToastUtils.show(mContext, "获取验证码成功");
                        }

                        @Override
                        public void notifyFailed(int error, String errorMsg) {
                            // The message shown is looked up from the numeric error code. The
                            // countdown started by the click keeps running.
                            ToastUtils.show(DraneVexMessage.getMessage(error));
                        }
                    }
                    , user.getUid(), mobile);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void bindPhone() {
        // The guard checks mPhone, which holds either the stored mobile or the last number sent a
        // code, not the current field text.
        if (StringUtils.isBlank(mPhone)) {
            MyTipsDialog.showDefaultTipsDialog(this, "请输入手机号！");
        } else {
            BaseHttpPresenter<String> presenter = HttpPresenter.getInstance().setShowLoading(true).setShowPromptDialog(true);
            try {
                // The request carries the user's uid and stored password, mPhone, and the code as
                // typed, whether or not it matched.
                presenter.loadDatas(this, HTTPInterface.getBindPhoneUrl()
                        , new BindRequestParamMaker()
                        , null
                        , new InvokerCallBack<String>() {
                            @Override
                            public void notifySuccess(String output) {
                                // The bound phone is written into the in-memory user and stored
                                // back in the mediator before the screen changes.
                                mUser.setUserBindPhone(mPhone);
                                mUserMediator.setUser(mUser);
                                ToastUtils.show(mContext, "绑定手机号成功");

                                gotoNextActivity();
                            }

                            @Override
                            public void notifyFailed(int error, String errorMsg) {
                                ToastUtils.show(DraneVexMessage.getMessage(error));
                            }
                        }, mUser.getUid(), mUser.getUserPwd(), mPhone, validateEditText.getText().toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void coutDown(final View v) {
        try {
            // Example: when mCount is 59 the label shows 1 and mCount becomes 60. The next call
            // enters this branch, re-enables the button and restores its text.
            if (mCount >= COOL_DOWN_TIME) {
                v.setEnabled(true);
                validateButton.setText(R.string.change_phone_button_auth_txt);
            } else {
                validateButton.setText(String.format(getString(R.string.change_phone_button_auth_wait_txt),
                        COOL_DOWN_TIME - mCount));
                mCount++;
                // Each tick schedules the next one 1000 ms later, so a countdown lasts about
                // COOL_DOWN_TIME seconds.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        coutDown(v);
                    }
                }, 1000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
