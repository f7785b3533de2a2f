package com.jalnevo.ad;

import android.content.Context;

/**
 * Stand-in for the BatMobi ad service (see AdStore): loading records "load_ads_time" only.
 */
public final class BatMobiAdService
{
	private BatMobiAdService()
	{
	}

	public static void loadAds(Context context, String url)
	{
		AdStore.mark(context, "load_ads_time");
	}

	/** The refresh interval in ms, "ad_refresh_interval" in "store_pref_file". */
	public static long getRefreshInterval(Context context)
	{
		return AdStore.prefs(context).getLong("ad_refresh_interval", AdStore.INTERVAL);
	}
}
