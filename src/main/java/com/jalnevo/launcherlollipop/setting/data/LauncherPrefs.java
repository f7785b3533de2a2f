/*
 * Wraps the default SharedPreferences with typed getters and setters, each naming its key and
 * default, so the settings screens and the rest of the launcher read and write the same entries.
 * Lists are packed into single strings with ; after each element. Every write uses commit, which
 * writes before returning, so a read right after sees the new value.
 */
package com.jalnevo.launcherlollipop.setting.data;

import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.util.ArrayList;

/**
 * The launcher's settings, kept in the default SharedPreferences under the keys that the
 * preference screens use, so a screen and the launcher read one value.
 */
public final class LauncherPrefs
{
	private LauncherPrefs()
	{
	}

	private static SharedPreferences prefs(Context context)
	{
		// The default file is the one the PreferenceActivity screens save to, which is how these
		// helpers and those screens share values.
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	/** Forgets every stored setting, so all take their defaults. */
	public static void clear(Context context)
	{
		// commit, rather than apply, lets LauncherSetting.resetSettings recreate its screen
		// straight after and see only defaults.
		prefs(context).edit().clear().commit();
	}

	public static String getString(Context context, String key)
	{
		// A missing key reads as an empty string, and a stored non-string value makes getString
		// throw ClassCastException.
		return prefs(context).getString(key, "");
	}

	public static void putString(Context context, String key, String value)
	{
		prefs(context).edit().putString(key, value).commit();
	}

	public static boolean getBoolean(Context context, String key, boolean defValue)
	{
		return prefs(context).getBoolean(key, defValue);
	}

	public static void putBoolean(Context context, String key, boolean value)
	{
		prefs(context).edit().putBoolean(key, value).commit();
	}

	/** The sidebar's on/off state, kept under the key of its switches. */
	public static boolean getCheckedState(Context context)
	{
		return getBoolean(context, "pref_sidebar_enable", false);
	}

	public static void setCheckedState(Context context, boolean on)
	{
		putBoolean(context, "pref_sidebar_enable", on);
	}

	public static float getDesktopIconScale(Context context)
	{
		// The scale is stored as a whole percentage, so 100 gives 1.0 and 85 gives 0.85.
		return prefs(context).getInt("pref_desktop_icon_scale", 100) / 100F;
	}

	public static float getIconScale(Context context)
	{
		return prefs(context).getInt("pref_icon_scale", 100) / 100F;
	}

	public static int getDragHandleOpacity(Context context)
	{
		return prefs(context).getInt("drag_handle_opacity", 30);
	}

	public static void setDragHandleOpacity(Context context, int opacity)
	{
		prefs(context).edit().putInt("drag_handle_opacity", opacity).commit();
	}

	/** The drag handle's distance from the top of the screen. */
	public static int getDragHandleY(Context context)
	{
		return prefs(context).getInt("drag_handle_y", 0);
	}

	public static void setDragHandleY(Context context, int y)
	{
		prefs(context).edit().putInt("drag_handle_y", y).commit();
	}

	/** Ids of the game folders, stored as "id;id;". */
	public static long[] getGameFolderIds(Context context)
	{
		// TextUtils.split keeps the empty piece after a trailing ;, so 3;7; splits into 3, 7 and
		// an empty piece that the check below skips, giving {3, 7}. A piece that is not a number
		// throws NumberFormatException.
		String[] parts = TextUtils.split(getString(context, "pref_game_folder_ids"), ";");
		ArrayList<Long> ids = new ArrayList<Long>();
		for (String part : parts)
		{
			if (!part.isEmpty())
				ids.add(Long.parseLong(part));
		}
		long[] result = new long[ids.size()];
		for (int i = 0; i < result.length; i++)
			result[i] = ids.get(i);
		return result;
	}

	public static int getGestureMode(Context context)
	{
		// The mode is stored as text, the form setGestureMode also writes, and a non-integer value
		// makes parseInt throw NumberFormatException.
		return Integer.parseInt(prefs(context).getString("pref_guesture_mode", "0"));
	}

	public static void setGestureMode(Context context, int mode)
	{
		putString(context, "pref_guesture_mode", String.valueOf(mode));
	}

	public static String getGuestPassword(Context context)
	{
		return getString(context, "pref_guest_password");
	}

	public static boolean hasStartLock(Context context)
	{
		return getBoolean(context, "pref_start_lock", false);
	}

	public static String getLockPattern(Context context)
	{
		return getString(context, "pref_lock_pattern");
	}

	public static void setLockPattern(Context context, String pattern)
	{
		putString(context, "pref_lock_pattern", pattern);
	}

	/** Flattened component names, ";" between them. */
	public static ArrayList<ComponentName> getHiddenApps(Context context)
	{
		return com.jalnevo.launcherlollipop.util.LauncherUtils.splitComponentNames(getString(context, "pref_hidden_apps"));
	}

	public static void setHiddenApps(Context context, ArrayList<ComponentName> apps)
	{
		// Each flattened name is followed by ;, so two apps give pkg/.A;pkg/.B; and an empty list
		// stores an empty string.
		StringBuilder sb = new StringBuilder();
		for (ComponentName cn : apps)
			sb.append(cn.flattenToString()).append(';');
		putString(context, "pref_hidden_apps", sb.toString());
	}

	/** How many unread notifications the app with this flattened component has. */
	public static int getUnreadCount(Context context, String componentName)
	{
		// There is one key per app, unread_count_ followed by the flattened component name, and
		// the count is 0 when never set.
		return prefs(context).getInt("unread_count_" + componentName, 0);
	}

	public static void setUnreadCount(Context context, String componentName, int count)
	{
		prefs(context).edit().putInt("unread_count_" + componentName, count).commit();
	}

	public static int getMissedCallColorStyle(Context context)
	{
		// Both colour styles are stored as text and parsed, so a non-integer value throws
		// NumberFormatException.
		return Integer.parseInt(prefs(context).getString("pref_more_missed_call_color_style", "0"));
	}

	public static int getUnreadSmsColorStyle(Context context)
	{
		return Integer.parseInt(prefs(context).getString("pref_more_unread_sms_color_style", "0"));
	}

	public static String getSidebarStyle(Context context)
	{
		return prefs(context).getString("pref_sidebar_style", "full screen");
	}

	public static void setSidebarBackgroundColor(Context context, int color)
	{
		prefs(context).edit().putInt("pref_side_bar_inlauncher_background_color", color).commit();
	}

	/** Whether the sidebar tool under this key is on. */
	public static boolean getSidebarItem(Context context, String key)
	{
		// The key is the tool's own preference key, the one ChoseCustomItemActivity writes as a
		// boolean; the result is false when never set.
		return getBoolean(context, key, false);
	}

	/** The sidebar's tool items: their keys, ";" after each. */
	public static String getToolItems(Context context)
	{
		// LauncherSetting.updateSidebarItem rewrites this string and updateToolsSummary shows it.
		return getString(context, "pref_tool_items");
	}

	public static void setToolItems(Context context, String items)
	{
		putString(context, "pref_tool_items", items);
	}

	public static void onSwipeLeftEnabled(Context context)
	{
		putBoolean(context, "pref_enable_allow_swipe_left", true);
	}

	public static void saveAdInfo(Context context, int index, String info)
	{
		// There is one key per index: pref_ad_info_ followed by the index.
		putString(context, "pref_ad_info_" + index, info);
	}

	public static void saveIndiaAdInfo(Context context, int index, String info)
	{
		putString(context, "pref_india_ad_info_" + index, info);
	}

	public static void setDesktopOption(Context context, String option)
	{
		putString(context, "pref_desktop_option", option);
	}

	public static void setLinkedOption(Context context, boolean on)
	{
		putBoolean(context, "pref_linked_option", on);
	}

	public static String getThemePackage(Context context)
	{
		return getString(context, "pref_theme_package");
	}

	public static void setThemePackage(Context context, String pkg)
	{
		putString(context, "pref_theme_package", pkg);
	}

	public static void setThemeName(Context context, String name)
	{
		putString(context, "pref_theme_name", name);
	}

	/** The colour of the icon labels over the wallpaper (RGB). */
	public static int getWallpaperColor(Context context)
	{
		return prefs(context).getInt("pref_wallpaper_color", 0xFFFFFF);
	}

	public static void setWallpaperColor(Context context, int color)
	{
		prefs(context).edit().putInt("pref_wallpaper_color", color).commit();
	}
}
