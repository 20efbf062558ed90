/*
 * Static public API for native apps. Each method rejects a null context or empty names with an
 * error log and otherwise forwards to StatisticsCore with the Cordova flag false. onEvent comes in
 * three families: enum action/status, raw string action/status, and a list of events. Within each
 * family, the shorter overloads fill null for the map and false for the boolean and delegate to
 * the longest form, so validation lives in one place per family.
 */
package com.garretro.statistics.analysis;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.garretro.statistics.enums.EventAction;
import com.garretro.statistics.enums.EventStatus;

import java.util.HashMap;
import java.util.List;

public class GarreTroStatistics {
	
	public static void init(Context paramContext) {
		StatisticsCore.initSdk(paramContext, false);
	}
	
	public static void init(Context paramContext, String paramString1, String paramString2, String paramString3) {
		StatisticsCore.initSdkWithKey(paramContext, paramString1, paramString2, paramString3, false);
	} 
	
	/**
	 * The container-fragment methods differ from onFragmentStart and onFragmentEnd only by passing
	 * true instead of false as the third argument to StatisticsCore.
	 */
	public static void onContainerFragmentEnd(Context paramContext, String paramString) {
		if (paramContext == null || TextUtils.isEmpty(paramString)) {
			Log.e("Stats SDK", "onFragmentEnd params fragmentName/context cannot be null");
			return;
		}
		
		StatisticsCore.endFragment(paramContext, paramString, true);
	}

	public static void onContainerFragmentStart(Context paramContext, String paramString) {
		if (paramContext == null || TextUtils.isEmpty(paramString)) {
			Log.e("Stats SDK", "onFragmentStart param fragmentName/context cannot be null");
			return;
		}
		
		// Both fragment-start paths pass false as the fourth argument; only the third argument
		// separates container fragments from plain ones.
		StatisticsCore.startFragment(paramContext, paramString, true, false);
	}
	
	@SuppressWarnings("rawtypes")
	public static void onEvent(Context paramContext, String paramString1, EventAction paramEventAction, EventStatus paramEventStatus)
	{
		onEvent(paramContext, paramString1, paramEventAction, paramEventStatus, null, false);
	}
	
	@SuppressWarnings("rawtypes")
	public static void onEvent(Context paramContext, String paramString1, EventAction paramEventAction, EventStatus paramEventStatus, HashMap paramHashMap)
	{
		 onEvent(paramContext, paramString1, paramEventAction, paramEventStatus, paramHashMap, false);
	}
	
	@SuppressWarnings("rawtypes") 
	public static void onEvent(Context paramContext, String paramString1, EventAction paramEventAction, EventStatus paramEventStatus, HashMap paramHashMap, boolean paramBoolean)
	{
		// The enum names are checked as well as the enums, so an enum constant with an empty name
		// is rejected just like null. The first string and the map may be null.
		if ((paramContext != null) && (paramEventAction != null) && (!TextUtils.isEmpty(paramEventAction.getName())) && (paramEventStatus != null)
				&& (!TextUtils.isEmpty(paramEventStatus.getName())))
		{
			StatisticsCore.recordEvent(paramContext, paramString1, paramEventAction, paramEventStatus, paramHashMap, paramBoolean);
		}
		else
		{
			// This log text is the same one the string overloads use, so the log alone does not
			// show which family rejected the call.
			Log.e("Stats SDK", "onEnvent params Context/EventAction/EventStatus cannot be null");
		}
	}
	
	@SuppressWarnings("rawtypes")
	public static void onEvent(Context paramContext, String paramString, EventAction paramEventAction, EventStatus paramEventStatus, boolean paramBoolean) {
		onEvent(paramContext, paramString, paramEventAction, paramEventStatus, null, paramBoolean);
	}

	@SuppressWarnings("rawtypes")
	public static void onEvent(Context paramContext, String paramString1, String paramString2, String paramString3)
	{
		onEvent(paramContext, paramString1, paramString2, paramString3, null, false);
	}
	
