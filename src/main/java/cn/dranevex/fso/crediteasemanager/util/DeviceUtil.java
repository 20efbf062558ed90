/*
 * Reads the screen's width and height in pixels from the system Resources, so callers need no
 * Context.
 */
package cn.dranevex.fso.crediteasemanager.util;

import android.content.res.Resources;

/**
 * 屏幕尺寸（像素）
 */
public class DeviceUtil {

    public static int getDisplayWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getDisplayHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
