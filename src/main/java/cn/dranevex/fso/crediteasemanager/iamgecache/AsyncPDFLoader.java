/*
 * Fetches a PDF to local storage under a name derived from its URL, and builds the watermark text
 * from the signed-in user.
 */
package cn.dranevex.fso.crediteasemanager.iamgecache;

import android.app.Dialog;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import cn.dranevex.fso.crediteasemanager.SampleApplicationLike;
import cn.dranevex.fso.crediteasemanager.network.bean.field.User;
import cn.dranevex.fso.crediteasemanager.util.FileUtil;

import java.io.File;

/**
 * PDF下载：在调用者的（工作）线程中把文件下到 <sdcard>/PDF，关掉进度框后把本地路径交给 listener；
 * 同一地址已下载过的直接使用。InfoDiscloureListActivity 退出时删除该目录。
 */
public class AsyncPDFLoader {

    public interface PDFListener {
        void gotoPDFACtivity(String filePath);
    }

    public static void loadFileFromUrl(String url, Dialog dialog, PDFListener listener) {
        File dir = new File(Environment.getExternalStorageDirectory() + "/PDF");
        // The file name is the hex form of the URL's hashCode, so the same URL always maps to the
        // same file, and two URLs with equal hashes share one file.
        File file = new File(dir, Integer.toHexString(url.hashCode()) + ".pdf");
        // Short-circuit: when the file already exists, no download is started.
        boolean success = file.exists() || FileUtil.download(url, file);
        if (dialog != null) {
            dialog.dismiss();
        }
        if (success) {
            // The listener runs on the caller's thread, not on the main thread.
            listener.gotoPDFACtivity(file.getPath());
        } else {
            // A Toast must be shown from the main looper, and this method runs on a worker thread.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(SampleApplicationLike.getAppContext(), "文件下载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * 水印文字：用户名加邮箱@前的部分
     */
    public static String getWaterText() {
        User user = SampleApplicationLike.getUserMediator().getUser();
        String email = user.getUserEmail() == null ? "" : user.getUserEmail();
        int index = email.lastIndexOf("@");
        return user.getUserName() + email.substring(0, index < 0 ? email.length() : index);
    }
}
