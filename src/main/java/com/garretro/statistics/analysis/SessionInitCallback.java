/*
 * Handles the reply to the init request in three steps: it clears StatisticsCore.initInProgress,
 * passes the reply to CodecUtils.handleResponse with StatisticsCore's context, and stores false
 * under "isInit" using the initializer's context.
 */
package com.garretro.statistics.analysis;

import com.garretro.statistics.util.CodecUtils;
import com.garretro.statistics.util.ResultCallback;

class SessionInitCallback implements ResultCallback {
	
	final SdkInitializer initializer;

	SessionInitCallback(SdkInitializer initializer) {
		this.initializer = initializer;
	}

	@Override
	public void onResult(String paramString) {
		StatisticsCore.initInProgress = false;

		CodecUtils.handleResponse(StatisticsCore.context, paramString);

		CodecUtils.putBoolean(initializer.context, "isInit", false);
	}
}
