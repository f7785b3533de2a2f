/*
 * Builds the sidebar-everywhere screen and wires five listener objects, each given this activity
 * so they can reach the package-private fields. addPreferencesFromResource must come before the
 * findPreference lookups, and the casts require the XML to declare those keys with matching
 * preference classes. The opacity slider takes its value from LauncherPrefs rather than from its
 * own stored value. sidebarDialog is never assigned here, so onConfigurationChanged only acts once
 * some listener has created and opened it.
 */
package com.jalnevo.launcherlollipop.setting.pref;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceScreen;
import android.preference.SwitchPreference;

import com.jalnevo.launcherlollipop.R;
import com.jalnevo.launcherlollipop.setting.data.LauncherPrefs;
import com.jalnevo.sidebar.ui.SeekBarPreference;
import com.jalnevo.sidebar.ui.SidebarDialog;

/**
 * Settings for the sidebar everywhere: its drag handle, where it sits and how opaque it is. The
 * package-private fields are read and written by the listener classes in this package.
 */
public class SidebarEverywherePrefActivity extends PrefScreenActivity
{
	/**
	 * Null until a listener assigns it; onConfigurationChanged checks for null before asking
	 * whether it is open.
	 */
	SidebarDialog sidebarDialog;
	CheckBoxPreference transparentPref;
	SeekBarPreference opacityPref;
	SwitchPreference dragHandleEnablePref;

	/**
	 * Starts this screen with an explicit intent that carries no extras or flags.
	 */
	public static void start(Context context)
	{
		context.startActivity(new Intent(context, SidebarEverywherePrefActivity.class));
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		// An open adjustment dialog is closed rather than carried across the change.
		super.onConfigurationChanged(newConfig);
		if (sidebarDialog != null && sidebarDialog.isOpen())
			sidebarDialog.close();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.settings_sidebar_everywhere);

		dragHandleEnablePref = (SwitchPreference) findPreference("drag_handle_enable");
		dragHandleEnablePref.setOnPreferenceChangeListener(new SidebarEverywhereToggleChangeListener(this));
		PreferenceScreen screen = (PreferenceScreen) findPreference("sidebar_drag_handle_setting");
		screen.setOnPreferenceClickListener(new SidebarEverywhereScreenClickListener(this, screen));
		findPreference("adjust_handle").setOnPreferenceClickListener(new SidebarEverywhereHandleClickListener(this));
		transparentPref = (CheckBoxPreference) findPreference("pref_drag_handle_transparent");
		transparentPref.setOnPreferenceClickListener(new SidebarEverywhereOpacityClickListener(this));
		opacityPref = (SeekBarPreference) findPreference("drag_handle_opacity");
		// setValue stores the value and refreshes the row, so the slider shows the LauncherPrefs
		// opacity even if the preference's own key held another number.
		opacityPref.setValue(LauncherPrefs.getDragHandleOpacity(this));
		opacityPref.setOnPreferenceChangeListener(new SidebarEverywhereOpacityChangeListener(this));
	}
}
