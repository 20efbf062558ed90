/*
 * Stores typed text entries in one SQLite table and reads them back, using one shared helper per
 * process obtained through getInstance. Each entry is written with its type, a digest of its
 * content, the encoded content and a formatted creation time. Reads decode the content and group
 * by the digest, so identical content comes back once. Every data method locks on the shared
 * instance, reopens the database through openWritable, works inside a transaction and closes the
 * database in its finally block, so the next call reopens it. Exceptions inside these methods are
 * caught and dropped, leaving the default or partly built result.
 */
package com.garretro.statistics.storage;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;

import com.garretro.statistics.model.CacheEntry;
import com.garretro.statistics.util.CodecUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class CacheDatabaseHelper extends SQLiteOpenHelper {
	
	private static final String TAG = "DataBaseHelper";

	// DatabaseHelper instance to guarantee just only one instance
	private static CacheDatabaseHelper mInstance = null;
	// SQLiteDatabase instance
	private SQLiteDatabase mSqLiteDatabase;
	// Database version
	private static final int DATABASE_VERSION 	 = 1;
	// Database name
	private static final String DATABASE_NAME 	 = "analysis_cache.mSqLiteDatabase";
	// Database table name
	private static final String TABLE_NAME 		 = "analysis_cache_";
	// Table create SQL
	private static final String CREATE_TABLE_SQL = "create table if not exists "+TABLE_NAME+
			"(_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
					"y_type text, " +
					"y_md5 text, " +
					"y_content text, " +
					"y_create_time  text)";

	// Android app context
	@SuppressLint("StaticFieldLeak")
	private static Context appContext = null;
	/**
	 * Opens a writable handle at once. Write-ahead logging is switched on only above API 10, since
	 * SQLiteDatabase.enableWriteAheadLogging exists from API 11.
	 */
	private CacheDatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		openWritable();
		if(Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
			mSqLiteDatabase.enableWriteAheadLogging();
		}	
	}
	/**
	 * Guarantee just only one instance
	 */
	public synchronized static CacheDatabaseHelper getInstance(Context context) {
		// Each call replaces the stored context, but the helper is built only on the first call,
		// so contexts passed later never reach SQLiteOpenHelper.
		appContext = context;
		if(mInstance == null) {
			mInstance = new CacheDatabaseHelper(appContext);
		}	
		return mInstance;
	}

	/**
	 * Reopens when the handle is missing or already closed. This is needed because every data
	 * method closes the database when it finishes.
	 */
	private void openWritable() {
		if(mSqLiteDatabase == null || !mSqLiteDatabase.isOpen()) {
			mSqLiteDatabase = getWritableDatabase();
		}
	}

	private void openReadable() {
		if(mSqLiteDatabase == null) {
			mSqLiteDatabase = getReadableDatabase();
		}
	}
	/**
	 * Returns one CacheEntry per distinct y_md5 among rows of the given type, with content passed
	 * through CodecUtils.decode to undo the encode applied by insert. If a row throws partway
	 * through, the entries read before it are still returned.
	 */
	public ArrayList queryByType(String type){
		ArrayList<CacheEntry> dataModelList = new ArrayList<CacheEntry>();
		Cursor cursor = null;
		// Locking on mInstance serializes all data methods, which share and close the same
		// mSqLiteDatabase handle. mInstance is already set here because instances come only from
		// getInstance.
		synchronized (CacheDatabaseHelper.mInstance){
			openWritable();
			mSqLiteDatabase.beginTransaction();
			try{
				cursor = mSqLiteDatabase.rawQuery("select "+
						"_id, " +
						"y_type, " +
						"y_md5, " +
						"y_content, " +
						"y_create_time " +
						"from "+ TABLE_NAME + " where y_type= ? group by y_md5", new String[]{type});
				int count = cursor.getCount();
				if (count > 0) {
					cursor.moveToFirst();
					CacheEntry tmpModel;
					for (int i = 0; i < count; i++) {
						tmpModel = new CacheEntry();
						tmpModel.setType(cursor.getString(1));
						tmpModel.setMd5(cursor.getString(2));
						tmpModel.setContent(CodecUtils.decode(cursor.getString(3)));
						tmpModel.setCreateTime(cursor.getString(4));
						dataModelList.add(tmpModel);
						cursor.moveToNext();
					}
					mSqLiteDatabase.setTransactionSuccessful();
				}
			}catch (Exception e){
			}finally {
				mSqLiteDatabase.endTransaction();
				if (cursor != null) {
					cursor.close();
				}
				mSqLiteDatabase.close();
			}
		}
		return dataModelList;
	}


	public void deleteAll(){
		synchronized (CacheDatabaseHelper.mInstance){
			openWritable();
			mSqLiteDatabase.beginTransaction();
			try{
				mSqLiteDatabase.delete(TABLE_NAME,
										null,
									null);
				mSqLiteDatabase.setTransactionSuccessful();
			}catch (Exception e){

			}finally {
				mSqLiteDatabase.endTransaction();
				mSqLiteDatabase.close();
			}
		}

	}

	/**
	 * 保存数据到进程库
	 */
	public void insert(CacheEntry cacheEntry) {
		// Duplicate content is not rejected here: each call adds a row, and the group by y_md5 in
		// the query methods folds the repeats. The digest is taken over the plain content, while
		// the stored column holds the encoded bytes.
		synchronized (CacheDatabaseHelper.mInstance) {
			openWritable();
			mSqLiteDatabase.beginTransaction();
			ContentValues cv = new ContentValues();
			cv.put("y_type", cacheEntry.getType());
			cv.put("y_md5", CodecUtils.digest(cacheEntry.getContent()));
			cv.put("y_content", CodecUtils.encode(cacheEntry.getContent().getBytes()));
			cv.put("y_create_time", CodecUtils.formatTime(System.currentTimeMillis()));
			try {
				mSqLiteDatabase.insert(TABLE_NAME, null, cv);
				mSqLiteDatabase.setTransactionSuccessful();
			} catch (Exception e) {

			} finally {
				mSqLiteDatabase.endTransaction();
				mSqLiteDatabase.close();
			}
		}
	}
	/**
	 * Joins the decoded content of one row per distinct digest with commas. Each piece gets a
	 * leading comma and substring(1) strips the first one, so contents {"a":1} and {"b":2} grow to
	 * ,{"a":1},{"b":2} and come back as {"a":1},{"b":2}. With no rows the initial value is
	 * returned.
	 */
	public String queryContentsByType(String type){
		String result = "";
		Cursor cursor = null;
		synchronized (CacheDatabaseHelper.mInstance){
			openWritable();
			mSqLiteDatabase.beginTransaction();
			try{
				cursor = mSqLiteDatabase.rawQuery("select y_content from "
						+ TABLE_NAME
						+ " where y_type = ? group by y_md5", new String[]{type});
				int count = cursor.getCount();
				if (count > 0) {
					cursor.moveToFirst();
					for (int i = 0; i < count; i++) {
						result += ","+ CodecUtils.decode(cursor.getString(0));
						cursor.moveToNext();
					}
					result = result.substring(1);
				}
				mSqLiteDatabase.setTransactionSuccessful();
			}catch (Exception e){

			}finally {
				mSqLiteDatabase.endTransaction();
				if (cursor != null) {
					cursor.close();
				}
				mSqLiteDatabase.close();
			}
		}
		return result;
	}
	/**
	 * Returns the _id of one row per distinct digest as a comma list; ids 3 and 7 give "3,7", the
	 * form deleteByIds takes.
	 */
	public String queryIdsByType(String type){
		Cursor cursor = null;
		String result = "";
		synchronized (CacheDatabaseHelper.mInstance){
			openWritable();
			mSqLiteDatabase.beginTransaction();
			try{
				cursor = mSqLiteDatabase.rawQuery("select _id from "
						+ TABLE_NAME
						+ " where y_type = ? group by y_md5", new String[]{type});
				int count = cursor.getCount();
				if (count > 0) {
					cursor.moveToFirst();
					for (int i = 0; i < count; i++) {
						result += ","+ cursor.getInt(0);
						cursor.moveToNext();
					}
					result = result.substring(1);
				}
				mSqLiteDatabase.setTransactionSuccessful();
			}catch (Exception e){

			}finally {
				mSqLiteDatabase.endTransaction();
				if (cursor != null) {
					cursor.close();
				}
				mSqLiteDatabase.close();
			}
		}
		return result;
	}
	/**
	 * typeList goes into the IN clause as raw SQL, so the caller must pass values that are already
	 * quoted, such as 'a','b'.
	 */
	public String queryIdsByTypeList(String typeList){
		Cursor cursor = null;
		String result = "";
		synchronized (CacheDatabaseHelper.mInstance){
			openWritable();
			mSqLiteDatabase.beginTransaction();
			try{
				cursor = mSqLiteDatabase.rawQuery("select _id from "
						+ TABLE_NAME
						+ " where y_type in ("
						+ typeList
						+ " ) group by y_md5", null);
				int count = cursor.getCount();
				if (count > 0) {
					cursor.moveToFirst();
					for (int i = 0; i < count; i++) {
						result += ","+ cursor.getInt(0);
						cursor.moveToNext();
					}
					result = result.substring(1);
				}
				mSqLiteDatabase.setTransactionSuccessful();
			}catch (Exception e){
			}finally {
				mSqLiteDatabase.endTransaction();
				if (cursor != null) {
					cursor.close();
				}
				mSqLiteDatabase.close();
			}
		}
		return result;
	}
	/**
	 * Wraps the comma-joined contents in brackets and parses the result, so each stored content
	 * must be a JSON value. With no matching rows the text is [] and an empty array results; a
	 * parse failure also yields an empty array after the stack trace is printed.
	 */
	public JSONArray getContentsAsJson(String type){
		JSONArray jsonArray = null;
		String contentes = queryContentsByType(type);
		try {
			contentes = "["+ contentes +"]";
			jsonArray = new JSONArray(contentes);
		} catch (JSONException e) {
			e.printStackTrace();
			jsonArray = new JSONArray();
		}
		return jsonArray;
	}
	public void deleteMatching(String value) {
		synchronized (CacheDatabaseHelper.mInstance) {
			openWritable();
			mSqLiteDatabase.beginTransaction();			
			try {
				mSqLiteDatabase.delete(TABLE_NAME, "", new String[] { value });
				mSqLiteDatabase.setTransactionSuccessful();
			} catch (Exception e) {

			} finally {
				mSqLiteDatabase.endTransaction();				
				mSqLiteDatabase.close();
			}
		}
	}
	/**
	 * Deletes every row whose digest matches that of any listed id, so rows folded away by the
	 * group by in queryIdsByType go too: if rows 3 and 5 share a digest, ids "3" removes both. ids
	 * is raw SQL, a comma list of integers.
	 */
	public void deleteByIds(String ids){
		synchronized (CacheDatabaseHelper.mInstance) {
			openWritable();
			mSqLiteDatabase.beginTransaction();
			try {
				mSqLiteDatabase.delete(TABLE_NAME, "y_md5 IN (SELECT md FROM (SELECT  y_md5 md FROM "+ TABLE_NAME + " WHERE _id IN ("+ ids+")))", null);
				mSqLiteDatabase.setTransactionSuccessful();
			} catch (Exception e) {

			} finally {
				mSqLiteDatabase.endTransaction();
				mSqLiteDatabase.close();
			}
		}
	}

	public void deleteByType(String type){
		synchronized (CacheDatabaseHelper.mInstance) {
			openWritable();
			mSqLiteDatabase.beginTransaction();
			try {
				mSqLiteDatabase.delete(TABLE_NAME, " y_type =  ? ", new String[]{type});
				mSqLiteDatabase.setTransactionSuccessful();
			} catch (Exception e) {

			} finally {
				mSqLiteDatabase.endTransaction();
				mSqLiteDatabase.close();
			}
		}
	}
	/**
	 * typeList follows the same raw-SQL rule as in queryIdsByTypeList.
	 */
	public void deleteByTypeList(String typeList){
		synchronized (CacheDatabaseHelper.mInstance) {
			openWritable();
			mSqLiteDatabase.beginTransaction();
			try {
				mSqLiteDatabase.delete(TABLE_NAME, " y_type in ("+ typeList +" )", null);
				mSqLiteDatabase.setTransactionSuccessful();
			} catch (Exception e) {
			} finally {
				mSqLiteDatabase.endTransaction();
				mSqLiteDatabase.close();
			}
		}
	}
	/**
	 * Counts raw rows without grouping by y_md5, so repeated content is counted each time and the
	 * result can exceed the size of queryByType for the same type.
	 */
	public int countByType(String type){
		Cursor cursor = null;
		int result = 0;
		synchronized (CacheDatabaseHelper.mInstance){
			openWritable();
			mSqLiteDatabase.beginTransaction();
			try{
				cursor = mSqLiteDatabase.rawQuery("select count(1) from "
						+ TABLE_NAME
						+ " where y_type = ? ", new String[]{type});
				if (cursor != null && cursor.moveToFirst()) {
						result = cursor.getInt(0);
				}
				mSqLiteDatabase.setTransactionSuccessful();
			}catch (Exception e){
			}finally {
				mSqLiteDatabase.endTransaction();
				if (cursor != null) {
					cursor.close();
				}
				mSqLiteDatabase.close();
			}
		}
		return result;
	}

	@Override
	public void onCreate(SQLiteDatabase sqLiteDatabase) {
		sqLiteDatabase.execSQL(CREATE_TABLE_SQL);
	}

	@Override
	public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
		onCreate(sqLiteDatabase);
	}

	@Override
	public synchronized void close() {
		super.close();
		if (mSqLiteDatabase != null && mSqLiteDatabase.isOpen()) {
			mSqLiteDatabase.endTransaction();
			mSqLiteDatabase.close();
			mSqLiteDatabase = null;
		}
	}
}
