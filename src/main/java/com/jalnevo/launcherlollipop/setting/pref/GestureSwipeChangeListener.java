/*
 * Stores a newly chosen gesture mode. When the mode differs from the saved one, it rewrites the
 * swipe-up gesture key, and it always applies the mode through LauncherSetting.
 */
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

		// newValue must be a numeric string; anything else throws NumberFormatException.
		int gesture = Integer.parseInt((String) newValue);

		int oldGesture = LauncherPrefs.getGestureMode(activity);
		if (oldGesture != gesture)
		{
			// Modes 2, 3 and 4 write "13". Modes 0 and 1 reset the gesture action and write "8",
			// and any other mode only resets. For example, going from 4 to 1 resets and stores
			// "8".
			if (gesture == 2 || gesture == 4 || gesture == 3)
				LauncherPrefs.putString(activity, "pref_guesture_swipe_up", "13");
			else 
			{
				Launcher.resetGestureAction();
				if (gesture == 1 || gesture == 0)
					LauncherPrefs.putString(activity, "pref_guesture_swipe_up", "8");
			}
		}

		LauncherSetting.applyGestureMode(activity, gesture);
		
		return true;
	}
}
