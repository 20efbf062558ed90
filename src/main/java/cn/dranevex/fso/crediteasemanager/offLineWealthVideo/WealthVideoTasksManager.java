/*
 * Thin wrapper over the FileDownloader singleton for offline videos. Status, progress, pause and
 * the status tests read from or act on the library directly, while starting a download is routed
 * through DownLoadVideoService. Constructing it registers the connection listener and binds the
 * download service when needed, and callers can check isReady before relying on the service.
 */
package cn.dranevex.fso.crediteasemanager.offLineWealthVideo;

import android.content.Context;

import com.liulishuo.filedownloader.FileDownloadConnectListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;

/**
 * 离线视频下载任务管理：查询下载状态、进度，暂停与继续下载
 */

public class WealthVideoTasksManager {

  /**
   * @param listener 下载服务连接、断开时回调
   */
  public WealthVideoTasksManager(FileDownloadConnectListener listener) {
    FileDownloader.getImpl().addServiceConnectListener(listener);
    if (!FileDownloader.getImpl().isServiceConnected()) {
      // Binding only when unconnected avoids a second bind; the registered listener hears when the
      // connection comes up.
      FileDownloader.getImpl().bindService();
    }
  }

  /**
   * 下载服务是否已连接
   */
  public boolean isReady() {
    return FileDownloader.getImpl().isServiceConnected();
  }

  /**
   * 继续或重新下载：交给下载服务，由其广播下载状态
   */
  public void beginDownLoad(Context context, OffLineWealthVideo video) {
    DownLoadVideoService.startDownLoadVideoService(context, video);
  }

  public void pauseDownLoad(OffLineWealthVideo video) {
    FileDownloader.getImpl().pause(video.getDownload_id());
  }

  public int getStatus(int downloadId, String path) {
    return FileDownloader.getImpl().getStatus(downloadId, path);
  }

  public long getSoFar(int downloadId) {
    return FileDownloader.getImpl().getSoFar(downloadId);
  }

  public long getTotal(int downloadId) {
    return FileDownloader.getImpl().getTotal(downloadId);
  }

  public boolean isProgress(int status) {
    // isIng is true for any of the library's ongoing states, not just a single one.
    return FileDownloadStatus.isIng(status);
  }

  public boolean isPause(int status) {
    return status == FileDownloadStatus.paused;
  }

  public boolean isDownloaded(int status) {
    return status == FileDownloadStatus.completed;
  }

  public boolean isError(int status) {
    return status == FileDownloadStatus.error;
  }
}
