/*
 * Shows short toasts, always built on the application context. The overload without a context uses
 * SampleApplicationContext.context, which must be set before it is called. showException turns an
 * error code into text through DraneVexMessage. showView puts a custom view in the middle of the
 * screen.
 */
package cn.dranevex.fso.crediteasemanager.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import cn.dranevex.fso.crediteasemanager.network.DraneVexMessage;
import cn.dranevex.fso.crediteasemanager.tinker.util.SampleApplicationContext;

/**
 * 提示。没有传入Context时使用应用的Context。
 */
public class ToastUtils {

    public static void show(String msg) {
        show(SampleApplicationContext.context, msg);
    }

    public static void show(Context context, String msg) {
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, int resId) {
        show(context, context.getString(resId));
    }

    /** 按错误码提示 */
    public static void showException(Context context, int code) {
        // Whatever text DraneVexMessage returns for the code is shown as is.
        show(context, DraneVexMessage.getMessage(code));
    }

    /** 居中显示自定义视图 */
    public static void showView(Context context, View view) {
        Toast toast = new Toast(context.getApplicationContext());
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void showView(Context context, int layoutResId) {
        // Inflating with a null parent drops the root element's layout parameters, so the toast
        // sizes the view itself.
        showView(context, LayoutInflater.from(context).inflate(layoutResId, null));
    }
}
