/*
 * On click, records the click and starts ChooseLockPattern with 1100. Returning true marks the
 * click as handled, so the framework skips its default handling.
 */
package com.jalnevo.launcherlollipop.setting.pref;

import android.preference.Preference;

import com.jalnevo.launcherlollipop.LauncherSetting;
import com.jalnevo.launcherlollipop.locker.ChooseLockPattern;

final class SecurityPatternClickListener implements Preference.OnPreferenceClickListener
{
	final CommonSecurityAndPrivacyPrefActivity activity;

	SecurityPatternClickListener(CommonSecurityAndPrivacyPrefActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final boolean onPreferenceClick(Preference preference)
	{
		LauncherSetting.onPreferenceClicked(preference);
		
		ChooseLockPattern.start(activity, 1100);
		return true;
	}
}
