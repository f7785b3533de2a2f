/*
 * Opens a new SidebarDialog each time the handle preference is clicked and stores it in the
 * activity's sidebarDialog field. Each click replaces any earlier reference, so the activity holds
 * the latest dialog.
 */
package com.jalnevo.launcherlollipop.setting.pref;

import android.preference.Preference;

import com.jalnevo.launcherlollipop.LauncherSetting;
import com.jalnevo.sidebar.ui.SidebarDialog;

final class SidebarEverywhereHandleClickListener implements Preference.OnPreferenceClickListener
{
	final SidebarEverywherePrefActivity activity;

	SidebarEverywhereHandleClickListener(SidebarEverywherePrefActivity activity)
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
