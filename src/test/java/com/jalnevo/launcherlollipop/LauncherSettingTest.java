/*
 * Robolectric tests that build LauncherSetting fresh for each test and drive its preferences
 * through their registered listeners. Each test then checks the default shared preferences, the
 * activities and services started, and the broadcasts recorded by the shadow application. The
 * helpers look up a preference by key and either click it or call its change listener directly.
 * The tests read fields such as circleStylePref, so those fields must stay visible to this
 * package.
 */
package com.jalnevo.launcherlollipop;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.preference.*;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalnevo.launcherlollipop.locker.*;
import com.jalnevo.launcherlollipop.setting.pref.*;
import com.jalnevo.wallpaper.KKLiveWallpaper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The main settings screen's actions, driven through the listeners it registers. */
@RunWith(RobolectricTestRunner.class)
public class LauncherSettingTest
{
	private LauncherSetting s;
	private SharedPreferences sp;

	@Before
	public void setUp()
	{
		// setup runs create, start and resume, so every listener is attached before a test clicks.
		s = Robolectric.buildActivity(LauncherSetting.class).setup().get();
		sp = PreferenceManager.getDefaultSharedPreferences(s);
	}

	private <T extends Preference> T p(String key)
	{
		// Unchecked cast: the expected type must match the class the XML uses, or a
		// ClassCastException appears where the result is used.
		return (T) s.findPreference(key);
	}

	private void click(String key)
	{
		// Preference.performClick runs onClick, which toggles a checkbox, before the click
		// listener, so listeners see the new checked state.
		p(key).performClick(s.getPreferenceScreen());
	}

	private boolean change(String key, Object value)
	{
		Preference pref = p(key);
		// Calls only the listener. The preference stores nothing unless the listener does, and the
		// result is the listener's own answer.
		return pref.getOnPreferenceChangeListener().onPreferenceChange(pref, value);
	}

	private Intent next()
	{
		// Each call uses up one recorded start, so repeated calls walk through the starts in turn.
		return shadowOf(s).getNextStartedActivity();
	}

	private void started(Class<?> c)
	{
		assertEquals(c.getName(), next().getComponent().getClassName());
	}

	private Intent broadcast()
	{
		List<Intent> all = shadowOf(s.getApplication()).getBroadcastIntents();
		// Returns only the latest broadcast; earlier ones stay in the list, which is why some
		// tests count the list size instead.
		return all.get(all.size() - 1);
	}

	private int preview()
	{
		// Inflates the preview row into a throwaway parent and reads the background of the widget
		// frame's first child, which must be a ColorDrawable.
		ViewGroup frame = p("pref_preview_color").getView(null, new FrameLayout(s)).findViewById(android.R.id.widget_frame);
		return ((ColorDrawable) frame.getChildAt(0).getBackground()).getColor();
	}

	@Test
	public void effectAndCircleStyleFollowThePreview()
	{
		// Picking CircleSpeedy must tick the circle style box and make the preview black. Clicking
		// the box then unticks it, switches the effect to Zoom and makes the preview white, so
		// each preference drives the other.
		change("pref_transition_effect", "CircleSpeedy");
		assertTrue(s.circleStylePref.isChecked());
		assertEquals(0xFF000000, preview());
		click("pref_circle_style");
		assertEquals("Zoom", s.transitionEffectPref.getValue());
		assertFalse(s.circleStylePref.isChecked());
		assertEquals(0xFFFFFFFF, preview());
	}

	@Test
	public void togglesExcludeAndUncheck()
	{
		// Checking the primary toggle must clear the conflicting toggle, and the conflicting
		// toggle must clear the checked option.
		s.conflictingTogglePref.setChecked(true);
		click("pref_primary_toggle");
		assertFalse(s.conflictingTogglePref.isChecked());
		s.checkedOptionPref.setChecked(true);
		click("pref_conflicting_toggle");
		assertFalse(s.checkedOptionPref.isChecked());
		sp.edit().putBoolean("pref_linked_option", true).commit();
		// The previous click left checkedOptionPref unchecked, so this click checks it, and that
		// must store false under the linked key.
		click("pref_checked_option");
		assertFalse(sp.getBoolean("pref_linked_option", true));
	}

	@Test
	public void actionsOpenTheirScreens() throws Exception
	{
		// Each click must start exactly one activity, checked in order: home settings, the
		// launcher, an intent whose data is this app's package URI, then four explicit screens.
		click("apply");
		assertEquals(Settings.ACTION_HOME_SETTINGS, next().getAction());
		click("reload");
		Intent reload = next();
		assertEquals(Launcher.class.getName(), reload.getComponent().getClassName());
		// The mask keeps only the clear-task bit, so other flags on the reload intent do not
		// matter.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, reload.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
		click("show_setting");
		assertEquals(Uri.parse("package:" + s.getPackageName()), next().getData());
		click("show_option");
		started(CommonPrefActivity.class);
		click("sidebar_everywhere");
		started(SidebarEverywherePrefActivity.class);
		click("sidebar_in_launcher");
		started(SidebarInLauncherPrefActivity.class);
		click("wallpaper");
		started(KKLiveWallpaper.class);
	}

