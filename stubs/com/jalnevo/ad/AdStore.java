package com.jalnevo.ad;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the ad and recommendation services: no ad server is asked and no ads are served.
 * What the launcher hands them is recorded in "store_pref_file", so their schedules still run.
 */
final class AdStore
{
	/** Three hours, the services' default refresh interval. */
	static final long INTERVAL = 10800000L;

	private AdStore()
	{
	}

	static SharedPreferences prefs(Context context)
	{
		return context.getSharedPreferences("store_pref_file", Context.MODE_MULTI_PROCESS);
	}

	/** True when the time stored under key is at least one interval ago. */
	static boolean due(Context context, String key, long interval)
	{
		return System.currentTimeMillis() - prefs(context).getLong(key, -1) >= interval;
	}

	static void mark(Context context, String key)
	{
		prefs(context).edit().putLong(key, System.currentTimeMillis()).commit();
	}
}
