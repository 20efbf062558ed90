/*
 * Runs the username-and-password login screen and picks the next screen after a successful login.
 * On creation it marks START_APP_FROM_SPLASH true, logs out the current user and creates a
 * LoginHelper, whose outcome comes back through requestSuccess or requestFailed. One shared text
 * watcher keeps the clear icons and the login button in step with both fields. onClick handles
 * clearing a field, showing or hiding the password, logging in and opening find-password. After a
 * success, gotoNextActivity chooses phone binding, gesture setup, gesture verification or the main
 * screen, based on the user's bound phone and two preferences.
 */
package cn.dranevex.fso.crediteasemanager.view.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.dranevex.fso.crediteasemanager.DraneVexSetting;
import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.SampleApplicationLike;
import cn.dranevex.fso.crediteasemanager.common.UMengStatisticalUtil;
import cn.dranevex.fso.crediteasemanager.network.DraneVexMessage;
import cn.dranevex.fso.crediteasemanager.network.bean.field.User;
import cn.dranevex.fso.crediteasemanager.util.ActivitUtils;
import cn.dranevex.fso.crediteasemanager.util.SharedPreferencedUtil;
import cn.dranevex.fso.crediteasemanager.util.StringUtils;
import cn.dranevex.fso.crediteasemanager.util.ToastUtils;
import cn.dranevex.fso.crediteasemanager.view.DraneVexBaseActivity;
import cn.dranevex.fso.crediteasemanager.view.MainActivity;

public class LoginActivity extends DraneVexBaseActivity  implements LoginHelper.RequestResponse {

    private Context mContext = this;

    @Bind(R.id.username_edittext)
    public EditText userNameEditText;

    @Bind(R.id.password_edittext)
    public EditText pwdEditText;

    @Bind(R.id.login_button)
    public Button loginButton;

    @Bind(R.id.pwd_icon)
    public ImageView pwdIcon;

    @Bind(R.id.username_icon)
    public ImageView usernameIcon;

    @Bind(R.id.username_delete)
    public ImageView usernameDelete;

    @Bind(R.id.password_delete)
    public ImageView pwdDelete;

    @Bind(R.id.password_check_imageview)
    public ImageView pwdCheckImage;

    @Bind(R.id.find_pwd_textview)
    public TextView findPwd;

    private String mUserName;
    private String mPassword;
    private LoginHelper mLoginHelper;
    /**
     * True while the password is shown as plain text; it starts false in initData and flips on
     * each tap of the visibility icon.
     */
    private boolean isShowPwd;

    public LoginActivity() {
        mCanJump = false;
        mDefaultRootViewResId = R.layout.public_base_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resetContentView(R.layout.activity_login);
        hideTitleBar();
        initData();
        initView();
    }

    private void initData() {
        // 从登陆页面进入需要把START_APP_FROM_SPLASH设置为true,
        // 手势验证成功后会根据这个值决定是否打开主页
        SharedPreferencedUtil.putBoolean(this, "START_APP_FROM_SPLASH", true);
        // The user mediator is logged out each time this screen is created, before any new login.
        SampleApplicationLike.getUserMediator().logout();
        // This activity implements LoginHelper.RequestResponse, whose requestSuccess and
        // requestFailed receive the login outcome.
        mLoginHelper = new LoginHelper(this);
        isShowPwd = false;
    }

    private void initView() {
        userNameEditText.addTextChangedListener(mTextWatcher);
        userNameEditText.setOnFocusChangeListener(mOnFocusChangeListener);

        pwdEditText.addTextChangedListener(mTextWatcher);
        pwdEditText.setOnFocusChangeListener(mOnFocusChangeListener);

        // Debug builds prefill both fields. Because the watcher was added just above, setText
        // fires it and the clear icons and login button update. The cursor is then moved to the
        // end of each text.
        if(DraneVexSetting.IS_DEBUG) {
            userNameEditText.setText("demo_user");
            pwdEditText.setText("DEBUG_PASSWORD");
            userNameEditText.setSelection(userNameEditText.getText().length());
            pwdEditText.setSelection(pwdEditText.getText().length());
        }
    }

    TextWatcher mTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Both values are reread from the fields on every change, so one watcher serves both
            // EditTexts and mUserName and mPassword match what was last typed.
            mUserName = userNameEditText.getText().toString();
            mPassword = pwdEditText.getText().toString();

            if (!StringUtils.isBlank(mUserName)) {
                usernameDelete.setVisibility(View.VISIBLE);
            } else {
                usernameDelete.setVisibility(View.GONE);
            }

            if (!StringUtils.isBlank(mPassword)) {
                pwdDelete.setVisibility(View.VISIBLE);
            } else {
                pwdDelete.setVisibility(View.GONE);
            }

