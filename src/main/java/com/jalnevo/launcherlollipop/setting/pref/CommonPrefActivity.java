/*
 * Builds the common settings from settings_common and wires the sidebar switch, gesture mode, lock
 * pattern and notification toolbar to their listeners. A CheckedStateReceiver is registered for
 * the activity's lifetime on the sidebar-state broadcast that LauncherSetting.setSidebar sends.
 * refreshToggle sets the switch from the stored state. A confirmed lock pattern (request 1102)
 * leads on to choosing a new one.
 */
package com.jalnevo.launcherlollipop.setting.pref;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.preference.SwitchPreference;

import com.jalnevo.launcherlollipop.LauncherSetting;
import com.jalnevo.launcherlollipop.R;
import com.jalnevo.launcherlollipop.setting.data.LauncherPrefs;

/**
 * The settings opened from the launcher: sidebar switch, gesture mode, lock pattern, notification
 * toolbar, and entries to the other settings screens. statePref and togglePref are the sidebar
 * switch, read by the listeners and the receiver of this package.
 */
public class CommonPrefActivity extends PrefScreenActivity
{
	SwitchPreference statePref;
	SwitchPreference togglePref;
	private CheckedStateReceiver receiver;

	public static void start(Context context)
	{
		context.startActivity(new Intent(context, CommonPrefActivity.class));
	}

	/** Sets the sidebar switch to the stored sidebar state. */
	static void refreshToggle(CommonPrefActivity activity)
	{
		activity.togglePref.setChecked(LauncherPrefs.getCheckedState(activity));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.settings_common);

		// Both fields name the same switch, so code that uses either one sees a single preference.
		statePref = togglePref = (SwitchPreference) findPreference("pref_sidebar_enable");
		togglePref.setOnPreferenceChangeListener(new CommonToggleChangeListener(this));
		findPreference("pref_guesture_mode").setOnPreferenceChangeListener(new GestureSwipeChangeListener(this));
		findPreference("pref_lock_pattern").setOnPreferenceClickListener(new LockPatternClickListener(this));
		findPreference("pref_notification_toolbar").setOnPreferenceChangeListener(new NotificationToolbarChangeListener(this));

		receiver = new CheckedStateReceiver(this);
		// RECEIVER_NOT_EXPORTED accepts only this app's broadcasts, which matches
		// LauncherSetting's send restricting each intent to this package.
		registerReceiver(receiver, new IntentFilter("com.jalnevo.launcherlollipop.ACTION_SIDEBAR_STATE_CHANGE"), RECEIVER_NOT_EXPORTED);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// The stored pattern was confirmed (LockPatternClickListener): a new one may be set.
		if (requestCode == 1102 && resultCode == RESULT_OK)
			LauncherSetting.startPatternSetup(this);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// This pairs with the registration in onCreate; unregistering a receiver that is not
		// registered throws IllegalArgumentException, so the two calls must stay together.
		unregisterReceiver(receiver);
	}
}
