/*
 * Logs the user in against the login endpoint, either automatically from the cached user or on
 * demand, and stores the returned user in the app-wide user mediator. One callback per login call
 * handles the result. On success it keeps the caller's password on the parsed user, saves the user
 * and updates the local profile picture. Success or failure reaches the host activity only when it
 * implements RequestResponse and dialogs were requested. Error 4004 triggers one retry per helper,
 * and error 4008 outside the login and settings screens sends the user back to MainActivity with
 * an "exit" extra.
 */
package cn.dranevex.fso.crediteasemanager.view.login;

import android.app.Activity;
import android.content.Intent;

import cn.dranevex.fso.corelibrary.library.network.BaseHttpPresenter;
import cn.dranevex.fso.corelibrary.library.network.InvokerCallBack;
import cn.dranevex.fso.crediteasemanager.SampleApplicationLike;
import cn.dranevex.fso.crediteasemanager.iamgecache.ProfileManager;
import cn.dranevex.fso.crediteasemanager.mediator.UserMediator;
import cn.dranevex.fso.crediteasemanager.network.HTTPInterface;
import cn.dranevex.fso.crediteasemanager.network.HttpPresenter;
import cn.dranevex.fso.crediteasemanager.network.bean.field.User;
import cn.dranevex.fso.crediteasemanager.network.param.LoginRequestParamMaker;
import cn.dranevex.fso.crediteasemanager.util.SharedPreferencedUtil;
import cn.dranevex.fso.crediteasemanager.util.StringUtils;
import cn.dranevex.fso.crediteasemanager.view.MainActivity;
import cn.dranevex.fso.crediteasemanager.view.SettingActivity;

public class LoginHelper {
    private Activity mActivity;//context
    private User mUser;
    private UserMediator mUserMediator;
    private boolean isReLogin;
    private RequestResponse response;

    public LoginHelper(Activity activity) {
        this.mActivity = activity;
        mUserMediator = SampleApplicationLike.getUserMediator();
        mUser = mUserMediator.getUser();
        // The cast succeeds only if these two activity types implement RequestResponse. Any other
        // activity leaves response null, so its logins report nothing back.
        if (activity instanceof LoginActivity || activity instanceof SettingActivity) {
            response = (LoginHelper.RequestResponse) activity;
        }
        // Allows one automatic retry on error 4004 for this helper's whole lifetime; nothing sets
        // it back to true.
        isReLogin = true;
    }

    /**
     * True only when a cached user has a non-blank user name and a non-blank gesture password is
     * stored under "GESTURE_PWD". Note that login itself sends the account and password, not the
     * name.
     */
    private boolean isUserLogined() {
        String gesturePwd = SharedPreferencedUtil.getString(mActivity, "GESTURE_PWD");
        return (mUser == null || StringUtils.isBlank(mUser.getUserName())
                || StringUtils.isBlank(gesturePwd)) ? false : true;
    }

    public void autoLogin() {
        if (isUserLogined()) {
            try {
                // Passes false for isShowDialog, so no loading indicator is shown and the host
                // activity gets no callback.
                login(mUser.getUserAccount(), mUser.getUserPwd(), false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void login(final String username, final String pwd, final boolean isShowDialog) {
        // These flags are chained again just before the request is sent, and those later values
        // are the ones in force.
        BaseHttpPresenter<String> httpPresenter = HttpPresenter.getInstance().setShowLoading(false).setShowPromptDialog(false);

        Object[] pamas = {username, pwd};
        InvokerCallBack<String> callback = new InvokerCallBack<String>() {
            @Override
            public void notifySuccess(String result) {
                User user = UserMediator.json2UserOnline(result);
                // The parsed user gets the password used for this call, so later automatic logins
                // can reuse it.
                user.setUserPwd(pwd);
                SampleApplicationLike.getUserMediator().setUser(user);
                if (response != null && isShowDialog) {
                    response.requestSuccess(user);
                }
                ProfileManager.updateProfileLocal(user.getUserId(), user.getUserPicPath());
            }

            @Override
            public void notifyFailed(int errorCode, String errorMessage) {
                if (response != null&&isShowDialog) {
                    response.requestFailed(errorCode, errorMessage);
                }
                // The failure is reported before the retry. The flag is cleared before calling
                // login again, so a second 4004 falls through to the 4008 check.
                if (4004 == errorCode && isReLogin) {
                    isReLogin = false;
                    login(username, pwd, isShowDialog);
                } else if (4008 == errorCode && !(mActivity instanceof LoginActivity) && !(mActivity instanceof SettingActivity)) {
                    gotoLoginAcitivty();
                }
            }
        };

        try {
            // The loading indicator follows isShowDialog, while the prompt dialog is always
            // enabled. Exceptions thrown while starting the request are only printed.
            httpPresenter.setShowLoading(isShowDialog).setShowPromptDialog(true).loadDatas(mActivity, HTTPInterface.getLoginUrl(), new LoginRequestParamMaker(), null, callback, pamas);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP drops activities above an existing MainActivity, and this activity
     * finishes itself.
     */
    private void gotoLoginAcitivty() {
        Intent intent = new Intent(mActivity, MainActivity.class);
        intent.putExtra("exit", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mActivity.startActivity(intent);
        mActivity.finish();
    }

    public interface RequestResponse {
        public void requestSuccess(User user);

        public void requestFailed(int errorCode, String errorMessage);
    }
}
