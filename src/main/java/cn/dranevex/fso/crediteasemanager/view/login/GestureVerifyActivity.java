/*
 * Shows a gesture-pattern unlock screen that checks the user's pattern against the one saved under
 * the GESTURE_PWD preference, then sends the user on. A GestureContentView built in setUpViews
 * reports each check through a callback. A match opens the main screen; a miss counts down
 * errorCount, and at zero a relogin dialog opens. The forget and relogin taps, and that dialog,
 * all end in gotoLoginActivity, which clears SET_GESTURE. While resumed, the activity is
 * registered as a profile observer, so the portrait is refreshed when the profile changes.
 */
package cn.dranevex.fso.crediteasemanager.view.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.iamgecache.ProfileChangedObserver;
import cn.dranevex.fso.crediteasemanager.iamgecache.ProfileManager;
import cn.dranevex.fso.crediteasemanager.util.SharedPreferencedUtil;
import cn.dranevex.fso.crediteasemanager.view.DraneVexBaseActivity;
import cn.dranevex.fso.crediteasemanager.view.MainActivity;
import cn.dranevex.fso.crediteasemanager.widget.GestureContentView;
import cn.dranevex.fso.crediteasemanager.widget.GestureDrawline;
import cn.dranevex.fso.crediteasemanager.widget.MyTipsDialog;

public class GestureVerifyActivity extends DraneVexBaseActivity implements View.OnClickListener,ProfileChangedObserver {

    @Bind(R.id.gesture_view)
    public View gestureView;

    @Bind(R.id.text_tip)
    public TextView mTextTip;

    @Bind(R.id.gesture_container)
    public RelativeLayout mGestureContainer;

    private GestureContentView mGestureContentView;

    @Bind(R.id.text_forget_gesture)
    public TextView mTextForget;

    @Bind(R.id.user_relogin)
    public TextView mTextRelogin;

    @Bind(R.id.portrait_id)
    public ImageView mPortraitView;

    private Context mContext = this;
    /**
     * Failures allowed before the relogin dialog. Starting from 4, the first four failures show 4,
     * 3, 2 and 1 in the tip, and the fifth, with errorCount at 0, opens the dialog instead.
     */
    private int errorCount = 4;

    public static final String PARAM_INTENT_CODE = "PARAM_INTENT_CODE";

    /**
     * Both base-class fields are set in the constructor, so they hold these values before the base
     * onCreate runs.
     */
    public GestureVerifyActivity() {
        mCanJump = false;
        mDefaultRootViewResId = R.layout.public_base_layout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resetContentView(R.layout.activity_gesture_verify);
        hideTitleBar();
        // Views are set up only after resetContentView installs the layout, since setUpViews uses
        // mTextTip and mGestureContainer.
        setUpViews();
        setUpListeners();
        // 自动登陆
        LoginHelper mLoginHelper = new LoginHelper(this);
        mLoginHelper.autoLogin();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration is paired with the unregister in onPause, so profile updates reach this
        // screen only while it is resumed. The portrait is also reloaded here to pick up changes
        // made while paused.
        ProfileManager.registerProfileChangedObserver(this);
        ProfileManager.resetProfileImage(this,mPortraitView);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ProfileManager.unregisterProfileChangedObserver(this);
    }

    private void setUpViews() {
        String pwd = SharedPreferencedUtil.getString(mContext, "GESTURE_PWD");
        mGestureContentView = new GestureContentView(this, true, pwd, new GestureDrawline.GestureCallBack() {

            @Override
            public void onGestureCodeInput(String inputCode) {
                updateCodeList(inputCode);
            }

            @Override
            public void checkedSuccess() {
                mGestureContentView.clearDrawlineState(0L);
                mTextTip.setText("密码正确");
                gotoMainActivity();
            }

            @Override
            public void checkedFail() {
                // The delay is 1300 here but 0 on success, which leaves the wrong pattern on
                // screen for a moment before it is cleared.
                mGestureContentView.clearDrawlineState(1300L);
                mTextTip.setVisibility(View.VISIBLE);
                // The remaining count is shown before it is decremented, so the tip never shows 0.
                // Once errorCount reaches 0, each further failure opens the relogin dialog again.
                if (errorCount > 0) {
                    mTextTip.setText(Html.fromHtml("<font color='#fa6565'>密码错误,还可以再输入" + errorCount + "次</font>"));
                    errorCount--;
                } else {
                    showReloginDialog();
                }

                // The shake runs on every failure, including the one that opens the dialog.
                Animation shakeAnimation = AnimationUtils.loadAnimation(mContext,
                        R.anim.shake); // 加载动画资源文件
                mTextTip.startAnimation(shakeAnimation); // 开始动画
            }
        });
        // 设置手势解锁显示到哪个布局里面
        mGestureContentView.setParentView(mGestureContainer);

        updateCodeList("");
    }

    private void updateCodeList(String inputCode) {
    }

    private void setUpListeners() {
        mTextForget.setOnClickListener(this);
        mTextRelogin.setOnClickListener(this);
    }

    /**
     * 弹出密码错误,重新登录的提示框
     */
    private void showReloginDialog() {
        String message = "忘记手势密码,需重新登录";
        MyTipsDialog.showReloginDialog(mContext, message, new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // 删除头像
                ProfileManager.deleteProfilePhoto();
                gotoLoginActivity();
            }
        });

    }

    private void gotoMainActivity() {
        // This defaults to true when the preference is unset, and LoginActivity also writes true.
        // The main screen opens unless some other path stored false, and this screen finishes
        // either way.
        boolean fromSplash = SharedPreferencedUtil.getBoolean(this,
                "START_APP_FROM_SPLASH", true);
        // 从启动页或登录页进入时才打开主页
        if (fromSplash) {
            startActivity(new Intent(mContext, MainActivity.class));
        }
        finish();
    }

    private void gotoLoginActivity() {
        startActivity(new Intent(mContext, LoginActivity.class));
        // With the gesture switch on, clearing SET_GESTURE makes the next successful login send
        // the user to GestureEditActivity instead of back here.
        SharedPreferencedUtil.putBoolean(mContext, "SET_GESTURE", false);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_forget_gesture:
                gotoLoginActivity();
                break;
            case R.id.user_relogin:
                gotoLoginActivity();
                break;
        }

    }

    @Override
    public void updateProfileImage(String fileName) {
        // The view update is posted to the UI thread. Any exception from reloading the image is
        // printed rather than propagated.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    ProfileManager.resetProfileImage(GestureVerifyActivity.this, mPortraitView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and shows the exit dialog instead of closing this screen directly.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            MyTipsDialog.showExitDialog(GestureVerifyActivity.this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
