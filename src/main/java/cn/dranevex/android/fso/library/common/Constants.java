/*
 * Holds shared constants; BUNDLE_DATA is a string key for bundle data.
 */
package cn.dranevex.android.fso.library.common;

/**
 * 常量类
 */

public class Constants {
    public final static String BUNDLE_DATA="bundle_data";
}
