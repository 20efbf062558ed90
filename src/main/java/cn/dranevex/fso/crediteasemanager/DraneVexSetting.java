/*
 * Holds app-wide static settings: download thread limit, polling intervals, storage root, paging
 * sizes and UI flags that other code can change at runtime.
 */
package cn.dranevex.fso.crediteasemanager;

import android.os.Environment;

import cn.dranevex.fso.crediteasemanager.util.SharedPreferencedUtil;

import java.io.File;

public class DraneVexSetting {

    /**
     * Passed to FileDownloader as its maximum number of network threads.
     */
    public static final int MAX_DOWNLOAD_THREAD = 3;
    /**
     * Read once, when this class first loads, from the "NETWORK_STATE" preference with false as
     * the default. getAppContext dereferences SampleApplicationLike's static instance, so this
     * class must not load before that application object is constructed. Later changes to the
     * preference are not seen unless this field is assigned again.
     */
    public static boolean IS_DEBUG = SharedPreferencedUtil.getBoolean(SampleApplicationLike.getAppContext(), "NETWORK_STATE", false);
    public static final int GET_MESSAGE_COUNT_TIME = 60;
    public static final int GET_USER_DETAIL_TIME = 600;
    /**
     * Built once at class load from the external storage root, with "dranevex" as the folder
     * name.
     */
    public static final String BASE_DOWNLOAD_PATH = Environment.getExternalStorageDirectory().getPath() + File.separator + "dranevex";
    public static boolean IS_SHOW_NETWORK_CHANGE_VIEW = false;

    public static final int PRODUCT_INTRODUCE_TYPE = 0;
    public static final int PRODUCT_INTRODUCE_MAIN_PAGE_SIZE = 5;
    public static final int PRODUCT_INTRODUCE_FIRST_PAGE = 1;
    public static final int PRODUCT_INTRODUCE_RECOM = 1;
    public static final int PRODUCT_INTRODUCE_PAGE_SIZE = 8;
    public static final int COMMENT_SIZE = 200;

    public static boolean IS_SHOW_GUIDE_PAGE_AND_GGESTRUE = true;
}
