/*
 * Derives an offline video's local file path from its name, and opens the player on an offline
 * video.
 */
package cn.dranevex.fso.crediteasemanager.offLineWealthVideo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.dranevex.fso.crediteasemanager.DraneVexSetting;
import cn.dranevex.fso.crediteasemanager.network.bean.field.WealthVedio;
import cn.dranevex.fso.crediteasemanager.view.VideoPlayerActivity;

import java.io.File;
import java.io.IOException;

/**
 * 离线视频工具
 */

public class VideoUtil {

  /**
   * Root folder for all offline videos; fileName checks every name against its canonical form.
   */
  public static final String DOWN_PATH = DraneVexSetting.BASE_DOWNLOAD_PATH + File.separator +
      "WealthVideo";
  public static final String FORMAT = ".mp4";

  /**
   * 获取离线视频地址
   *
   * @param offLineWealthVideo 离线视频bean
   * @return 视频本地地址
   */
  public static String getPath(OffLineWealthVideo offLineWealthVideo) {
    // Example: the name Intro gives DOWN_PATH/Intro.mp4.
    return DOWN_PATH + File.separator + fileName(offLineWealthVideo.getName()) + FORMAT;
  }

  /**
   * 通过在线视频bean得到其本地地址
   *
   * @param wealthVedio 在线视频bean
   * @return 视频本地地址
   */
  public static String getPath(WealthVedio wealthVedio) {
    return DOWN_PATH + File.separator + File.separator + fileName(wealthVedio.getTitle()) + FORMAT;
  }

  /**
   * A name is kept only if its file resolves inside DOWN_PATH. So a/b stays and gives a subfolder,
   * while a/../../x resolves outside and becomes a_.._.._x. If canonical paths can't be computed,
   * the slash-replaced form is used.
   */
  private static String fileName(String name) {
    File base = new File(DOWN_PATH);
    try {
      String basePath = base.getCanonicalPath() + File.separator;
      if (new File(base, name + FORMAT).getCanonicalPath().startsWith(basePath)) {
        return name;
      }
    } catch (IOException e) {
      // fall through to the replaced name
    }
    return String.valueOf(name).replace('/', '_').replace('\\', '_');
  }

  public static void playVideo(Context mContext, OffLineWealthVideo video) {
    // The player receives the converted bean, whose url is the local file.
    WealthVedio wealthVideo = video.transformToWealthVideo();
    Intent intent = new Intent(mContext, VideoPlayerActivity.class);
    Bundle b = new Bundle();
    if (wealthVideo != null) {
      b.putSerializable("wealth_video", wealthVideo);
    }
    intent.putExtras(b);
    mContext.startActivity(intent);
  }
}
