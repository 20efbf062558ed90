/*
 * Keeps offline-video download records in the OffLineWealthVideo SQLite table. Rows are inserted
 * when a download starts, listed by column name, checked for existence by column name and url, and
 * deleted by row id. One writable database is opened in the constructor and held until dbClose, so
 * every other call must come before that.
 */
package cn.dranevex.fso.crediteasemanager.offLineWealthVideo;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.dranevex.fso.crediteasemanager.SampleApplicationLike;
import cn.dranevex.fso.crediteasemanager.db.DranevexDBOpenHelper;
import cn.dranevex.fso.crediteasemanager.network.bean.field.WealthVedio;

import java.util.ArrayList;
import java.util.List;

/**
 * 离线投资视频数据库帮助类
 */

public class WealthVideoDBController {
  /**
   * Shared by all methods; only dbClose checks it for null.
   */
  private SQLiteDatabase db;

  /**
   * Built from the application context, so the helper holds no Activity.
   */
  public WealthVideoDBController() {
    DranevexDBOpenHelper dbHelper =
        new DranevexDBOpenHelper(SampleApplicationLike.getAppContext());
    db = dbHelper.getWritableDatabase();
  }

  /**
   * 获取栏目记录
   *
   * @param columns_name 传入栏目名称
   * @return 返回栏目全部离线视频下载记录
   */
  public List<OffLineWealthVideo> getAllTasksByColumns(String columns_name) {
    Cursor c = db.rawQuery("SELECT * FROM OffLineWealthVideo" +
        " WHERE " + OffLineWealthVideo.COLUMNS_NAME + "=?", new String[] { columns_name });
    List<OffLineWealthVideo> infos = new ArrayList<>();
    try {
      // Walks from the last row back to the first, so the list is in reverse cursor order. No
      // matching rows give an empty list.
      if (c.moveToLast()) {
        do {
          OffLineWealthVideo wealthVideo = new OffLineWealthVideo();
          wealthVideo.setId(c.getInt(c.getColumnIndex(OffLineWealthVideo.ID)));
          wealthVideo.setName(c.getString(c.getColumnIndex(OffLineWealthVideo.NAME)));
          wealthVideo.setUrl(c.getString(c.getColumnIndex(OffLineWealthVideo.URL)));
          wealthVideo.setColumns_name(
              c.getString(c.getColumnIndex(OffLineWealthVideo.COLUMNS_NAME)));
          wealthVideo.setRelease_time(
              c.getString(c.getColumnIndex(OffLineWealthVideo.RELEASE_TIME)));
          wealthVideo.setPicture_url(
              c.getString(c.getColumnIndex(OffLineWealthVideo.PICTURE_URL)));
          wealthVideo.setDownload_id(c.getInt(c.getColumnIndex(OffLineWealthVideo.DOWNLOAD_ID))
          );
          wealthVideo.setVideo_material_id(
              c.getString(c.getColumnIndex(OffLineWealthVideo.VIDEO_MATERIAL_ID)));
          wealthVideo.setVideo_id(
              c.getString(c.getColumnIndex(OffLineWealthVideo.VIDEO_ID)));
          wealthVideo.setVideo_summary(
              c.getString(c.getColumnIndex(OffLineWealthVideo.VIDEO_SUMMARY)));
          wealthVideo.setCan_comment(
              c.getString(c.getColumnIndex(OffLineWealthVideo.CAN_COMMENT)));
          infos.add(wealthVideo);
        } while (c.moveToPrevious());
      }
    } finally {
      // Closed in finally even when reading a column throws.
      if (c != null) {
        c.close();
      }
    }
    return infos;
  }

  /**
   * 插入离线视频下载记录
   *
   * @param offLineWealthVideo 离线视频记录bean
   */
  public boolean addTask(OffLineWealthVideo offLineWealthVideo) {
    // SQLiteDatabase.insert returns -1 on failure, so this is false when the row wasn't stored.
    return db.insert("OffLineWealthVideo", null, offLineWealthVideo.toContentValues())
        != -1;
  }

  /**
   * 删除离线视频下载记录
   *
   * @param offLineWealthVideo 离线视频记录bean
   */
  public boolean deleteTask(OffLineWealthVideo offLineWealthVideo) {
    int count = db.delete("OffLineWealthVideo",
        OffLineWealthVideo.ID + "=?", new String[] { offLineWealthVideo.getId() + "" });
    // True only when exactly one row with that id was removed; an unknown id gives false.
    return count == 1;
  }

  /**
   * 返回指定视频下载记录是否存在
   *
   * @param wealthVedio 在线视频信息
   */
  public boolean existTask(WealthVedio wealthVedio) {
    boolean isExist = false;
    // Both the column name and the url must match. Only whether a row exists is checked; its
    // contents are never read.
    Cursor c = db.rawQuery("SELECT * FROM OffLineWealthVideo"
            + " WHERE " + OffLineWealthVideo.COLUMNS_NAME + "=? and " + OffLineWealthVideo.URL
            + "=? ",
        new String[] {
            wealthVedio.getColumnsName(), wealthVedio.getUrl()
        });
    try {
      if (c.moveToLast()) {
        isExist = true;
      }
    } finally {
      if (c != null) {
        c.close();
      }
    }
    return isExist;
  }

  public void dbClose() {
    if (db != null) {
      db.close();
    }
  }
}
