/*
 * Lets the signed-in user replace their bound phone number. initViews sets up the screen: typing a
 * phone number enables the fetch-code button, and a full-length code shows a checkbox that is
 * ticked when it equals the cached code. onClick requests an SMS through fetchAuthCode and starts
 * coutDown, which updates the button label once a second and re-enables the button after
 * COOL_DOWN_TIME ticks. A successful fetch stores the returned code in mAuthCode and locks the
 * phone field. commit checks all inputs against that cached code, sends the bind request, saves
 * the new number on the cached User and goes back.
 */
package cn.dranevex.fso.crediteasemanager.view.fragment;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.OnClick;

import cn.dranevex.fso.corelibrary.library.network.BaseHttpPresenter;
import cn.dranevex.fso.corelibrary.library.network.InvokerCallBack;
import cn.dranevex.fso.corelibrary.view.base.BaseFragment;
import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.SampleApplicationLike;
import cn.dranevex.fso.crediteasemanager.network.HTTPInterface;
import cn.dranevex.fso.crediteasemanager.network.HttpPresenter;
import cn.dranevex.fso.crediteasemanager.network.bean.SendBindSmsBean;
import cn.dranevex.fso.crediteasemanager.network.bean.field.User;
import cn.dranevex.fso.crediteasemanager.network.param.BindRequestParamMaker;
import cn.dranevex.fso.crediteasemanager.network.param.BindSendSmsRequestParamMaker;
import cn.dranevex.fso.crediteasemanager.util.StringUtils;
import cn.dranevex.fso.crediteasemanager.widget.CleanableEditText;
import cn.dranevex.fso.crediteasemanager.widget.MyTipsDialog;

import com.alibaba.fastjson.JSON;

/**
 * 修改手机页面
 */
public class PhoneChangeFragment extends BaseFragment {
    // 当前输入的手机号
    @Bind(R.id.change_phone_editer_new_phone_number_id)
    public CleanableEditText mPhoneEdit;

    // 输入的登录密码
    @Bind(R.id.change_phone_editer_login_password_id)
    public EditText         mLoginPasswordEdit;

    // 输入的验证码
    @Bind(R.id.change_phone_editer_auth_code_id)
    public EditText         mAuthCodeEdit;

    // 加载验证码按钮
    @Bind(R.id.change_phone_editer_fetch_auth_code_id)
    public Button           mFetchAuthCode;

    //验证码是否一致
    @Bind(R.id.change_phone_editer_judge_id)
    public CheckBox         mJudgeChk;

    //登录密码是否可见
    @Bind(R.id.change_phone_switcher_login_password_id)
    public ToggleButton     phoneToggleButton;

    // 缓存验证码
    private String          mAuthCode;

    // 按钮等待时间 (秒)
    private static final int COOL_DOWN_TIME = 60;

    // 计时计数器
    private int              mCount;

    @SuppressLint("InflateParams")
    @Override
    protected void initRootView(LayoutInflater inflater) {
        // Inflating with a null parent means the layout is built without a parent's layout params;
        // the annotation silences the lint warning about this.
        mRootView = inflater.inflate(R.layout.layout_frg_change_phone, null);
    }

