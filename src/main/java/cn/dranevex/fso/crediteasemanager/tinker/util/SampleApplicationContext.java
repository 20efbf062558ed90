/*
 * Static holders for the application and its context; both stay null until assigned.
 */
package cn.dranevex.fso.crediteasemanager.tinker.util;

import android.app.Application;
import android.content.Context;

/**
 * 应用对象，在 SampleApplicationLike.onBaseContextAttached 中设置
 */
public class SampleApplicationContext {
    public static Application application = null;
    public static Context context = null;
}
