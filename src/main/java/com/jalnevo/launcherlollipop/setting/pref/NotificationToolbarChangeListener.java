/*
 * Turns the notification toolbar switch into a service request. Turning it on sends operation 100
 * and turning it off sends 101, both with the same action.
 */
package com.jalnevo.launcherlollipop.setting.pref;

import android.content.Intent;
import android.preference.Preference;

final class NotificationToolbarChangeListener implements Preference.OnPreferenceChangeListener
{
	final CommonPrefActivity activity;

	NotificationToolbarChangeListener(CommonPrefActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final boolean onPreferenceChange(Preference preference, Object newValue)
	{
		boolean enable = (Boolean)newValue;

		Intent intent;
		// setPackage limits the intent to this app's own package, so only a service in that
		// package can receive it.
		if (enable)
			intent = new Intent("com.jalnevo.launcherlollipop.ACTION_NOTIFICATION_TOOLBAR").setPackage(activity.getPackageName()).putExtra("extra_tools_notify_operation", 100);
		else
			intent = new Intent("com.jalnevo.launcherlollipop.ACTION_NOTIFICATION_TOOLBAR").setPackage(activity.getPackageName()).putExtra("extra_tools_notify_operation", 101);
		
		activity.startService(intent);
		
		return true;
	}
}
