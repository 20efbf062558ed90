/*
 * initSdk builds a new instance for each new context. Its constructor registers the connectivity
 * receiver, creates the periodic handler and asks once for a network location. upload applies the
 * batch rule to the cached event count and queues the sending on the shared single task thread, so
 * it runs after any earlier init or upload. start is the static location report: it sends the last
 * known network position together with the app key.
 */
package com.garretro.statistics.analysis;

import android.Manifest;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.garretro.statistics.data.EventDataType;
import com.garretro.statistics.util.HttpRequester;
import com.garretro.statistics.util.LocationCallback;
import com.garretro.statistics.util.TaskExecutor;

/**
 * Decides when the cached events are uploaded: at once when asked to (force), else once a batch has gathered, on a
 * connectivity change and on the periodic ticks of {@link PeriodicUploadHandler}. It also reports the device's
 * location once per start when allowed.
 */
class UploadScheduler {

	/** Cached events that make a batch worth uploading without being asked. */
	static final int BATCH_SIZE = 10;

	static long defaultDelay = 60 * 1000L;

	static long currentDelay = defaultDelay;

	/** Registering for connectivity changes delivers the current (sticky) state at once: that one uploads nothing. */
	static boolean skipNextChange = true;

	Context context;

	final Handler handler;

	UploadScheduler(Context context) {
		this.context = context;
		this.handler = new PeriodicUploadHandler(this);
		context.registerReceiver(new NetworkChangeReceiver(this), new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
		requestLocation(context);
	}

	void upload(Context context, boolean force) {
		// The stored context follows the latest caller.
		this.context = context;
		int count = StatisticsCore.eventStore.countByType(EventDataType.EVENT.getKey());
		// Example: 9 cached events upload nothing unless forced, 10 start an upload, and zero
		// never do, even when forced.
		if (count > 0 && (force || count >= BATCH_SIZE)) {
			TaskExecutor.getInstance(context).execute(new EventUploadTask());
		}
	}

	private void requestLocation(Context context) {
		if (!StatisticsConfig.canRequestLocation(context) || context.checkCallingOrSelfPermission(
				Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			return;
		}
		final LocationCallback callback = new LocationUpdateListener(this, context);
		// Any RuntimeException, such as a SecurityException or a missing network provider, ends
		// the request silently.
		try {
			LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
			// This asks for a single fix. The null looper means the listener is called on this
			// thread's looper, so the scheduler must be built on a thread that has one.
			manager.requestSingleUpdate(LocationManager.NETWORK_PROVIDER, new LocationListener() {
				@Override
				public void onLocationChanged(Location location) {
					callback.onLocation(location);
				}

				@Override
				public void onStatusChanged(String provider, int status, Bundle extras) {
				}

				@Override
				public void onProviderEnabled(String provider) {
				}

				@Override
				public void onProviderDisabled(String provider) {
				}
			}, null);
		} catch (RuntimeException e) {
		}
	}

	/** Sends the last known location to the collector (run by {@link InitTask} once the location is known). */
	static void start(Context context) {
		if (TextUtils.isEmpty(StatisticsConfig.APP_KEY)) {
			return;
		}
		Location location;
		try {
			LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
			// Only the cached last fix is read. When there is none yet (null), nothing is sent.
			location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		} catch (RuntimeException e) {
			return;
		}
		if (location == null) {
			return;
		}
		Bundle bundle = new Bundle();
		bundle.putString(StatisticsConfig.APP_KEY_NAME, StatisticsConfig.APP_KEY);
		bundle.putString(StatisticsConfig.LOC_LATITUDE_KEY, String.valueOf(location.getLatitude()));
		bundle.putString(StatisticsConfig.LOC_LONGITUDE_KEY, String.valueOf(location.getLongitude()));
		// The accuracy, in metres, goes out as the radius.
		bundle.putString(StatisticsConfig.LOC_RADIUS_KEY, String.valueOf(location.getAccuracy()));
		// The post blocks the calling thread for up to the request timeouts.
		HttpRequester.post(context, StatisticsConfig.getLocationSaveUrl(context), bundle, new LocationTimeCallback(context));
	}
}
