/*
 * Tests for the package's settings screens that call preference listeners and click handlers
 * directly and then check LauncherPrefs, broadcasts, started activities and services, dialogs and
 * toasts. open builds an activity through resume. change calls a preference's change listener
 * itself; its return value is the listener's verdict, and anything stored comes from the listener,
 * not from the Preference. next takes the next activity started for a result and asserts its
 * target class and request code. Several tests check that pro-only choices are refused, since the
 * listener returns false.
 */
package com.jalnevo.launcherlollipop.setting.pref;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActionBar;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.*;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;

import com.jalnevo.launcherlollipop.NotificationToolbarService;
import com.jalnevo.launcherlollipop.R;
import com.jalnevo.launcherlollipop.locker.*;
import com.jalnevo.launcherlollipop.setting.data.LauncherPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.*;

/** The settings screens of this package, driven through their preferences and listeners. */
@RunWith(RobolectricTestRunner.class)
public class PrefScreensTest
{
	static <T extends Activity> T open(Class<T> c)
	{
		return Robolectric.buildActivity(c).setup().get();
	}

	static boolean change(Preference p, Object v)
	{
		// The preference must have a change listener, or this throws a NullPointerException.
		return p.getOnPreferenceChangeListener().onPreferenceChange(p, v);
	}

	static ShadowActivity.IntentForResult next(Activity a, Class<?> c, int code)
	{
		// Each call takes the next started intent off Robolectric's queue, so repeated calls see
		// later starts. If nothing was started, r is null and the test fails.
		ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(c.getName(), r.intent.getComponent().getClassName());
		assertEquals(code, r.requestCode);
		return r;
	}

	@Test
	public void sidebarToggleFlipsAndFollowsStoredState()
	{
		CommonPrefActivity a = open(CommonPrefActivity.class);
		a.togglePref.performClick(null);
		assertTrue(LauncherPrefs.getCheckedState(a));
		a.togglePref.performClick(null);
		assertFalse(LauncherPrefs.getCheckedState(a));
		// Counts the broadcasts so far, so the next click can be shown to send none.
		int sent = shadowOf(a.getApplication()).getBroadcastIntents().size();
		LauncherPrefs.setCheckedState(a, true);
		// With the stored state set to true behind the toggle's back, a click sends no broadcast.
		a.togglePref.performClick(null);
		assertEquals(sent, shadowOf(a.getApplication()).getBroadcastIntents().size());
		LauncherPrefs.setCheckedState(a, false);
		// The state-change broadcast makes the screen read the stored state again, here false,
		// into statePref. The looper idle delivers it.
		a.sendBroadcast(new Intent("com.jalnevo.launcherlollipop.ACTION_SIDEBAR_STATE_CHANGE").setPackage(a.getPackageName()));
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(a.statePref.isChecked());
	}

	@Test
	public void gestureModeSetsSwipeUp()
	{
		CommonPrefActivity a = open(CommonPrefActivity.class);
		Preference p = a.findPreference("pref_guesture_mode");
		// Mode "3" sets the swipe-up action to "13" and mode "1" sets it to "8".
		change(p, "3");
		assertEquals("13", LauncherPrefs.getString(a, "pref_guesture_swipe_up"));
		assertEquals(3, LauncherPrefs.getGestureMode(a));
		change(p, "1");
		assertEquals("8", LauncherPrefs.getString(a, "pref_guesture_swipe_up"));
	}

	@Test
	public void lockPatternSetUpOrAskedFirst()
	{
		CommonPrefActivity a = open(CommonPrefActivity.class);
		Preference p = a.findPreference("pref_lock_pattern");
		p.performClick(null);
		// With no pattern stored, the click goes straight to ChooseLockPattern with request code
		// 1100.
		next(a, ChooseLockPattern.class, 1100);
		LauncherPrefs.setLockPattern(a, "1235");
		p.performClick(null);
		// With a pattern stored, the old one must be confirmed first (UnlockPatternActivity, code
		// 1102). Returning RESULT_OK then leads to ChooseLockPattern.
		shadowOf(a).receiveResult(next(a, UnlockPatternActivity.class, 1102).intent, Activity.RESULT_OK, null);
		next(a, ChooseLockPattern.class, 1100);
	}

