/*
 * Stores the path of the splash ad image and the home title in one preferences file, and turns
 * saved paths into file Uris.
 */
package cn.dranevex.fso.crediteasemanager.iamgecache;

import android.net.Uri;
import android.os.Environment;

import cn.dranevex.fso.crediteasemanager.SampleApplicationLike;
import cn.dranevex.fso.crediteasemanager.common.Constants;
import cn.dranevex.fso.crediteasemanager.util.FileUtil;

import java.io.File;

/**
 * 闪屏广告图与首页标题
 * The ad image is saved under the image cache folder at a path that ends with its URL, and that
 * path is kept in preference_ad_settings.xml: SplashActivity shows the image only while the
 * stored path ends with the URL of this launch.
 */
public class AdManager {

    private static final String AD_PREFERENCE = "preference_ad_settings.xml";
    private static final String KEY_TITLE = "manager_title";

    /**
     * 下载广告图（在调用者的线程中执行），成功后把本地路径存到 key 下
     */
    public static void downloadImage(String url, String key) {
        // The whole URL is appended to the path, so the slashes inside it create subfolders under
        // ad.
        String path = Environment.getExternalStorageDirectory() + File.separator + Constants.IMAGE_CACHE_PATH
                + File.separator + "ad" + File.separator + url;
        // The preference is written only after a successful download, so a failed download leaves
        // the previously saved path in place.
        if (FileUtil.download(url, new File(path))) {
            SampleApplicationLike.saveSharedPreferences(AD_PREFERENCE, key, path);
        }
    }

    public static Uri getFileUri(String path) {
        return Uri.fromFile(new File(path));
    }

    public static void setTitle(String title) {
        SampleApplicationLike.saveSharedPreferences(AD_PREFERENCE, KEY_TITLE, title);
    }

    public static String getTitle() {
        // Returns null if no title has ever been saved.
        return SampleApplicationLike.getSharedPreferences(AD_PREFERENCE, KEY_TITLE, null);
    }
}
