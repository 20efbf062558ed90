/*
 * Reads and writes typed values in one private SharedPreferences file shared by all keys. Every
 * call looks the file up again through the application context. Writes use apply, which updates
 * the in-memory values at once and saves to disk in the background, so a read right after a put
 * already sees the new value.
 */
package cn.dranevex.fso.crediteasemanager.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用设置，全部存于同一个配置文件
 */
public class SharedPreferencedUtil {
    private static final String FILE_NAME = "dranevex_config";

    private static SharedPreferences getPreferences(Context context) {
        // MODE_PRIVATE limits the file to this app. Going through the application context gives
        // the same preferences whatever context is passed.
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getPreferences(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    /**
     * A key read with a getter of another type throws ClassCastException, so each key must keep a
     * single type.
     */
    public static int getInt(Context context, String key, int defValue) {
        return getPreferences(context).getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        getPreferences(context).edit().putInt(key, value).apply();
    }

    public static long getLong(Context context, String key, long defValue) {
        return getPreferences(context).getLong(key, defValue);
    }

    public static void putLong(Context context, String key, long value) {
        getPreferences(context).edit().putLong(key, value).apply();
    }

    /** 未保存时返回null */
    public static String getString(Context context, String key) {
        return getPreferences(context).getString(key, null);
    }

    public static void putString(Context context, String key, String value) {
        // Passing a null value removes the key, so getString returns null for it afterwards.
        getPreferences(context).edit().putString(key, value).apply();
    }
}
