/*
 * Builds the launcher's settings screen from launcher_setting, attaches a listener object to each
 * preference key, and holds the static actions that those listeners and the other settings screens
 * call. Actions change stored values through LauncherPrefs and tell the running launcher through
 * broadcasts that only reach this app's package. Some actions, such as resetLayout, also empty the
 * favorites table and restart the launcher. Results of started activities come back to
 * onActivityResult, where a confirmed lock pattern leads on to setting a new one.
 */
package com.jalnevo.launcherlollipop;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;
import android.preference.TwoStatePreference;
import android.provider.Settings;
import android.widget.Toast;
import android.widget.Toolbar;

import com.android.colorpicker.ColorPickerPreference;
import com.jalnevo.accessibility.NotificationAccessibilityService;
import com.jalnevo.launcherlollipop.locker.ChooseLockPattern;
import com.jalnevo.launcherlollipop.setting.data.LauncherPrefs;
import com.jalnevo.launcherlollipop.setting.pref.CommonPrefActivity;
import com.jalnevo.launcherlollipop.util.LauncherUtils;

import java.util.HashMap;

/**
 * The launcher's main settings screen: every root-package listener is registered on its
 * preference here; the statics are shared with the other settings screens.
 */
public class LauncherSetting extends PreferenceActivity
{
	private static final String PKG = "com.jalnevo.launcherlollipop";
	/**
	 * All are set in onCreate and are null before it; they are package-private so code handed this
	 * activity, such as syncSidebarPref, can reach them.
	 */
	CheckBoxPreference circleStylePref, primaryTogglePref, conflictingTogglePref, checkedOptionPref, toggleOptionPref,
			horizontalOptionPref, notificationAccessPref, notificationTogglePref, notificationToolbarPref, sidebarPref;
	TransitionEffectPreference transitionEffectPref;
	ColorPickerPreference colorPreviewPref;
	ListPreference drawerLayoutPref;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// This must run before any find call, because the keys below only exist once the XML is
		// inflated.
		addPreferencesFromResource(R.xml.launcher_setting);
		find("apply", new ApplySettingClickListener(this));
		find("clear", new ClearSettingClickListener(this));
		find("reload", new ReloadSettingClickListener(this));
		find("reset", new ResetSettingClickListener(this));
		find("refresh", new RefreshSettingClickListener(this));
		find("restore", new RestoreSettingClickListener(this));
		find("reset_layout", new ResetLayoutClickListener(this));
		find("show_setting", new ShowSettingClickListener(this));
		find("show_option", new ShowOptionClickListener(this));
		find("drawer_layout", new DrawerLayoutClickListener(this));
		find("toggle_setting", new ToggleSettingClickListener(this));
		// A null listener goes to find's change-listener branch, so these preferences end up with
		// no change listener.
		toggleOptionPref = find("pref_toggle_option", null);
		circleStylePref = find("pref_circle_style", new CircleStyleClickListener(this));
		transitionEffectPref = find("pref_transition_effect", new CircleStyleChangeListener(this));
		colorPreviewPref = find("pref_preview_color", null);
		primaryTogglePref = find("pref_primary_toggle", new ClearCheckedClickListener(this));
		conflictingTogglePref = find("pref_conflicting_toggle", new DisableCheckedClickListener(this));
		checkedOptionPref = find("pref_checked_option", null);
		// The click listener is set here rather than through find because it also needs the
		// preference itself.
		checkedOptionPref.setOnPreferenceClickListener(new UncheckOnClickListener(this, checkedOptionPref));
		find("pref_desktop_column", new DesktopColumnChangeListener(this));
		ListPreference margin = find("pref_desktop_margin", null);
		margin.setOnPreferenceChangeListener(new DesktopMarginChangeListener(this, margin));
		find("drawer_folder_apps", new DrawerFolderAppsClickListener(this));
		find("hidden_apps", new HiddenAppsClickListener(this));
		find("pref_sidebar_style", new FullScreenBackgroundListener(this));
		find("pref_guesture_mode", new GestureSwipeChangeListener(this));
		drawerLayoutPref = find("pref_drawer_layout", new HorizontalLayoutChangeListener(this));
		horizontalOptionPref = find("pref_horizontal_option", null);
		// The horizontal option is usable only while the drawer layout list holds the value
		// Horizontal; a null value also leaves it disabled.
		horizontalOptionPref.setEnabled("Horizontal".equals(drawerLayoutPref.getValue()));
		notificationAccessPref = find("pref_notification_access", new NotificationAccessClickListener(this));
		notificationTogglePref = find("pref_notification_toggle", new NotificationAccessToggleListener(this));
		notificationToolbarPref = find("pref_notification_toolbar", new NotificationToolbarChangeListener(this));
		find("password_lock", new PasswordLockClickListener(this));
		find("pref_sidebar_calculator", new SidebarCalculatorClickListener(this));
		find("pref_sidebar_camera", new SidebarCameraClickListener(this));
		find("pref_sidebar_clock", new SidebarClockClickListener(this));
		find("pref_sidebar_flashlight", new SidebarFlashlightClickListener(this));
		find("pref_sidebar_phone", new SidebarPhoneClickListener(this));
		// Fills the sidebar_tools summary from the stored tool items when the screen opens.
		updateToolsSummary(this);
		find("sidebar_everywhere", new SidebarEverywhereClickListener(this));
		find("sidebar_in_launcher", new SidebarInLauncherClickListener(this));
		sidebarPref = find("pref_sidebar_enable", new SidebarSwitchListener(this));
		find("wallpaper", new WallpaperClickListener(this));
	}

	/** The preference under the key, with the listener (a click or a change one) set on it. */
	@SuppressWarnings("unchecked")
	private <T extends Preference> T find(String key, Object listener)
	{
		// The key must exist in the inflated XML, since pref is used without a null check; a wrong
		// declared type throws ClassCastException at the caller's assignment, not here.
		T pref = (T) findPreference(key);
		// An object that implements both interfaces is only used as the click listener; anything
		// else, including null, is set as the change listener.
		if (listener instanceof Preference.OnPreferenceClickListener)
			pref.setOnPreferenceClickListener((Preference.OnPreferenceClickListener) listener);
		else
			pref.setOnPreferenceChangeListener((Preference.OnPreferenceChangeListener) listener);
		return pref;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Cancelled or failed results are dropped for both request codes.
		if (resultCode != RESULT_OK)
			return;
		// For 34 the returned extras are forwarded unchanged in a drawer-add-folder broadcast; for
		// 1102 the current pattern was confirmed, so ChooseLockPattern starts under request 1100.
		if (requestCode == 34)
			send(this, new Intent(PKG + ".ACTION_DRAWER_ADD_FOLDER_EVENT").putExtras(data));
		else if (requestCode == 1102)
			startPatternSetup(this);
	}

	private static void send(Context context, Intent intent)
	{
		// setPackage limits delivery to receivers inside this app, such as the one
		// CommonPrefActivity registers with RECEIVER_NOT_EXPORTED.
		context.sendBroadcast(intent.setPackage(context.getPackageName()));
	}

	private static void track(Context context, String event, String key, Object value)
	{
		HashMap<String, String> map = new HashMap<String, String>();
		// String.valueOf turns a null value into the text null, so the map never holds a null
		// value.
		map.put(key, String.valueOf(value));
		com.umeng.a.b_2.a(context, event, map);
	}

	public static void onPreferenceClicked(Preference preference)
	{
		track(preference.getContext(), "PreferenceClick", "key", preference.getKey());
	}

	public static void onPreferenceValueChanged(Preference preference, Object value)
	{
		track(preference.getContext(), "PreferenceChange", preference.getKey(), value);
	}

	public static void onColorPickerClick(String key, Context context)
	{
		track(context, "ColorPickerClick", "key", key);
	}

	static void onOptionUnchecked(LauncherSetting setting, Preference preference)
	{
		onPreferenceValueChanged(preference, false);
	}

	/** Without the pro key the preference refuses every change; returns whether it is locked. */
	public static boolean checkPro(Context context, Preference preference)
	{
		// With a valid key nothing is touched, and false means the preference is unlocked.
		if (LauncherUtils.isProKeyValid(context, PKG + ".prokey", PKG + ".PREMIUN_KEY"))
			return false;
		Preference.OnPreferenceChangeListener refuse = (pref, value) -> {
			Toast.makeText(context, R.string.pro_only, Toast.LENGTH_SHORT).show();
			return false;
		};
		// This replaces whatever change listener the preference already had, including one that
		// find set in onCreate.
		preference.setOnPreferenceChangeListener(refuse);
		// setChecked does not call the change listener, so an already checked box is unchecked
		// directly and the refusal is invoked by hand to show the toast.
		if (preference instanceof TwoStatePreference && ((TwoStatePreference) preference).isChecked())
		{
			((TwoStatePreference) preference).setChecked(false);
			refuse.onPreferenceChange(preference, null);
		}
		return true;
	}

	public static void applyGestureMode(Context context, int mode)
	{
		LauncherPrefs.setGestureMode(context, mode);
	}

	public static void startPatternSetup(Activity activity)
	{
		ChooseLockPattern.start(activity, 1100);
	}

	/** Gives the nested screen's open dialog an action bar whose home button closes it. */
	public static void setUpScreen(PreferenceScreen screen)
	{
		// getDialog is only non-null once the nested screen has been opened, so this must be
		// called after the screen is shown.
		Dialog dialog = screen.getDialog();
		dialog.getActionBar().setDisplayHomeAsUpEnabled(true);
		// The toolbar is found by the platform's own action_bar id, looked up by name in the
		// system resources.
		Toolbar bar = dialog.findViewById(Resources.getSystem().getIdentifier("action_bar", "id", "android"));
		bar.setNavigationOnClickListener(v -> dialog.dismiss());
	}

	public static void setDragHandleEnabled(Context context, boolean on)
	{
		LauncherPrefs.putBoolean(context, "drag_handle_enable", on);
	}

	public static void enableSidebar(Context context)
	{
		setSidebar(context, true);
	}

	public static void disableSidebar(Context context)
	{
		setSidebar(context, false);
	}

	private static void setSidebar(Context context, boolean on)
	{
		// The state is stored before the broadcast, so receivers that read LauncherPrefs see the
		// new value.
		LauncherPrefs.setCheckedState(context, on);
		send(context, new Intent(PKG + ".ACTION_SIDEBAR_STATE_CHANGE"));
	}

	/** Adds the tool under this key to the sidebar's tool items, or removes it. */
	public static void updateSidebarItem(Context context, boolean on, String key)
	{
		// Removing every occurrence of key followed by ; first keeps the key from appearing twice.
		// With items a;b; and key a, on gives b;a; (the key moves to the end) and off gives b;.
		String items = LauncherPrefs.getToolItems(context).replace(key + ";", "");
		LauncherPrefs.setToolItems(context, on ? items + key + ";" : items);
	}

	void requestAccessibilityService(Context context)
	{
		NotificationAccessibilityService.openAccessibilitySettings(context);
	}

	static void openHomeSettings(LauncherSetting setting, Context context)
	{
		context.startActivity(new Intent(Settings.ACTION_HOME_SETTINGS));
	}

	static void clearDefaultHome(LauncherSetting setting, Context context)
	{
		LauncherUtils.resetPackage(context, context.getPackageName());
	}

	static void reloadLauncher(LauncherSetting setting, Context context)
	{
		// NEW_TASK lets a non-activity context start the launcher, and CLEAR_TASK drops the
		// existing task so a fresh Launcher is created.
		context.startActivity(new Intent(context, Launcher.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
	}

	static void resetSettings(LauncherSetting setting, Context context)
	{
		// clear uses commit, so the recreated screen reads only the defaults.
		LauncherPrefs.clear(context);
		setting.recreate();
	}

	static void refreshGroups(LauncherSetting setting, Context context)
	{
		send(context, new Intent(PKG + ".ACTION_GROUPS_CHANGE"));
	}

	static void restoreDefaultTheme(LauncherSetting setting, Context context)
	{
		send(context, new Intent(PKG + ".ACTION_APPLY_THEME").putExtra("EXTRA_THEME_PKG", PKG).putExtra("EXTRA_THEME_NAME", context.getString(R.string.app_name)));
	}

	static void resetLayout(LauncherSetting setting, Context context)
	{
		// A null selection deletes every row of the favorites table; the launcher is then
		// restarted through reloadLauncher.
		context.getContentResolver().delete(Favorites.CONTENT_URI, null, null);
		reloadLauncher(setting, context);
	}

	static void showAppDetails(LauncherSetting setting)
	{
		setting.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", setting.getPackageName(), null)));
	}

	static void showCommonSettings(LauncherSetting setting)
	{
		CommonPrefActivity.start(setting);
	}

	/** Flips a box, or moves a list to its next value, as a user's choice would. */
	static void togglePreference(LauncherSetting setting, Context context, Preference preference)
	{
		if (preference instanceof TwoStatePreference)
		{
			TwoStatePreference box = (TwoStatePreference) preference;
			// setChecked does not consult the listener, so the flipped value is offered to the
			// listener first and applied only if it is accepted.
			if (allows(box, !box.isChecked()))
				box.setChecked(!box.isChecked());
			return;
		}
		ListPreference list = (ListPreference) preference;
		CharSequence[] values = list.getEntryValues();
		// The index wraps to the first entry after the last: entries a, b, c with value c give
		// (2+1)%3=0, so a. A value not among the entries has index -1 and also gives the first
		// entry. At least one entry value is needed, since the modulo is taken by their count.
		String next = values[(list.findIndexOfValue(list.getValue()) + 1) % values.length].toString();
		if (allows(list, next))
			list.setValue(next);
	}

	private static boolean allows(Preference preference, Object value)
	{
		Preference.OnPreferenceChangeListener listener = preference.getOnPreferenceChangeListener();
		return listener == null || listener.onPreferenceChange(preference, value);
	}

	static void syncSidebarPref(LauncherSetting setting)
	{
		// Reads the stored sidebar state, so the box matches what setSidebar last wrote.
		setting.sidebarPref.setChecked(LauncherPrefs.getCheckedState(setting));
	}

	static void updateToolsSummary(LauncherSetting setting)
	{
		// The key prefix is stripped for display, so pref_sidebar_camera;pref_sidebar_clock; shows
		// as camera;clock;.
		setting.findPreference("sidebar_tools").setSummary(LauncherPrefs.getToolItems(setting).replace("pref_sidebar_", ""));
	}
}
