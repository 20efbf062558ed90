/*
 * Runs on the SDK's task thread to open a session. It gives up when no app key is set or no
 * network is connected. Otherwise it sends the app key and a Base64 JSON of package name, install
 * time, start time, model and OS version to the check-app-key URL. initInProgress is cleared on
 * every early exit, so a later initSdk can queue another attempt.
 */
package com.garretro.statistics.analysis;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.garretro.statistics.util.CodecUtils;
import com.garretro.statistics.util.HttpRequester;

import org.json.JSONObject;

/**
 * Starts a session with the collector: sends the app key and the device's info to checkappkey; the reply (union
 * id) is handled by {@link SessionInitCallback}.
 */
class SdkInitializer implements Runnable {

	final Context context;

	SdkInitializer(Context context) {
		this.context = context;
	}

	@Override
	public void run() {
		if (TextUtils.isEmpty(StatisticsConfig.APP_KEY) || !CodecUtils.isNetworkAvailable(context)) {
			StatisticsCore.initInProgress = false;
			return;
		}
		// The flag is written before the request is sent, so it is set even when the request then
		// fails.
		CodecUtils.putBoolean(context, "isInit", true);
		Bundle bundle = new Bundle();
		try {
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			JSONObject devInfo = new JSONObject();
			devInfo.put(StatisticsConfig.APP_KEY_NAME, StatisticsConfig.APP_KEY);
			devInfo.put(StatisticsConfig.APP_PKG_NAME_KEY, context.getPackageName());
			devInfo.put(StatisticsConfig.APP_INSTALL_TIME_KEY, CodecUtils.formatTime(packageInfo.firstInstallTime));
			devInfo.put(StatisticsConfig.APP_START_TIME_KEY, CodecUtils.formatTime(System.currentTimeMillis()));
			devInfo.put("model", Build.MODEL);
			devInfo.put("os_version", Build.VERSION.RELEASE);
			bundle.putString(StatisticsConfig.APP_KEY_NAME, StatisticsConfig.APP_KEY);
			bundle.putString(StatisticsConfig.DEV_INFO_KEY, CodecUtils.encode(devInfo.toString().getBytes()));
		} catch (Exception e) {
			StatisticsCore.initInProgress = false;
			return;
		}
		// post blocks this thread until the reply arrives or a timeout passes, then hands the body
		// (or null) to the callback on this same thread.
		HttpRequester.post(context, StatisticsConfig.getCheckAppKeyUrl(context), bundle, new SessionInitCallback(this));
	}
}
