/*
 * Tracks when the app is left and returned to, on top of BaseActivity. onStop records the leave
 * time, and onRestart uses it to send the user to the main screen with an exit flag, to gesture
 * verification, or to automatic login, then fetches an emergency notice. Shared state lives in
 * SharedPreferences under fixed keys, plus a static pending jump that the next resumed activity
 * consumes. Permission results are forwarded to PermissionUtils, and toasts appear for granted
 * permissions and mobile-data connections.
 */
package cn.dranevex.fso.crediteasemanager.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.widget.Toast;

import cn.dranevex.fso.corelibrary.library.network.BaseHttpPresenter;
import cn.dranevex.fso.corelibrary.library.network.InvokerCallBack;
import cn.dranevex.fso.corelibrary.view.base.BaseActivity;
import cn.dranevex.fso.crediteasemanager.SampleApplicationLike;
import cn.dranevex.fso.crediteasemanager.network.HTTPInterface;
import cn.dranevex.fso.crediteasemanager.network.HttpPresenter;
import cn.dranevex.fso.crediteasemanager.network.bean.EmergencyNoticeBean;
import cn.dranevex.fso.crediteasemanager.network.bean.field.User;
import cn.dranevex.fso.crediteasemanager.network.param.UidOnlyRequestParamMaker;
import cn.dranevex.fso.crediteasemanager.util.ActivitUtils;
import cn.dranevex.fso.crediteasemanager.util.AppUtils;
import cn.dranevex.fso.crediteasemanager.util.NetworkUtils;
import cn.dranevex.fso.crediteasemanager.util.PermissionUtils;
import cn.dranevex.fso.crediteasemanager.util.SharedPreferencedUtil;
import cn.dranevex.fso.crediteasemanager.util.TimeUtil;
import cn.dranevex.fso.crediteasemanager.view.login.BindPhoneActivity;
import cn.dranevex.fso.crediteasemanager.view.login.GestureEditActivity;
import cn.dranevex.fso.crediteasemanager.view.login.GestureVerifyActivity;
import cn.dranevex.fso.crediteasemanager.view.login.LoginActivity;
import cn.dranevex.fso.crediteasemanager.view.login.LoginHelper;
import cn.dranevex.fso.crediteasemanager.widget.MyTipsDialog;

import com.alibaba.fastjson.JSON;
import com.umeng.analytics.MobclickAgent;

import java.util.Date;

/**
 * @describle Activity基类
 */
