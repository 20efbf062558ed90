/*
 * Acts as the application object that Tinker's loader runs. It sets up multidex and Tinker when
 * the base context is attached, then in onCreate builds the thread pool, user mediator,
 * downloader, statistics and network observer. A started-activity counter tracks when the app goes
 * to the background, and on that transition it may start the fix-pack download service. Static
 * helpers rely on the Application that the constructor stores, so they work only after
 * construction. Network changes reach whichever activity the screen manager reports as current,
 * and dialog helpers confirm a call, SMS or email before firing the intent.
 */
package cn.dranevex.fso.crediteasemanager;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import cn.dranevex.fso.corelibrary.view.widget.PromptDialog;
import cn.dranevex.fso.crediteasemanager.common.GarreTroStatisticsUitl;
import cn.dranevex.fso.crediteasemanager.mediator.UserMediator;
import cn.dranevex.fso.crediteasemanager.tinker.Log.MyLogImp;
import cn.dranevex.fso.crediteasemanager.tinker.service.DownLoadFixPackService;
import cn.dranevex.fso.crediteasemanager.tinker.util.SampleApplicationContext;
import cn.dranevex.fso.crediteasemanager.tinker.util.TinkerManager;
import cn.dranevex.fso.crediteasemanager.tinker.util.Utils;
import cn.dranevex.fso.crediteasemanager.util.ActivitUtils;
import cn.dranevex.fso.crediteasemanager.util.NetWorkChangeObserver;
import cn.dranevex.fso.crediteasemanager.util.NetWorkStateReceiver;
import cn.dranevex.fso.crediteasemanager.util.NetworkUtils.NetType;
import cn.dranevex.fso.crediteasemanager.util.TextViewUtils;
import cn.dranevex.fso.crediteasemanager.view.DraneVexBaseActivity;

import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection;
import com.liulishuo.filedownloader.services.DownloadMgrInitialParams;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.tencent.tinker.lib.tinker.Tinker;
import com.tencent.tinker.lib.tinker.TinkerInstaller;
import com.tencent.tinker.loader.app.DefaultApplicationLike;

