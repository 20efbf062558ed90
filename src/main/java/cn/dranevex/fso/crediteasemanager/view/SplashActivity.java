/*
 * Launch screen that decides where the app goes next. onCreate starts the version-update, title
 * and splash-info requests. After 1.5 s it shows the locally saved ad image with a countdown, but
 * only if the saved path matches the ad URL the server returned; otherwise it leaves at once.
 * Leaving goes through gotoNextActivity, which picks the guide page, login, gesture check or main
 * screen from stored preferences. gotoNextActivity does nothing while the update dialog is showing
 * or an update is forced. New ad images download in the background after permission request 8 is
 * granted, for a later nextStepToShowAD check to show.
 */
package cn.dranevex.fso.crediteasemanager.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.dranevex.fso.corelibrary.library.network.BaseHttpPresenter;
import cn.dranevex.fso.corelibrary.library.network.InvokerCallBack;
import cn.dranevex.fso.crediteasemanager.DraneVexSetting;
import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.SampleApplicationLike;
import cn.dranevex.fso.crediteasemanager.common.Constants;
import cn.dranevex.fso.crediteasemanager.iamgecache.AdManager;
import cn.dranevex.fso.crediteasemanager.iamgecache.NotifyDownLoadAPKManager;
import cn.dranevex.fso.crediteasemanager.network.HTTPInterface;
import cn.dranevex.fso.crediteasemanager.network.HttpPresenter;
import cn.dranevex.fso.crediteasemanager.network.bean.ManagerTitleBean;
import cn.dranevex.fso.crediteasemanager.network.bean.SplashInfoBean;
import cn.dranevex.fso.crediteasemanager.network.bean.VersionBean;
import cn.dranevex.fso.crediteasemanager.network.bean.field.User;
import cn.dranevex.fso.crediteasemanager.network.bean.field.Version;
import cn.dranevex.fso.crediteasemanager.network.param.SplashInfoRequestParamMaker;
import cn.dranevex.fso.crediteasemanager.network.param.VersionUpdateInfoRequestParamMaker;
import cn.dranevex.fso.crediteasemanager.util.PermissionUtils;
import cn.dranevex.fso.crediteasemanager.util.SharedPreferencedUtil;
import cn.dranevex.fso.crediteasemanager.util.StringUtils;
import cn.dranevex.fso.crediteasemanager.util.TelePhoneInfoUtil;
import cn.dranevex.fso.crediteasemanager.util.TimeUtil;
import cn.dranevex.fso.crediteasemanager.view.login.GestureVerifyActivity;
import cn.dranevex.fso.crediteasemanager.view.login.LoginActivity;
import cn.dranevex.fso.crediteasemanager.view.login.LoginHelper;
import cn.dranevex.fso.crediteasemanager.widget.MyTipsDialog;

import com.alibaba.fastjson.JSON;
import com.garretro.statistics.analysis.GarreTroStatistics;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 启动页
 */
public class SplashActivity extends DraneVexBaseActivity {
    /**
     * Delay in milliseconds before the ad step, so the splash stays up at least 1.5 s even when no
     * ad is shown.
     */
    private static final long AT_LEST_STAY_TIME = 1500;

    /**
     * Platform code sent with each of the three server requests made here.
     */
    private static final String OS_ANDROID = "1";

    @Bind(R.id.splash_ll)
    public ImageView mAplashLl;

    @Bind(R.id.ad_imageView)
    public ImageView adImageView;

    @Bind(R.id.jump_view)
    public View adJumpView;

    @Bind(R.id.ad_jump_title_num_text)
    public TextView numTextView;

    /**
     * Only a successful splash-info response sets this. While it is null, isSameImage is false and
     * no ad is shown.
     */
    private String adnroidSplashUrl;

    private Animation inAnimation;

    // 广告显示时间
    private int TIME_SECONDS = 3;

    private String mCurrentVersion;

    /**
     * The Handler is created while the activity is constructed on the main thread, so posted
     * runnables run on the UI thread.
     */
    private Handler mHandler = new Handler();
    private Version mVersion;
    private MyTipsDialog myTipsDialog;
    private Context mContext = this;

    // 是否强制更新
    private boolean isForceUpdate = false;

    /**
     * startTimer creates the timer and task together and stopTimer clears both, so null means no
     * countdown is running.
     */
    private Timer mTimer = null;
    private TimerTask mTimerTask = null;

    {
        // Values set here are in place before any lifecycle method runs. Jumping is turned off for
        // this screen.
        mCanJump = false;
        mDefaultRootViewResId = R.layout.public_base_layout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resetContentView(R.layout.activity_splash);
        hideTitleBar();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        GarreTroStatistics.onResume(this);
    }

