/*
 * On every location callback, queues an InitTask on the shared TaskExecutor, which runs
 * UploadScheduler.start with this listener's context. The Location value itself is never read.
 */
package com.garretro.statistics.analysis;

import android.content.Context;
import android.location.Location;

import com.garretro.statistics.util.LocationCallback;
import com.garretro.statistics.util.TaskExecutor;

class LocationUpdateListener implements LocationCallback {
	
    final UploadScheduler scheduler;
    final Context context;

    LocationUpdateListener(UploadScheduler scheduler, Context context) {
    	this.scheduler = scheduler;
        this.context = context;
    }

	@Override
	public void onLocation(Location paramLocation) {
		TaskExecutor.getInstance(context).execute(new InitTask(scheduler, context));
	}
}
