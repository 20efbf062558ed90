/*
 * Builds the settings screen: a gesture-lock switch, an optional server selector, and entries for
 * changing gesture, password and phone and for logging out. initViews runs on the inflated layout,
 * reads the stored gesture flag and the debug flag into the views and only then attaches the
 * radio-group listener. Turning or changing the gesture lock opens a password dialog whose answer
 * comes back through validatePwd, which logs in again with the cached user's account;
 * SettingActivity.type records which gesture action was asked for. Logging out calls the server
 * and, on success, clears the session, push alias and profile photo before returning to
 * MainActivity.
 */
package cn.dranevex.fso.crediteasemanager.view.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.OnClick;

import cn.dranevex.fso.corelibrary.library.network.BaseHttpPresenter;
import cn.dranevex.fso.corelibrary.library.network.InvokerCallBack;
import cn.dranevex.fso.corelibrary.view.base.BaseFragment;
import cn.dranevex.fso.crediteasemanager.DraneVexSetting;
import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.SampleApplicationLike;
import cn.dranevex.fso.crediteasemanager.common.UMengStatisticalUtil;
import cn.dranevex.fso.crediteasemanager.iamgecache.ProfileManager;
import cn.dranevex.fso.crediteasemanager.jpush.JPushModel;
import cn.dranevex.fso.crediteasemanager.network.DraneVexMessage;
import cn.dranevex.fso.crediteasemanager.network.HTTPInterface;
import cn.dranevex.fso.crediteasemanager.network.HttpPresenter;
import cn.dranevex.fso.crediteasemanager.network.bean.field.User;
import cn.dranevex.fso.crediteasemanager.network.param.UidOnlyRequestParamMaker;
import cn.dranevex.fso.crediteasemanager.util.SharedPreferencedUtil;
import cn.dranevex.fso.crediteasemanager.util.ToastUtils;
import cn.dranevex.fso.crediteasemanager.view.MainActivity;
import cn.dranevex.fso.crediteasemanager.view.PasswordChangeActivity;
import cn.dranevex.fso.crediteasemanager.view.PhoneChangeActivity;
import cn.dranevex.fso.crediteasemanager.view.SettingActivity;
import cn.dranevex.fso.crediteasemanager.view.login.LoginHelper;
import cn.dranevex.fso.crediteasemanager.widget.MyInputDialog;

public class SettingFragment extends BaseFragment implements MyInputDialog.ValidatePWD {

    /**
     * Its checked state mirrors the GESTURE_STATE preference, which counts as true when it has
     * never been written.
     */
    @Bind(R.id.change_gesture_switcher_orig_id)
    public CompoundButton mToggleButton;

    @Bind(R.id.network_radiogroup_id)
    public RadioGroup networkRadioGroup;

    @Bind(R.id.network_setting_id)
    public View networkView;
    @Bind(R.id.setting_logout_id)
    public Button loginOutButton;
    private String pwdStr;
    /**
     * Captured in initData; validatePwd reads its account, so it must be set before the dialog can
     * answer.
     */
    private User user;
    /**
     * Dialog opened by showValidateDialog and dismissed by validatePwd.
     */
    private Dialog dialog;

    @Override
    protected void initRootView(LayoutInflater inflater) {
        mRootView = inflater.inflate(R.layout.layout_frg_setting, null);
    }

    @Override
    protected void initViews() {
        // A global flag: when false the server selector stays hidden and initData leaves its radio
        // buttons unchecked.
        if (DraneVexSetting.IS_SHOW_NETWORK_CHANGE_VIEW) {
            networkView.setVisibility(View.VISIBLE);
        } else {
            networkView.setVisibility(View.GONE);
        }
        // initData checks a radio button before the listener exists, so restoring the current
        // choice does not write NETWORK_STATE back; swapping these two calls would.
        initData();
        initNetworkRadioGroup();
    }

