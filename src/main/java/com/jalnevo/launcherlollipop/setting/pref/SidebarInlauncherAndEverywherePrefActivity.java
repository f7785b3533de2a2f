/*
 * Hosts the combined in-launcher and everywhere sidebar settings: it loads them from XML, finds
 * each preference and attaches one listener per item. The listeners keep the activity and read or
 * write its package-private fields, so sidebarDialog, opacityPref, dragHandleEnablePref,
 * transparentPref and inLauncherColorPref are state shared between the activity and its listeners.
 * The opacity slider starts from the stored value. Without a valid key, both color pickers become
 * pro items. onDestroy clears the fields.
 */
package com.jalnevo.launcherlollipop.setting.pref;

import android.app.ActionBar;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;
import android.preference.SwitchPreference;
import android.view.MenuItem;

import com.android.colorpicker.ColorPickerPreference;
import com.jalnevo.launcherlollipop.LauncherSetting;
import com.jalnevo.launcherlollipop.R;
import com.jalnevo.launcherlollipop.setting.data.LauncherPrefs;
import com.jalnevo.launcherlollipop.setting.sub.IconListPreference;
import com.jalnevo.launcherlollipop.util.LauncherUtils;
import com.jalnevo.sidebar.ui.SeekBarPreference;
import com.jalnevo.sidebar.ui.SidebarDialog;

public class SidebarInlauncherAndEverywherePrefActivity extends PreferenceActivity
{
	/**
	 * Result of the pro key check in onCreate; it stays false until that check runs.
	 */
	private boolean premium = false;
	/**
	 * Package-private because SidebarInlauncherStyleChangeListener resets this picker's color when
	 * the style changes.
	 */
	ColorPickerPreference inLauncherColorPref;
	private ColorPickerPreference everywhereColorPref;
	private Preference adjustHandlePref;
	/**
	 * Set by the adjust handle listener and kept here so onConfigurationChanged can close an open
	 * dialog.
	 */
	SidebarDialog sidebarDialog;
	/**
	 * Read by the transparent listener, which moves the slider to 0 or 30.
	 */
	SeekBarPreference opacityPref;
	SwitchPreference dragHandleEnablePref;
	/**
	 * Read by the opacity listener, which unchecks it for any opacity other than zero.
	 */
	CheckBoxPreference transparentPref;

	/**
	 * Closes the handle adjustment dialog on any configuration change, such as a rotation, if one
	 * is open. With no dialog, or a closed one, it does nothing.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);

		// 退出调整屏幕
		if (sidebarDialog != null && sidebarDialog.isOpen())
			sidebarDialog.close();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The XML must be loaded first, because every findPreference below depends on it.
		addPreferencesFromResource(R.xml.settings_sidebar_inlauncher_and_everywhere);

		premium = LauncherUtils.isProKeyValid(this, "com.jalnevo.launcherlollipop.prokey",
				"com.jalnevo.launcherlollipop.PREMIUN_KEY");

		IconListPreference sidebarStyle = (IconListPreference) findPreference("pref_sidebar_style");
		// Most lookups are null-checked before a listener is attached, since an item may be
		// missing from the XML.
		if (sidebarStyle != null)
			sidebarStyle.setOnPreferenceChangeListener(new SidebarInlauncherStyleChangeListener(this));
		
		inLauncherColorPref = (ColorPickerPreference) findPreference("pref_side_bar_inlauncher_background_color");
		
		CheckBoxPreference swipePref = (CheckBoxPreference) findPreference("pref_enable_allow_swipe_left");
		if (swipePref != null)
			swipePref.setOnPreferenceClickListener(new SidebarInlauncherAndEverywhereSwipeClickListener(this, swipePref));

		// The two color pickers are not null-checked here, and the non-premium branch below
		// expects both to be present.
		everywhereColorPref = (ColorPickerPreference) findPreference("pref_side_bar_background_color");

		PreferenceScreen dragHandleSettingPref = (PreferenceScreen) findPreference("sidebar_drag_handle_setting");
		
		if (dragHandleSettingPref != null)
		{
			dragHandleSettingPref.setOnPreferenceClickListener(new SidebarInlauncherScreenClickListener(this, dragHandleSettingPref));
		}

		transparentPref = (CheckBoxPreference) findPreference("pref_drag_handle_transparent");
		if (transparentPref != null)
		{
			transparentPref.setOnPreferenceClickListener(new SidebarInlauncherTransparentClickListener(this));
		}

		dragHandleEnablePref = (SwitchPreference) findPreference("drag_handle_enable");
		if (dragHandleEnablePref != null)
		{
			dragHandleEnablePref.setOnPreferenceChangeListener(new SidebarInlauncherToggleChangeListener(this));
		}

		adjustHandlePref = findPreference("adjust_handle");
		if (adjustHandlePref != null)
		{
			adjustHandlePref.setOnPreferenceClickListener(new SidebarInlauncherAdjustHandleClickListener(this));
		}

		// The slider is seeded from the stored opacity so that it shows the saved value before any
		// change arrives through its listener.
		opacityPref = (SeekBarPreference) findPreference("drag_handle_opacity");
		if (opacityPref != null)
		{
			opacityPref.setValue(LauncherPrefs.getDragHandleOpacity(this));
			opacityPref.setOnPreferenceChangeListener(new SidebarInlauncherOpacityChangeListener(this));
		}

		// Without a pro key, both color pickers get the pro layout and are passed to checkPro.
		if (!premium)
		{
			inLauncherColorPref.setLayoutResource(R.layout.preference_layout_pro);
			LauncherSetting.checkPro(this, inLauncherColorPref);
			
			everywhereColorPref.setLayoutResource(R.layout.preference_layout_pro);
			LauncherSetting.checkPro(this, everywhereColorPref);
		}
		
		// Enables the up arrow, whose click arrives as android.R.id.home in onOptionsItemSelected.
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
		// The fields are nulled after super. The transparent and opacity listeners check
		// opacityPref and transparentPref for null before using them.
		super.onDestroy();

		inLauncherColorPref = null;
		everywhereColorPref = null;
		adjustHandlePref = null;
		sidebarDialog = null;
		opacityPref = null;
		dragHandleEnablePref = null;
		transparentPref = null;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
		// The up arrow finishes this screen.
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
		
		// Both color pickers take the same path: they pass their key and context to
		// LauncherSetting, then fall through to the default handling.
		if (preference == inLauncherColorPref)
		{
			LauncherSetting.onColorPickerClick(preference.getKey(), preference.getContext());
			return super.onPreferenceTreeClick(preferenceScreen, preference);
		}
		else if (preference == everywhereColorPref)
			LauncherSetting.onColorPickerClick(preference.getKey(), preference.getContext());

		return super.onPreferenceTreeClick(preferenceScreen, preference);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}
}