    @Override
    protected void onPause() {

        super.onPause();
        // Stopping the countdown on pause keeps a background tick from calling gotoNextActivity
        // while the screen is paused. onResume does not start it again.
        stopTimer();
        GarreTroStatistics.onPause(this);
    }

    private void initData() {
        myTipsDialog = new MyTipsDialog(mContext, R.style.my_tips_dialog);
        // The current version comes from TelePhoneInfoUtil.getVersion as a string. It is sent with
        // the update request and compared in checkVersion.
        mCurrentVersion = String.valueOf(TelePhoneInfoUtil.getVersion(this));
        inAnimation = AnimationUtils.loadAnimation(this, R.anim.alpha);

        // 延时显示广告页面
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                nextStepToShowAD();
            }
        }, AT_LEST_STAY_TIME);

        // The requests start right away, alongside the 1.5 s delay. The splash-info response
        // therefore has that long to set adnroidSplashUrl before nextStepToShowAD checks it; a
        // later response only affects the download.
        queryServerConfigMetadata();

        // Records in preferences that this launch passed through the splash screen.
        SharedPreferencedUtil.putBoolean(this, "START_APP_FROM_SPLASH", true);
    }


    /**
     * 显示广告页面
     */
    private void nextStepToShowAD() {
        // Path of the ad image saved by an earlier download, or null when none is stored.
        String adImageFilePath = SampleApplicationLike.getSharedPreferences("preference_ad_settings.xml",
                "ad_bg_url_url", null);
        // The ad shows only when the saved file matches the URL the server just returned. A
        // missing URL, a missing file or a different URL all go straight to the next screen.
        if (isSameImage(adnroidSplashUrl, adImageFilePath)) {
            adJumpView.setVisibility(View.VISIBLE);
            adImageView.setImageURI(AdManager.getFileUri(adImageFilePath));
            adImageView.setAnimation(inAnimation);

            startTimer();
        } else {
            gotoNextActivity();
        }
    }

    /**
     * Runs a countdown on a background Timer thread, first at once and then every second. With
     * TIME_SECONDS at 3, the first tick shows 3 and drops it to 2. The second tick shows 2 and
     * drops it to 1. The third tick, about 2 s in, sees 1, leaves the screen and stops the timer.
     */
    private void startTimer() {
        if (mTimer == null) {
            mTimer = new Timer();
        }
        if (mTimerTask == null) {
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    if (1 == TIME_SECONDS) {
                        //跳转
                        gotoNextActivity();
                        stopTimer();
                    } else {
                        // The value is copied to a final local because the UI runnable runs later,
                        // after TIME_SECONDS has already been decremented.
                        final int seconds = TIME_SECONDS;
                        // Text views must be changed on the UI thread, not the Timer thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                numTextView.setText(String.valueOf(seconds));
                            }
                        });
                        TIME_SECONDS--;
                    }
                }
            };
        }

        // 1秒执行一次run方法
        mTimer.scheduleAtFixedRate(mTimerTask, 0, 1000);
    }

    /**
     * Cancels and nulls both the timer and its task. A cancelled Timer cannot be scheduled again,
     * so a later startTimer must build a new one.
     */
    private void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
    }


    /**
     * Skip button. The countdown stops first so that no later tick also tries to leave the screen.
     */
    @OnClick({R.id.jump_view})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jump_view:
                stopTimer();
                gotoNextActivity();
                break;
        }
    }

    /**
     * Any exception while building the request is printed and otherwise ignored, so the splash
     * goes on without an update check.
     */
    private void getUpdateState() {
        try {
            requestVersionUpdateInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void requestVersionUpdateInfo() throws Exception {
        BaseHttpPresenter<String> presenter = HttpPresenter.getInstance()
                .setShowLoading(false).setShowPromptDialog(false);
        // Positional request parameters: the platform code, then the current version.
        Object[] params = {OS_ANDROID, mCurrentVersion};
        InvokerCallBack<String> callback = new InvokerCallBack<String>() {

            @Override
            public void notifySuccess(String result) {
                VersionBean versionBean = JSON.parseObject(result, VersionBean.class);
                // A response without a value leaves mVersion unchanged and shows no dialog.
                if ((versionBean == null) || (null == versionBean.getValue())) {
                    return;
                }
                mVersion = versionBean.getValue();
                checkVersion();
            }

            @Override
            public void notifyFailed(int code, String errorMessage) {

            }
        };

        presenter.setShowLoading(false).setShowPromptDialog(false)
                .loadDatas(this, HTTPInterface.getUpdateInfo(), new VersionUpdateInfoRequestParamMaker(), null,
                        callback, params);
    }

    private void checkVersion() {

        // The dialog appears only when isUpdateVersion returns true for the current and server
        // versions. The forced flag is stored before the dialog shows, so gotoNextActivity stays
        // blocked from then on when the update is forced.
        if (StringUtils.isUpdateVersion(mCurrentVersion, mVersion.getVersion())) {
            // 是否强制更新
            isForceUpdate = (mVersion.getForceUpdate() == Constants.UpdateType.FORCE_UPDATE.ordinal());

            // The update button dismisses the dialog and asks for permission request 9. Granting
            // it starts the APK download in onPermissionGranted.
            myTipsDialog.showUpdateDialog(mContext, "版本更新", mVersion.getDescription(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    myTipsDialog.dismiss();
                    PermissionUtils.requestPermission(SplashActivity.this, 9, SplashActivity.this);
                }
            }, new View.OnClickListener() { //点击取消
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed before gotoNextActivity, which returns early while
                    // the dialog is showing. With a forced update the call still returns, because
                    // isForceUpdate stays true.
                    myTipsDialog.dismiss();
                    gotoNextActivity();
                }
            }, isForceUpdate);
        }
    }

    private void downLoadAPK(String downloadUrl) {
        NotifyDownLoadAPKManager manager = new NotifyDownLoadAPKManager(SampleApplicationLike.getAppContext());
        manager.startDownload(downloadUrl);
    }


    private void gotoNextActivity() {

        // The splash never leaves while the update dialog is up. With a forced update it never
        // leaves through this method. Once it has left ("下次再说" before the delayed ad step),
        // the ad step must not open the next screen a second time.
        if (isForceUpdate || myTipsDialog.isShowing() || isFinishing())
            return;

        // The default is true, so a fresh install with nothing stored counts as first use.
        boolean isFirst = SharedPreferencedUtil.getBoolean(this,
                "FIRST_USE_APP", true);
        // The previous run's version code is read before the current one is written just below.
        // The default is 1.
        int lastVersionCode = SharedPreferencedUtil.getInt(this, "LAST_VERSION_CODE", 1);
        int currentVersionCode = TelePhoneInfoUtil.getVersionCode(this);

        // The code is written before any branch, so the next launch compares against this version.
        // For example, a stored 5 and a current 6 make the version test true for this launch only.
        SharedPreferencedUtil.putInt(this, "LAST_VERSION_CODE", currentVersionCode);

        // GESTURE_STATE is overwritten from the guide/gesture setting on every pass. It is read
        // back below to choose between the gesture check and auto login.
        if (DraneVexSetting.IS_SHOW_GUIDE_PAGE_AND_GGESTRUE) {
            SharedPreferencedUtil.putBoolean(SampleApplicationLike.getAppContext(), "GESTURE_STATE", true);
        } else {
            SharedPreferencedUtil.putBoolean(SampleApplicationLike.getAppContext(), "GESTURE_STATE", false);
        }
        // 第一次使用该版本APP且配置好IS_SHOW_GUIDE_PAGE_AND_GGESTRUE为true--跳到引导页
        if ((isFirst || lastVersionCode < currentVersionCode) && DraneVexSetting.IS_SHOW_GUIDE_PAGE_AND_GGESTRUE) {
            gotoGuidePageActivity();
        } else {
            // The default is now, so with no stored leave time the difference is 0 days and the
            // 7-day rule does not apply.
            long lastLeaveTime = SharedPreferencedUtil.getLong(this, "LAST_LEAVE_TIME", System.currentTimeMillis());
            // At 7 or more days since the stored leave time, the user goes to login even if still
            // logged in.
            if (TimeUtil.diffDays(new Date(System.currentTimeMillis()), new Date(lastLeaveTime)) >= 7) {
                gotoLoginActivity();
            } else {
                if (isUserLogined()) {
                    // 判断是否设置手势密码
                   boolean isChecked =  SharedPreferencedUtil.getBoolean(SampleApplicationLike.getAppContext(),"GESTURE_STATE",true);
                    // isChecked is the GESTURE_STATE value written above, so gesture verification
                    // is chosen only when that write stored true.
                    if (isChecked) {
                        gotoGestureVerifyActivity();
                    } else {
                        // 自动登录
                        new LoginHelper(this).autoLogin();
                        // 进入首页
                        gotoMainActivity();
                    }
                } else
                    gotoLoginActivity();
            }
        }
        // Ends the splash after whichever screen was started.
        finish();
    }

    /**
     * Starts the update, title and splash-info requests one after another. Their results come back
     * through separate callbacks.
     */
    private void queryServerConfigMetadata() {
        // 获取更新信息
        getUpdateState();

        //获取广告图
        getADImage();

    }

    /**
     * 获取广告图
     */
    private void getADImage() {
        // 获取新版标题
        getManagerTitleInfo();
        getSplashInfo();
    }

    private void gotoGuidePageActivity() {
        Intent intent = new Intent(this, GuideActivity.class);
        startActivity(intent);
    }

    /**
     * 跳转到手势锁验证界面
     */
    private void gotoGestureVerifyActivity() {
        Intent intent = new Intent(this, GestureVerifyActivity.class);
        startActivity(intent);
    }

    private void gotoLoginActivity() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
    }

    private void gotoMainActivity() {
        startActivity(new Intent(mContext, MainActivity.class));
        finish();
    }


    /**
     * description:获取闪屏页信息
     */
    private void getSplashInfo() {
        BaseHttpPresenter<String> presenter = HttpPresenter.getInstance()
                .setShowLoading(false).setShowPromptDialog(false);
        try {
            presenter.loadDatas(this, HTTPInterface.getSplashInfoUrl(), new SplashInfoRequestParamMaker(), null,
                    new InvokerCallBack<String>() {

                        @Override
                        public void notifySuccess(String result) {
                            SplashInfoBean bean = JSON.parseObject(result, SplashInfoBean.class);
                            // Without a value the URL field keeps its old value (null on a fresh
                            // screen), so no saved ad image matches. The permission request for
                            // the ad download is still made.
                            if (null != bean.getValue()) {
                                adnroidSplashUrl = bean.getValue().getAdAndoridUrl();
                            }
                            // 下载广告图
                            PermissionUtils.requestPermission(SplashActivity.this, 8, SplashActivity.this);
                        }

                        @Override
                        public void notifyFailed(int code, String errorMessage) {

                        }
                    }, OS_ANDROID);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Downloads on a new thread only when the URL is non-blank and differs from the saved file, so
     * a repeat launch with the same ad skips it. It passes the same "ad_bg_url_url" key that the
     * saved path is read from.
     */
    private void downloadAdImage(final String splashUrl) {
        String adImageFilePath = SampleApplicationLike.getSharedPreferences("preference_ad_settings.xml",
                "ad_bg_url_url", null);
        if (!isSameImage(splashUrl, adImageFilePath) && !StringUtils.isBlank(splashUrl)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    AdManager.downloadImage(splashUrl, "ad_bg_url_url");
                }
            }).start();
        }
    }

    /**
     * True only when both strings are non-blank and the saved path ends with the URL text. For
     * example, path "/cache/x.png" and URL "x.png" match, while a null URL or null path never
     * does.
     */
    private boolean isSameImage(String splashUrl, String adImageFilePath) {
        return (!StringUtils.isBlank(adImageFilePath) && !StringUtils.isBlank(splashUrl)
                && adImageFilePath.endsWith(splashUrl));
    }

    /**
     * description:获取新版标题
     */
    private void getManagerTitleInfo() {
        BaseHttpPresenter<String> presenter = HttpPresenter.getInstance()
                .setShowLoading(false).setShowPromptDialog(false);
        try {
            presenter.loadDatas(this, HTTPInterface.getNewUiUrl(), new SplashInfoRequestParamMaker(), null,
                    new InvokerCallBack<String>() {

                        @Override
                        public void notifySuccess(String result) {
                            ManagerTitleBean bean = JSON.parseObject(result, ManagerTitleBean.class);
                            String title = null;
                            // A response without a value passes null to AdManager.setTitle.
                            if (null != bean.getValue()) {
                                title = bean.getValue().getUiContent();
                            }
                            AdManager.setTitle(title);
                        }

                        @Override
                        public void notifyFailed(int code, String errorMessage) {

                        }
                    }, OS_ANDROID);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs all four of these: a stored user, a non-blank user name, a non-blank bound phone and a
     * non-blank stored gesture password. If any one is missing, the user counts as not logged in.
     */
    private boolean isUserLogined() {
        User user = SampleApplicationLike.getUserMediator().getUser();
        String gesturePwd = SharedPreferencedUtil.getString(this, "GESTURE_PWD");
        if ((user != null)
                && !StringUtils.isBlank(user.getUserName())
                && (!StringUtils.isBlank(gesturePwd))
                && !StringUtils.isBlank(user.getUserBindPhone()))
            return true;
        else
            return false;
    }

    //申请权限成功的回调
    @Override
    public void onPermissionGranted(int requestCode) {
        // Code 9 comes from the update dialog and has no break, so after starting the APK download
        // it also runs the code 8 ad-image download. Code 8 comes from the splash-info response.
        // Other codes are ignored.
        switch (requestCode) {
            case 9:
                // 更新，下载apk
                downLoadAPK(mVersion.getDownloadUrl());
            case 8:
                // 下载广告图
                downloadAdImage(adnroidSplashUrl);
                break;
        }
    }

}
