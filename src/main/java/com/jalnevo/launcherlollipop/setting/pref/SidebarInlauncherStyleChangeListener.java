/*
 * When the sidebar style changes, resets the in-launcher background color picker to a
 * style-specific default color taken from resources.
 */
package com.jalnevo.launcherlollipop.setting.pref;

import android.preference.Preference;
import android.text.TextUtils;

import com.jalnevo.launcherlollipop.LauncherSetting;
import com.jalnevo.launcherlollipop.R;
import com.jalnevo.launcherlollipop.setting.data.LauncherPrefs;

final class SidebarInlauncherStyleChangeListener implements Preference.OnPreferenceChangeListener
{
	final SidebarInlauncherAndEverywherePrefActivity activity;

	SidebarInlauncherStyleChangeListener(SidebarInlauncherAndEverywherePrefActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final boolean onPreferenceChange(Preference preference, Object newValue)
	{
		LauncherSetting.onPreferenceValueChanged(preference, newValue);
		
		String style = newValue.toString();
		// The change listener runs before the new value is saved, so getSidebarStyle still returns
		// the old style, and choosing the same style changes nothing. TextUtils.equals treats two
		// nulls as equal.
		if (!TextUtils.equals(style, LauncherPrefs.getSidebarStyle(activity)))
		{
			// Only the exact string "not full screen" selects the not-full-screen color; every
			// other style value gets the full-screen color.
			if (TextUtils.equals(style, "not full screen"))
				activity.inLauncherColorPref.a(activity.getResources().getColor(R.color.sidebar_background_color_not_full_screen));
			else 
				activity.inLauncherColorPref.a(activity.getResources().getColor(R.color.sidebar_background_color_full_screen));
		}
		
		return true;
	}
}
