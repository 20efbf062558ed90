/*
 * Runs video downloads in a started service. Callers pass either an online WealthVedio, for a new
 * download, or a stored OffLineWealthVideo, for a restart, through the wealth_video extra. A new
 * video is converted to the offline bean, handed to FileDownloader, then saved to the database.
 * One shared listener reports every task's life cycle as broadcasts that
 * AbstractDownServiceReceiver decodes, and each task carries its OffLineWealthVideo as its tag so
 * a callback knows which video it concerns.
 */
package cn.dranevex.fso.crediteasemanager.offLineWealthVideo;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.Toast;

import cn.dranevex.fso.crediteasemanager.network.bean.field.WealthVedio;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;
import java.io.Serializable;

/**
 * 离线投资视频下载服务
 */

public class DownLoadVideoService extends Service {
  /**
   * One instance serves every task; callbacks tell tasks apart only by the tag set in
   * startDownLoad.
   */
  private FileDownloadListener taskDownloadListener;
  /**
   * Opened in onCreate and closed in onDestroy; used only when a new online video arrives.
   */
  private WealthVideoDBController dbController;

  @Nullable
  @Override
  public IBinder onBind(Intent intent) {
    // Not bindable; clients reach it only through startService intents and hear back through
    // broadcasts.
    return null;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    dbController = new WealthVideoDBController();
    taskDownloadListener = new FileDownloadSampleListener() {
      @Override
      protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        super.pending(task, soFarBytes, totalBytes);
        // The pending callback, not started, is reported as STATUS_START, so receivers hear of a
        // task as soon as it is queued.
        sendBroadcast(initUploadIntent(AbstractDownServiceReceiver.STATUS_START,
            (OffLineWealthVideo) task.getTag()));
      }

      @Override
      protected void started(BaseDownloadTask task) {
        super.started(task);
      }

      @Override
      protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        super.progress(task, soFarBytes, totalBytes);
        // Float division, so 512 of 2048 bytes gives 0.25. A totalBytes of zero yields a
        // non-finite value rather than an exception.
        float progress = soFarBytes / (float) totalBytes;
        Intent intent = initUploadIntent(AbstractDownServiceReceiver.STATUS_PROGRESS,
            (OffLineWealthVideo) task.getTag());
        intent.putExtra("progress", progress);
        sendBroadcast(intent);
      }

