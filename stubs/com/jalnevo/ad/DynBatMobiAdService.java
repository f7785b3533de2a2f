package com.jalnevo.ad;

import android.content.Context;
import android.text.TextUtils;

/**
 * Stand-in for the dynamic ad service (see AdStore): loading records "dyn_ad_time"; the dynamic
 * ads are the intent URIs stored under "dyn_ad_uris", one a line, none unless set.
 */
public final class DynBatMobiAdService
{
	private DynBatMobiAdService()
	{
	}

	public static boolean shouldUpdate(Context context)
	{
		return AdStore.due(context, "dyn_ad_time", AdStore.INTERVAL);
	}

	public static void loadAds(Context context, String url)
	{
		AdStore.mark(context, "dyn_ad_time");
	}

	public static String[] getAdIntentUris(Context context)
	{
		return TextUtils.split(AdStore.prefs(context).getString("dyn_ad_uris", ""), "\n");
	}
}