    private void initNetworkRadioGroup() {
        networkRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Switching flips the global debug flag at once and persists it under
                // NETWORK_STATE, true for the test server and false for the online one; any other
                // id is ignored.
                switch (checkedId) {
                    case R.id.network_online_radiobutton_id:
                        DraneVexSetting.IS_DEBUG = false;
                        SharedPreferencedUtil.putBoolean(SettingFragment.this.getActivity(),
                                "NETWORK_STATE", false);
                        break;
                    case R.id.network_test_radiobutton_id:
                        DraneVexSetting.IS_DEBUG = true;
                        SharedPreferencedUtil.putBoolean(SettingFragment.this.getActivity(),
                                "NETWORK_STATE", true);
                        break;
                }
            }
        });
    }

    private void initData() {
        initToggleButtonView();
        user = SampleApplicationLike.getUserMediator().getUser();
        if (DraneVexSetting.IS_SHOW_NETWORK_CHANGE_VIEW) {
            if (DraneVexSetting.IS_DEBUG) {
                networkRadioGroup.check(R.id.network_test_radiobutton_id);
            } else {
                networkRadioGroup.check(R.id.network_online_radiobutton_id);
            }
        }
    }

    private void initToggleButtonView() {
        boolean isChecked = SharedPreferencedUtil.getBoolean(SampleApplicationLike.getAppContext(),
                "GESTURE_STATE", true);
        mToggleButton.setChecked(isChecked);
        // The thumb is placed by padding and gravity: checked puts the padding on the right with
        // right gravity, unchecked puts it on the left with left gravity; the bottom padding is
        // kept as it is.
        int padding = getResources().getDimensionPixelOffset(R.dimen.switcher_padding);
        if (!isChecked) {
            mToggleButton.setPadding(padding, 0, 0, mToggleButton.getPaddingBottom());
            mToggleButton.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        } else {
            mToggleButton.setPadding(0, 0, padding, mToggleButton.getPaddingBottom());
            mToggleButton.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        }
    }

    @OnClick({R.id.setting_change_getsure_id, R.id.setting_change_password_id,
            R.id.setting_change_phone_id, R.id.change_gesture_switcher_orig_id, R.id.setting_logout_id})
    public void onClick(View v) {
        switch (v.getId()) {
            // The tap has already toggled the switch, so reading the stored flag back undoes that
            // and the switch shows the stored value until changeToggleButtonState runs. For
            // example, with the flag stored as true the tap shows it unchecked, and this resets it
            // to checked.
            case R.id.change_gesture_switcher_orig_id:
                showValidateDialog();
                SettingActivity.type = SettingActivity.GERSTURE_OPEN;
                boolean isChecked = SharedPreferencedUtil.getBoolean(SampleApplicationLike.getAppContext(),
                        "GESTURE_STATE", true);
                mToggleButton.setChecked(isChecked);
                break;
            case R.id.setting_change_password_id:
                startActivity(new Intent(getActivity(), PasswordChangeActivity.class));
                UMengStatisticalUtil.onEvent(getActivity(),"EditPassword");
                break;
            case R.id.setting_change_getsure_id:
                showValidateDialog();
                SettingActivity.type = SettingActivity.GERSTURE_MODIFY;
                UMengStatisticalUtil.onEvent(getActivity(),"ClickEditGesturePassword");
                break;
            case R.id.setting_change_phone_id:
                startActivity(new Intent(getActivity(), PhoneChangeActivity.class));
                break;
            case R.id.setting_logout_id:
                UMengStatisticalUtil.onEvent(getActivity(),"ClickLogout");
                loginOut();
                break;
        }
    }

    /**
     * Flips the stored gesture flag and the switch together and moves the thumb to match. With the
     * flag true it writes false, unchecks the switch and puts the padding on the left; with false
     * it does the reverse.
     */
    public void changeToggleButtonState() {
        boolean isChecked = SharedPreferencedUtil.getBoolean(SampleApplicationLike.getAppContext(),
                "GESTURE_STATE", true);
        int padding = getResources().getDimensionPixelOffset(R.dimen.switcher_padding);
        mToggleButton.setChecked(!isChecked);
        SharedPreferencedUtil.putBoolean(SampleApplicationLike.getAppContext(),
                "GESTURE_STATE", !isChecked);
        if (isChecked) {
            mToggleButton.setPadding(padding, 0, 0, mToggleButton.getPaddingBottom());
            mToggleButton.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        } else {
            mToggleButton.setPadding(0, 0, padding, mToggleButton.getPaddingBottom());
            mToggleButton.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        }
    }

    private void showValidateDialog() {
        // Passes this fragment as the ValidatePWD callback, so the entered password arrives in
        // validatePwd.
        dialog = MyInputDialog.showPWDValidateDialog(getActivity(), this);
    }

    @Override
    public void validatePwd(String pwd) {
        pwdStr = pwd;
        dialog.dismiss();
        // The password is checked by logging in again with the cached user's account rather than
        // compared locally.
        new LoginHelper(getActivity()).login(user.getUserAccount(), pwdStr, true);
    }

    private void loginOut() {
        // Reads the user afresh instead of using the field, and sends its uid as the only request
        // parameter.
        User user = SampleApplicationLike.getUserMediator().getUser();
        final BaseHttpPresenter<String> presenter = HttpPresenter.getInstance()
                .setShowLoading(true).setShowPromptDialog(false);
        Object[] params = new Object[]{user.getUid()};

        InvokerCallBack<String> callback = new InvokerCallBack<String>() {
            @Override
            public void notifySuccess(String result) {
                // Local cleanup happens only after the server accepts the logout; on failure the
                // session is kept and a message for the error code is shown.
                SampleApplicationLike.getUserMediator().logout();
                stopPush();
                //清空个人头像图片
                ProfileManager.deleteProfilePhoto();
                gotoLoginAcitivty();
            }

            @Override
            public void notifyFailed(int code, String errorMessage) {
                ToastUtils.show(DraneVexMessage.getMessage(code));
            }
        };

        try {
            presenter.setShowLoading(true).setShowPromptDialog(false).loadDatas(getActivity(), HTTPInterface.getLoginOutUrl(), new UidOnlyRequestParamMaker(),
                    null, callback, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void stopPush() {
        // The alias is cleared only when push was started; both listener callbacks do nothing, so
        // the result is not acted on.
        if (JPushModel.getInstance().isPushStarted()) {
            JPushModel.getInstance().setAlias(null, null, new JPushModel.SetJPushAliasListener() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onFailed() {

                }
            });
        }
    }

    private void gotoLoginAcitivty() {
        Intent intent = new Intent(getActivity(), MainActivity.class);
        intent.putExtra("exit", true);
        // CLEAR_TOP finishes the activities above an existing MainActivity in the task, and the
        // exit extra is passed along to it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

}
