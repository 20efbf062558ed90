/*
 * Helpers that ask the ActivityManager whether this app's task or process is in front, bring the
 * app forward, and route JPush notification payloads to screens. A payload is a JSON string: its
 * "type" picks the target activity and its "code" becomes that activity's extras.
 * showDialog(Bundle) hands the payload to a worker thread, which finds the current BaseActivity
 * and posts a confirm dialog onto that activity's UI thread. The dialog's view button calls
 * gotoActivity. When the app is not in front, gotoActivity stores the target in static fields on
 * DraneVexBaseActivity and brings SplashActivity forward instead of opening the target.
 */
package cn.dranevex.fso.crediteasemanager.util;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.View;

import cn.dranevex.fso.corelibrary.view.base.BaseActivity;
import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.jpush.PushMessageType;
import cn.dranevex.fso.crediteasemanager.view.AppointmentActivity;
import cn.dranevex.fso.crediteasemanager.view.ContactInvestTrendActivity;
import cn.dranevex.fso.crediteasemanager.view.DraneVexBaseActivity;
import cn.dranevex.fso.crediteasemanager.view.MessageActivity;
import cn.dranevex.fso.crediteasemanager.view.ProductIntroduceDetailActivity;
import cn.dranevex.fso.crediteasemanager.view.ProductItemDetailActivity;
import cn.dranevex.fso.crediteasemanager.view.SplashActivity;
import cn.dranevex.fso.crediteasemanager.widget.MyTipsDialog;
import cn.jpush.android.api.JPushInterface;

import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * app 常用函数封装
 *
 */
public class AppUtils {

    /**
     * Scans every running process and returns the first one whose process name equals packageName,
     * or null when none matches. An app's main process is named after its package, so passing the
     * package name finds that process.
     */
    public static RunningAppProcessInfo getRunningAppProcessesInfo(Context context, String packageName) throws Exception {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<RunningAppProcessInfo> processList = am.getRunningAppProcesses();
        RunningAppProcessInfo info = null;
        for (RunningAppProcessInfo info1 : processList) {
            if (info1.processName.equals(packageName)) {
                info = info1;
                break;
            }
        }

        return info;
    }

    public static boolean isForeground(Context context, String packageName) throws Exception {
        RunningAppProcessInfo info = getRunningAppProcessesInfo(context, packageName);
        // True only when a matching process exists and its importance is anything other than
        // IMPORTANCE_BACKGROUND, so foreground, visible and service importances all count as in
        // front.
        return info != null && ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND != info.importance;
    }

    public static boolean isLockedScreen(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // Returns PowerManager.isScreenOn, so the result is true while the screen is on.
        return pm.isScreenOn();
    }

    // 判断APP是否在前台运行
    public static boolean isRunningForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // getRunningTasks(1) asks only for the most recent task; that task's top activity package
        // is then compared with this app's own package.
        List<RunningTaskInfo> tasks = am.getRunningTasks(1);
        // An empty task list counts as not running in front.
        if (tasks.isEmpty()) {
            return false;
        }
        ComponentName cn = tasks.get(0).topActivity;
        String currentPackageName = cn.getPackageName();
        if (!TextUtils.isEmpty(currentPackageName) && currentPackageName.equals(context.getPackageName())) {
            return true;
        }

