package com.jalnevo.launcherlollipop.setting.pref;

import android.preference.Preference;

import com.jalnevo.launcherlollipop.Launcher;
import com.jalnevo.launcherlollipop.LauncherSetting;
import com.jalnevo.launcherlollipop.setting.data.LauncherPrefs;

final class GestureSwipeChangeListener implements Preference.OnPreferenceChangeListener
{
	final CommonPrefActivity activity;

	GestureSwipeChangeListener(CommonPrefActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final boolean onPreferenceChange(Preference preference, Object newValue)
	{
		LauncherSetting.onPreferenceValueChanged(preference, newValue);

		// The list value must be a numeric string. On a real mode change, modes 2, 3 and 4 set
		// swipe-up to "13", while the others reset the swipe state and 0 or 1 set "8".
		int id_new = Integer.parseInt(((String)newValue));

		int id_old = LauncherPrefs.getGestureMode(activity);
		if (id_old != id_new)
		{
			if (id_new == 2 || id_new == 4 || id_new == 3)
				LauncherPrefs.putString(activity, "pref_guesture_swipe_up", "13");
			else 
			{
				Launcher.resetGestureAction();
				if (id_new == 1 || id_new == 0)
					LauncherPrefs.putString(activity, "pref_guesture_swipe_up", "8");
			}
		}

		// The mode is applied even when it did not change.
		LauncherSetting.applyGestureMode(activity, id_new);
		
		return true;
	}
}
