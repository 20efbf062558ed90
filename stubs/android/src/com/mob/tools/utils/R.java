package com.mob.tools.utils;

import android.content.Context;

import java.io.File;

/**
 * Stand-in for MobTools' R utility (ShareSDK's helper, not served by any registry): only the cache folder that
 * the share image is written to.
 */
public class R {

    /** The app's cache folder (external if mounted), with the category as a sub-folder; ends with "/". */
    public static String getCachePath(Context context, String category) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        if (category != null) {
            dir = new File(dir, category);
        }
        dir.mkdirs();
        return dir.getAbsolutePath() + "/";
    }
}
