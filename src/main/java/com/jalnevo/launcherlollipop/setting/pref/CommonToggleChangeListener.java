/*
 * Reacts to a boolean preference change by recording it and refreshing the activity's toggle. It
 * then enables or disables the sidebar, but only when the new value differs from togglePref's
 * checked state.
 */
package com.jalnevo.launcherlollipop.setting.pref;

import android.preference.Preference;

import com.jalnevo.launcherlollipop.LauncherSetting;

final class CommonToggleChangeListener implements Preference.OnPreferenceChangeListener
{
	final CommonPrefActivity activity;

	CommonToggleChangeListener(CommonPrefActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final boolean onPreferenceChange(Preference preference, Object newValue)
	{
		LauncherSetting.onPreferenceValueChanged(preference, newValue);
		
		// The refresh runs before the checks below, so isChecked is read after refreshToggle has
		// run.
		CommonPrefActivity.refreshToggle(activity);

		if ((Boolean)newValue)
		{
			if (!activity.togglePref.isChecked())
			{
				LauncherSetting.onPreferenceClicked(preference);
				LauncherSetting.enableSidebar(activity);
			}
		}
		else
		{
			if (activity.togglePref.isChecked())
			{
				LauncherSetting.onPreferenceClicked(preference);
				LauncherSetting.disableSidebar(activity);
			}
		}
		
		// Returning true lets the framework store the new value.
		return true;
	}
}
