/*
 * Drives the repeating uploads. Each tick cancels any pending tick of the other network type and
 * uploads if a context is known. It then posts itself again after UploadScheduler.currentDelay, so
 * only one loop runs at a time.
 */
package com.garretro.statistics.analysis;

import android.os.Handler;
import android.os.Message;

class PeriodicUploadHandler extends Handler {

	final UploadScheduler scheduler;

	PeriodicUploadHandler(UploadScheduler scheduler) {
		this.scheduler = scheduler;
	}

	@Override
	public void handleMessage(final Message message) {
		super.handleMessage(message);
		
		switch (message.what) {
			// periodic upload on a mobile connection
			case 87: {
				// Removing the WiFi tick stops two loops from running together after a switch from
				// WiFi to mobile.
				if (scheduler.handler.hasMessages(88)) {
					scheduler.handler.removeMessages(88);
				}

				// The context stays null until NetworkChangeReceiver sets it. The loop still
				// reposts, so uploads begin on the first tick after that.
				if (scheduler.context != null) {
					scheduler.upload(scheduler.context, false);
				}

				// currentDelay is read again on every tick, so a change to it takes effect from
				// the next post.
				scheduler.handler.sendEmptyMessageDelayed(87, UploadScheduler.currentDelay);
				break;
			}
				
			// periodic upload on a WiFi connection
			case 88: {
				if (scheduler.handler.hasMessages(87)) {
					scheduler.handler.removeMessages(87);
				}

				if (scheduler.context != null) {
					scheduler.upload(scheduler.context, false);
				}

				scheduler.handler.sendEmptyMessageDelayed(88, UploadScheduler.currentDelay);
				break;
			}
				
			// no connection: stop periodic uploads
			case 89: {
				// Stop clears both pending ticks. Nothing is reposted, so the loops stay stopped
				// until the receiver arms one again.
				if (scheduler.handler.hasMessages(88)) {
					scheduler.handler.removeMessages(88);
				}
				if (scheduler.handler.hasMessages(87)) {
					scheduler.handler.removeMessages(87);
				}
				break;
			}
			default:
				break;
		}
	}
}
