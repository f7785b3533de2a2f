/*
 * Runs LauncherSetting.setUpScreen on the PreferenceScreen passed at construction whenever that
 * preference is clicked, after recording the click.
 */
package com.jalnevo.launcherlollipop.setting.pref;

import android.preference.Preference;
import android.preference.PreferenceScreen;

import com.jalnevo.launcherlollipop.LauncherSetting;

final class SidebarEverywhereScreenClickListener implements Preference.OnPreferenceClickListener
{
	final SidebarEverywherePrefActivity activity;
	private final PreferenceScreen screen;

	SidebarEverywhereScreenClickListener(SidebarEverywherePrefActivity activity, PreferenceScreen screen)
	{
		this.activity = activity;
		this.screen = screen;
	}

	@Override
	public final boolean onPreferenceClick(Preference preference)
	{
		LauncherSetting.onPreferenceClicked(preference);
		// The stored screen is set up, not the clicked preference argument.
		LauncherSetting.setUpScreen(screen);
		
		return false;
	}
}
