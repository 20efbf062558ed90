/*
 * Lets a user reset a password by requesting an SMS code for a user name and then submitting the
 * name, the code and a new password. Typing a user name enables the code button. Pressing it sends
 * the request and starts a once-per-second countdown that keeps the button disabled for 60 ticks;
 * a failed request cuts the countdown short through the shared mCount. A successful request stores
 * the returned code in validateCode, which the code field's watcher compares against on every edit
 * to show a right or wrong icon. The title bar's right text runs checkValueValid and, only when
 * that passes, changeNewPwd, which closes the screen on success.
 */
package cn.dranevex.fso.crediteasemanager.view.login;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ToggleButton;

import butterknife.Bind;

import cn.dranevex.fso.corelibrary.library.network.BaseHttpPresenter;
import cn.dranevex.fso.corelibrary.library.network.InvokerCallBack;
import cn.dranevex.fso.corelibrary.view.widget.TitleBarType;
import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.SampleApplicationLike;
import cn.dranevex.fso.crediteasemanager.network.DraneVexMessage;
import cn.dranevex.fso.crediteasemanager.network.HTTPInterface;
import cn.dranevex.fso.crediteasemanager.network.HttpPresenter;
import cn.dranevex.fso.crediteasemanager.network.bean.SendFindSmsBean;
import cn.dranevex.fso.crediteasemanager.network.bean.field.User;
import cn.dranevex.fso.crediteasemanager.network.param.ChangeNewPwdRequestParamMaker;
import cn.dranevex.fso.crediteasemanager.network.param.FindSendSmsRequestParamMaker;
import cn.dranevex.fso.crediteasemanager.util.StringUtils;
import cn.dranevex.fso.crediteasemanager.util.TextViewUtils;
import cn.dranevex.fso.crediteasemanager.util.ToastUtils;
import cn.dranevex.fso.crediteasemanager.view.DraneVexBaseActivity;
import cn.dranevex.fso.crediteasemanager.widget.MyTipsDialog;

import com.alibaba.fastjson.JSON;

public class FindPasswordActivity extends DraneVexBaseActivity {
  // 验证码发送后的冷却时间
  private static final int COOL_DOWN_TIME = 60;
  private Context mContext = FindPasswordActivity.this;
  /**
   * Ticks elapsed in the current countdown. coutDown reads and increments it, and stopCountDown
   * jumps it to COOL_DOWN_TIME so the countdown ends at the next tick.
   */
  private int mCount;
  protected static final int MSG_VALIDATE  = 1;
  protected static final int MSG_BIND_PHONE  = 2;

  /**
   * Code returned by the SMS request. It stays null until a request succeeds, so until then any
   * non-blank entry in the code field shows the wrong icon.
   */
  private String validateCode;


