/*
 * Shows the in-launcher sidebar settings from an XML resource and wires the swipe-left checkbox to
 * its click listener. When no valid pro key is found, it marks the background color picker as a
 * pro item. Clicks on the color picker are routed through onPreferenceTreeClick to
 * LauncherSetting, and the home button closes the screen.
 */
package com.jalnevo.launcherlollipop.setting.pref;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;
import android.view.MenuItem;

import com.android.colorpicker.ColorPickerPreference;
import com.jalnevo.launcherlollipop.LauncherSetting;
import com.jalnevo.launcherlollipop.R;
import com.jalnevo.launcherlollipop.util.LauncherUtils;

import java.util.HashMap;

public class SidebarInLauncherPrefActivity extends PreferenceActivity
{
	/**
	 * Set once in onCreate from the pro key check; it stays false until then.
	 */
	private boolean premium = false;
	private ColorPickerPreference backgroundColorPref;

	/**
	 * 启动{@link SidebarInLauncherPrefActivity}
	 * 
	 * @param context
	 */
	public static void launch(Context context)
	{
		// After starting the activity, builds a one-entry map that names this screen and passes it
		// with the event name to the call below.
		context.startActivity(new Intent(context, SidebarInLauncherPrefActivity.class));

		HashMap<String, String> map = new HashMap<String, String>();
		map.put("type", "SidebarInLauncherPrefActivity");
		com.umeng.a.b_2.a(context, "StartPrefActivity", map);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The XML must be loaded before any findPreference lookup, or each lookup returns null.
		addPreferencesFromResource(R.xml.settings_sidebar_in_launcher);

		premium = LauncherUtils.isProKeyValid(this, "com.jalnevo.launcherlollipop.prokey",
				"com.jalnevo.launcherlollipop.PREMIUN_KEY");

		backgroundColorPref = (ColorPickerPreference) findPreference("pref_side_bar_inlauncher_background_color");

		CheckBoxPreference swipePref = (CheckBoxPreference) findPreference("pref_enable_allow_swipe_left");
		// The checkbox is optional in the XML; without it, no listener is attached.
		if (swipePref != null)
			swipePref.setOnPreferenceClickListener(new SidebarInLauncherSwipeClickListener(this, swipePref));

		// Without a pro key, the color picker gets the pro layout and is handed to checkPro. This
		// path expects the color preference to exist.
		if (!premium)
		{
			backgroundColorPref.setLayoutResource(R.layout.preference_layout_pro);
			LauncherSetting.checkPro(this, backgroundColorPref);
		}
		
		ActionBar bar = getActionBar();
		if(bar != null)
		{
			bar.setHomeButtonEnabled(true);
			bar.setDisplayHomeAsUpEnabled(true);
			bar.setDisplayShowHomeEnabled(true);
		}
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();

		// Clearing the field drops the activity's reference to the preference after destruction.
		backgroundColorPref = null;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
		case android.R.id.home:
			finish();
			return true;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
	}

	@Override
	public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen, final Preference preference)
	{
		LauncherSetting.onPreferenceClicked(preference);
		
		// Matching is by identity against the stored field, which is null after onDestroy.
		if (preference == backgroundColorPref)
			LauncherSetting.onColorPickerClick(preference.getKey(), preference.getContext());

		return super.onPreferenceTreeClick(preferenceScreen, preference);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}
}
