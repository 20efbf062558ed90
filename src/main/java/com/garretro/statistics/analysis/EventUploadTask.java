/*
 * Gathers every stored record of the EVENT type, adds app, device and network details, and posts
 * the result as one encoded JSON payload to the submit-event URL. It reads shared static state:
 * StatisticsCore.context and eventStore, and the key and channels in StatisticsConfig.
 * StatisticsCore must therefore be initialised and an app key set before any upload can happen.
 * The server reply goes to UploadResultCallback, which hands it to CodecUtils.handleResponse.
 */
package com.garretro.statistics.analysis;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.garretro.statistics.data.EventDataType;
import com.garretro.statistics.util.CodecUtils;
import com.garretro.statistics.util.HttpRequester;

import org.json.JSONArray;
import org.json.JSONObject;

final class EventUploadTask implements Runnable {
	
	@Override
	public void run()
	{
		// Returns silently when the SDK has no context, no app key is set, or there is no network.
		// The store is not touched in that case, so the records wait for the next trigger.
		if ((StatisticsCore.context == null) || (TextUtils.isEmpty(StatisticsConfig.APP_KEY)) || (!CodecUtils.isNetworkAvailable(StatisticsCore.context))) {
			return;
		}

		EventDataType eventType = EventDataType.EVENT;

		// The ids of the stored records are queried before their contents and travel separately as
		// the "flag" request parameter, outside the encoded JSON.
		String flag = StatisticsCore.eventStore.queryIdsByType(eventType.getKey());

		JSONObject json = new JSONObject();
		try {
			json.put("app_key", StatisticsConfig.APP_KEY);
			json.put("union_id", CodecUtils.getString(StatisticsCore.context, "batch"));
			boolean devMode = StatisticsConfig.isDevMode(StatisticsCore.context);
			// is_test is sent as a string: "1" in dev mode, "2" otherwise.
			json.put("is_test", devMode ?  "1" : "2");
			json.put("serial_num", Build.SERIAL);
			json.put("mac", CodecUtils.getMacAddress());
			json.put("os", "2");
			json.put("conn_type", CodecUtils.getNetworkType(StatisticsCore.context));
			json.put("os_version", Build.VERSION.RELEASE);
			json.put("app_channel", StatisticsConfig.APP_CHANNEL);
			json.put("app_channel_sub", StatisticsConfig.APP_CHANNEL_SUB);
			PackageManager packageManager = StatisticsCore.context.getPackageManager();
			Context appContext = StatisticsCore.context;
			PackageInfo packageInfo = packageManager.getPackageInfo(appContext.getPackageName(), 8192);
			json.put("app_version_code", packageInfo.versionCode + "");
			json.put("app_version_name", packageInfo.versionName);
			json.put(
					"sdk_version",
					StatisticsConfig.isCordovaInUse(StatisticsCore.context) ? StatisticsConfig.CORDOVA_SDK_VERSION
							: StatisticsConfig.SDK_VERSION);
			JSONArray eventList = StatisticsCore.eventStore.getContentsAsJson(eventType.getKey());
			json.put("event_list", eventList);
			
			// The telephony fields have their own try block. A failure here, such as a missing
			// permission, only drops imei, imsi and simid; the rest of the payload is still sent.
			try {
				TelephonyManager telephonyManager = ((TelephonyManager) StatisticsCore.context.getSystemService("phone"));
				json.put("imei", telephonyManager.getDeviceId());
				json.put("imsi", telephonyManager.getSubscriberId());
				json.put("simid", telephonyManager.getSimSerialNumber());
			} catch (Exception e) {}

			Bundle bundle = new Bundle();
			bundle.putString("flag", flag);
			// The JSON text is turned into bytes with the platform default charset and then passed
			// through CodecUtils.encode; only the encoded string is posted.
			String eventInfo = CodecUtils.encode(json.toString().getBytes());
			bundle.putString("eventInfo", eventInfo);

			Context requestContext = StatisticsCore.context;
			String url = StatisticsConfig.getSubmitEventUrl(StatisticsCore.context);
			
			HttpRequester.post(requestContext, url, bundle, new UploadResultCallback(this));

		} catch (Exception e) {
			
		}
	}
}
