/*
 * Routes Tinker's log calls to Android's Log class at the matching level, formatting the message
 * first with String.format.
 */
package cn.dranevex.fso.crediteasemanager.tinker.Log;

import android.util.Log;

import com.tencent.tinker.lib.util.TinkerLog;

/**
 * Tinker 日志输出到 logcat
 */
public class MyLogImp implements TinkerLog.TinkerLogImp {

    @Override
    public void v(String tag, String format, Object... params) {
        Log.v(tag, format(format, params));
    }

    @Override
    public void i(String tag, String format, Object... params) {
        Log.i(tag, format(format, params));
    }

    @Override
    public void w(String tag, String format, Object... params) {
        Log.w(tag, format(format, params));
    }

    @Override
    public void d(String tag, String format, Object... params) {
        Log.d(tag, format(format, params));
    }

    @Override
    public void e(String tag, String format, Object... params) {
        Log.e(tag, format(format, params));
    }

    @Override
    public void printErrStackTrace(String tag, Throwable tr, String format, Object... params) {
        // Passes the throwable to Log.e so its stack trace is printed after the message.
        Log.e(tag, format(format, params), tr);
    }

    private static String format(String format, Object... params) {
        // Skipping String.format when there are no parameters lets a message containing a literal
        // % pass through unchanged instead of throwing a format exception.
        return (params == null || params.length == 0) ? format : String.format(format, params);
    }
}
