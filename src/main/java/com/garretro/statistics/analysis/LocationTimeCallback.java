/*
 * After a request completes, stores the current wall-clock time in milliseconds under
 * "location_latest_time". It does this whatever the response text says.
 */
package com.garretro.statistics.analysis;

import android.content.Context;

import com.garretro.statistics.util.CodecUtils;
import com.garretro.statistics.util.ResultCallback;

final class LocationTimeCallback implements ResultCallback {
	
	final Context context;

	LocationTimeCallback(Context context) {
		this.context = context;
	}

	@Override
	public void onResult(String paramString) {
		CodecUtils.putLong(context, "location_latest_time", Long.valueOf(System.currentTimeMillis()));
	}
}