	@Test
	public void notificationToolbarOnAndOff()
	{
		CommonPrefActivity a = open(CommonPrefActivity.class);
		Preference p = a.findPreference("pref_notification_toolbar");
		// The first click starts the toolbar service with operation 100 and the second with 101,
		// so the preference alternates between them.
		for (int op : new int[] {100, 101})
		{
			p.performClick(null);
			Intent s = shadowOf(a).getNextStartedService();
			assertEquals(op, s.getIntExtra("extra_tools_notify_operation", 0));
			// Resolving through the package manager checks that the intent reaches the service
			// declared in the manifest.
			assertEquals(NotificationToolbarService.class.getName(), a.getPackageManager().resolveService(s, 0).serviceInfo.name);
		}
	}

	@Test
	public void gestureActionsNeedPro()
	{
		GestureAndButtonsPrefActivity a = open(GestureAndButtonsPrefActivity.class);
		for (String k : new String[] {"pref_guesture_swipe_up", "pref_guesture_double_tap"})
		{
			Preference p = a.findPreference(k);
			p.performClick(null);
			// Both gesture preferences refuse action "13" even after being clicked.
			assertFalse(change(p, "13"));
		}
	}

	@Test
	public void securityPatternChosenAndStored()
	{
		CommonSecurityAndPrivacyPrefActivity a = open(CommonSecurityAndPrivacyPrefActivity.class);
		a.findPreference("pref_lock_pattern").performClick(null);
		ChooseLockPattern c = Robolectric.buildActivity(ChooseLockPattern.class, next(a, ChooseLockPattern.class, 1100).intent).setup().get();
		// The pattern is entered twice, once to set it and once to confirm it; it is stored only
		// after the second OK.
		for (int i = 0; i < 2; i++)
		{
			((EditText) c.findViewById(R.id.pattern)).setText("2580");
			c.findViewById(R.id.ok).performClick();
		}
		assertEquals("2580", LauncherPrefs.getLockPattern(a));
	}

	@Test
	public void dragHandleSwitchesOnRealFlipOnly()
	{
		SidebarEverywherePrefActivity a = open(SidebarEverywherePrefActivity.class);
		SwitchPreference p = a.dragHandleEnablePref;
		change(p, true);
		assertTrue(LauncherPrefs.getBoolean(a, "drag_handle_enable", false));
		change(p, false);
		// The listener compares the new value with the current checked state and not with the
		// stored one. The box is still unchecked, so false is no flip and true stays stored.
		assertTrue(LauncherPrefs.getBoolean(a, "drag_handle_enable", false));
		p.setChecked(true);
		// The box is now checked, so false is a real flip and is stored.
		change(p, false);
		assertFalse(LauncherPrefs.getBoolean(a, "drag_handle_enable", true));
	}

	@Test
	public void transparentBoxAndSliderShareOpacity()
	{
		SidebarEverywherePrefActivity a = open(SidebarEverywherePrefActivity.class);
		a.transparentPref.performClick(null);
		// The slider is child 1 of the bound preference view.
		SeekBar s = (SeekBar) ((ViewGroup) a.opacityPref.getView(null, a.getListView())).getChildAt(1);
		assertEquals(0, s.getProgress());
		a.transparentPref.performClick(null);
		// Turning transparency off brings the opacity back to 30.
		assertEquals(30, LauncherPrefs.getDragHandleOpacity(a));
		a.transparentPref.performClick(null);
		// Letting go of the slider at 0 keeps transparency on, while 42 is stored and turns it
		// off.
		a.opacityPref.onStopTrackingTouch(s);
		assertTrue(a.transparentPref.isChecked());
		s.setProgress(42);
		a.opacityPref.onStopTrackingTouch(s);
		assertEquals(42, LauncherPrefs.getDragHandleOpacity(a));
		assertFalse(a.transparentPref.isChecked());
	}

