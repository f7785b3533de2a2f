/*
 * On click, records the click and hands the preference to LauncherSetting.checkPro. Returning
 * false leaves the click to the framework's default handling.
 */
package com.jalnevo.launcherlollipop.setting.pref;

import android.preference.Preference;

import com.jalnevo.launcherlollipop.LauncherSetting;

final class GestureAndButtonsStartListener implements Preference.OnPreferenceClickListener
{
	final GestureAndButtonsPrefActivity activity;

	GestureAndButtonsStartListener(GestureAndButtonsPrefActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final boolean onPreferenceClick(Preference preference)
	{
		LauncherSetting.onPreferenceClicked(preference);
		LauncherSetting.checkPro(activity, preference);
		return false;
	}
}
