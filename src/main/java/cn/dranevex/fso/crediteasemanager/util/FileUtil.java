package cn.dranevex.fso.crediteasemanager.util;

import java.io.File;

/**
 * 文件工具
 */
public class FileUtil {

    /**
     * 删除目录及其下所有文件
     */
    public static void deleteDir(File dir) {
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDir(child);
            }
        }
        dir.delete();
    }
}