public class DraneVexBaseActivity extends BaseActivity implements
        ActivityCompat.OnRequestPermissionsResultCallback,
        PermissionUtils.PermissionGrant {
    /**
     * Pending jump shared by all activities: when both are set, the next activity to resume with
     * mCanJump true opens sJumpToClass with sJumpToBundle, then clears both so the jump fires
     * once.
     */
    public static Class sJumpToClass;
    public static Bundle sJumpToBundle;
    /**
     * Subclasses can set this to false to keep a pending jump from firing on their screen.
     */
    protected boolean mCanJump = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onResume() {
        // Registers this activity with the screen manager and the Umeng session before resuming;
        // the pending jump runs only after super.onResume.
        ActivitUtils.getScreenManager().pushActivity(this);
        MobclickAgent.onResume(this);
        super.onResume();

        jumpToView();

    }

    @Override
    protected void onRestart() {
        //规则：离开超过7天的跳转到登陆界面；离开5分钟以上且不足7天的，开启手势的先跳转到手势页面，
        // 再免密登陆；其余直接免密登陆
        boolean isStartFromSplash = SharedPreferencedUtil.getBoolean(this, "START_APP_FROM_SPLASH", true);
        boolean isInBackground = SharedPreferencedUtil.getBoolean(this, "APP_BACKGROUND", false);
        // Runs only on a return from background that did not begin from the splash screen and
        // while the app is in the foreground.
        if (!isStartFromSplash && isInBackground && AppUtils.isRunningForeground(this)) {
            // A missing leave time defaults to now, which makes both differences zero and leads to
            // automatic login only.
            long leaveTime = SharedPreferencedUtil.getLong(this, "LAST_LEAVE_TIME", System.currentTimeMillis());
            int diffDays = TimeUtil.diffDays(new Date(System.currentTimeMillis()), new Date(leaveTime));

            int diffMinus = (int) TimeUtil.diffMinus(new Date(System.currentTimeMillis()), new Date(leaveTime));

            // The leave time and background flag are reset before branching so this check runs
            // once per return.
            SharedPreferencedUtil.putLong(this, "LAST_LEAVE_TIME", System.currentTimeMillis());
            SharedPreferencedUtil.putBoolean(this, "APP_BACKGROUND", false);
            if (diffDays >= 7) {
                gotoLoginActivity();
            } else {
                //这里调用免密接口，去登录
                if (diffMinus >= 5 && diffDays < 7) {

                    boolean state = SharedPreferencedUtil.getBoolean(SampleApplicationLike.getInstance(), "GESTURE_STATE", true);
                    if (state) {
                        gotoGestureVerifyActivity();
                    }
                    new LoginHelper(this).autoLogin();
                } else {
                    new LoginHelper(this).autoLogin();
                }

            }

            // The notice fetch runs in every branch, including the seven-day one.
            getEmgencyNoticeInfo();
        }

        super.onRestart();
    }

    @Override
    protected void onStop() {
        MobclickAgent.onPause(this);

        // Records the leave time and background flag unless the app is in the foreground with the
        // screen locked.
        if (!(AppUtils.isRunningForeground(this) && AppUtils.isLockedScreen(this))) {
            SharedPreferencedUtil.putLong(this, "LAST_LEAVE_TIME", System.currentTimeMillis());
            SharedPreferencedUtil.putBoolean(this, "APP_BACKGROUND", true);
        }

        super.onStop();
    }

    private void gotoGestureVerifyActivity() {
        Intent intent = new Intent(this, GestureVerifyActivity.class);
        startActivity(intent);
    }

    private void gotoLoginActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("exit", true);
        // CLEAR_TOP removes activities above MainActivity if it is already in the task; the exit
        // extra is left for MainActivity to read.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    private void jumpToView() {
        if (mCanJump && sJumpToClass != null && sJumpToBundle != null) {
            AppUtils.startActivity(this, sJumpToClass, sJumpToBundle);
            sJumpToClass = null;
            sJumpToBundle = null;
        }
    }

    /**
     * 获取应急通知消息
     */
    private void getEmgencyNoticeInfo() {
        User user = SampleApplicationLike.getUserMediator().getUser();
        // The loading indicator and prompt dialog are turned off so the fetch stays silent; a
        // failed request is ignored and a thrown exception is only printed.
        BaseHttpPresenter<String> presenter = HttpPresenter.getInstance().setShowLoading(false).setShowPromptDialog(false);
        try {
            presenter.loadDatas(this, HTTPInterface.getEmergencyNoticeUrl(),
                    new UidOnlyRequestParamMaker(), null, new InvokerCallBack<String>() {
                        @Override
                        public void notifySuccess(String info) {
                            EmergencyNoticeBean model = JSON.parseObject(info, EmergencyNoticeBean.class);
                            // Only a notice with a non-null, non-empty value reaches the display
                            // check.
                            if (model != null && model.getValue() != null
                                    && !model.getValue().isEmpty()) {
                                refreshEmgencyNoticeView(model);
                            }

                        }

                        @Override
                        public void notifyFailed(int errorCode, String info) {

                        }
                    }, user.getUid());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void refreshEmgencyNoticeView(EmergencyNoticeBean model) {

        // Both dates are parsed with the yyyy-MM-dd HH:mm:ss pattern into epoch milliseconds for
        // the window check.
        long startTime = TimeUtil.dateStrToLong("yyyy-MM-dd HH:mm:ss", model.getValue().getStartDate());
        long endTime = TimeUtil.dateStrToLong("yyyy-MM-dd HH:mm:ss", model.getValue().getEndDate());
        long currentTime = System.currentTimeMillis();

        String messageId = SharedPreferencedUtil.getString(this, "EMERGERNCY_ID");

        // A notice is shown only if its id differs from the last one shown and now lies in the
        // window from start (inclusive) to end (exclusive).
        if (!model.getValue().getId().equals(messageId) && (currentTime >= startTime
        )&& currentTime < endTime) {
            // On the splash, login, gesture or phone-binding screens nothing is shown and the id
            // is not saved, so a later screen can still show the notice.
            if (!(this instanceof SplashActivity || this instanceof LoginActivity

                    || this instanceof GestureVerifyActivity
                    || this instanceof GestureEditActivity
                    || this instanceof BindPhoneActivity )) {
                MyTipsDialog.showEmergencyNoticeDialog(this, model.getValue().getTitle(), model.getValue().getEmergencyNoticeContent());
                // Saving the id after showing keeps the same notice from appearing again.
                SharedPreferencedUtil.putString(this, "EMERGERNCY_ID", model.getValue().getId());
            }

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results are handed to PermissionUtils with this activity as the PermissionGrant
        // callback.
        PermissionUtils.requestPermissionsResult(this, requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        // Request codes 0 to 9 each toast the granted permission's name; other codes do nothing.
        switch (requestCode) {
            case 0:
                Toast.makeText(this, "Result Permission Grant CODE_RECORD_AUDIO", Toast.LENGTH_SHORT).show();
                break;
            case 1:
                Toast.makeText(this, "Result Permission Grant CODE_GET_ACCOUNTS", Toast.LENGTH_SHORT).show();
                break;
            case 2:
                Toast.makeText(this, "Result Permission Grant CODE_READ_PHONE_STATE", Toast.LENGTH_SHORT).show();
                break;
            case 3:
                Toast.makeText(this, "Result Permission Grant CODE_CALL_PHONE", Toast.LENGTH_SHORT).show();
                break;
            case 4:
                Toast.makeText(this, "Result Permission Grant CODE_SEND_SMS", Toast.LENGTH_SHORT).show();
                break;
            case 5:
                Toast.makeText(this, "Result Permission Grant CODE_CAMERA", Toast.LENGTH_SHORT).show();
                break;
            case 6:
                Toast.makeText(this, "Result Permission Grant CODE_ACCESS_FINE_LOCATION", Toast.LENGTH_SHORT).show();
                break;
            case 7:
                Toast.makeText(this, "Result Permission Grant CODE_ACCESS_COARSE_LOCATION", Toast.LENGTH_SHORT).show();
                break;
            case 8:
                Toast.makeText(this, "Result Permission Grant CODE_READ_EXTERNAL_STORAGE", Toast.LENGTH_SHORT).show();
                break;
            case 9:
                Toast.makeText(this, "Result Permission Grant CODE_WRITE_EXTERNAL_STORAGE", Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }


    public void onDisConnect() {

    }

    public void onConnect(NetworkUtils.NetType type) {
        // Any network type other than wifi triggers a data-usage toast.
        if (type != NetworkUtils.NetType.wifi)
            Toast.makeText(this, "正在使用2G/3G/4G网络，可能会产生网络流量", Toast.LENGTH_SHORT).show();
    }
}
