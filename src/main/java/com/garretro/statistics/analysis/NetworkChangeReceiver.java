/*
 * Reacts to connectivity broadcasts. When a network is present, it uploads at once and arms the
 * periodic upload loop that matches the network type. When there is none, it stops both loops.
 */
package com.garretro.statistics.analysis;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.garretro.statistics.util.CodecUtils;

class NetworkChangeReceiver extends BroadcastReceiver {
	
	final UploadScheduler scheduler;

	NetworkChangeReceiver(UploadScheduler scheduler) {
		this.scheduler = scheduler;
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		if (context == null || intent == null) {
			return;
		}
		
		// The broadcast context is saved on the scheduler so that PeriodicUploadHandler has a
		// context to upload with on later ticks.
		scheduler.context = context;
		
		if (intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE")) {
			String netWorkState = CodecUtils.getNetworkType(context);
			// An empty network type counts as disconnected and sends the stop message.
			if (!TextUtils.isEmpty(netWorkState))
			{
				// skipNextChange swallows the immediate upload for one broadcast only. The
				// periodic loop below is still armed in that case.
				if (UploadScheduler.skipNextChange) {
					UploadScheduler.skipNextChange = false;
				}
				else {
					scheduler.upload(context, false);
				}

				// 88: WiFi upload loop, 87: mobile upload loop, 89: stop uploads
				if ("WIFI".equals(netWorkState)) {
					// Each connectivity change resets currentDelay to defaultDelay. The loop for
					// the other network type is cancelled by the handler on its first tick.
					UploadScheduler.currentDelay = UploadScheduler.defaultDelay;
					scheduler.handler.sendEmptyMessageDelayed(88, UploadScheduler.currentDelay);
				}
				else {
					UploadScheduler.currentDelay = UploadScheduler.defaultDelay;
					scheduler.handler.sendEmptyMessageDelayed(87, UploadScheduler.currentDelay);
				}
			}
			else {
				scheduler.handler.sendEmptyMessage(89);
			}
		}
	}
}
