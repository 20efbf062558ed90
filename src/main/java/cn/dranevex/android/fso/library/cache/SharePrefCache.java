/*
 * Wraps one SharedPreferences file and its Editor in static fields, so the whole process shares a
 * single preferences store. init must be called before any save, load or clear method, or those
 * methods dereference null fields. Each write commits at once, and each typed loader returns the
 * stored value or the given default.
 */
package cn.dranevex.android.fso.library.cache;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 持久化shareprefrence cache
 */

public class SharePrefCache {
    private static SharedPreferences preferences = null;
    private static SharedPreferences.Editor editor = null;

    /**
     * 构建preferencefilename
     *
     * @param mcontext
     * @param preferencename
     */
    public static void init(Context mcontext, String preferencename) {
        // Only the first init opens a file. Later calls with another name keep using the first
        // one.
        if (preferences == null)
            preferences = mcontext.getSharedPreferences(preferencename, Context.MODE_PRIVATE);
        if (editor == null)
            editor = preferences.edit();
    }

    /**
     * 存储数据
     *
     * @param key
     * @param value
     */
    public static void saveObjValue(String key, Object value) {
        // Branch order picks the putter from the runtime type: 5 goes to putInt and 5L to putLong.
        // Other types, such as Double, are saved as their toString() text. A null value reaches
        // value.toString() and throws NullPointerException.
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof String) {
            editor.putString(key, String.valueOf(value));
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, value.toString());
        }
        // commit() writes synchronously, and its boolean result is dropped here.
        editor.commit();//提交
    }

    /**
     * 获得String数据
     *
     * @param key
     * @param defaultValue
     * @return
     */
    public static String loadPrefString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    /**
     * 获得int数据
     *
     * @param key
     * @param defaultValue
     * @return
     */
    public static Integer loadPrefInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    /**
     * 获得Long数据
     *
     * @param key
     * @param defaultValue
     * @return
     */
    public static Long loadPrefLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    /**
     * 获得Boolean数据
     *
     * @param key
     * @param defaultValue
     * @return
     */
    public static Boolean loadPrefBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    /**
     * 获得Float数据
     *
     * @param key
     * @param defaultValue
     * @return
     */
    public static Float loadPrefFloat(String key, float defaultValue) {
        return preferences.getFloat(key, defaultValue);
    }

    /**
     * 清除所有数据
     *
     * @return
     */
    public static boolean clear() {
        // Clears every key in this file and returns whether the commit succeeded.
        return editor.clear().commit();
    }

    /**
     * 清除单个Key数据
     *
     * @param key
     */
    public static void clearKey(String key) {
        editor.remove(key);
        editor.commit();
    }
}