    @Override
    protected void initViews() {
        // The code-match check in the watcher below runs only when the input is exactly this many
        // characters long.
        final int maxLength = getResources().getInteger(R.integer.change_phone_auth_code_max_length);
        mAuthCodeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit hides the checkbox first. For example, if maxLength is 6, typing the
                // fifth digit hides it and typing the sixth shows it again.
                mJudgeChk.setVisibility(View.GONE);
                if (s != null && s.length() == maxLength) {
                    // With no code fetched yet, a full-length input is always shown unchecked.
                    if (mAuthCode == null) {
                        mJudgeChk.setChecked(false);
                    }
                    if (mAuthCode != null) {
                        // The comparison is exact and case-sensitive against the code cached from
                        // the SMS response.
                        if (!mAuthCode.equals(s.toString())) {
                            mJudgeChk.setChecked(false);
                        } else {
                            mJudgeChk.setChecked(true);
                        }
                    }
                    mJudgeChk.setVisibility(View.VISIBLE);
                }
            }
        });

        mPhoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The fetch button is enabled only while the phone field holds text that
                // StringUtils.isBlank rejects; clearing the field disables it again.
                if (s != null && !StringUtils.isBlank(s.toString())) {
                    mFetchAuthCode.setEnabled(true);
                } else {
                    mFetchAuthCode.setEnabled(false);
                }
            }
        });

        //点击可以更换密码显示状态
        phoneToggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton toggleButton, boolean isChecked) {
                // Padding is applied on the same side as the gravity: when checked the label sits
                // right with right padding, and when unchecked it sits left with left padding. The
                // bottom padding is kept.
                int padding = getResources().getDimensionPixelOffset(R.dimen.switcher_padding);
                if (isChecked) {
                    toggleButton.setPadding(0, 0, padding, toggleButton.getPaddingBottom());
                    toggleButton.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                } else {
                    toggleButton.setPadding(padding, 0, 0, toggleButton.getPaddingBottom());
                    toggleButton.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                }
                switch (toggleButton.getId()) {
                case R.id.change_phone_switcher_login_password_id:
                    // Checked shows the password as plain text; unchecked masks it.
                    mLoginPasswordEdit.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                    // Moves the cursor back to the end of the text after the display mode changes.
                    mLoginPasswordEdit.setSelection(mLoginPasswordEdit.getText().length());
                    break;
                default:
                    break;
                }
            }
        });
        // The button starts disabled until the phone watcher sees non-blank input.
        mFetchAuthCode.setEnabled(false);
    }

    @OnClick(R.id.change_phone_editer_fetch_auth_code_id)
    public void onClick(final View v) {
        switch (v.getId()) {
        case R.id.change_phone_editer_fetch_auth_code_id:
            final String number = mPhoneEdit.getText().toString();
            // An empty number shows a prompt and returns before any request is made or any
            // countdown starts.
            if (number == null || "".equals(number)) {
                MyTipsDialog.showDefaultTipsDialog(getActivity(), "请输入新手机号！");
                return;
            }

            // 获取验证码
            try {
                // Exceptions from building or sending the request are printed and swallowed, so
                // the countdown below still starts.
                fetchAuthCode(number);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // 将按钮设为一分钟之后再启用
            v.setEnabled(false);
            // Resetting to 0 makes a new countdown run its full COOL_DOWN_TIME ticks, even if an
            // earlier failure had set mCount to 100.
            mCount = 0;
            // The first tick is posted to this thread's message queue instead of being run at
            // once.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    coutDown(v);
                }
            });
            break;
        default:
            break;
        }
    }

    /**
     * 通过输入的手机号获取验证码数字
     * @throws Exception
     */
    private void fetchAuthCode(String number) throws Exception {
        User user = SampleApplicationLike.getUserMediator().getUser();
        BaseHttpPresenter<String> httpPresenter = HttpPresenter.getInstance().setShowLoading(true).setShowPromptDialog(true);

        // The uid and the new number after the callback are the request values passed to loadDatas
        // together with the BindSendSmsRequestParamMaker.
        httpPresenter.loadDatas(getActivity(), HTTPInterface.getSendBindSmsUrl(), new BindSendSmsRequestParamMaker(), null, new InvokerCallBack<String>() {
            @Override
            public void notifySuccess(String result) {
                SendBindSmsBean sendBindSmsBean = JSON.parseObject(result, SendBindSmsBean.class);
                // The cached code is what the auth-code watcher and commit compare the typed code
                // against.
                mAuthCode = sendBindSmsBean.getValue();
                // After a code is sent, the phone field can no longer be edited, so the number
                // stays the one the code was sent to.
                mPhoneEdit.setEnabled(false);
                mPhoneEdit.setFocusable(false);
            }

            @Override
            public void notifyFailed(int code, String msg) {
                // 100 is above COOL_DOWN_TIME, so the next coutDown tick takes the finished
                // branch: within about a second of the failure the button is enabled again and its
                // label is reset.
                mCount = 100;
            }
        }, user.getUid(), number);
    }

    /**
     *提交数据
     */
    public void commit() {
        // Held in a final local so the success callback can update and store this same User
        // object.
        final User user = SampleApplicationLike.getUserMediator().getUser();
        String inputOrigPwd = mLoginPasswordEdit.getText().toString();
        // The checks run in order: password, new number, typed code, fetched code, match. The
        // first one that fails shows a prompt and returns without sending anything.
        if (inputOrigPwd == null || "".equals(inputOrigPwd)) {
            MyTipsDialog.showDefaultTipsDialog(getActivity(), "请输入登录密码！");
            return;
        }

        final String newNumber = mPhoneEdit.getText().toString();
        if (newNumber == null || "".equals(newNumber)) {
            MyTipsDialog.showDefaultTipsDialog(getActivity(), "请输入新手机号！");
            return;
        }

        // 判断验证码是否为空
        String authcode = mAuthCodeEdit.getText().toString();
        if (authcode == null || "".equals(authcode)) {
            MyTipsDialog.showDefaultTipsDialog(getActivity(), "请输入验证码！");
            return;
        }

        // 判断是否还未获取验证码
        if (mAuthCode == null || "".equals(mAuthCode)) {
            MyTipsDialog.showDefaultTipsDialog(getActivity(), "请获取验证码！");
            return;
        }

        // 判断验证码是否与发送的一致
        if (!authcode.equals(mAuthCode)) {
            MyTipsDialog.showDefaultTipsDialog(getActivity(), "请输入正确的验证码！");
            return;
        }

        BaseHttpPresenter<String> httpPresenter = HttpPresenter.getInstance().setShowLoading(true).setShowPromptDialog(true);
        try {
            httpPresenter.loadDatas(getActivity(), HTTPInterface.getBindPhoneUrl(), new BindRequestParamMaker(),
                    null, new InvokerCallBack<String>() {
                        @Override
                        public void notifySuccess(String result) {
                            // The cached user is updated only after the server accepts the change,
                            // so it never shows a number that failed to bind.
                            user.setUserBindPhone(newNumber);
                            SampleApplicationLike.getUserMediator().setUser(user);
                            // 修改成功后返回上一页面
                            final MyTipsDialog dialog=new MyTipsDialog(getActivity(),R.style.my_tips_dialog);
                            // Tapping the dialog button closes it and leaves the screen through
                            // the activity's back handling; any exception from that step is
                            // printed.
                            dialog.show("","修改成功 ！","我知道了",new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    try {
                                        getActivity().onBackPressed();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }

                        @Override
                        public void notifyFailed(int code, String msg) {
                        }
                    }, user.getUid(), inputOrigPwd, newNumber, authcode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each tick shows the seconds left and posts the next tick 1000 ms later. With mCount running
     * from 0 to 59 the label counts down from 60 to 1, and at 60 the button is enabled again. v is
     * the same fetch button as mFetchAuthCode.
     */
    private void coutDown(View v) {
        try {
            if (mCount >= COOL_DOWN_TIME) {
                v.setEnabled(true);
                mFetchAuthCode.setText(R.string.change_phone_button_auth_txt);
            } else {
                mFetchAuthCode.setText(String.format(getString(R.string.change_phone_button_auth_wait_txt),
                        (COOL_DOWN_TIME - mCount)));
                mCount++;
                // A final copy so the anonymous Runnable can capture the view.
                final View childView = v;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        coutDown(childView);
                    }
                }, 1000);
            }
        } catch (Exception e) {
            // Any exception in a tick ends the chain, because no further tick is posted and the
            // button stays disabled.
            e.printStackTrace();
        }
    }
}
