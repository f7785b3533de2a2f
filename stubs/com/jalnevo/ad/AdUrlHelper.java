package com.jalnevo.ad;

import android.content.Context;

/**
 * Stand-in for the ad service's address book (see AdStore): the address is a setting,
 * "ad_url" in "store_pref_file", empty unless set; no address is built in.
 */
public final class AdUrlHelper
{
	private AdUrlHelper()
	{
	}

	public static String getAdUrl(Context context)
	{
		return AdStore.prefs(context).getString("ad_url", "");
	}
}
