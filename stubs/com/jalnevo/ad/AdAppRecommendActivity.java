package com.jalnevo.ad;

import android.content.Context;

/**
 * Stand-in for the app-recommendation service (see AdStore): serves no ads.
 */
public final class AdAppRecommendActivity
{
	private AdAppRecommendActivity()
	{
	}

	/** Ads are due once the last load is a refresh interval old. */
	public static boolean shouldLoadAds(Context context)
	{
		return AdStore.due(context, "load_ads_time", BatMobiAdService.getRefreshInterval(context));
	}

	/** Records the boost request; no process is touched. */
	public static void startSpeedBoost(Context context)
	{
		AdStore.mark(context, "speed_boost_time");
	}
}
