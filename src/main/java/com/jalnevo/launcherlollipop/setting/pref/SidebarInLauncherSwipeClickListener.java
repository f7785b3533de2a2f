/*
 * On a click of the swipe-left checkbox, broadcasts its new checked state. When the checkbox is
 * now checked, it marks swipe-left as enabled in LauncherPrefs and lets checkPro decide the return
 * value.
 */
package com.jalnevo.launcherlollipop.setting.pref;

import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import com.jalnevo.launcherlollipop.LauncherSetting;
import com.jalnevo.launcherlollipop.setting.data.LauncherPrefs;

final class SidebarInLauncherSwipeClickListener implements Preference.OnPreferenceClickListener
{
	final SidebarInLauncherPrefActivity activity;
	private final CheckBoxPreference swipePref;

	SidebarInLauncherSwipeClickListener(SidebarInLauncherPrefActivity activity, CheckBoxPreference swipePref)
	{
		this.activity = activity;
		this.swipePref = swipePref;
	}

	@Override
	public final boolean onPreferenceClick(Preference preference)
	{
		LauncherSetting.onPreferenceClicked(preference);
		// GoogleNow 感应的改变
		Intent intent = new Intent("com.jalnevo.launcherlollipop.LauncherSetting.ACTION_CHANGE_BY_SIDEBAR_GOOGLENOW");
		// The checkbox has already toggled by the time a click listener runs, so the extra carries
		// the new state.
		intent.putExtra("extra_boolean", swipePref.isChecked());
		activity.sendBroadcast(intent);
		
		if (swipePref.isChecked())
		{
			LauncherPrefs.onSwipeLeftEnabled(activity);
			return LauncherSetting.checkPro(activity, swipePref);
		}

		// Unchecking returns false, which leaves default click handling in place.
		return false;
	}
}