            // The button is enabled only when neither field is blank; for example, it stays
            // disabled with a username typed and the password still empty.
            if (!StringUtils.isBlank(mUserName) && !StringUtils.isBlank(mPassword)) {
                loginButton.setEnabled(true);
            } else{
                loginButton.setEnabled(false);
            }
        }
    };

    View.OnFocusChangeListener mOnFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Each field has one icon for focused and one for unfocused, and the equals checks
            // pick the icon that belongs to the view whose focus changed.
            if (hasFocus) {
                if (v.equals(userNameEditText)) {
                    usernameIcon.setImageResource(R.drawable.icon_user);
                }
                if (v.equals(pwdEditText)) {
                    pwdIcon.setImageResource(R.drawable.icon_password);
                }
            } else {
                if (v.equals(userNameEditText)) {
                    usernameIcon.setImageResource(R.drawable.icon_login_user);
                }

                if (v.equals(pwdEditText)) {
                    pwdIcon.setImageResource(R.drawable.icon_login_pwd);
                }
            }
        }
    };

    @OnClick({R.id.username_delete, R.id.password_delete, R.id.login_button, R.id.find_pwd_textview, R.id.password_check_imageview})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.username_delete:
                userNameEditText.setText(null);
                break;
            case R.id.password_check_imageview:
                // Example: from the start state false, one tap sets isShowPwd to true, shows the
                // invisibility icon and reveals the plain text; a second tap masks the password
                // again.
                isShowPwd = !isShowPwd;
                if (isShowPwd) {
                    pwdCheckImage.setImageResource(R.drawable.phonenumber_invisibility);
                } else{
                    pwdCheckImage.setImageResource(R.drawable.phonenumber_visibility);
                }
                pwdEditText.setTransformationMethod(isShowPwd ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                // Puts the cursor at the end of the password after the transformation change.
                pwdEditText.setSelection(pwdEditText.getEditableText().toString().length());
                break;
            case R.id.password_delete:
                pwdEditText.setText(null);
                break;
            case R.id.login_button:
                UMengStatisticalUtil.onEvent(this, "ClickSendLoginInfo");
                // Only the username is trimmed, so spaces in the password are sent as typed. The
                // outcome reaches requestSuccess or requestFailed.
                mLoginHelper.login(mUserName.trim(), mPassword, true);
                break;
            case R.id.find_pwd_textview:
                gotoFindPasswordActivity();
                break;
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

    private void gotoBindPhoneActivity() {
        Intent intent = new Intent();
        intent.setClass(mContext, BindPhoneActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Unlike the other navigation helpers, this one does not call finish, so Back from the
     * find-password screen returns here.
     */
    private void gotoFindPasswordActivity(){
        Intent intent = new Intent();
        intent.setClass(mContext, FindPasswordActivity.class);
        startActivity(intent);
    }

    /*
     * 根据手机绑定和手势设置决定下一个页面
     */
    private void gotoNextActivity(User user) {
        //判断是否绑定手机号码，如果没有则跳转到绑定界面
        if(StringUtils.isBlank(user.getUserBindPhone())){
            // A user with no bound phone goes to phone binding first, whatever the gesture
            // preferences say.
            gotoBindPhoneActivity();
        }else {
            // 手势开关默认开启
            boolean isChecked = SharedPreferencedUtil.getBoolean(SampleApplicationLike.getAppContext(), "GESTURE_STATE", true);
            // Both preferences have defaults. With neither stored, GESTURE_STATE reads true and
            // SET_GESTURE reads false, so a user with a bound phone goes to GestureEditActivity.
            // Once SET_GESTURE is true, the same user goes to GestureVerifyActivity, and if
            // GESTURE_STATE is false, straight to the main screen.
            if (isChecked) {
                boolean isSetGesture = SharedPreferencedUtil.getBoolean(mContext, "SET_GESTURE", false);
                if (isSetGesture) {
                    gotoGestureVerifyActivity();
                } else {
                    gotoGestureEditActivity();
                }
            } else {
                gotoMainActivity();
            }
        }
    }

    private void gotoMainActivity() {
        startActivity(new Intent(mContext, MainActivity.class));
        finish();
    }

    @Override
    public void requestSuccess(User user) {
        gotoNextActivity(user);
    }

    @Override
    public void requestFailed(int code, String errorMessage) {
        // The toast text is looked up from the code alone; errorMessage is not shown.
        ToastUtils.show(DraneVexMessage.getMessage(code));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and hands off to the screen manager's popAllActivity instead of the
        // default behaviour of finishing only this screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 退出应用
            ActivitUtils.getScreenManager().popAllActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
