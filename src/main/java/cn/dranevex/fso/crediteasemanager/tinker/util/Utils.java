/*
 * Holds one process-wide flag for whether the app is in the background. The field is volatile, so
 * a value written on one thread is seen by readers on any other thread.
 */
package cn.dranevex.fso.crediteasemanager.tinker.util;

/**
 * 应用前后台状态（SampleApplicationLike 的生命周期回调设置）
 * DownLoadFixPackService hands a patch to Tinker only while the app is in the background,
 * because Tinker's result service ends the process once a patch is installed.
 */
public class Utils {

    private static volatile boolean background = false;

    public static void setBackground(boolean isBackground) {
        background = isBackground;
    }

    public static boolean isBackground() {
        return background;
    }
}