import java.net.Proxy;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SampleApplicationLike extends DefaultApplicationLike {
    private static final String TAG = "SampleApplicationLike";
    /**
     * Set in the constructor. Every static accessor dereferences it, so a call made before
     * construction throws NullPointerException.
     */
    private static Application instance;
    /**
     * Number of activities started and not yet stopped, where zero means nothing is visible. When
     * moving between screens the platform starts the new activity before stopping the old one, so
     * the count stays above zero.
     */
    private int count = 0;
    private ExecutorService mExecutor;
    /**
     * Static and null until onCreate runs.
     */
    private static UserMediator mUserMediator;
    private DraneVexBaseActivity currentActivity;
    /**
     * Runs the base observer's handling first, then forwards to this class's onConnect or
     * onDisConnect. It receives events only after onCreate registers it.
     */
    NetWorkChangeObserver taNetChangeObserver = new NetWorkChangeObserver() {
        @Override
        public void onConnect(NetType type) {
            super.onConnect(type);
            SampleApplicationLike.this.onConnect(type);
        }

        @Override
        public void onDisConnect() {
            super.onDisConnect();
            SampleApplicationLike.this.onDisConnect();
        }
    };

    public SampleApplicationLike(Application application, int tinkerFlags,
                                 boolean tinkerLoadVerifyFlag, long applicationStartElapsedTime,
                                 long applicationStartMillisTime, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag,
                applicationStartElapsedTime, applicationStartMillisTime,
                tinkerResultIntent);
        // Runs before onBaseContextAttached and onCreate, so the static helpers already work
        // during those steps.
        instance = getApplication();
    }

    @TargetApi(value = Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override
    public void onBaseContextAttached(Context base) {
        super.onBaseContextAttached(base);
        // Installed before anything else in this method, so classes in the secondary dex files can
        // load in the steps that follow.
        MultiDex.install(base);
        SampleApplicationContext.application = getApplication();
        SampleApplicationContext.context = getApplication();

        TinkerManager.setTinkerApplicationLike(this);

        TinkerManager.initFastCrashProtect();
        TinkerManager.setUpgradeRetryEnable(true);

        //自定义log
        TinkerInstaller.setLogIml(new MyLogImp());

        TinkerManager.installTinker(this);

        Tinker.with(getApplication());

    }

    /**
     * Thin wrapper over the Application's method; onCreate uses it to register the activity
     * counter.
     */
    @TargetApi(value = Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void registerActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callback) {
        getApplication().registerActivityLifecycleCallbacks(callback);
    }

    public static final Application getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    public static ApplicationInfo getAppInfo() {
        return instance.getApplicationInfo();
    }

    /**
     * Reports foreground only when a process whose name equals the package name exactly has
     * IMPORTANCE_FOREGROUND. A process with a suffixed name, such as ":push", never matches. A
     * null process list gives false.
     */
    public static boolean isAppOnForeground() {
        //Returns a list of application processes that are running on the device
        ActivityManager activityManager =
                (ActivityManager) getAppContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getAppContext().getPackageName();
        List<RunningAppProcessInfo> appProcesses =
                activityManager.getRunningAppProcesses();
        if (appProcesses == null) {
            return false;
        }
        for (RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance ==
                    RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    /**
     * 存sharedpreferences
     */
    public static void saveSharedPreferences(String file, String name, String value) {
        // commit writes to disk synchronously before returning. Unlike the getter below, this
        // method lets exceptions propagate.
        SharedPreferences sp = getAppContext().getSharedPreferences(file,
                Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.putString(name, value);
        editor.commit();
    }

    /**
     * Any exception, such as the NullPointerException raised when instance is not set yet, is
     * printed and the passed default is returned.
     */
    public static String getSharedPreferences(String file, String name, String defaultValue) {
        try {
            SharedPreferences sp = getAppContext().getSharedPreferences(file,
                    Context.MODE_PRIVATE);
            defaultValue = sp.getString(name, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Creates threads on demand and reuses idle ones. getExecutorService returns null until
        // this line has run.
        mExecutor = Executors.newCachedThreadPool();

        mUserMediator = new UserMediator(getApplication());

        // 30_000 ms gives a 30-second connect timeout. Proxy.NO_PROXY makes every download connect
        // directly, and at most MAX_DOWNLOAD_THREAD (3) network threads run at once.
        FileDownloader.init(getAppContext(), new DownloadMgrInitialParams.InitCustomMaker()
                .connectionCreator(new FileDownloadUrlConnection.Creator(new FileDownloadUrlConnection.Configuration()
                        .connectTimeout(30_000)
                        .proxy(Proxy.NO_PROXY)))//消除代理
                .maxNetworkThreadCount(DraneVexSetting.MAX_DOWNLOAD_THREAD));


        // BASE_DOWNLOAD_PATH is not a compile-time constant, so this is where DraneVexSetting
        // initializes and reads IS_DEBUG. This works because instance is already set.
        FileDownloadUtils.setDefaultSaveRootPath(DraneVexSetting.BASE_DOWNLOAD_PATH);
        // Statistics are told whether debug mode is on, using the value IS_DEBUG read from
        // preferences.
        GarreTroStatisticsUitl.init(getApplication(), DraneVexSetting.IS_DEBUG);
        NetWorkStateReceiver.registerObserver(taNetChangeObserver);

        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            //绑的是当前app的生命周期，所以退到后台会触发
            @Override
            public void onActivityStopped(Activity activity) {
                Log.v(TAG, activity + "onActivityStopped");
                // Example: A starts (1), B starts (2), A stops (1), B stops (0), and only that
                // last stop is treated as going to the background.
                count--;
                if (count == 0) {
                    Log.v(TAG, ">>>>>>>>>>>>>>>>>>>切到后台  lifecycle");
                    Utils.setBackground(true);
                    //下载紧急通知修复包
                    if (ContextCompat.checkSelfPermission(getAppContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        Intent intent = new Intent(getAppContext(), DownLoadFixPackService.class);
                        // Started through the activity that just stopped, using an explicit intent
                        // to DownLoadFixPackService.
                        activity.startService(intent);
                    }


                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                Log.v(TAG, activity + "onActivityStarted");
                // The check comes before the increment, so only the first start after the count
                // reached zero counts as returning to the foreground.
                if (count == 0) {
                    Log.v(TAG, ">>>>>>>>>>>>>>>>>>>切到前台  lifecycle");
                    Utils.setBackground(false);
                }
                count++;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                Log.v(TAG, activity + "onActivitySaveInstanceState");
            }

            @Override
            public void onActivityResumed(Activity activity) {
                Log.v(TAG, activity + "onActivityResumed");
            }

            @Override
            public void onActivityPaused(Activity activity) {
                Log.v(TAG, activity + "onActivityPaused");
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                Log.v(TAG, activity + "onActivityDestroyed");
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                Log.v(TAG, activity + "onActivityCreated");
            }
        });

    }

    /**
     * Returns null until onCreate has run.
     */
    public ExecutorService getExecutorService() {
        return mExecutor;
    }

    public static UserMediator getUserMediator() {
        return mUserMediator;
    }

    /**
     * 发送内容的方式
     */
    public enum ConnectWay {
        PHONE, SMS, EMAIL
    }

    /**
     * @param context 上下文环境
     * @param way     发送的方式
     * @param target  电话号码或邮箱
     */
    public static void showCallSendDialog(final Context context, final ConnectWay way, final String target) {
        // Builds the default prompt: phone and SMS targets are masked through TextViewUtils, while
        // an email address is shown as given.
        StringBuilder sb = new StringBuilder();
        switch (way) {
            case PHONE:
                sb.append("呼叫").append(TextViewUtils.maskPhoneNumber(target));
                break;
            case SMS:
                sb.append("发送短信到").append(TextViewUtils.maskPhoneNumber(target));
                break;
            case EMAIL:
                sb.append("发送邮件到").append(target);
                break;
            default:
                break;

        }
        String content = sb.toString();
        showCallSendDialog(context, way, target, content);
    }

    public static void showCallSendDialog(final Context context, final ConnectWay way, final String target, String content) {
        // The dialog is shown before its text and buttons are set. Only the right-hand button gets
        // a listener here.
        final PromptDialog dialog = new PromptDialog(context, R.style.dialogStyle, R.layout.public_prompt_dialog_layout);
        dialog.show();
        dialog.setSingleBtn(false, R.drawable.prompt_dialog_left_btn_selector);
        dialog.setPromptText(content);
        dialog.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String action = null;
                String uri = null;
                switch (way) {
                    case PHONE:
                        // ACTION_CALL dials at once without the system dialer's confirmation, so
                        // this dialog is the user's only confirmation. It also needs the
                        // CALL_PHONE permission at runtime.
                        action = Intent.ACTION_CALL;
                        // SCHEME_TEL is "tel:", giving a URI such as "tel:" followed by the raw,
                        // unmasked target.
                        uri = WebView.SCHEME_TEL + target;
                        break;
                    case SMS:
                        action = Intent.ACTION_SENDTO;
                        uri = "smsto:" + target;
                        break;
                    case EMAIL:
                        action = Intent.ACTION_SENDTO;
                        uri = "mailto:" + target;
                        break;
                    default:
                        break;
                }
                // The dialog is dismissed only after startActivity returns. If startActivity
                // throws, the dialog stays open.
                context.startActivity(new Intent(action, Uri.parse(uri)));
                dialog.dismiss();
            }
        });
    }

    //链接允许注册网络变化接口的activity,网络变化处理统一放在这里
    protected void onDisConnect() {
        // The result is cast without a check, so every activity the screen manager returns must
        // extend DraneVexBaseActivity. Null means no activity is notified.
        currentActivity = (DraneVexBaseActivity) ActivitUtils.getScreenManager().currentActivity();
        // The screen manager is asked again on every event, so the field always holds the activity
        // found for the latest change.
        if (currentActivity != null) {
            currentActivity.onDisConnect();
        }

    }

    /**
     * Same lookup and unchecked cast as onDisConnect, with the new network type passed on to the
     * current activity.
     */
    protected void onConnect(NetType type) {
        currentActivity = (DraneVexBaseActivity) ActivitUtils.getScreenManager().currentActivity();
        if (currentActivity != null) {
            currentActivity.onConnect(type);
        }
    }
}
