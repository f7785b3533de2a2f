/*
 * Receives a broadcast and copies the stored checked state from LauncherPrefs onto the activity's
 * statePref checkbox, so the screen shows changes made elsewhere.
 */
package com.jalnevo.launcherlollipop.setting.pref;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalnevo.launcherlollipop.setting.data.LauncherPrefs;

final class CheckedStateReceiver extends BroadcastReceiver
{
	final CommonPrefActivity activity;

	CheckedStateReceiver(CommonPrefActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent)
	{
		// When the activity has no statePref there is nothing to update, so the broadcast is
		// ignored.
		if (activity.statePref ==  null)
			return;

		activity.statePref.setChecked(LauncherPrefs.getCheckedState(activity.getApplicationContext()));
	}
}
