/*
 * Stores the slider's new drag handle opacity and unchecks the transparent checkbox when the
 * opacity is not zero, keeping the two preferences in agreement.
 */
package com.jalnevo.launcherlollipop.setting.pref;

import android.preference.Preference;

import com.jalnevo.launcherlollipop.LauncherSetting;
import com.jalnevo.launcherlollipop.setting.data.LauncherPrefs;

final class SidebarInlauncherOpacityChangeListener implements Preference.OnPreferenceChangeListener
{
	final SidebarInlauncherAndEverywherePrefActivity activity;

	SidebarInlauncherOpacityChangeListener(SidebarInlauncherAndEverywherePrefActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final boolean onPreferenceChange(Preference preference, Object newValue)
	{
		LauncherSetting.onPreferenceValueChanged(preference, newValue);

		// The string is parsed as a float and truncated, so "12.9" becomes 12 and "0.4" becomes 0;
		// zero leaves the checkbox untouched.
		int opacity = (int) Float.parseFloat((String) newValue);
		LauncherPrefs.setDragHandleOpacity(activity, opacity);

		if (opacity != 0 && activity.transparentPref != null)
			activity.transparentPref.setChecked(false);

		return true;
	}
}
