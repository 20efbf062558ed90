/*
 * Walks the user through drawing an unlock gesture twice and saves it when both drawings match.
 * The drawing callback rejects codes shorter than 4 characters. It treats the first accepted code
 * as the candidate, shows it on the lock indicator, and compares every later code against it.
 * mIsFirstInput, flipped by the callback and reset by the reset text, decides which stage the next
 * drawing belongs to. A match writes the gesture and a set flag to shared preferences, opens the
 * main screen when the app was started from the splash, and closes this screen.
 */
package cn.dranevex.fso.crediteasemanager.view.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.dranevex.fso.corelibrary.view.widget.TitleBarType;
import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.util.SharedPreferencedUtil;
import cn.dranevex.fso.crediteasemanager.util.ToastUtils;
import cn.dranevex.fso.crediteasemanager.view.DraneVexBaseActivity;
import cn.dranevex.fso.crediteasemanager.view.MainActivity;
import cn.dranevex.fso.crediteasemanager.widget.GestureContentView;
import cn.dranevex.fso.crediteasemanager.widget.GestureDrawline;
import cn.dranevex.fso.crediteasemanager.widget.LockIndicator;

/**
 * 绘制解锁界面
 */
public class GestureEditActivity extends DraneVexBaseActivity implements View.OnClickListener {

  public static final String PARAM_IS_FIRST_ADVICE = "PARAM_IS_FIRST_ADVICE";
  public static final String PARAM_INTENT_CODE = "PARAM_INTENT_CODE";

  private Context mContext = this;
  // 当前是否为第一次绘制
  private boolean mIsFirstInput;

  /**
   * Candidate from the first stage. It is replaced by the next first-stage drawing after a reset
   * and is never cleared.
   */
  private String mFirstPassword = null;

  // 绘制界面
  private GestureContentView mGestureContentView;
  @Bind(R.id.lock_indicator)public LockIndicator mLockIndicator; // 九宫格
  @Bind(R.id.text_tip)public TextView mTextTip;
  @Bind(R.id.gesture_container)public RelativeLayout mGestureContainer;
  @Bind(R.id.text_reset)public TextView mTextReset; // RESET

  public GestureEditActivity(){
    mCanJump = false;
    mDefaultRootViewResId = R.layout.public_base_layout;
  }
  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    resetContentView(R.layout.activity_gesture_edit);
    setTitleBarType(TitleBarType.TITLE_SIMPLE);
    setTitle(R.string.setup_gesture_code);
    showTitleBar();

    mIsFirstInput = true;
    setUpViews();
    setUpListeners();
  }

  private void setUpViews() {
    mTextReset.setClickable(false);
    mGestureContentView = new GestureContentView(this, false, "", new GestureDrawline.GestureCallBack() {
      @Override
      public void onGestureCodeInput(String inputCode) {

        // A code that is too short leaves the stage unchanged, because the return skips the flag
        // update below.
        if (!isInputPassValidate(inputCode)) {
          mTextTip.setText(Html.fromHtml("<font color='#fa6565'>最少链接4个点, 请重新输入</font>"));
          mGestureContentView.clearDrawlineState(0L);
          return;
        }
        if (mIsFirstInput) {
          mFirstPassword = inputCode;
          updateCodeList(inputCode);
          mGestureContentView.clearDrawlineState(0L);
          mTextReset.setClickable(true);
          mTextReset.setText(getString(R.string.reset_gesture_code));
          mTextTip.setText(getString(R.string.reset_gesture_pattern));
        } else {
          if (inputCode.equals(mFirstPassword)) {
            setPwdSuccess(inputCode);
          } else {
            setPwdFailure();
          }
        }
        // Set after every accepted drawing, so after a mismatch the next drawing is again compared
        // with the same candidate rather than starting over.
        mIsFirstInput = false;
      }

      @Override public void checkedSuccess() {

      }

      @Override public void checkedFail() {
      }
    });
    // 设置手势解锁显示到哪个布局里面
    mGestureContentView.setParentView(mGestureContainer);
    updateCodeList("");
  }

  /**
   * 设置失败
   */
  private void setPwdFailure() {
    mTextTip.setText(
        Html.fromHtml("<font color='#fa6565'>与上一次绘制不一致，请重新绘制</font>"));
    Animation shakeAnimation = AnimationUtils.loadAnimation(mContext, R.anim.shake);
    mTextTip.startAnimation(shakeAnimation);
    mGestureContentView.clearDrawlineState(1300L);
  }

  /**
   * 设置成功
   */
  private void setPwdSuccess(String inputCode) {
    // 清除绘制轨迹
    mGestureContentView.clearDrawlineState(0L);
    mGestureContentView.clearDrawlineState(0L);

    // 设置提示，设置密码成功并退出设置流程
    // 设置密码成功
    SharedPreferencedUtil.putBoolean(mContext, "SET_GESTURE", true);
    ToastUtils.show(mContext, "设置成功");
    SharedPreferencedUtil.putString(mContext, "GESTURE_PWD", inputCode);
    // A missing START_APP_FROM_SPLASH entry counts as true, so the main screen opens unless the
    // flag was stored as false. The activity finishes in both cases.
    boolean fromSplash = SharedPreferencedUtil
        .getBoolean(GestureEditActivity.this, "START_APP_FROM_SPLASH", true);
    if (fromSplash) {
      startActivity(new Intent(mContext, MainActivity.class));
    }
    finish();
  }

  private void setUpListeners() {
    mTextReset.setOnClickListener(this);
  }

  private void updateCodeList(String inputCode) {
    // 更新选择的图案
    mLockIndicator.setPath(inputCode);
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.text_reset:
        // Reset returns to the first stage and empties the indicator. mFirstPassword is kept until
        // the next accepted drawing replaces it.
        mIsFirstInput = true;
        updateCodeList("");
        mTextTip.setText(getString(R.string.set_gesture_pattern));
        break;
      default:
        break;
    }
  }

  /**
   * 检查输入的密码是否合格
   */
  private boolean isInputPassValidate(String inputPassword) {
    // Null, empty and 1 to 3 character codes fail; for example, "123" is rejected and "1234" is
    // accepted.
    if (TextUtils.isEmpty(inputPassword) || inputPassword.length() < 4) {
      return false;
    }
    return true;
  }

}
