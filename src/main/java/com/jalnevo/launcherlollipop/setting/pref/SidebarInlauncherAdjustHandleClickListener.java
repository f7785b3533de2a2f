/*
 * Opens a fresh SidebarDialog on each click of the adjust handle preference. It keeps the dialog
 * in the activity's sidebarDialog field, where onConfigurationChanged can find and close it.
 */
package com.jalnevo.launcherlollipop.setting.pref;

import android.preference.Preference;

import com.jalnevo.launcherlollipop.LauncherSetting;
import com.jalnevo.sidebar.ui.SidebarDialog;

final class SidebarInlauncherAdjustHandleClickListener implements Preference.OnPreferenceClickListener
{
	final SidebarInlauncherAndEverywherePrefActivity activity;

	SidebarInlauncherAdjustHandleClickListener(SidebarInlauncherAndEverywherePrefActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final boolean onPreferenceClick(Preference preference)
	{
		LauncherSetting.onPreferenceClicked(preference);

		activity.sidebarDialog = new SidebarDialog(activity);
		activity.sidebarDialog.open();
		return false;
	}
}