	@Test
	public void clearResetRefreshRestoreAndResetLayout()
	{
		PackageManager pm = s.getPackageManager();
		// A preferred home entry is added so that clear has something to remove; afterwards this
		// package must have none left.
		pm.addPreferredActivity(new IntentFilter(Intent.ACTION_MAIN), 0, null, new ComponentName(s, Launcher.class));
		click("clear");
		assertEquals(0, pm.getPreferredActivities(new ArrayList<>(), new ArrayList<>(), s.getPackageName()));
		sp.edit().putString("pref_desktop_option", "3").commit();
		click("reset");
		// reset must empty the whole preferences file, not only the key written above.
		assertTrue(sp.getAll().isEmpty());
		click("refresh");
		assertEquals("com.jalnevo.launcherlollipop.ACTION_GROUPS_CHANGE", broadcast().getAction());
		click("restore");
		// restore must broadcast this app's own package and app name as the theme.
		assertEquals("com.jalnevo.launcherlollipop", broadcast().getStringExtra("EXTRA_THEME_PKG"));
		assertEquals(s.getString(R.string.app_name), broadcast().getStringExtra("EXTRA_THEME_NAME"));
		ContentValues row = new ContentValues();
		row.put("title", "x");
		// A row is inserted so that reset_layout has something to delete; the click must also
		// start Launcher again.
		s.getContentResolver().insert(Favorites.CONTENT_URI, row);
		click("reset_layout");
		Cursor rows = s.getContentResolver().query(Favorites.CONTENT_URI, null, null, null, null);
		assertEquals(0, rows.getCount());
		rows.close();
		started(Launcher.class);
	}

	@Test
	public void drawerLayoutAndToggleSettingMoveTheirOptions()
	{
		// Two clicks cycle the layout. After the first, the horizontal option is disabled. After
		// the second, the value is Horizontal, the option is enabled again and the summary shows
		// the matching entry text.
		click("drawer_layout");
		assertFalse(s.horizontalOptionPref.isEnabled());
		click("drawer_layout");
		assertEquals("Horizontal", s.drawerLayoutPref.getValue());
		assertTrue(s.horizontalOptionPref.isEnabled());
		assertEquals("Horizontal pages", s.drawerLayoutPref.getSummary());
		click("toggle_setting");
		assertTrue(sp.getBoolean("pref_toggle_option", false));
	}

	@Test
	public void columnsAndMargin()
	{
		// With option 3 stored, setting columns to 6 keeps it, while 7 resets it to 0; margin 2
		// must give the summary Large.
		sp.edit().putString("pref_desktop_option", "3").commit();
		change("pref_desktop_column", "6");
		assertEquals("3", sp.getString("pref_desktop_option", ""));
		change("pref_desktop_column", "7");
		assertEquals("0", sp.getString("pref_desktop_option", ""));
		change("pref_desktop_margin", "2");
		assertEquals("Large", p("pref_desktop_margin").getSummary());
	}