      @Override
      protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        super.paused(task, soFarBytes, totalBytes);
        sendBroadcast(initUploadIntent(AbstractDownServiceReceiver.STATUS_PAUSE,
            (OffLineWealthVideo) task.getTag()));
      }

      @Override
      protected void completed(BaseDownloadTask task) {
        super.completed(task);
        sendBroadcast(initUploadIntent(AbstractDownServiceReceiver.STATUS_COMPLETED,
            (OffLineWealthVideo) task.getTag()));
      }

      @Override
      protected void error(BaseDownloadTask task, Throwable e) {
        super.error(task, e);
        sendBroadcast(initUploadIntent(AbstractDownServiceReceiver.STATUS_ERROR,
            (OffLineWealthVideo) task.getTag()));
      }

      @Override
      protected void warn(BaseDownloadTask task) {
        super.warn(task);
      }
    };
  }

  /**
   * 传入线上视频信息 开启下载
   *
   * @param context              Activity或Fragment上下文
   * @param onLineWealthVideo 视频信息
   */
  public static void startDownLoadVideoService(Context context,
                                               WealthVedio onLineWealthVideo) {
    // The two starters differ only in the type of the extra, and onStartCommand uses that type to
    // choose between a new download and a restart.
    Intent intent = new Intent(context, DownLoadVideoService.class);
    intent.putExtra("wealth_video", onLineWealthVideo);
    context.startService(intent);
  }

  public static void startDownLoadVideoService(Context context,
                                               OffLineWealthVideo offLineWealthVideo) {
    Intent intent = new Intent(context, DownLoadVideoService.class);
    intent.putExtra("wealth_video", offLineWealthVideo);
    context.startService(intent);
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    // The intent can be null when the system restarts the service. The extra then stays null and
    // neither branch runs.
    Serializable serializableExtra = null;
    if (intent != null) {
      serializableExtra = intent.getSerializableExtra("wealth_video");
    }
    // 传入线上视频
    if (serializableExtra instanceof WealthVedio) {
      WealthVedio wealthVideo = (WealthVedio) serializableExtra;
      // A video without a url or a title is refused before anything is created, because the title
      // becomes the file name and the url the source.
      if (TextUtils.isEmpty(wealthVideo.getUrl())
          || TextUtils.isEmpty(wealthVideo.getTitle())) {
        Toast.makeText(this, "视频地址或视频名称不能为空。", Toast.LENGTH_LONG)
            .show();
        return super.onStartCommand(intent, flags, startId);
      }
      // 线上视频对象转离线视频,用离线视频bean做下载
      OffLineWealthVideo offLineWealthVideo = onLineToOffLineBean(wealthVideo);
      // 开启下载
      startDownLoad(offLineWealthVideo);
      // 将该任务写入数据库
      boolean saveSuccess = dbController.addTask(offLineWealthVideo);
      // The download was started before the insert so the bean already holds the download id that
      // toContentValues writes. On a failed insert the task and its file path are cleared, and
      // STATUS_ERROR is sent instead of STATUS_START_NEW.
      if (!saveSuccess) {
        //如果数据库存储失败 清除下载任务
        FileDownloader.getImpl()
            .clear(offLineWealthVideo.getDownload_id(), VideoUtil.getPath(offLineWealthVideo));
        sendBroadcast(initUploadIntent(AbstractDownServiceReceiver.STATUS_ERROR,
            offLineWealthVideo));
      } else {
        // 存储成功，通知开始新的加载
        sendBroadcast(initUploadIntent(AbstractDownServiceReceiver.STATUS_START_NEW,
            offLineWealthVideo));
      }
    } else if (serializableExtra instanceof OffLineWealthVideo) {
      // 传入离线视频 表示重新加载
      OffLineWealthVideo offLineWealthVideo = (OffLineWealthVideo) serializableExtra;
      // A restart is not written to the database again; only the passed bean gets the new download
      // id.
      startDownLoad(offLineWealthVideo);
    }

    // Every path, including a refused video, returns the default Service start mode.
    return super.onStartCommand(intent, flags, startId);
  }

  /**
   * Builds a task for the bean's url that saves to the path VideoUtil derives from the name. It
   * writes the id returned by start back into the bean, which onStartCommand relies on before
   * saving.
   */
  private void startDownLoad(
      OffLineWealthVideo offLineWealthVideo) {
    // 开始下载视频
    BaseDownloadTask task = FileDownloader.getImpl()
        .create(offLineWealthVideo.getUrl())
        .setTag(offLineWealthVideo)
        .setPath(VideoUtil.getPath(offLineWealthVideo))
        .setListener(taskDownloadListener);
    // 重新下载的时候，原视频已被删除，导致可以重用原文件，要根据文件是否存在判断是否继续续传
    if (task.isReusedOldFile() && !new File(VideoUtil.getPath(offLineWealthVideo)).exists()) {
      // Forces a fresh download when the library would reuse a finished task whose file no longer
      // exists on disk.
      task.setForceReDownload(true);
    }
    int downLoadId = task.start();
    offLineWealthVideo.setDownload_id(downLoadId);
  }

  /**
   * Copies the online fields into a new offline bean. In this bean id and download_id stay 0 until
   * startDownLoad sets the download id.
   */
  private OffLineWealthVideo onLineToOffLineBean(WealthVedio wealthVedio) {
    OffLineWealthVideo offLineWealthVideo = new OffLineWealthVideo();
    offLineWealthVideo.setName(wealthVedio.getTitle());
    offLineWealthVideo.setUrl(wealthVedio.getUrl());
    offLineWealthVideo.setColumns_name(wealthVedio.getColumnsName());
    offLineWealthVideo.setRelease_time(wealthVedio.getReleaseTime());
    offLineWealthVideo.setPicture_url(wealthVedio.getPictureUrl());
    offLineWealthVideo.setVideo_material_id(wealthVedio.getVideoMaterialId());
    offLineWealthVideo.setVideo_id(wealthVedio.getId());
    offLineWealthVideo.setVideo_summary(wealthVedio.getSummary());
    offLineWealthVideo.setCan_comment(wealthVedio.getCanComment());
    return offLineWealthVideo;
  }

  /**
   * Builds the broadcast read by AbstractDownServiceReceiver.onReceive; the action and extra keys
   * must stay in step with what it reads.
   */
  private Intent initUploadIntent(int status, OffLineWealthVideo wealthVedio) {
    Intent intent = new Intent();
    intent.setAction(AbstractDownServiceReceiver.BROADCAST_ACTION);
    intent.putExtra("download_status", status);
    intent.putExtra("wealth_video", wealthVedio);
    return intent;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Closes the database opened in onCreate; running download tasks are not stopped here.
    dbController.dbClose();
  }
}
