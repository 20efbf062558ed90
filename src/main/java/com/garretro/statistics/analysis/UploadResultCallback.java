/*
 * Passes the server's reply to an event upload straight to CodecUtils.handleResponse, with
 * StatisticsCore's shared context. This is the same handling SessionInitCallback gives the init
 * reply.
 */
package com.garretro.statistics.analysis;

import com.garretro.statistics.util.CodecUtils;
import com.garretro.statistics.util.ResultCallback;

class UploadResultCallback implements ResultCallback {
	
	final EventUploadTask uploadTask;

	UploadResultCallback(EventUploadTask uploadTask) {
		this.uploadTask = uploadTask;
	}

	@Override
	public void onResult(final String paramString)
	{
		CodecUtils.handleResponse(StatisticsCore.context, paramString);
	}
}
