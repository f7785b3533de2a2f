/*
 * Reads the stored flag pref_picks_icon_enabled through LauncherPrefs; when nothing is stored, the
 * icon counts as enabled.
 */
package com.jalnevo.launcherlollipop.theme.store.config;

import android.content.Context;

import com.jalnevo.launcherlollipop.setting.data.LauncherPrefs;

/**
 * Whether the app picks shortcut shows its picks icon (a stored flag).
 */
public final class AppPicksConfigService
{
	public static boolean isPicksIconEnabled(Context context)
	{
		return LauncherPrefs.getBoolean(context, "pref_picks_icon_enabled", true);
	}
}
