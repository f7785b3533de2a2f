/*
 * Sets the drag handle opacity from the transparent checkbox: 0 when checked and 30 when not. The
 * value is saved to LauncherPrefs and mirrored on opacityPref when that slider exists.
 */
package com.jalnevo.launcherlollipop.setting.pref;

import android.preference.Preference;

import com.jalnevo.launcherlollipop.setting.data.LauncherPrefs;

final class SidebarInlauncherTransparentClickListener implements Preference.OnPreferenceClickListener
{
	final SidebarInlauncherAndEverywherePrefActivity activity;

	SidebarInlauncherTransparentClickListener(SidebarInlauncherAndEverywherePrefActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final boolean onPreferenceClick(Preference preference)
	{
		//透明
		int opacity = 30;
		// The checkbox has already toggled when its click listener runs, so this reads the state
		// just chosen.
		if (activity.transparentPref.isChecked())
			opacity = 0;

		LauncherPrefs.setDragHandleOpacity(activity, opacity);

		if (activity.opacityPref != null)
		{
			activity.opacityPref.setValue(opacity);
		}
		
		return false;
	}
}
