/*
 * Resolves two cache locations in a lazily created singleton: a directory on external storage and
 * a SharedPreferences file name. build() then hands them on. Callers get the instance and may call
 * setPublicPath or setPrivatePath. They must then call build(context), because build passes
 * whatever values are current to FileCache.init and SharePrefCache.init.
 */
package cn.dranevex.android.fso.library.cache;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 持久化磁盘cache
 * public创建目录：   /mnt/sdcard/Dranevex/cachee or /mnt/sdcard/包名/文件名
 * private创建目录:   /data/data/包名/shared_prefs/
 */

public class DiskCache {
    private static DiskCache DISKCACHE;
    private String sdcardPath;
    private String publicCachePath;
    private String privateCachePath;

    private DiskCache() {
        sdcardPath = Environment.getExternalStorageDirectory().getAbsolutePath();//获取sdcard目录
        privateCachePath = "datas";//默认,privatecache路径
        // The default public directory is <sdcard>/Dranevex/cachee until setPublicPath replaces
        // it.
        publicCachePath = sdcardPath + File.separator + "Dranevex" + File.separator + "cachee";//默认,publiccache路径
    }

    public boolean isHasSDCard() {
        return isHaveSDcard();
    }

    public String getPublicPath() {
        return publicCachePath;
    }


    /**
     * 单例
     *
     * @return
     */
    public synchronized static DiskCache getInstance() {
        if (DISKCACHE == null) {
            DISKCACHE = new DiskCache();
        }
        return DISKCACHE;
    }

    /**
     * public缓存目录
     *
     * @param name
     */
    public DiskCache setPublicPath(Context context, String name) {
        if (name != null && !name.equals("")) {
            // With package a.b and name img, the directory becomes <sdcard>/a.b/img. A null or
            // empty name keeps the previous path.
            publicCachePath = sdcardPath + File.separator + context.getPackageName() + File.separator + name;
        }
        return DISKCACHE;
    }

    /**
     * private缓存目录
     *
     * @param name
     */
    public DiskCache setPrivatePath(String name) {
        if (name != null && !name.equals("")) {
            // The private value is used as the SharedPreferences file name, not a directory. A
            // null or empty name keeps "datas".
            privateCachePath = name;
        }
        return DISKCACHE;
    }


    /**
     * 构建缓存目录
     *
     * @param context
     */
    public void build(Context context) {
        // The file cache is initialised only when external storage is mounted, so FileCache gets
        // no path otherwise.
        if (isHaveSDcard()) {//创建publiccache dir
            FileCache cache = FileCache.getInstance();
            cache.init(publicCachePath);
        }
        //创建privatecache dir
        SharePrefCache.init(context, privateCachePath);
    }


    /**
     * 判断sdcard
     *
     * @return
     */
    private Boolean isHaveSDcard() {
        boolean flag = (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) ? true : false;
        return flag;
    }

}