	@SuppressWarnings("rawtypes")
	public static void onEvent(Context paramContext, String paramString1, String paramString2, String paramString3, HashMap paramHashMap)
	{
		onEvent(paramContext, paramString1, paramString2, paramString3, paramHashMap, false);
	}
	
	@SuppressWarnings("rawtypes")
	public static void onEvent(Context paramContext, String paramString1, String paramString2, String paramString3, HashMap paramHashMap, boolean paramBoolean)
	{
		// For string events, both action and status must be non-empty. They go to recordRawEvent
		// rather than recordEvent, so they skip the enum form.
		if ((paramContext == null) || (paramString2 == null) || (TextUtils.isEmpty(paramString2)) || (paramString3 == null) || (TextUtils.isEmpty(paramString3)))
		{
			Log.e("Stats SDK", "onEnvent params Context/EventAction/EventStatus cannot be null");
			return;
		}
 
		StatisticsCore.recordRawEvent(paramContext, paramString1, paramString2, paramString3, paramHashMap, paramBoolean);
	}
	
	public static void onEvent(Context paramContext, String paramString1, String paramString2, String paramString3, boolean paramBoolean) {
		onEvent(paramContext, paramString1, paramString2, paramString3, null, paramBoolean);
	}

	@SuppressWarnings("rawtypes")
	public static void onEvent(Context paramContext, String paramString, List paramList) {
		onEvent(paramContext, paramString, paramList, false);
	}

	@SuppressWarnings("rawtypes")
	public static void onEvent(Context paramContext, String paramString, List paramList, boolean paramBoolean) {
		// Only the list itself is checked here, for null or empty. Its elements are passed to
		// recordEvents without inspection.
		if ((paramContext == null) || (paramList == null) || (paramList.isEmpty())) {
			Log.e("Stats SDK", "onEnvent params Context/events(List<Event>) cannot be null");
			return;
		}

		StatisticsCore.recordEvents(paramContext, paramString, paramList, paramBoolean);
	}

	public static void onFragmentEnd(Context paramContext, String paramString) {
		if (paramContext == null || TextUtils.isEmpty(paramString)) {
			Log.e("Stats SDK", "onFragmentEnd params fragmentName/context cannot be null");
			return;
		}
		
		StatisticsCore.endFragment(paramContext, paramString, false);
	}

	public static void onFragmentStart(Context paramContext, String paramString) {
		if (paramContext == null || TextUtils.isEmpty(paramString)) {
			Log.e("Stats SDK", "onFragmentStart param fragmentName/context cannot be null");
			return;
		}
		
		StatisticsCore.startFragment(paramContext, paramString, false, false);
	}

	public static void onPause(Context paramContext) {
		if (paramContext == null) {
			Log.e("Stats SDK", "onPause param context cannot be null");
			return;
		}
		
		// Takes no page name, unlike the Cordova onPause.
		StatisticsCore.pause(paramContext);
	}
	
	public static void onResume(Context paramContext)
	{
		if (paramContext == null) {
			Log.e("Stats SDK", "onResume param context cannot be null");
			return;
		}
		
		// The false marks a native resume; the Cordova resumePage passes true here.
		StatisticsCore.resume(paramContext, false);
	}

	public static void setCanRequestLocation(Context paramContext, boolean paramBoolean)
	{
		// The choice is stored in preferences as well as in memory, so it persists across
		// launches.
		StatisticsConfig.setCanRequestLocation(paramContext, paramBoolean);
	}

	/**
	 * In dev mode uploaded events are marked as test data.
	 */
	public static void setDevMode(Context paramContext, boolean paramBoolean)
	{
		// Writes both the static field and the stored preference, so isDevMode still reports true
		// after a process restart.
		StatisticsConfig.setDevMode(paramContext, paramBoolean);
	}
}