        return false;
    }

    public static boolean isTopActivity(Context context, String packageName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (!tasks.isEmpty()) {
            ComponentName topActivity = tasks.get(0).topActivity;
            // The comparison is against context.getPackageName(), so the result depends only on
            // the context passed in.
            if (topActivity.getPackageName().equals(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Does nothing when this app already owns the top task. Otherwise it checks up to maxNum
     * running tasks, moves the first one whose top activity belongs to this app to the front, and
     * returns at once. Only when no such task exists does it start launchClass with the given
     * extras.
     */
    public static void move2Front(Context context, Class launchClass, int maxNum, Bundle extra) throws Exception {
        String packageName = context.getPackageName();
        if (!isTopActivity(context, packageName)) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<RunningTaskInfo> taskList = am.getRunningTasks(maxNum);
            for (RunningTaskInfo rti : taskList) {
                String pckName = rti.topActivity.getPackageName();
                if (pckName != null && pckName.equals(packageName)) {
                    am.moveTaskToFront(rti.id, 0);
                    return;
                }
            }
            Intent resultIntent = new Intent(context, launchClass);
            // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the activity; SINGLE_TOP
            // reuses launchClass if it is already on top instead of stacking a copy.
            resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            if (extra != null) {
                resultIntent.putExtras(extra);
            }
            context.startActivity(resultIntent);
        }
    }

    /**
     * 跳转到相应的界面
     *
     * @param context
     * @param extras       传递的数据
     * @param isForeground 是否在前台运行
     * @throws Exception
     */
    public static void gotoActivity(Context context, String extras, boolean isForeground) throws Exception {
        // clazz stays null for any type the switch does not list, and a null clazz sends the call
        // into the background branch below.
        Class clazz = null;
        Bundle bundle = new Bundle();
        // code is null when extras is not JSON or has no "code" field; PRODUCT_STRATEGY then fails
        // to parse it, and PRODUCT_CENTER stores a null pCode.
        String code = getCode(extras);

        switch (getType(extras)) {
            case INVEST_TREND:
                clazz = ContactInvestTrendActivity.class;

                break;
            case MY_MESSAGE:
                clazz = MessageActivity.class;
                break;
            case PRODUCT_STRATEGY:
                try {
                    // A code that is not an integer, such as "abc", is only logged, and the screen
                    // still opens without a productId extra.
                    bundle.putInt("productId", Integer.parseInt(code));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                clazz = ProductIntroduceDetailActivity.class;
                break;
            case PRODUCT_CENTER:
                bundle.putString("pCode", code);
                bundle.putBoolean("isAddWaterView", false);
                clazz = ProductItemDetailActivity.class;

                break;
            case PRODUCT_NEW_APPOINTMENT:
                clazz = AppointmentActivity.class;
                break;

        }

        // A foreground call with a known target opens it directly with no extra flags, so context
        // must be able to start activities itself; the dialog path passes the current activity.
        if (isForeground && clazz != null) {//在前台运行
            startActivity(context, clazz, bundle);
        } else {
            //在后台运行，就启动闪屏页面，然后在闪屏页面自动跳转到相对应的界面
            DraneVexBaseActivity.sJumpToClass = clazz;
            DraneVexBaseActivity.sJumpToBundle = bundle;

            // Up to 100 tasks are searched for one of this app's; if none is found, SplashActivity
            // is launched without extras.
            move2Front(context, SplashActivity.class, 100, null);
        }
    }

    /**
     * Returns the "code" field as a string, or null on any parse or lookup failure.
     * JSONObject.getString also converts a numeric code to its text form.
     */
    private static String getCode(String extras) {
        String code = null;
        try {
            JSONObject json = new JSONObject(extras);
            code = json.getString("code");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return code;
    }

    //发送广播用于提醒预约人数改变了(本地)
    private static void sendAppointmentCountChangeBroadcast(Context context) {
        Intent intent = new Intent();
        intent.setAction("MESSAGE_APPOINMENT_COUNT_BROADCAST");
        // Any receiver must match the action string exactly as it is spelled here; the count extra
        // is always 1.
        intent.putExtra("MESSAGE_APPOINTMENT_COUNT", 1);
        context.sendBroadcast(intent);
    }

    /**
     * Reads the int "type" field; when extras is not JSON or has no such field, -1 is passed to
     * PushMessageType.valueOf instead.
     */
    private static PushMessageType getType(String extras) {
        int type = -1;
        try {
            JSONObject json = new JSONObject(extras);
            type = json.getInt("type");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return PushMessageType.valueOf(type);
    }

    /**
     * 启动指定的Activity，可传入数据和附加的Intent标志
     *
     * @param context
     */
    public static void startActivity(Context context, Class startClass, Bundle bundle, int... flags) {
        Intent intent = new Intent(context, startClass);

        if (bundle != null) {
            intent.putExtras(bundle);
        }

        // A varargs call with no flags passes an empty array, not null; flags is null only when a
        // caller passes null explicitly.
        if (flags != null) {
            for (int flag : flags) {
                intent.addFlags(flag);
            }
        }
        context.startActivity(intent);
    }

    public static void showDialog(Bundle bundle) {
        // The Bundle values are copied into final locals before the thread starts, because the
        // anonymous Runnable can capture only final locals. A missing notification id reads as 0.
        final String content = bundle.getString(JPushInterface.EXTRA_ALERT);
        final String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
        final int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);

        // The worker thread only reads the current activity and sends a broadcast; all UI work is
        // posted back through runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                showDialog(content, extras, notifactionId);
            }
        }).start();
    }

    private static void showDialog(final String content, final String extras, final int notifactionId) {
        final BaseActivity activity = BaseActivity.getCurrentActivity();
        // With no current activity the push is dropped: no broadcast is sent and no dialog is
        // shown.
        if (activity != null) {
            PushMessageType type = getType(extras);
            // The appointment count broadcast goes out as soon as the push is handled, before and
            // regardless of which dialog button is pressed.
            if (PushMessageType.PRODUCT_NEW_APPOINTMENT == type) {
                sendAppointmentCountChangeBroadcast(activity);
            }

            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        final MyTipsDialog dialog = new MyTipsDialog(activity, R.style.my_tips_dialog);
                        dialog.show("", content, "查看", "关闭",
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                        try {
                                            //清除通知
                                            JPushInterface.clearNotificationById(activity, notifactionId);
                                            // true opens the target directly, since the dialog can
                                            // be tapped only while an activity is showing.
                                            gotoActivity(activity, extras, true);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                },
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The close button dismisses the dialog and clears the
                                        // notification without navigating anywhere.
                                        dialog.dismiss();
                                        try {
                                            //清除通知
                                            JPushInterface.clearNotificationById(activity, notifactionId);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Returns this package's versionName, or null if the package manager cannot find the package.
     */
    public static String getVersionName(Context context) {
        String versionName = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            // getPackageName()是应用的包名，0表示不附加额外标志
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }
}
