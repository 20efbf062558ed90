/*
 * Runnable that calls the static UploadScheduler.start with the context captured when it was
 * built.
 */
package com.garretro.statistics.analysis;

import android.content.Context;

class InitTask implements Runnable {

	final UploadScheduler scheduler;
	final Context context;

	InitTask(UploadScheduler scheduler, Context context) {
		this.scheduler = scheduler;
		this.context = context;
	}

	@Override
	public void run() {
		UploadScheduler.start(this.context);
	}
}
