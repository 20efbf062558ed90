/*
 * Application base class that keeps a static reference to itself and offers static helpers built
 * on it. The helpers give access to the application context and info, a foreground check, and
 * typed read and write wrappers over named SharedPreferences files. Every helper goes through
 * getAppContext, so all of them depend on the instance set in the constructor. Writers commit
 * synchronously, and readers return the caller's default when the key is missing or the read
 * fails.
 */
package cn.dranevex.fso.corelibrary.view.base;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;

import java.util.List;

/**
 * 整个应用的Application基类，子类需要继承该类
 */
public class BaseApplication extends Application
{
    /**
     * Set when the framework constructs the application, before onCreate, and read by every static
     * helper.
     */
    private static BaseApplication instance;

    public BaseApplication() {
        instance = this;
    }

    public static final BaseApplication getInstance() {
        return instance;
    }

    /**
     * 获取全局唯一的Application环境(Context)
     */
    public static Context getAppContext() {
        // Requires the instance; calling this before the Application is constructed finds instance
        // null.
        return instance.getApplicationContext();
    }


    /**
     * 获取全局唯一的appInfo
     */
    public static ApplicationInfo getAppInfo() {
        return instance.getApplicationInfo();
    }

    /**
     * 判断App是否在前台
     */
    public static boolean isAppOnForeground() {
        // Returns a list of application processes that are running on the
        // device
        ActivityManager activityManager = (ActivityManager) getAppContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getAppContext().getPackageName();
        List<RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        // Same check as in BaseActivity but based on the application context, so it works even
        // when no activity has resumed.
        if (appProcesses == null) return false;
        for (RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    /**
     * 存储boolean类型的值
     */
    public static void saveSharedPreferences(String sharedPreferencesName, String key, boolean value) {
        SharedPreferences sp = getAppContext().getSharedPreferences(sharedPreferencesName, MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(key, value);
        // commit() writes synchronously and returns success, which is ignored here.
        editor.commit();
    }

    /**
     * Overloads are chosen by the type of the default value: passing 5 reads via getInt, 5L via
     * getLong, 5f via getFloat.
     */
    public static boolean getSharedPreferences(String sharedPreferencesName, String key, boolean defValue) {
        try {
            SharedPreferences sp = getAppContext().getSharedPreferences(sharedPreferencesName, MODE_PRIVATE);
            // If the key holds a value of another type, SharedPreferences throws
            // ClassCastException. It is caught and the caller's default is returned; for example,
            // reading a key saved as int with this boolean getter gives defValue.
            defValue = sp.getBoolean(key, defValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defValue;
    }

    /**
     * 存储float型的偏好值
     */
    public static void saveSharedPreferences(String sharedPreferencesName, String key, float value) {
        SharedPreferences sp = getAppContext().getSharedPreferences(sharedPreferencesName, MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putFloat(key, value);
        editor.commit();
    }

    /***
     * 获取float型的偏好值
     */
    public static float getSharedPreferences(String sharedPreferencesName, String key, float defValue) {
        try {
            SharedPreferences sp = getAppContext().getSharedPreferences(sharedPreferencesName, MODE_PRIVATE);
            defValue = sp.getFloat(key, defValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defValue;
    }


    /**
     * 存储int类型的偏好值
     */
    public static void saveSharedPreferences(String sharedPreferencesName, String key, int value) {
        SharedPreferences sp = getAppContext().getSharedPreferences(sharedPreferencesName, MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    /***
     * 获取int型的偏好值
     */
    public static int getSharedPreferences(String sharedPreferencesName, String key, int defValue) {
        try {
            SharedPreferences sp = getAppContext().getSharedPreferences(sharedPreferencesName, MODE_PRIVATE);
            defValue = sp.getInt(key, defValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defValue;
    }

    /**
     * 存储long类型的值
     */
    public static void saveSharedPreferences(String sharedPreferencesName, String key, long value) {
        SharedPreferences sp = getAppContext().getSharedPreferences(sharedPreferencesName, MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    /***
     * 获取Long型的偏好值
     */
    public static long getSharedPreferences(String sharedPreferencesName, String key, long defValue) {
        try {
            SharedPreferences sp = getAppContext().getSharedPreferences(sharedPreferencesName, MODE_PRIVATE);
            defValue = sp.getLong(key, defValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defValue;
    }

    /**
     * 存储String类型的值
     */
    public static void saveSharedPreferences(String sharedPreferencesName, String key, String value) {
        SharedPreferences sp = getAppContext().getSharedPreferences(sharedPreferencesName, MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /***
     * 获取String型的偏好值
     */
    public static String getSharedPreferences(String sharedPreferencesName, String key, String defValue) {
        try {
            SharedPreferences sp = getAppContext().getSharedPreferences(sharedPreferencesName, MODE_PRIVATE);
            // A null defValue comes back as null when the key is missing.
            defValue = sp.getString(key, defValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defValue;
    }

    /**
     * 清空偏好值
     */
    public static void clearSharedPreference(String sharedPreferencesName) {
        SharedPreferences sp = getAppContext().getSharedPreferences(sharedPreferencesName, MODE_PRIVATE);
        // Removes every key in the named file and commits synchronously; other preference files
        // are untouched.
        sp.edit().clear().commit();
    }

}
