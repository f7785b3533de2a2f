/*
 * Handles a click on the lock pattern preference. With no saved pattern it starts pattern setup;
 * otherwise it opens UnlockPatternActivity with 1102.
 */
package com.jalnevo.launcherlollipop.setting.pref;

import android.preference.Preference;

import com.jalnevo.launcherlollipop.LauncherSetting;
import com.jalnevo.launcherlollipop.locker.UnlockPatternActivity;
import com.jalnevo.launcherlollipop.setting.data.LauncherPrefs;

final class LockPatternClickListener implements Preference.OnPreferenceClickListener
{
	final CommonPrefActivity activity;

	LockPatternClickListener(CommonPrefActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final boolean onPreferenceClick(Preference preference)
	{
		LauncherSetting.onPreferenceClicked(preference);
		String pattern = LauncherPrefs.getLockPattern(activity);
		// A null and an empty string both count as no pattern.
		if (pattern == null || pattern.isEmpty())
			LauncherSetting.startPatternSetup(activity);
		else
			UnlockPatternActivity.start(activity, 1102, null, null);
		
		// Returning false leaves default click handling in place.
		return false;
	}
}
