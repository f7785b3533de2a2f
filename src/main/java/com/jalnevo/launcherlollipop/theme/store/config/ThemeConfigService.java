/*
 * Reads the stored flag pref_theme_icon_enabled through LauncherPrefs; when nothing is stored, the
 * icon counts as enabled.
 */
package com.jalnevo.launcherlollipop.theme.store.config;

import android.content.Context;

import com.jalnevo.launcherlollipop.setting.data.LauncherPrefs;

/**
 * Whether the theme store shortcut shows its theme icon (a stored flag).
 */
public final class ThemeConfigService
{
	public static boolean isThemeIconEnabled(Context context)
	{
		return LauncherPrefs.getBoolean(context, "pref_theme_icon_enabled", true);
	}
}
