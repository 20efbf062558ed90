/*
 * Writes debug messages to Logcat under one fixed tag.
 */
package cn.dranevex.fso.crediteasemanager.common;

import android.util.Log;

public class DebugUtil {
    private static final String TAG = "DraneVex";

    public static void logD(String msg) {
        // String.valueOf logs a null msg as "null".
        Log.d(TAG, String.valueOf(msg));
    }
}
