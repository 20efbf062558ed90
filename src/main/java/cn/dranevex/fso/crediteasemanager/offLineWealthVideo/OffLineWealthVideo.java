/*
 * Holds one offline video record. It is used as a database row, as the download task's tag, and as
 * the Serializable payload of service intents and broadcasts. The constants name the table
 * columns, and toContentValues maps the fields onto them for insertion. transformToWealthVideo
 * turns a stored record back into the online bean the player expects, pointing at the local file.
 */
package cn.dranevex.fso.crediteasemanager.offLineWealthVideo;

import android.content.ContentValues;

import cn.dranevex.fso.crediteasemanager.network.bean.field.WealthVedio;
import cn.dranevex.fso.crediteasemanager.util.TimeUtil;

import java.io.Serializable;

/**
 * 离线视频bean
 */

public class OffLineWealthVideo implements Serializable {
  //表字段名
  public static final String ID = "id";
  public static final String NAME = "name";
  public static final String URL = "url";
  public static final String COLUMNS_NAME = "columns_name";
  public static final String RELEASE_TIME = "release_time";
  public static final String PICTURE_URL = "picture_url";
  public static final String DOWNLOAD_ID = "download_id";
  public static final String VIDEO_MATERIAL_ID = "video_material_id";
  public static final String VIDEO_ID = "video_id";
  public static final String VIDEO_SUMMARY = "video_summary";
  public static final String CAN_COMMENT = "can_comment";

  /**
   * Row id read back from the database; deleteTask matches on it, and toContentValues leaves it
   * out, so an insert never sets it.
   */
  private int id;
  /**
   * Also decides the local file path through VideoUtil.getPath.
   */
  private String name;
  private String url;
  private String columns_name;
  private String release_time;
  private String picture_url;
  /**
   * Id returned by FileDownloader when the task starts; used to clear the task when saving the row
   * fails.
   */
  private int download_id;
  private String video_material_id;
  private String video_id;
  private String video_summary;
  private String can_comment;

  public int getId() {
    return id;
  }

  public void setId(int id) {
    this.id = id;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getUrl() {
    return url;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public String getColumns_name() {
    return columns_name;
  }

  public void setColumns_name(String columns_name) {
    this.columns_name = columns_name;
  }

  public String getRelease_time() {
    return release_time;
  }

  public void setRelease_time(String release_time) {
    this.release_time = release_time;
  }

  public String getPicture_url() {
    return picture_url;
  }

  public void setPicture_url(String picture_url) {
    this.picture_url = picture_url;
  }

  public int getDownload_id() {
    return download_id;
  }

  public void setDownload_id(int download_id) {
    this.download_id = download_id;
  }

  public String getVideo_material_id() {
    return video_material_id;
  }

  public void setVideo_material_id(String video_material_id) {
    this.video_material_id = video_material_id;
  }

  public String getVideo_id() {
    return video_id;
  }

  public void setVideo_id(String video_id) {
    this.video_id = video_id;
  }

  public String getVideo_summary() {
    return video_summary;
  }

  public void setVideo_summary(String video_summary) {
    this.video_summary = video_summary;
  }

  public String getCan_comment() {
    return can_comment;
  }

  public void setCan_comment(String can_comment) {
    this.can_comment = can_comment;
  }

  /**
   * Replaces the remote url with the local file path, stamps the current time and marks the video
   * offline, so the player opens the downloaded file.
   */
  public WealthVedio transformToWealthVideo() {
    WealthVedio wealthVedio = new WealthVedio();
    wealthVedio.setId(video_id);
    wealthVedio.setTitle(name);
    wealthVedio.setUrl(VideoUtil.getPath(this));
    wealthVedio.setColumnsName(columns_name);
    wealthVedio.setReleaseTime(release_time);
    wealthVedio.setPictureUrl(picture_url);
    wealthVedio.setVideoMaterialId(video_material_id);
    wealthVedio.setSummary(video_summary);
    wealthVedio.setCanComment(can_comment);
    wealthVedio.setNowTime(TimeUtil.getCurrentTime());
    wealthVedio.setOfflineVideo(true);
    return wealthVedio;
  }

  /**
   * Every field except id goes into the row. download_id must already be set when this runs, which
   * onStartCommand ensures by starting the download first.
   */
  public ContentValues toContentValues() {
    ContentValues cv = new ContentValues();
    cv.put(NAME, name);
    cv.put(URL, url);
    cv.put(COLUMNS_NAME, columns_name);
    cv.put(RELEASE_TIME, release_time);
    cv.put(PICTURE_URL, picture_url);
    cv.put(DOWNLOAD_ID, download_id);
    cv.put(VIDEO_MATERIAL_ID, video_material_id);
    cv.put(VIDEO_ID, video_id);
    cv.put(VIDEO_SUMMARY, video_summary);
    cv.put(CAN_COMMENT, can_comment);
    return cv;
  }
}