	@Test
	public void handleScreenAndAdjustDialog()
	{
		SidebarEverywherePrefActivity a = open(SidebarEverywherePrefActivity.class);
		PreferenceScreen n = (PreferenceScreen) a.findPreference("sidebar_drag_handle_setting");
		// The nested screen opens as a dialog whose action bar shows home as up.
		n.performClick(a.getPreferenceScreen());
		assertTrue(n.getDialog().isShowing());
		assertNotEquals(0, n.getDialog().getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
		a.findPreference("adjust_handle").performClick(null);
		assertTrue(a.sidebarDialog.isOpen());
		Dialog d = ShadowDialog.getLatestDialog();
		View h = ((ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0);
		// Arguments are down time, event time, action, x, y and meta state. A move to y = 500
		// stores 500 minus half the handle's height; a 40-pixel handle gives 480. The dialog
		// window's y must match.
		h.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 5, 500, 0));
		assertEquals(500 - h.getHeight() / 2, LauncherPrefs.getDragHandleY(a));
		assertEquals(LauncherPrefs.getDragHandleY(a), d.getWindow().getAttributes().y);
	}

	@Test
	public void rotationKeepsScreenAndClosesHandleDialog()
	{
		for (Class<? extends PreferenceActivity> c : java.util.List.of(SidebarEverywherePrefActivity.class, SidebarInlauncherAndEverywherePrefActivity.class))
		{
			// Portrait is set again on each pass because the pass before ended in landscape.
			RuntimeEnvironment.setQualifiers("port");
			var controller = Robolectric.buildActivity(c).setup();
			PreferenceActivity a = controller.get();
			a.findPreference("adjust_handle").performClick(null);
			Dialog d = ShadowDialog.getLatestDialog();
			assertTrue(d.isShowing());
			RuntimeEnvironment.setQualifiers("+land");
			// assertSame shows the activity handles the rotation itself and is not recreated; the
			// handle dialog is dismissed.
			assertSame(a, controller.configurationChange().get());
			assertFalse(d.isShowing());
		}
	}

	@Test
	public void swipeLeftBroadcastsAndNeedsPro()
	{
		SidebarInLauncherPrefActivity a = open(SidebarInLauncherPrefActivity.class);
		CheckBoxPreference p = (CheckBoxPreference) a.findPreference("pref_enable_allow_swipe_left");
		p.performClick(null);
		java.util.List<Intent> b = shadowOf(a.getApplication()).getBroadcastIntents();
		// The click broadcasts extra_boolean true, yet the box stays unchecked and a toast is
		// shown.
		assertTrue(b.get(b.size() - 1).getBooleanExtra("extra_boolean", false));
		assertFalse(p.isChecked());
		assertNotNull(ShadowToast.getLatestToast());
	}

	@Test
	public void homeClosesScreens()
	{
		for (Class<? extends Activity> c : java.util.List.of(SidebarInLauncherPrefActivity.class, SidebarInlauncherAndEverywherePrefActivity.class, CommonPrefActivity.class))
		{
			Activity a = open(c);
			// The home item finishes each of these screens.
			a.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
			assertTrue(a.isFinishing());
		}
	}

	@Test
	public void colourPickersNeedProAndStyleResetsColour()
	{
		SidebarInlauncherAndEverywherePrefActivity a = open(SidebarInlauncherAndEverywherePrefActivity.class);
		String k = "pref_side_bar_inlauncher_background_color";
		for (String key : new String[] {k, "pref_side_bar_background_color"})
		{
			Preference p = a.findPreference(key);
			assertEquals(R.layout.preference_layout_pro, p.getLayoutResource());
			assertNotNull(p.getView(null, a.getListView()).findViewById(android.R.id.title));
			// Both colour preferences use the pro layout, still bind a title view, and refuse a
			// new colour.
			assertFalse(change(p, 0xFF000000));
		}
		Preference s = a.findPreference("pref_sidebar_style");
		change(s, "full screen");
		// The "full screen" style removes the stored in-launcher colour, and "not full screen"
		// writes the not-full-screen colour resource in its place.
		assertFalse(PreferenceManager.getDefaultSharedPreferences(a).contains(k));
		change(s, "not full screen");
		assertEquals(a.getColor(R.color.sidebar_background_color_not_full_screen), PreferenceManager.getDefaultSharedPreferences(a).getInt(k, 0));
	}
}