  @Bind(R.id.username_edittext) public EditText userNameEditText;
  @Bind(R.id.validate_edittext) public EditText validateEditText;
  @Bind(R.id.validate_button) public Button validateButton;
  @Bind(R.id.change_password_editer_new_id)public EditText mNewPWDEdit;
  @Bind(R.id.change_password_switcher_new_id)public ToggleButton pwdToggleButton;
  /**
   * These base-class settings are assigned in the constructor, so they are already set when
   * super.onCreate runs.
   */
  public FindPasswordActivity() {
    mCanJump = false;
    mDefaultRootViewResId = R.layout.public_base_layout;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    resetContentView(R.layout.activity_find_password);
    setTitleBarType(TitleBarType.TITLE_RIGHT_TEXT);
    setTitle(R.string.find_password_title);
    setRightText(R.string.find_password_title_right_complete);
    setRightClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {

        // Nothing is sent unless all four field checks pass; checkValueValid shows its own dialog
        // for the first check that fails.
        if(checkValueValid()){
          changeNewPwd();
        }
      }
    });
    // Initial view
    showTitleBar();
    initView();
  }

  /**
   * 初始化View
   */
  private void initView() {
    userNameEditText.addTextChangedListener(mUserNameTextWatcher);
    validateEditText.addTextChangedListener(mValidateTextWatcher);
    validateButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        String userName = userNameEditText.getText().toString();
        if (!StringUtils.isBlank(userName)) {
          fetchAuthCode(userName);
          // The button stays disabled and mCount restarts at 0 before the first tick, so coutDown
          // first shows 60.
          v.setEnabled(false);
          mCount = 0;
          // The first tick is posted to the current thread's looper rather than called directly,
          // so it runs after this click handler returns.
          new Handler().post(new Runnable() {
            @Override public void run() {
              coutDown(v);
            }
          });
        }
      }
    });
    pwdToggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
          case R.id.change_password_switcher_new_id:
            // Checked shows the new password as plain text and unchecked masks it; the cursor is
            // then moved to the end of the text.
            mNewPWDEdit.setTransformationMethod(
                isChecked ? HideReturnsTransformationMethod.getInstance()
                    : PasswordTransformationMethod.getInstance());
            mNewPWDEdit.setSelection(mNewPWDEdit.getText().length());
            break;
        }
      }
    });
  }

  /**
   * 设置Validate btn是否可点击
   */
  private void setValidateButtonEnabled() {
    // Runs after every user-name edit. Text that StringUtils.isBlank treats as blank disables the
    // code button.
    String phone = userNameEditText.getText().toString();
    if (!StringUtils.isBlank(phone)) {
      validateButton.setEnabled(true);
    } else {
      validateButton.setEnabled(false);
    }
  }

  /**
   * 检查用户名、验证码和新密码是否有效
   */
  private boolean checkValueValid() {
    // Checks run in order and stop at the first failure: user name, code, new password, then a
    // minimum of 8 characters after trimming. For example, "  abc1234 " trims to 7 characters and
    // fails.
    if(StringUtils.isBlank(userNameEditText.getText().toString())){
      MyTipsDialog.showDefaultTipsDialog(mContext, "用户名不能为空");
    }else if(StringUtils.isBlank(validateEditText.getText().toString())){
      MyTipsDialog.showDefaultTipsDialog(mContext, "验证码不能为空");
    } else if (StringUtils.isBlank(mNewPWDEdit.getText().toString().trim())) {
      MyTipsDialog.showDefaultTipsDialog(mContext, "新密码不能为空");
    } else if (mNewPWDEdit.getText().toString().trim().length() < 8){
      MyTipsDialog.showDefaultTipsDialog(mContext, "新密码须8~20位");
    } else {
      return true;
    }
    return false;
  }

  /**
   * 获取验证码
   */
  private void fetchAuthCode(String phone) {
    User user = SampleApplicationLike.getUserMediator().getUser();
    BaseHttpPresenter<String> httpPresenter =
        HttpPresenter.getInstance().setShowLoading(true).setShowPromptDialog(true);
    try {
      // The request is made with FindSendSmsRequestParamMaker and the trailing values, which are
      // the user's uid and the typed name. Loading and prompt dialogs are turned on for it.
      httpPresenter.loadDatas(this, HTTPInterface.getSendFindPwdSmsUrl(),
          new FindSendSmsRequestParamMaker(), null, new InvokerCallBack<String>() {
            @Override public void notifySuccess(String result) {
              SendFindSmsBean sendFindSmsBean = JSON.parseObject(result, SendFindSmsBean.class);
              validateCode = sendFindSmsBean.getValue().getDocNum();
              // On success the user-name field is locked against further edits, and the dialog
              // shows the bound phone number in masked form.
              userNameEditText.setEnabled(false);
              userNameEditText.setFocusable(false);
              MyTipsDialog.showDefaultTipsDialog(FindPasswordActivity.this,
                  String.format("验证码已发送到您绑定的手机号（%s）上，请注意查收",
                      TextViewUtils.maskPhoneNumber(sendFindSmsBean.getValue().getPhone())));
            }

            @Override public void notifyFailed(int faultCode, String faultMessage) {
              // Ending the countdown early re-enables the code button at the next tick, so the
              // user can retry.
              stopCountDown();
            }
          }, user.getUid(), phone);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void changeNewPwd(){
    User user = SampleApplicationLike.getUserMediator().getUser();
    BaseHttpPresenter<String> httpPresenter =
        HttpPresenter.getInstance().setShowLoading(true).setShowPromptDialog(true);
    try {
      // Passes uid, user name, code and the new password as typed, in that order, with
      // ChangeNewPwdRequestParamMaker.
      httpPresenter.loadDatas(this, HTTPInterface.getCheckFindPwdSmsUrl(),
          new ChangeNewPwdRequestParamMaker(), null, new InvokerCallBack<String>() {
            @Override public void notifySuccess(String result) {
              ToastUtils.show(mContext, "密码修改成功，并同步于CRM");
              finish();
            }

            @Override public void notifyFailed(int faultCode, String faultMessage) {
              // On failure the screen shows the text DraneVexMessage gives for the fault code, and
              // the screen stays open for another try.
              ToastUtils.show(DraneVexMessage.getMessage(faultCode));
            }
          }, user.getUid(),userNameEditText.getText().toString(),validateEditText.getText().toString(),mNewPWDEdit.getText().toString());
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  TextWatcher mUserNameTextWatcher = new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override public void onTextChanged(CharSequence charSequence, int start, int s1, int start1) {

    }

    @Override public void afterTextChanged(Editable editable) {
      setValidateButtonEnabled();
    }
  };

  TextWatcher mValidateTextWatcher = new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override public void onTextChanged(CharSequence charSequence, int start, int s1, int start1) {

    }

    @Override public void afterTextChanged(Editable editable) {
      // Compares against the last code from the SMS response. An exact match shows icon_right,
      // blank text shows no icon, and anything else shows icon_wrong.
      if (validateEditText.getText().toString().equals(validateCode)) {
        validateEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_right, 0);
      } else {
        if (StringUtils.isBlank(validateEditText.getText().toString())) {
          validateEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
          validateEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_wrong, 0);
        }
      }
    }
  };

  //倒计时
  private void coutDown(View v){
    try {
    // Each tick shows COOL_DOWN_TIME - mCount and then increments mCount: 60 on the first tick, 1
    // on the sixtieth. Once mCount reaches 60, the button is re-enabled and its label restored,
    // about 60 seconds after the click.
    if (mCount >= COOL_DOWN_TIME) {
      v.setEnabled(true);
      userNameEditText.setFocusable(true);
      validateButton.setText(R.string.change_phone_button_auth_txt);
    } else {
      validateButton.setText(
          String.format(getString(R.string.change_phone_button_auth_wait_txt), COOL_DOWN_TIME - mCount++));
      // Reposts itself after 1000 ms. Each new Handler is bound to the calling thread's looper.
      new Handler().postDelayed(new Runnable() {
        @Override public void run() {
          coutDown(v);
        }
      }, 1000);
    } } catch (Exception e) {
      e.printStackTrace();
    }
  }

  //停止倒计时
  private void stopCountDown(){
    // Does not cancel the posted tick. The pending coutDown call sees mCount at the limit and
    // takes the re-enable branch.
    mCount = COOL_DOWN_TIME;
  }

}
