/*
 * Converts dp to pixels with the system display density, adding 0.5 before truncating so the
 * result rounds. For example, 10dp at density 2.75 gives 28.
 */
package cn.dranevex.fso.crediteasemanager.util;

import android.content.res.Resources;

/**
 * dp 与 px 换算（按屏幕密度）
 */
public class DensityUtil {

    public static int dip2px(float dpValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
