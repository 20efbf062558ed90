/*
 * Deletes directory trees recursively and downloads a URL into a file. The download blocks the
 * calling thread and reports success as a boolean instead of throwing.
 */
package cn.dranevex.fso.crediteasemanager.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 文件工具
 */
public class FileUtil {

    /**
     * 删除目录及其下所有文件
     */
    public static void deleteDir(File dir) {
        // listFiles returns null for a plain file, so the recursion stops there and only that file
        // is deleted.
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDir(child);
            }
        }
        dir.delete();
    }

    /**
     * 下载到文件（在调用者的线程中执行）：先写临时文件，完成后改名，失败时不留下半个文件
     */
    public static boolean download(String url, File file) {
        // The bytes go into a sibling .tmp file. The finally block deletes it on every path; after
        // a successful rename that name no longer exists.
        File temp = new File(file.getPath() + ".tmp");
        Response response = null;
        try {
            // execute blocks until the response arrives, and Android forbids network calls on the
            // main thread. A non-2xx status returns false without writing anything.
            response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
            if (!response.isSuccessful()) {
                return false;
            }
            // Creates the target's directory, so both the temp file and the rename target have a
            // parent.
            file.getParentFile().mkdirs();
            InputStream in = response.body().byteStream();
            OutputStream out = new FileOutputStream(temp);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                // The output stream is closed before the rename, so every byte is in the temp file
                // when it takes the final name.
                out.close();
            }
            // The result is whether the rename succeeded. If it fails, finally still removes the
            // temp file.
            return temp.renameTo(file);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            temp.delete();
            if (response != null) {
                response.close();
            }
        }
    }
}
