/*
 * Single-method listener that UploadScheduler.requestLocation feeds with its network fix.
 */
package com.garretro.statistics.util;

import android.location.Location;

/**
 * Told of the device's location once it is known.
 */
public interface LocationCallback {
	void onLocation(Location paramLocation);
}
