/*
 * Static helpers whose only shared state is one SharedPreferences file. They cover Base64 and md5
 * encoding, time formatting, preference access, network checks and the reading of collector
 * replies. handleResponse is the only place where a reply changes stored state: it saves the union
 * id and removes accepted rows from the cache.
 */
package com.garretro.statistics.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Base64;

import com.garretro.statistics.storage.CacheDatabaseHelper;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The SDK's encoding (Base64 of UTF-8 text, md5 digests, times), its preferences, the network state, and the
 * handling of the collector's replies.
 */
public class CodecUtils {

	private static final String PREFS_NAME = "garretro_statistics";

	/** Base64 (no line breaks) of the bytes: the form of cached contents and of uploaded event data. */
	public static String encode(byte[] data) {
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}

	public static String decode(String text) {
		// Bad Base64 or an unsupported charset yields null instead of an exception.
		try {
			return new String(Base64.decode(text, Base64.NO_WRAP), "UTF-8");
		} catch (Exception e) {
			return null;
		}
	}

	/** Lower-case hex md5 of the text's UTF-8 bytes. */
	public static String digest(String text) {
		try {
			byte[] hash = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : hash) {
				// The mask gives an int from 0 to 255, so byte -1 prints as ff, always as two
				// digits.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			return "";
		}
	}

	public static String formatTime(long millis) {
		// A new formatter is created per call because SimpleDateFormat must not be shared between
		// the main and task threads. The device's default time zone applies: e.g. 0 ms in UTC+8
		// gives 1970-01-01 08:00:00.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(millis));
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	public static boolean getBoolean(Context context, String key, boolean defValue) {
		return prefs(context).getBoolean(key, defValue);
	}

	public static boolean readBoolean(Context context, String key) {
		return getBoolean(context, key, false);
	}

	public static void putBoolean(Context context, String key, boolean value) {
		// apply updates memory at once and writes the file in the background.
		prefs(context).edit().putBoolean(key, value).apply();
	}

	public static void putLong(Context context, String key, Long value) {
		// A null value throws NullPointerException when it is unboxed.
		prefs(context).edit().putLong(key, value).apply();
	}

	public static String getString(Context context, String key) {
		return prefs(context).getString(key, "");
	}

	/** "WIFI" or "MOBILE" for the connected network; "" when there is none. */
	public static String getNetworkType(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			return "";
		}
		// Any other connected type, such as ethernet, is reported as MOBILE.
		return info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE";
	}

	public static boolean isNetworkAvailable(Context context) {
		return !TextUtils.isEmpty(getNetworkType(context));
	}

	/** The wlan0 hardware address as aa:bb:cc:dd:ee:ff, or "" where it can't be read. */
	public static String getMacAddress() {
		try {
			NetworkInterface wlan = NetworkInterface.getByName("wlan0");
			byte[] mac = wlan == null ? null : wlan.getHardwareAddress();
			if (mac == null) {
				return "";
			}
			StringBuilder sb = new StringBuilder();
			for (byte b : mac) {
				// The separator goes before every pair except the first, giving e.g.
				// 0a:1b:2c:3d:4e:5f.
				sb.append(sb.length() > 0 ? ":" : "").append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * A reply of the collector: {"code":"0", ...} when it accepted the request. "batch" is the device's union id
	 * (kept for later uploads); "flag" names the cached rows (ids) of the batch it kept, which leave the cache.
	 * A failed request (null) or a refused one leaves everything as it was.
	 */
	public static void handleResponse(Context context, String response) {
		if (context == null || TextUtils.isEmpty(response)) {
			return;
		}
		try {
			JSONObject json = new JSONObject(response);
			// optString turns a numeric 0 into "0" as well, so either form counts as accepted.
			if (!"0".equals(json.optString("code"))) {
				return;
			}
			String batch = json.optString("batch");
			if (!TextUtils.isEmpty(batch)) {
				prefs(context).edit().putString("batch", batch).apply();
			}
			String flag = json.optString("flag");
			// Only digits joined by single commas pass, e.g. "3,7,12". A flag of "3, 7" or an
			// empty flag deletes nothing.
			if (flag.matches("\\d+(,\\d+)*")) {
				CacheDatabaseHelper.getInstance(context).deleteByIds(flag);
			}
		} catch (JSONException e) {
		}
	}
}
