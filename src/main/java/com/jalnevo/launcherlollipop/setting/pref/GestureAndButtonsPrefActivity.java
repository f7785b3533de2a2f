/*
 * Loads the gesture screen after the base setup, then gives the swipe-up and double-tap entries
 * separate listener objects, both built with this activity; each key must exist in the XML, or
 * findPreference returns null and onCreate fails.
 */
package com.jalnevo.launcherlollipop.setting.pref;

import android.os.Bundle;

import com.jalnevo.launcherlollipop.R;

/**
 * The actions that a swipe up and a double tap start; both lists get the pro check on a click.
 */
public class GestureAndButtonsPrefActivity extends PrefScreenActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.settings_gesture_and_buttons);

		findPreference("pref_guesture_swipe_up").setOnPreferenceClickListener(new GestureAndButtonsStartListener(this));
		findPreference("pref_guesture_double_tap").setOnPreferenceClickListener(new GestureAndButtonsTapListener(this));
	}
}
