/*
 * Opens the app's SQLite file through SQLiteOpenHelper and, when the file is first created, builds
 * one table of offline video records keyed by an auto-incrementing id.
 */
package cn.dranevex.fso.crediteasemanager.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DranevexDBOpenHelper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "crediteasemanager.db";
    public static final int DATABASE_VERSION = 1;
    public static final String VIDEO_TABLE_NAME = "OffLineWealthVideo";


    public DranevexDBOpenHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The eleven %s slots take the eleven column names in order, so adding a column means
        // adding both a typed slot and a name; only id and download_id are INTEGER, the rest
        // VARCHAR.
        String sql = "CREATE TABLE IF NOT EXISTS " + VIDEO_TABLE_NAME +
                String.format
                        ("(%s INTEGER PRIMARY KEY AUTOINCREMENT, %s VARCHAR," +
                                        " %s VARCHAR, %s VARCHAR, %s VARCHAR, %s VARCHAR," +
                                        " %s INTEGER, %s VARCHAR, %s VARCHAR, %s VARCHAR, %s VARCHAR )",
                                "id", "name", "url", "columns_name", "release_time", "picture_url",
                                "download_id", "video_material_id", "video_id", "video_summary", "can_comment");
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

}
