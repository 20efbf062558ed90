/*
 * Holds the SDK's process-wide state in static fields and turns each call into a cached JSON row.
 * The record methods build event rows; the page and fragment methods pair a start with an end to
 * build visit rows. Every entry point first calls attach, which initialises lazily from the stored
 * Cordova flag, because only initSdk sets the store and scheduler fields. Uploading is left to the
 * scheduler, which is asked directly by realTime calls and by a resume after a long pause.
 */
package com.garretro.statistics.analysis;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.garretro.statistics.data.EventDataType;
import com.garretro.statistics.enums.Event;
import com.garretro.statistics.enums.EventAction;
import com.garretro.statistics.enums.EventParams;
import com.garretro.statistics.enums.EventStatus;
import com.garretro.statistics.model.CacheEntry;
import com.garretro.statistics.storage.CacheDatabaseHelper;
import com.garretro.statistics.util.CodecUtils;
import com.garretro.statistics.util.TaskExecutor;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The SDK's core: every event and page visit is cached as JSON in the SQLite store ({@link CacheDatabaseHelper},
 * type {@link EventDataType#EVENT}); {@link UploadScheduler} sends the cache to the collector. Without an app key
 * (given to init, or the manifest's meta-data GARRETRO_APPKEY / GARRETRO_CHANNEL) events are only cached.
 */
class StatisticsCore {

	/** A resume this long after the latest pause starts a new session, which uploads what the last one left. */
	private static final long SESSION_INTERVAL = 30 * 1000L;

	static Context context;

	static CacheDatabaseHelper eventStore;

	/**
	 * True while an SdkInitializer is queued or running. It stops initSdk from queueing a second
	 * one and is reset on that task's early exits.
	 */
	static boolean initInProgress = false;

	private static UploadScheduler scheduler;

	/**
	 * Zero until the first pause, so the first resume never counts as a new session.
	 */
	private static long latestPauseTime;

	/**
	 * Name of the last resumed page, written into every later event. A pause does not clear it.
	 */
	private static String currentPage;

	/**
	 * Start times keyed by kind and name, e.g. "page:Main" or "con_fragment:List". An entry lives
	 * from its start call to its end call.
	 */
	private static final Map<String, Long> openTimes = new HashMap<String, Long>();

	/**
	 * For each kind, the name of the visit closed last, reported as the previous one in the next
	 * visit of that kind.
	 */
	private static final Map<String, String> previousNames = new HashMap<String, String>();

	static void initSdkWithKey(Context paramContext, String appKey, String channel, String channelSub, boolean cordova) {
		StatisticsConfig.APP_KEY = appKey == null ? "" : appKey;
		StatisticsConfig.APP_CHANNEL = channel == null ? "" : channel;
		StatisticsConfig.APP_CHANNEL_SUB = channelSub == null ? "" : channelSub;
		initSdk(paramContext, cordova);
	}

	/** Must be called on the main thread (the upload ticks run on its looper). */
	static void initSdk(Context paramContext, boolean cordova) {
		// The application context is preferred so that the static field does not hold an Activity.
		Context appContext = paramContext.getApplicationContext() != null ? paramContext.getApplicationContext() : paramContext;
		StatisticsConfig.setCordovaInUse(appContext, cordova);
		if (TextUtils.isEmpty(StatisticsConfig.APP_KEY)) {
			try {
				ApplicationInfo info = appContext.getPackageManager().getApplicationInfo(appContext.getPackageName(),
						PackageManager.GET_META_DATA);
				Bundle metaData = info.metaData;
				if (metaData != null) {
					// This is read only when no key was given. A NameNotFoundException is ignored
					// and leaves the key empty.
					StatisticsConfig.APP_KEY = metaData.getString("GARRETRO_APPKEY", "");
					StatisticsConfig.APP_CHANNEL = metaData.getString("GARRETRO_CHANNEL", "");
				}
			} catch (PackageManager.NameNotFoundException e) {
			}
		}
		// The store and scheduler are rebuilt only for a new context. A repeated init with the
		// same application context therefore does not register another receiver or location
		// request, which the scheduler's constructor would do.
		if (context != appContext) {
			context = appContext;
			eventStore = CacheDatabaseHelper.getInstance(appContext);
			scheduler = new UploadScheduler(appContext);
		}
		if (!initInProgress) {
			initInProgress = true;
			TaskExecutor.getInstance(appContext).execute(new SdkInitializer(appContext));
		}
	}

	private static void attach(Context paramContext) {
		if (context == null) {
			initSdk(paramContext, StatisticsConfig.isCordovaInUse(paramContext));
		}
	}

	@SuppressWarnings("rawtypes")
	static void recordEvent(Context paramContext, String userId, EventAction action, EventStatus status, HashMap params,
			boolean realTime) {
		recordRawEvent(paramContext, userId, action.getName(), status.getName(), params, realTime);
	}

	@SuppressWarnings("rawtypes")
	static void recordRawEvent(Context paramContext, String userId, String action, String status, HashMap params,
			boolean realTime) {
		attach(paramContext);
		// A null map stays null, and JSONObject.put with a null value leaves the key out, so such
		// an event has no params field.
		cacheEvent(userId, action, status, params == null ? null : new JSONObject(params), false);
		if (realTime) {
			// A forced upload sends the cache whenever it holds any event, not only when a full
			// batch has gathered.
			scheduler.upload(context, true);
		}
	}

	@SuppressWarnings("rawtypes")
	static void recordEvents(Context paramContext, String userId, List events, boolean realTime) {
		attach(paramContext);
		for (Object item : events) {
			// Each element must be an Event. Any other type throws ClassCastException after the
			// earlier elements are already cached.
			Event event = (Event) item;
			Map params = event.getParams();
			cacheEvent(userId, event.getEventAction().getName(), event.getStatus().getName(),
					params == null ? null : new JSONObject(params), false);
		}
		if (realTime) {
			scheduler.upload(context, true);
		}
	}

	/** params is the JSON text of an object (or null) as the web page gives it. */
	static void recordCordovaEvent(Context paramContext, String userId, String action, String status, String params,
			boolean h5, boolean realTime) {
		attach(paramContext);
		JSONObject json = null;
		try {
			// Text that is not a JSON object is dropped silently, and the event is still cached
			// without params.
			json = TextUtils.isEmpty(params) ? null : new JSONObject(params);
		} catch (Exception e) {
		}
		cacheEvent(userId, action, status, json, h5);
		if (realTime) {
			scheduler.upload(context, true);
		}
	}

	private static void cacheEvent(String userId, String action, String status, JSONObject params, boolean h5) {
		try {
			JSONObject json = new JSONObject();
			json.put("type", "event");
			json.put("user_id", userId);
			json.put("action", action);
			json.put("status", status);
			json.put("params", params);
			// The platform field is "1" for events from the web page and "0" for native ones.
			json.put(EventParams.ACTION_PLAT.getName(), h5 ? "1" : "0");
			// A null userId or page name leaves that key out of the row, as null params do.
			json.put(StatisticsConfig.PAGE_NAME_KEY, currentPage);
			json.put("time", CodecUtils.formatTime(System.currentTimeMillis()));
			cache(json);
		} catch (Exception e) {
		}
	}

	private static void cache(JSONObject json) {
		CacheEntry entry = new CacheEntry();
		entry.setType(EventDataType.EVENT.getKey());
		entry.setContent(json.toString());
		eventStore.insert(entry);
	}

	static void resume(Context paramContext, boolean h5) {
		// The page name is the calling context's class name, so resume and pause pair up only for
		// the same class.
		resumePage(paramContext, paramContext.getClass().getName(), h5);
	}

	static void pause(Context paramContext) {
		pausePage(paramContext, paramContext.getClass().getName());
	}

	static void resumePage(Context paramContext, String pageName, boolean h5) {
		attach(paramContext);
		long now = System.currentTimeMillis();
		// Example: a pause at 0 s and a resume at 45 s give 45 000 > 30 000, so a forced upload
		// runs. A resume at 20 s uploads nothing.
		if (latestPauseTime > 0 && now - latestPauseTime > SESSION_INTERVAL) {
			scheduler.upload(context, true);
		}
		currentPage = pageName;
		// A second resume of the same page before its pause overwrites the start time.
		openTimes.put("page:" + pageName, now);
	}

	static void pausePage(Context paramContext, String pageName) {
		attach(paramContext);
		// The pause time is updated even when there is no matching resume and so nothing is
		// cached.
		latestPauseTime = System.currentTimeMillis();
		cachePage("page", pageName, StatisticsConfig.PRE_PAGE_NAME_KEY);
	}

	static void startFragment(Context paramContext, String fragmentName, boolean container, boolean h5) {
		attach(paramContext);
		// The prefix keeps a container fragment and a plain fragment of the same name apart.
		openTimes.put((container ? "con_fragment:" : "fragment:") + fragmentName, System.currentTimeMillis());
	}

	static void endFragment(Context paramContext, String fragmentName, boolean container) {
		attach(paramContext);
		cachePage(container ? "con_fragment" : "fragment", fragmentName,
				container ? StatisticsConfig.PRE_CON_FRAGMENT_NAME_KEY : StatisticsConfig.PRE_FRAGMENT_NAME_KEY);
	}

	/** A visit of a page or fragment: its name, the one seen before it, when it opened and closed, how long. */
	private static void cachePage(String kind, String name, String previousKey) {
		// remove makes an end without a fresh start a no-op, so a doubled pause records only one
		// visit.
		Long openTime = openTimes.remove(kind + ":" + name);
		if (openTime == null) {
			return;
		}
		long now = System.currentTimeMillis();
		try {
			JSONObject json = new JSONObject();
			json.put("type", kind);
			json.put(StatisticsConfig.PAGE_NAME_KEY, name);
			json.put(previousKey, previousNames.get(kind));
			json.put(StatisticsConfig.OPEN_TIME_KEY, CodecUtils.formatTime(openTime));
			json.put(StatisticsConfig.CLOSE_TIME_KEY, CodecUtils.formatTime(now));
			// Duration in milliseconds: e.g. opened at 10:00:00.000 and closed at 10:00:05.250
			// gives 5250.
			json.put(StatisticsConfig.SCAN_TIME_KEY, now - openTime);
			cache(json);
		} catch (Exception e) {
		}
		// Updated even when building the row failed, so the chain of previous names follows the
		// actual visits.
		previousNames.put(kind, name);
	}
}
