/*
 * Static helper that installs Tinker once and adds a crash guard for loaded patches, sharing the
 * ApplicationLike through a static field that checkFastCrash ignores while it is null. The crash
 * counter lives in a private preferences file and is keyed per patch version.
 */
package cn.dranevex.fso.crediteasemanager.tinker.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;

import com.tencent.tinker.lib.tinker.TinkerApplicationHelper;
import com.tencent.tinker.lib.tinker.TinkerInstaller;
import com.tencent.tinker.lib.util.TinkerLog;
import com.tencent.tinker.loader.app.ApplicationLike;

/**
 * Tinker 安装与保护
 * The fast-crash protection drops a loaded patch after it made the app crash within 10 seconds of
 * start three times; the upgrade retry lets DownLoadFixPackService hand a downloaded
 * patch that was not installed yet to Tinker again.
 */
public class TinkerManager {

    private static final String TAG = "Tinker.TinkerManager";
    private static final long QUICK_CRASH_ELAPSE = 10 * 1000;
    private static final int MAX_CRASH_COUNT = 3;
    private static final String CRASH_PREFERENCE = "tinker_crash_protect";
    private static final String KEY_CRASH_COUNT = "crash_count";

    private static ApplicationLike applicationLike;
    private static boolean isInstalled = false;
    private static boolean upgradeRetryEnable = false;

    public static void setTinkerApplicationLike(ApplicationLike appLike) {
        applicationLike = appLike;
    }

    public static void setUpgradeRetryEnable(boolean enable) {
        upgradeRetryEnable = enable;
    }

    public static boolean isUpgradeRetryEnable() {
        return upgradeRetryEnable;
    }

    /**
     * 默认的加载/合成报告、合成服务与结果服务
     */
    public static void installTinker(ApplicationLike appLike) {
        // A second call only logs a warning, so install runs at most once per process.
        if (isInstalled) {
            TinkerLog.w(TAG, "install tinker, but has installed, ignore");
            return;
        }
        TinkerInstaller.install(appLike);
        isInstalled = true;
    }

    /**
     * 补丁加载后启动即崩溃的保护，须在 setTinkerApplicationLike 之后调用
     */
    public static void initFastCrashProtect() {
        // The handler in place before this one is kept so the normal crash handling still runs
        // afterwards.
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable ex) {
                // Any error in the check is caught so it can never stop the previous handler from
                // being called.
                try {
                    checkFastCrash();
                } catch (Throwable t) {
                    TinkerLog.e(TAG, "fast crash check failed: " + t);
                }
                if (previous != null) {
                    previous.uncaughtException(thread, ex);
                }
            }
        });
    }

    private static void checkFastCrash() {
        ApplicationLike appLike = applicationLike;
        if (appLike == null || appLike.getApplication() == null
                || !TinkerApplicationHelper.isTinkerLoadSuccess(appLike)) {
            return;
        }
        // Example: an app started at 5000 ms that crashes at 12000 ms gives 7000 ms, under the
        // limit, so the crash counts; a crash at 16000 ms would not.
        long elapsed = SystemClock.elapsedRealtime() - appLike.getApplicationStartElapsedTime();
        if (elapsed >= QUICK_CRASH_ELAPSE) {
            return;
        }
        String version = TinkerApplicationHelper.getCurrentVersion(appLike);
        SharedPreferences sp = appLike.getApplication().getSharedPreferences(CRASH_PREFERENCE, Context.MODE_PRIVATE);
        // The key joins crash_count with the patch version, so each patch keeps its own tally; the
        // first fast crash stores 1.
        int count = sp.getInt(KEY_CRASH_COUNT + version, 0) + 1;
        if (count >= MAX_CRASH_COUNT) {
            TinkerLog.e(TAG, "patch " + version + " crashed " + count + " times on start, clean it");
            TinkerApplicationHelper.cleanPatch(appLike);
            // commit writes synchronously, which matters because the process is about to die;
            // removing the key restarts the count if the same version loads again.
            sp.edit().remove(KEY_CRASH_COUNT + version).commit();
        } else {
            sp.edit().putInt(KEY_CRASH_COUNT + version, count).commit();
        }
    }
}
