/*
 * Treats a click as a fast repeat when it comes under 800 ms after the last accepted click;
 * rejected clicks don't move the timestamp.
 */
package cn.dranevex.fso.crediteasemanager.util;

public class DoubleUtils {

    private static long lastClickTime;

    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 800) {
            return true;
        } else {
            lastClickTime = time;
        }
        return false;
    }

}
