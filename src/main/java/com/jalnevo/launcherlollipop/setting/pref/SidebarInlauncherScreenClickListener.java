/*
 * Records a click on the drag handle settings screen, then runs LauncherSetting.setUpScreen on the
 * PreferenceScreen given at construction rather than on the clicked argument. Returning false
 * keeps default click handling.
 */
package com.jalnevo.launcherlollipop.setting.pref;

import android.preference.Preference;
import android.preference.PreferenceScreen;

import com.jalnevo.launcherlollipop.LauncherSetting;

final class SidebarInlauncherScreenClickListener implements Preference.OnPreferenceClickListener
{
	final SidebarInlauncherAndEverywherePrefActivity activity;
	private final PreferenceScreen screen;

	SidebarInlauncherScreenClickListener(SidebarInlauncherAndEverywherePrefActivity activity, PreferenceScreen screen)
	{
		this.activity = activity;
		this.screen = screen;
	}

	@Override
	public final boolean onPreferenceClick(Preference preference)
	{
		LauncherSetting.onPreferenceClicked(preference);
		LauncherSetting.setUpScreen(screen);
		
		return false;
	}
}
