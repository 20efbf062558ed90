/*
 * Declares the app's custom permission name as a constant string, nested under
 * Manifest.permission.
 */
package cn.dranevex.fso.crediteasemanager;

/**
 * 权限定义类
 */

public final class Manifest {

    public static final class permission {
        public static final String JPUSH_MESSAGE = "cn.dranevex.fso.crediteasemanager.permission.JPUSH_MESSAGE";
    }
}