	@Test
	public void appChoosersReturnTheirChoice()
	{
		// hidden_apps uses a plain start, while drawer_folder_apps starts for a result. Returning
		// one component and a title must produce the add-folder broadcast with the same list and
		// title.
		click("hidden_apps");
		started(ChoseAppsActivity.class);
		click("drawer_folder_apps");
		Intent request = shadowOf(s).getNextStartedActivityForResult().intent;
		ArrayList<ComponentName> apps = new ArrayList<>();
		apps.add(new ComponentName("a.b", "a.b.C"));
		shadowOf(s).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("intent_key_apps", apps).putExtra("intent_key_title", "Games"));
		Intent event = broadcast();
		assertEquals("com.jalnevo.launcherlollipop.ACTION_DRAWER_ADD_FOLDER_EVENT", event.getAction());
		assertEquals(apps, event.getParcelableArrayListExtra("intent_key_apps"));
		assertEquals("Games", event.getStringExtra("intent_key_title"));
	}

	@Test
	public void sidebarStyleResetsColourOnlyOnChange()
	{
		// A stored colour of 5 survives choosing full screen. Choosing not full screen replaces it
		// with that style's colour resource.
		sp.edit().putInt("pref_side_bar_inlauncher_background_color", 5).commit();
		change("pref_sidebar_style", "full screen");
		assertEquals(5, sp.getInt("pref_side_bar_inlauncher_background_color", 0));
		change("pref_sidebar_style", "not full screen");
		assertEquals(s.getColor(R.color.sidebar_background_color_not_full_screen), sp.getInt("pref_side_bar_inlauncher_background_color", 0));
	}

	@Test
	public void gestureModeSetsSwipeUp()
	{
		// Mode 3 sets swipe-up to 13 and mode 1 sets it to 8. The mode itself is stored by the
		// listener, because change bypasses the preference's own storage.
		change("pref_guesture_mode", "3");
		assertEquals("13", sp.getString("pref_guesture_swipe_up", ""));
		assertEquals("3", sp.getString("pref_guesture_mode", ""));
		change("pref_guesture_mode", "1");
		assertEquals("8", sp.getString("pref_guesture_swipe_up", ""));
		assertEquals("1", sp.getString("pref_guesture_mode", ""));
	}

	@Test
	public void notificationAccessAndToggle()
	{
		// With access already checked, clicking the access entry opens accessibility settings. The
		// toggle click must uncheck itself and open the same screen.
		s.notificationAccessPref.setChecked(true);
		click("pref_notification_access");
		assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, next().getAction());
		click("pref_notification_toggle");
		assertFalse(s.notificationTogglePref.isChecked());
		assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, next().getAction());
	}

	@Test
	public void notificationToolbarStartsAndStops()
	{
		NotificationManager nm = s.getSystemService(NotificationManager.class);
		// Turning the toolbar on must start an intent that resolves to NotificationToolbarService,
		// and running it with start id 1 must post an ongoing notification. Turning it off from
		// the checked state starts another intent, and running that command must remove every
		// notification.
		change("pref_notification_toolbar", true);
		Intent on = shadowOf(s.getApplication()).getNextStartedService();
		assertEquals(NotificationToolbarService.class.getName(), s.getPackageManager().resolveService(on, 0).serviceInfo.name);
		Robolectric.buildService(NotificationToolbarService.class, on).create().startCommand(0, 1);
		assertEquals(Notification.FLAG_ONGOING_EVENT, shadowOf(nm).getAllNotifications().get(0).flags & Notification.FLAG_ONGOING_EVENT);
		s.notificationToolbarPref.setChecked(true);
		change("pref_notification_toolbar", false);
		Intent off = shadowOf(s.getApplication()).getNextStartedService();
		Robolectric.buildService(NotificationToolbarService.class, off).create().startCommand(0, 2);
		assertTrue(shadowOf(nm).getAllNotifications().isEmpty());
	}

	private <T extends Activity> T enter(Class<T> c, Intent intent, String... texts)
	{
		// Builds the activity from the intent, then types each text into the pattern field and
		// presses ok, so two texts act as a draw followed by a confirm.
		T a = Robolectric.buildActivity(c, intent).setup().get();
		for (String text : texts)
		{
			((TextView) a.findViewById(R.id.pattern)).setText(text);
			a.findViewById(R.id.ok).performClick();
		}
		return a;
	}

	@Test
	public void passwordLockSetsUpOrAsksFirst()
	{
		// With no stored pattern, the chooser opens directly. Once 12 is stored, the unlock screen
		// comes first: 11 keeps it open and 12 returns RESULT_OK. Returning that result opens the
		// chooser for a result, where 34 then 35 keeps 12 and 34 twice stores 34.
		click("password_lock");
		started(ChooseLockPattern.class);
		sp.edit().putString("pref_lock_pattern", "12").commit();
		click("password_lock");
		Intent ask = shadowOf(s).getNextStartedActivityForResult().intent;
		assertFalse(enter(UnlockPatternActivity.class, ask, "11").isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(enter(UnlockPatternActivity.class, ask, "12")).getResultCode());
		shadowOf(s).receiveResult(ask, Activity.RESULT_OK, null);
		Intent choose = shadowOf(s).getNextStartedActivityForResult().intent;
		enter(ChooseLockPattern.class, choose, "34", "35");
		assertEquals("12", sp.getString("pref_lock_pattern", ""));
		enter(ChooseLockPattern.class, choose, "34", "34");
		assertEquals("34", sp.getString("pref_lock_pattern", ""));
	}

	@Test
	public void sidebarItemsAndSwitch()
	{
		// A camera click appends its key plus ; to pref_tool_items and makes the summary camera;.
		// A second click removes it, leaving an empty string.
		click("pref_sidebar_camera");
		assertEquals("pref_sidebar_camera;", sp.getString("pref_tool_items", ""));
		assertEquals("camera;", p("sidebar_tools").getSummary());
		click("pref_sidebar_camera");
		assertEquals("", sp.getString("pref_tool_items", ""));
		// Broadcasts are counted from here. Enabling the sidebar sends one, enabling it again
		// sends none, and disabling it sends another.
		int sent = shadowOf(s.getApplication()).getBroadcastIntents().size();
		change("pref_sidebar_enable", true);
		assertTrue(sp.getBoolean("pref_sidebar_enable", false));
		assertEquals("com.jalnevo.launcherlollipop.ACTION_SIDEBAR_STATE_CHANGE", broadcast().getAction());
		change("pref_sidebar_enable", true);
		assertEquals(sent + 1, shadowOf(s.getApplication()).getBroadcastIntents().size());
		change("pref_sidebar_enable", false);
		assertFalse(sp.getBoolean("pref_sidebar_enable", true));
		assertEquals(sent + 2, shadowOf(s.getApplication()).getBroadcastIntents().size());
	}
}
