package com.jalnevo.launcherlollipop.drawer;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the drawer's app-recommendation service: no server is asked; an update records
 * "drawer_soft_update_time" in "store_pref_file".
 */
public final class DrawerSoftManager
{
	private final SharedPreferences prefs;

	private DrawerSoftManager(Context context)
	{
		prefs = context.getSharedPreferences("store_pref_file", Context.MODE_MULTI_PROCESS);
	}

	public static DrawerSoftManager getInstance(Context context)
	{
		return new DrawerSoftManager(context);
	}

	public void update()
	{
		prefs.edit().putLong("drawer_soft_update_time", System.currentTimeMillis()).commit();
	}
}
