/*
 * Holds the SDK's constants, the app key and channels, the collector URL builders, and four
 * switches. Dev mode, self-debug and Cordova use are each kept in a static field and in
 * preferences. Their setters write both; their getters fall back to the preference while the field
 * is false. Location permission is read only from preferences.
 */
package com.garretro.statistics.analysis;

import android.content.Context;

import com.garretro.statistics.util.CodecUtils;

public class StatisticsConfig {

	public static final boolean DEBUG = false;

	/**
	 * EventUploadTask sends one of these two version strings, chosen by isCordovaInUse.
	 */
	static final String CORDOVA_SDK_VERSION = "stat_cor_1.0.2";

	static final String SDK_VERSION = "stat_1.0.6";

	static final String LOC_RADIUS_KEY = "loc_radius";

	static final String LATEST_PAUSE_TIME_KEY = "latest_pause_time";

	static final String APP_START_TIME_KEY = "app_start_time";

	static final String APP_INSTALL_TIME_KEY = "app_inst_time";

	static final String APP_PKG_NAME_KEY = "app_pkg_name";

	static final String APP_KEY_NAME = "app_key";

	public static final String STA_TYPE = "sta";

	static final String MSG_KEY = "msg";

	static final String DEV_INFO_KEY = "devInfo";

	static final String STACK_TRACES_KEY = "stack_traces";

	static final String USER_EVENTS_KEY = "user_events";

	static final String PRE_PAGE_NAME_KEY = "pre_page_name";

	static final String PRE_FRAGMENT_NAME_KEY = "pre_fragment_name";

	static final String PRE_CON_FRAGMENT_NAME_KEY = "pre_con_fragment_name";

	static final String PAGE_NAME_KEY = "page_name";

	static final String OPEN_TIME_KEY = "open_time";

	static final String CLOSE_TIME_KEY = "close_time";

	static final String SCAN_TIME_KEY = "scan_time";

	static final String LOC_LATITUDE_KEY = "loc_latitude";

	static final String LOC_LONGITUDE_KEY = "loc_longitude";

	static final String LOC_ADDRESS_KEY = "loc_address";

	/**
	 * Empty until initialisation sets it. EventUploadTask does nothing while it is empty.
	 */
	static String APP_KEY = "";

	static String APP_CHANNEL = "";

	static String APP_CHANNEL_SUB = "";

	private static boolean selfDebug = false;

	private static boolean canRequestLocation = true;

	private static boolean devMode = false;

	private static boolean cordovaInUse = false;

	static final String[] REQUIRED_PERMISSIONS = { "android.permission.ACCESS_FINE_LOCATION",
			"android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE" };

	static final String[] PHONE_STATE_PERMISSIONS = { "android.permission.READ_PHONE_STATE" };

	static final String[] BLUETOOTH_PERMISSIONS = { "android.permission.ACCESS_FINE_LOCATION",
			"android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE",
			"android.permission.BLUETOOTH" };

	static final String[] STORAGE_PERMISSIONS = { "android.permission.WRITE_EXTERNAL_STORAGE" };

	/** System property that points the collector elsewhere (e.g. http://127.0.0.1:PORT/payappsdk/app/). */
	public static final String COLLECTOR_URL_PROPERTY = "garretro.statistics.url";

	/**
	 * If the system property is set, its value wins in both branches, and self-debug only changes
	 * the fallback. For example, with the property set to a base ending in "/app/",
	 * getSubmitEventUrl returns that base followed by "submitevent".
	 */
	static String getBaseUrl(Context paramContext) {
		String str = System.getProperty(COLLECTOR_URL_PROPERTY, "http://collector.example:10009/payappsdk/app/");
		if (isSelfDebug(paramContext)) {
			str = System.getProperty(COLLECTOR_URL_PROPERTY, "http://203.0.113.10:37277/payappsdk/app/");
		}

		return str;
	}

	static void setDevMode(Context paramContext, boolean paramBoolean) {
		devMode = paramBoolean;
		CodecUtils.putBoolean(paramContext, "IS_DEV_MODE", paramBoolean);
	}

	/**
	 * The endpoint names are appended with no separator, so any override base must end with "/".
	 */
	static String getSubmitEventUrl(Context paramContext) {
		return getBaseUrl(paramContext) + "submitevent";
	}

	public static void setSelfDebug(Context paramContext, boolean paramBoolean) {
		selfDebug = paramBoolean;
		CodecUtils.putBoolean(paramContext, "IS_SELF_DEBUG", paramBoolean);
	}

	static String getCheckAppKeyUrl(Context paramContext) {
		return getBaseUrl(paramContext) + "checkappkey";
	}

	static void setCordovaInUse(Context paramContext, boolean paramBoolean) {
		cordovaInUse = paramBoolean;
		CodecUtils.putBoolean(paramContext, "is_cordova_in_use", paramBoolean);
	}

	static String getDevSaveUrl(Context paramContext) {
		return getBaseUrl(paramContext) + "devsave";
	}

	/**
	 * Both branches store the same value as the parameter, so the preference always mirrors the
	 * last call.
	 */
	public static void setCanRequestLocation(Context paramContext, boolean paramBoolean) {
		canRequestLocation = paramBoolean;

		if (!canRequestLocation) {
			CodecUtils.putBoolean(paramContext, "is_can_request_location", false);
		} else {
			CodecUtils.putBoolean(paramContext, "is_can_request_location", true);
		}
	}

	static String getLocationSaveUrl(Context paramContext) {
		return getBaseUrl(paramContext) + "locationsave";
	}

	/**
	 * A true value is cached for the life of the process. While the field is false, every call
	 * reads the preference again, so a value stored earlier is picked up on first use.
	 */
	static boolean isDevMode(Context paramContext) {
		if (!devMode) {
			devMode = CodecUtils.readBoolean(paramContext, "IS_DEV_MODE");
		}

		return devMode;
	}

	public static boolean isSelfDebug(Context paramContext) {
		if (!selfDebug) {
			selfDebug = CodecUtils.readBoolean(paramContext, "IS_SELF_DEBUG");
		}

		return selfDebug;
	}

	static boolean isCordovaInUse(Context paramContext) {
		if (!cordovaInUse) {
			cordovaInUse = CodecUtils.readBoolean(paramContext, "is_cordova_in_use");
		}

		return cordovaInUse;
	}

	/**
	 * Reads only the preference, defaulting to true when none was ever stored; the static field is
	 * not consulted.
	 */
	public static boolean canRequestLocation(Context paramContext) {
		return CodecUtils.getBoolean(paramContext, "is_can_request_location", true);
	}
}
