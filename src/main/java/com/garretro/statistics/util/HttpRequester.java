/*
 * Synchronous form POST helper. It URL-encodes the bundle's string values, sends them with a fixed
 * length, reads the whole body only on HTTP 200, and then calls the callback once. Called on the
 * main thread, Android's network-on-main-thread check throws inside the try, so the callback just
 * gets null.
 */
package com.garretro.statistics.util;

import android.content.Context;
import android.os.Bundle;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Posts a form to the collector on the calling (background) thread and hands the reply body to the callback:
 * null when the collector can't be reached or answers other than 200.
 */
public class HttpRequester {

	/**
	 * In milliseconds; it applies to connecting and to each read separately.
	 */
	private static final int TIMEOUT = 15000;

	public static void post(Context context, String url, Bundle params, ResultCallback callback) {
		String result = null;
		HttpURLConnection connection = null;
		try {
			StringBuilder form = new StringBuilder();
			for (String key : params.keySet()) {
				// Non-string values read as null and are sent as empty.
				String value = params.getString(key);
				form.append(form.length() > 0 ? "&" : "").append(URLEncoder.encode(key, "UTF-8")).append('=')
						.append(URLEncoder.encode(value == null ? "" : value, "UTF-8"));
			}
			// The body is built first because fixed-length streaming needs its exact byte count.
			// For example, key a with value x&y becomes a=x%26y.
			byte[] body = form.toString().getBytes("UTF-8");
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(TIMEOUT);
			connection.setReadTimeout(TIMEOUT);
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			connection.setFixedLengthStreamingMode(body.length);
			OutputStream out = connection.getOutputStream();
			out.write(body);
			out.close();
			if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
				InputStream in = connection.getInputStream();
				ByteArrayOutputStream reply = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				for (int n; (n = in.read(buffer)) != -1; ) {
					reply.write(buffer, 0, n);
				}
				in.close();
				result = reply.toString("UTF-8");
			}
		} catch (Exception e) {
			result = null;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
		// This is called after the finally block, so an exception thrown by the callback reaches
		// the caller instead of being caught above as a failed request.
		if (callback != null) {
			callback.onResult(result);
		}
	}
}
