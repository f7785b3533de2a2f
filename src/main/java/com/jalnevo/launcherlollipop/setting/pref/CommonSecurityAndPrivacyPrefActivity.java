/*
 * Loads the screen's XML only after the base onCreate has run, then attaches a
 * SecurityPatternClickListener built with this activity; the XML must declare pref_lock_pattern,
 * or findPreference returns null and onCreate fails.
 */
package com.jalnevo.launcherlollipop.setting.pref;

import android.os.Bundle;

import com.jalnevo.launcherlollipop.R;

/**
 * Security and privacy settings: the lock pattern entry opens the pattern chooser.
 */
public class CommonSecurityAndPrivacyPrefActivity extends PrefScreenActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.settings_security_and_privacy);

		findPreference("pref_lock_pattern").setOnPreferenceClickListener(new SecurityPatternClickListener(this));
	}
}
