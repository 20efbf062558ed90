/*
 * Writes debug and error lines under one fixed tag. String.valueOf logs a null message or object
 * as the text null. logE also attaches the exception's stack trace.
 */
package cn.dranevex.fso.crediteasemanager.util;

import android.util.Log;

public class DebugUtil {
    private static final String TAG = "DraneVex";

    public static void logD(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void logD(Object obj) {
        Log.d(TAG, String.valueOf(obj));
    }

    public static void logE(Exception e) {
        Log.e(TAG, String.valueOf(e.getMessage()), e);
    }
}
