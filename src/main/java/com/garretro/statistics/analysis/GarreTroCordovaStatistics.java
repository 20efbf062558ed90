/*
 * Static entry points for Cordova hosts. They check their arguments, log and return on bad input,
 * and forward to StatisticsCore with the Cordova flag set to true. All onEvent overloads end in
 * the six-argument form. The shorter overloads fill null for the fourth string and false for the
 * boolean.
 */
package com.garretro.statistics.analysis;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

public class GarreTroCordovaStatistics {
	
	public static void init(Context paramContext) {
		StatisticsCore.initSdk(paramContext, true);
	}
	
	public static void init(Context paramContext, String paramString1, String paramString2, String paramString3) {
		StatisticsCore.initSdkWithKey(paramContext, paramString1, paramString2, paramString3, true);
	} 
	
	public static void onEvent(Context paramContext, String paramString1, String paramString2, String paramString3)
	{
		onEvent(paramContext, paramString1, paramString2, paramString3, null);
	}
	
	public static void onEvent(Context paramContext, String paramString1, String paramString2, String paramString3, String paramString4)
	{
		onEvent(paramContext, paramString1, paramString2, paramString3, paramString4, false);
	}
	
	public static void onEvent(Context paramContext, String paramString1, String paramString2, String paramString3, String paramString4,
			boolean paramBoolean)
	{
		// Only the second and third strings are required to be non-empty. The first and fourth may
		// be null and are forwarded unchanged.
		if ((paramContext == null) || (paramString2 == null) || (TextUtils.isEmpty(paramString2)) || (paramString3 == null) || (TextUtils.isEmpty(paramString3)))
		{
			Log.e("Stats SDK", "onEnvent params Context/EventAction/EventStatus cannot be null");
			return;
		}
 
		// The constant true sets this event apart from the native GarreTroStatistics path, which
		// calls recordEvent or recordRawEvent instead.
		StatisticsCore.recordCordovaEvent(paramContext, paramString1, paramString2, paramString3, paramString4, true, paramBoolean);
	}

	public static void onEvent(Context paramContext, String paramString1, String paramString2, String paramString3, boolean paramBoolean) {
		onEvent(paramContext, paramString1, paramString2, paramString3, null, paramBoolean);
	}

	/**
	 * Unlike the native API, pause and resume take a page name string and call the page-level
	 * pausePage and resumePage.
	 */
	public static void onPause(Context paramContext, String paramString) {
		if (paramContext == null) {
			Log.e("Stats SDK", "onPause param context cannot be null");
			return;
		}
		
		StatisticsCore.pausePage(paramContext, paramString);
	}
	
	public static void onResume(Context paramContext, String paramString)
	{
		if (paramContext == null) {
			Log.e("Stats SDK", "onResume param context cannot be null");
			return;
		}
		
		StatisticsCore.resumePage(paramContext, paramString, true);
	}
	
	/**
	 * Writes the same flag that the native GarreTroStatistics.setDevMode writes, so both APIs
	 * share one dev-mode setting.
	 */
	public static void setDevMode(Context paramContext, boolean paramBoolean)
	{
		StatisticsConfig.setDevMode(paramContext, paramBoolean);
	}
}
