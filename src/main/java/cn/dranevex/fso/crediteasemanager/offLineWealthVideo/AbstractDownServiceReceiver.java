/*
 * Turns the download service's status broadcasts into typed callbacks. A subclass registers
 * itself. Each broadcast carrying BROADCAST_ACTION is read for a status code and an
 * OffLineWealthVideo extra, then dispatched to the matching abstract hook. The extra keys and
 * status numbers must match the ones DownLoadVideoService puts in its intents.
 */
package cn.dranevex.fso.crediteasemanager.offLineWealthVideo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

public abstract class AbstractDownServiceReceiver extends BroadcastReceiver {
  /**
   * Action shared with DownLoadVideoService; register filters on it, and onReceive checks it again
   * before reading any extras.
   */
  public static final String BROADCAST_ACTION = "downloadvideoservice.broadcast.status";

  /**
   * Status codes carried in the download_status extra. A missing extra reads as -1, falls to the
   * default branch and is ignored.
   */
  public static final int STATUS_START = 0;
  public static final int STATUS_PAUSE = 1;
  public static final int STATUS_PROGRESS = 2;
  public static final int STATUS_COMPLETED = 3;
  public static final int STATUS_ERROR = 4;
  public static final int STATUS_START_NEW = 5;

  protected Context mContext;

  @Override
  public void onReceive(Context context, Intent intent) {
    // Replaced on every broadcast so subclass hooks can use the latest receiving context.
    mContext = context;
    if (intent != null && BROADCAST_ACTION.equals(intent.getAction())) {
      int status = intent.getIntExtra("download_status", -1);
      OffLineWealthVideo wealthVedio =
              (OffLineWealthVideo) intent.getSerializableExtra("wealth_video");
      switch (status) {
        case STATUS_COMPLETED:
          onCompleted(STATUS_COMPLETED, wealthVedio);
          break;
        case STATUS_ERROR:
          Exception throwable = (Exception) intent.getSerializableExtra("download_error");
          onError(STATUS_ERROR, wealthVedio, throwable);
          break;
        case STATUS_PAUSE:
          onPause(STATUS_PAUSE, wealthVedio);
          break;
        case STATUS_PROGRESS:
          // Fraction of bytes received, e.g. 0.25 for a quarter of the file; reads as 0 when
          // absent.
          float progress = intent.getFloatExtra("progress", 0);
          onProgress(STATUS_PROGRESS, wealthVedio, progress);
          break;
        case STATUS_START:
          onStart(STATUS_START, wealthVedio);
          break;
        case STATUS_START_NEW:
          // Sent after a new task was stored in the database; no video is passed to this hook.
          startNewLoadTask();
          break;
        default:
          break;
      }
    }
  }

  /**
   * 发现新视频时启动下载
   */
  protected abstract void startNewLoadTask();

  protected abstract void onCompleted(int status, OffLineWealthVideo wealthVedio);

  protected abstract void onError(int status, OffLineWealthVideo wealthVedio,
                                  Exception throwable);

  protected abstract void onPause(int status, OffLineWealthVideo wealthVedio);

  protected abstract void onProgress(int status, OffLineWealthVideo wealthVedio,
                                     float progress);

  protected abstract void onStart(int status, OffLineWealthVideo wealthVedio);

  public void register(Context context) {
    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction(BROADCAST_ACTION);
    // From API 33 a runtime receiver must declare whether it is exported; not exported means only
    // broadcasts from this app reach it.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      context.registerReceiver(this, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    } else {
      context.registerReceiver(this, intentFilter);
    }
  }

  /**
   * Must use a context this receiver was registered on; Android throws IllegalArgumentException
   * for a receiver that isn't registered.
   */
  public void unregister(Context context) {
    context.unregisterReceiver(this);
  }
}
