/*
 * Receives the outcome of HttpRequester.post once per request, on the posting thread.
 */
package com.garretro.statistics.util;

/**
 * Answer of a request to the collector: the reply body, or null when the request failed.
 */
public interface ResultCallback {
	void onResult(String paramString);
}
