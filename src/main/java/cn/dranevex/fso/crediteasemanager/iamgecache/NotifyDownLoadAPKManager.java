/*
 * Queues an APK download with the system DownloadManager, listens for its completion broadcast and
 * opens the installer for the downloaded file. The receiver is registered before enqueue and
 * matches the broadcast against mDownloadId, which is set when enqueue returns.
 */
package cn.dranevex.fso.crediteasemanager.iamgecache;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;

/**
 * 新版本安装包下载：系统下载管理器在通知栏显示进度，下载完成后打开安装界面
 */
public class NotifyDownLoadAPKManager {

    private static final String APK_MIME_TYPE = "application/vnd.android.package-archive";

    private final Context mContext;
    private final DownloadManager mDownloadManager;
    /**
     * Stays -1 until enqueue returns an id; the receiver compares each broadcast against this
     * value.
     */
    private long mDownloadId = -1;

    public NotifyDownLoadAPKManager(Context context) {
        // The application context is used so that the receiver registration and the install start
        // do not depend on the calling activity.
        mContext = context.getApplicationContext();
        mDownloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    public void startDownload(String url) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle("示例理财师");
        request.setDescription("正在下载新版本");
        request.setMimeType(APK_MIME_TYPE);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
                "dranevex_" + System.currentTimeMillis() + ".apk");
        // Registered before enqueue so that a completion cannot arrive unheard; broadcasts for
        // other downloads are skipped by id.
        mContext.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != mDownloadId) {
                    return;
                }
                // The receiver unregisters itself once its own download completes, so each
                // receiver handles exactly one completion.
                mContext.unregisterReceiver(this);
                install(mDownloadManager.getUriForDownloadedFile(mDownloadId));
            }
        }, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        mDownloadId = mDownloadManager.enqueue(request);
    }

    /**
     * 下载失败时 uri 为null，不打开安装
     */
    private void install(Uri apkUri) {
        if (apkUri == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(apkUri, APK_MIME_TYPE);
        // NEW_TASK is needed because the start comes from an application context, and the read
        // grant lets the installer open the content Uri.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        mContext.startActivity(intent);
    }
}
