/*
 * Turns the drag handle on or off when its switch changes. It acts only when the new value differs
 * from dragHandleEnablePref's current checked state, and it records the click first.
 */
package com.jalnevo.launcherlollipop.setting.pref;

import android.preference.Preference;

import com.jalnevo.launcherlollipop.LauncherSetting;

final class SidebarEverywhereToggleChangeListener implements Preference.OnPreferenceChangeListener
{
	final SidebarEverywherePrefActivity activity;

	SidebarEverywhereToggleChangeListener(SidebarEverywherePrefActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final boolean onPreferenceChange(Preference preference, Object newValue)
	{
		if ((Boolean)newValue)
		{
			if (!activity.dragHandleEnablePref.isChecked())
			{
				LauncherSetting.onPreferenceClicked(preference);
				LauncherSetting.setDragHandleEnabled(activity, true);
			}
		}
		else
		{
			if (activity.dragHandleEnablePref.isChecked())
			{
				LauncherSetting.onPreferenceClicked(preference);
				LauncherSetting.setDragHandleEnabled(activity, false);
			}
		}
		
		// Returning true lets the framework apply the new value to the switch.
		return true;
	}
}
