/*
 * Screen for changing the signed-in user's password. The layout's two password boxes and their
 * toggles are bound by the generated binder, and each toggle shows or masks its own box. commit
 * checks the input locally, then sends the user id, old and new password through the shared
 * HttpPresenter. On success it saves the new password on the cached user, shows a confirmation and
 * leaves the screen when that is confirmed. commit relies on the views already being bound.
 */
package cn.dranevex.fso.crediteasemanager.view.fragment;

import android.annotation.SuppressLint;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ToggleButton;

import butterknife.Bind;

import cn.dranevex.fso.corelibrary.library.network.BaseHttpPresenter;
import cn.dranevex.fso.corelibrary.library.network.InvokerCallBack;
import cn.dranevex.fso.corelibrary.view.base.BaseFragment;
import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.SampleApplicationLike;
import cn.dranevex.fso.crediteasemanager.common.UMengStatisticalUtil;
import cn.dranevex.fso.crediteasemanager.network.HTTPInterface;
import cn.dranevex.fso.crediteasemanager.network.HttpPresenter;
import cn.dranevex.fso.crediteasemanager.network.bean.field.User;
import cn.dranevex.fso.crediteasemanager.network.param.PwdEditRequestParamMaker;
import cn.dranevex.fso.crediteasemanager.util.StringUtils;
import cn.dranevex.fso.crediteasemanager.widget.MyTipsDialog;

/**
 * 更改密码
 */
public class PasswordChangeFragment extends BaseFragment {

    /**
     * These fields are public because the generated binder assigns them directly.
     */
    @Bind(R.id.change_password_editer_orig_id) public EditText mOrigEdit;
    @Bind(R.id.change_password_editer_new_id) public EditText mNewEdit;
    @Bind(R.id.change_password_switcher_orig_id) public ToggleButton originToggleButton;
    @Bind(R.id.change_password_switcher_new_id) public ToggleButton newToggleButton;

    @SuppressLint("InflateParams")
    @Override
    protected void initRootView(LayoutInflater inflater) {
        // The view is inflated with no parent, which is why the inflate lint warning is
        // suppressed.
        mRootView = inflater.inflate(R.layout.layout_frg_change_password, null);
    }

    @Override
    protected void initViews() {
        // Both toggles get a listener of the same class, which tells them apart by the button's
        // id.
        originToggleButton.setOnCheckedChangeListener(new MyCheckdChangeListener());
        newToggleButton.setOnCheckedChangeListener(new MyCheckdChangeListener());
    }

    class MyCheckdChangeListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            switch (compoundButton.getId()) {
                case R.id.change_password_switcher_orig_id:
                    // Checked shows the text in plain form, and unchecked masks it again.
                    mOrigEdit.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                    // Moves the caret to the end of the text after the switch, so a 6-character
                    // entry leaves the caret at index 6.
                    mOrigEdit.setSelection(mOrigEdit.getEditableText().toString().length());
                    break;
                case R.id.change_password_switcher_new_id:
                    mNewEdit.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                    mNewEdit.setSelection(mNewEdit.getEditableText().toString().length());
                    break;
                // Buttons with any other id are ignored.
                default:
                    break;
            }
        }
    }


    public void commit() {
        final String inputOrigPwd = mOrigEdit.getText().toString();
        final String inputNewPwd = mNewEdit.getText().toString();
        // The user is read before validation and held as a final local, so the success callback
        // updates this same object.
        final User user = SampleApplicationLike.getUserMediator().getUser();
        // The checks run in order and stop at the first failure: old password blank, new password
        // blank, then the two being equal.
        if (StringUtils.isBlank(inputOrigPwd)) {
            MyTipsDialog.showDefaultTipsDialog(getActivity(), "请输入原密码！");
        } else if (StringUtils.isBlank(inputNewPwd)) {
            MyTipsDialog.showDefaultTipsDialog(getActivity(), "请输入新密码！");
        } else if (inputNewPwd.equals(inputOrigPwd)) {
            MyTipsDialog.showDefaultTipsDialog(getActivity(), "新密码不能与旧密码相同");
        } else {
            // The presenter is set to show a loading indicator and prompt dialogs while the
            // request runs.
            BaseHttpPresenter<String> presenter = HttpPresenter.getInstance().setShowLoading(true).setShowPromptDialog(true);
            try {
                // The trailing values are the uid, the old password and the new password, in that
                // order.
                presenter.loadDatas(getActivity(), HTTPInterface.getEditPwdUrl(), new PwdEditRequestParamMaker(), null,
                        new InvokerCallBack<String>() {
                            @Override
                            public void notifySuccess(String result) {

                                // Storing the new password on the cached user keeps the saved
                                // credential matching the server after the change.
                                user.setUserPwd(inputNewPwd);
                                SampleApplicationLike.getUserMediator().setUser(user);
                                final MyTipsDialog dialog = new MyTipsDialog(getActivity(), R.style.my_tips_dialog);
                                dialog.show("", "修改密码成功，并同步于CRM！", "确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                        // Confirming the dialog closes it and then backs out of
                                        // this screen.
                                        getActivity().onBackPressed();
                                    }
                                });
                                UMengStatisticalUtil.onEvent(getActivity(), "EditPasswordwancheng");
                            }

                            @Override
                            public void notifyFailed(int code, String errorMessage) {

                            }
                        }, user.getUid(), inputOrigPwd, inputNewPwd);
            } catch (Exception e) {
                // An exception thrown while starting the request is only printed, and the user
                // sees no message.
                e.printStackTrace();
            }
        }
    }

}
