/*
 * Robolectric tests of Launcher. Each test registers packages in the shadow package manager and
 * rows in the Favorites provider, then starts the activity, sends launcher broadcasts and checks
 * views, preferences and provider rows. workspace, folderMap, groups and the icon flags are read
 * through the class rather than an instance. send resolves short action names and idles the main
 * looper, so the receiver has run before each assertion.
 */
package com.jalnevo.launcherlollipop;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.appwidget.*;
import android.content.*;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.*;

import com.jalnevo.launcherlollipop.setting.data.LauncherPrefs;
import com.jalnevo.launcherlollipop.setting.pref.CommonPrefActivity;

import java.io.*;
import java.time.Duration;
import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowAlertDialog;

/** The home screen and the events its receiver handles, as the program starts and joins them. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest
{
	private final Application ctx = RuntimeEnvironment.getApplication();
	private Launcher launcher;
	private org.robolectric.android.controller.ActivityController<Launcher> controller;

	/**
	 * Registers an activity with the label and a MAIN/LAUNCHER filter. The second filter is the
	 * extra one, or the launcher filter again when extra is null, which lets a caller give an app
	 * a dial or smsto handler.
	 */
	private ComponentName app(String label, IntentFilter extra) throws Exception
	{
		String pkg = "com.example." + label;
		ComponentName cn = new ComponentName(pkg, pkg + ".Main");
		shadowOf(ctx.getPackageManager()).addActivityIfNotPresent(cn).nonLocalizedLabel = label;
		IntentFilter main = new IntentFilter(Intent.ACTION_MAIN);
		main.addCategory(Intent.CATEGORY_LAUNCHER);
		for (IntentFilter f : new IntentFilter[] {main, extra == null ? main : extra})
			shadowOf(ctx.getPackageManager()).addIntentFilterForActivity(cn, f);
		return cn;
	}

	/**
	 * Inserts a Favorites row and returns its id. Later rows can use that id as their container to
	 * sit inside a folder; a null intent is stored as NULL.
	 */
	private long row(String title, Intent intent, long container, int screen, int x, int type)
	{
		ContentValues v = new ContentValues();
		v.put("title", title);
		v.put("intent", intent == null ? null : intent.toUri(0));
		v.put("container", container);
		v.put("screen", screen);
		v.put("cellX", x);
		v.put("itemType", type);
		return ContentUris.parseId(ctx.getContentResolver().insert(Favorites.CONTENT_URI, v));
	}

	private static Intent main(ComponentName cn)
	{
		return Intent.makeMainActivity(cn);
	}

	private String value(String where, String column)
	{
		try (Cursor c = ctx.getContentResolver().query(Favorites.CONTENT_URI, new String[] {column}, where, null, null))
		{
			// Returns the row count, plus a colon and the first row's value when there is one,
			// e.g. 1:Work, or 0 when no row matches.
			return c.getCount() + (c.moveToFirst() ? ":" + c.getString(0) : "");
		}
	}

	private void start()
	{
		launcher = (controller = Robolectric.buildActivity(Launcher.class).setup()).get();
	}

	private void send(String action, Intent extras)
	{
		String p = "com.jalnevo.launcherlollipop";
		// A leading dot appends the name to the package, a name containing another dot is used as
		// given, and a bare word becomes the package plus .ACTION_ and the word. For example,
		// UPDATE_UNREAD becomes the package followed by .ACTION_UPDATE_UNREAD.
		launcher.sendBroadcast(extras.setAction(action.startsWith(".") ? p + action : action.contains(".") ? action : p + ".ACTION_" + action));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void send(String action)
	{
		send(action, new Intent());
	}

	private static String titles(ViewGroup group)
	{
		// Joins the child texts, each followed by ;, e.g. two icons give mail;maps;.
		String s = "";
		for (int i = 0; i < group.getChildCount(); i++)
			s += ((BubbleTextView) group.getChildAt(i)).getText() + ";";
		return s;
	}

	private Intent started()
	{
		return shadowOf(launcher).getNextStartedActivity();
	}

	private void clickDialog()
	{
		// Presses the positive button of the latest alert, then idles so its click handler has
		// run.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void startShowsWorkspaceAndDrawer() throws Exception
	{
		// Screen 0 holds mail and an uninstalled package titled Old. Screen 1 holds a Tools folder
		// (type 2) whose child row is maps. Old must still show by its stored title.
		ComponentName mail = app("mail", null), maps = app("maps", null);
		row(null, main(mail), -100, 0, 0, 0);
		row("Old", main(new ComponentName("com.gone", "com.gone.A")), -100, 0, 1, 0);
		row(null, main(maps), row("Tools", null, -100, 1, 0, 2), 0, 0, 0);
		start();
		for (int i = 0; i < Launcher.workspace.getScreenCount(); i++)
			System.out.println("Screen " + i + ": " + titles(Launcher.workspace.getScreen(i)));
		System.out.println("Drawer: " + titles(launcher.allAppsView));
		assertEquals("mail;Old;", titles(Launcher.workspace.getScreen(0)));
		assertEquals("maps;", titles(((FolderIcon) Launcher.workspace.getScreen(1).getChildAt(0)).folder));
		assertEquals("mail;maps;Launcher Lollipop;", titles(launcher.allAppsView));
		// A press at y 400 lifted at y 100, an upward move of 300 pixels, must open the drawer.
		// Back must then close it without finishing the launcher.
		for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP})
			launcher.launcherView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 100, action == MotionEvent.ACTION_DOWN ? 400 : 100, 0));
		assertTrue(launcher.allAppsView.isShown());
		for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP})
			launcher.dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_BACK));
		assertFalse(launcher.allAppsView.isShown() || launcher.isFinishing());
		Launcher.workspace.getScreen(0).getChildAt(0).performClick();
		assertEquals(mail, started().getComponent());
		// Resolution checking is on only for the click on Old, so starting the missing package
		// fails inside the launcher, which must show a dialog. Checking is turned off again so the
		// store intent from that dialog can start without resolving.
		shadowOf(ctx).checkActivities(true);
		Launcher.workspace.getScreen(0).getChildAt(1).performClick();
		shadowOf(ctx).checkActivities(false);
		clickDialog();
		assertEquals(Uri.parse("market://details?id=com.gone"), started().getData());
		// A long press on the workspace must show a dialog whose positive button opens
		// CommonPrefActivity.
		Launcher.workspace.performLongClick();
		clickDialog();
		assertEquals(CommonPrefActivity.class.getName(), started().getComponent().getClassName());
	}

	@Test
	public void drawerFolderThenHiddenApps() throws Exception
	{
		ComponentName mail = app("mail", null), maps = app("maps", null);
		app("notes", null);
		app("wiki", null);
		start();
		// Each pass taps grid items from 2 up to 4-i, exclusive: items 2 and 3 on the first pass,
		// only 2 on the second. The expected drawers show notes and wiki hidden after the first
		// pass and only wiki after the second, so a tap toggles an app, and a pause and resume
		// must reload the drawer.
		String[] shown = {"mail;maps;Launcher Lollipop;", "mail;maps;notes;Launcher Lollipop;"};
		for (int i = 0; i < 2; i++)
		{
			ChoseAppsActivity.start(launcher, LauncherPrefs.getHiddenApps(ctx), "");
			ChoseAppsActivity chooser = Robolectric.buildActivity(ChoseAppsActivity.class, started()).setup().get();
			for (int app = 2; app < 4 - i; app++)
				chooser.grid.performItemClick(null, app, app);
			chooser.save.performClick();
			controller.pause().resume();
			assertEquals(shown[i], titles(launcher.allAppsView));
		}
		// The folder event must replace mail and maps in the drawer with a Work folder at position
		// 0. It is stored as one type 2 row in container -200 and two child rows holding their
		// intents.
		send("DRAWER_ADD_FOLDER_EVENT", new Intent().putExtra("intent_key_title", "Work")
				.putParcelableArrayListExtra("intent_key_apps", new ArrayList<>(List.of(mail, maps))));
		var info = (FolderInfo) launcher.allAppsView.getChildAt(0).getTag();
		assertEquals("Work;notes;Launcher Lollipop;", titles(launcher.allAppsView));
		assertEquals("1:Work", value("itemType = 2 AND container = -200", "title"));
		assertEquals("2:" + main(mail).toUri(0), value("container = " + info.id, "intent"));
		// The hide-apps event names that folder's id with new contents of only maps; both the
		// folder view and its rows must shrink to that single app.
		send("HIDE_APPS_CHANGE", new Intent().putExtra("extra_hide_apps_change_folder_ids", new ArrayList<>(List.of((int) info.id)))
				.putExtra("extra_hide_apps_change_folder_contents", new ArrayList<>(List.of(new ArrayList<>(List.of(maps))))));
		assertEquals("maps;", titles(((FolderIcon) launcher.allAppsView.getChildAt(0)).folder));
		assertEquals("1:" + main(maps).toUri(0), value("container = " + info.id, "intent"));
	}

	private static Object icon(int i)
	{
		// Returns the top compound drawable, compared by identity below to tell whether an icon
		// was rebuilt.
		return ((BubbleTextView) Launcher.workspace.getScreen(0).getChildAt(i)).getCompoundDrawables()[1];
	}

	@Test
	public void themesIconsBadgesAndGroups() throws Exception
	{
		var mail = app("mail", null);
		// Three type 1 shortcuts with mail's component use the MAIN, THEME_STORE and APP_PICKS
		// actions. Phone and sms get dial and smsto filters for the badge check.
		for (String action : "MAIN THEME_STORE APP_PICKS".split(" "))
			row(null, new Intent("com.jalnevo.launcherlollipop.ACTION_" + action).setComponent(mail), -100, 0, 0, 1);
		var smsto = new IntentFilter(Intent.ACTION_SENDTO);
		smsto.addDataScheme("smsto");
		row(null, main(app("phone", new IntentFilter(Intent.ACTION_DIAL))), -100, 0, 0, 0);
		row(null, main(app("sms", smsto)), -100, 0, 0, 0);
		start();
		// APPLY_THEME must store the theme package, and COLOR_THEME_SETTING must give icon 0 a new
		// drawable object.
		send("APPLY_THEME", new Intent().putExtra("EXTRA_THEME_PKG", "com.example.theme"));
		assertEquals("com.example.theme", LauncherPrefs.getThemePackage(ctx));
		Object mailIcon = icon(0);
		send("COLOR_THEME_SETTING");
		assertNotSame(mailIcon, icon(0));
		// With both show flags false, the theme icon change must rebuild only the THEME_STORE
		// shortcut at index 1, and the picks change must rebuild the APP_PICKS shortcut at index
		// 2.
		Launcher.showThemeIcon = Launcher.showPicksIcon = false;
		Object[] before = {icon(0), icon(1), icon(2)};
		send("KK_THEME_ICON_CHANGE");
		assertTrue(before[0] == icon(0) && before[1] != icon(1) && before[2] == icon(2));
		send("KK_PICKS_ICON_CHANGE");
		assertNotSame(before[2], icon(2));
		// Group names are stored separated by ;, and GROUPS_CHANGE must split them into groups,
		// with one group bar child each.
		LauncherPrefs.putString(ctx, "pref_drawer_groups", "Games;Tools");
		send("GROUPS_CHANGE");
		assertEquals(List.of("Games", "Tools"), Launcher.groups);
		assertEquals(2, launcher.groupBar.getChildCount());
		// Missed calls 3 and unread sms 5 come from stored strings, and mail's 4 comes from
		// setUnreadCount. Across the five icons the badges must read 4,4,4,3,5, so all three
		// shortcuts with mail's component share mail's count.
		LauncherPrefs.putString(ctx, "pref_more_missed_call_count_string", "3");
		LauncherPrefs.putString(ctx, "pref_more_unread_sms_count_string", "5");
		send("UPDATE_UNREAD");
		LauncherPrefs.setUnreadCount(ctx, mail.flattenToString(), 4);
		send("UNREAD_UPDATE_APP", new Intent().putExtra("extra_app_componentname", mail.flattenToString()));
		String badges = "";
		for (BubbleTextView icon : Launcher.workspace.getIcons())
			badges += icon.badge;
		assertEquals("44435", badges);
	}

	@Test
	public void launcherStateEvents() throws Exception
	{
		// The stored list pairs a component with a widget id, as in a/a.W:5;b/b.W:7;. The cover
		// event for a/a.W must drop that pair and leave only id 7.
		LauncherPrefs.putString(ctx, "KEY_GESTURE_WIDGET_CN_ID", "a/a.W:5;b/b.W:7;");
		var clock = app("clock", null);
		var provider = new AppWidgetProviderInfo();
		provider.provider = new ComponentName(clock.getPackageName(), "W");
		var widgets = shadowOf(AppWidgetManager.getInstance(ctx));
		widgets.addInstalledProvider(provider);
		LauncherPrefs.setWallpaperColor(ctx, 0);
		start();
		send("GESTURE_COVER_WIDGET_EVENT", new Intent().putExtra("extra_widget_componentname", new ComponentName("a", "a.W")));
		assertEquals("b/b.W:7;", LauncherPrefs.getString(ctx, "KEY_GESTURE_WIDGET_CN_ID"));
		assertEquals(List.of(7), launcher.gestureWidgetIds);
		// The widget goes on screen 1 at cell 1,2 with span 2 by 1. When binding is allowed, a
		// host view must appear and the row must store spanX 2. When it is not, the launcher must
		// start an activity of the clock app instead.
		var add = new Intent().putExtra("extra_widget_componentname", provider.provider).putExtra("extra_widget_screen", 1L)
				.putExtra("extra_widget_cell", new int[] {1, 2}).putExtra("extra_widget_span", new int[] {2, 1});
		widgets.setAllowedToBindAppWidgets(true);
		send("ADD_CUSTOM_WIDGET_EVENT", add);
		assertTrue(Launcher.workspace.getScreen(1).getChildAt(0) instanceof AppWidgetHostView);
		assertEquals("1:2", value("itemType = 4 AND screen = 1 AND cellX = 1 AND cellY = 2", "spanX"));
		widgets.setAllowedToBindAppWidgets(false);
		send("ADD_CUSTOM_WIDGET_EVENT", add);
		assertEquals(clock, started().getComponent());
		// With wallpaper colour 0 stored, this broadcast must turn the drawer text white.
		send(Intent.ACTION_WALLPAPER_CHANGED);
		assertEquals(0xFFFFFFFF, ((BubbleTextView) launcher.allAppsView.getChildAt(0)).getCurrentTextColor());
		send("KIDZONE_ACTIVITY");
		assertTrue(launcher.inKidZone);
		send("KIDZONE_FINISH");
		assertFalse(launcher.inKidZone);
		// The one-second idle lets the group bar's fade finish at alpha 1.
		send("ALL_APPS");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(1F, launcher.groupBar.getAlpha(), 0F);
		send("HIDE_LAUNCHER_VIEW");
		assertEquals(View.INVISIBLE, launcher.launcherView.getVisibility());
		// Without a password, guest mode is cleared at once and the view is shown again. With 1234
		// stored, the launcher must start an activity for a result with code 1105 and keep guest
		// mode on until RESULT_OK returns.
		LauncherPrefs.putBoolean(ctx, "pref_guest_mode", true);
		send("UNLOCK_GUEST_MODE");
		assertFalse(LauncherPrefs.getBoolean(ctx, "pref_guest_mode", true));
		assertEquals(View.VISIBLE, launcher.launcherView.getVisibility());
		LauncherPrefs.putString(ctx, "pref_guest_password", "1234");
		LauncherPrefs.putBoolean(ctx, "pref_guest_mode", true);
		send("UNLOCK_GUEST_MODE");
		var unlock = shadowOf(launcher).getNextStartedActivityForResult().intent;
		assertEquals(1105, unlock.getIntExtra("code", 0));
		assertTrue(LauncherPrefs.getBoolean(ctx, "pref_guest_mode", false));
		shadowOf(launcher).receiveResult(unlock, Activity.RESULT_OK, null);
		assertFalse(LauncherPrefs.getBoolean(ctx, "pref_guest_mode", true));
		send("ACTIVITY_BATTERY_SAVER");
		assertEquals(Settings.ACTION_BATTERY_SAVER_SETTINGS, started().getAction());
		// The teaching view is the launcher view's third child, and a click must remove it from
		// its parent.
		send("SHOW_TEACHING_VIEW");
		View hint = launcher.launcherView.getChildAt(2);
		hint.performClick();
		assertNull(hint.getParent());
	}

	@Test
	public void adsAndGames() throws Exception
	{
		var mail = app("mail", null);
		// A type 1 mail shortcut and a Games folder holding one mail row; the folder's id followed
		// by ; marks it in pref_game_folder_ids.
		long shortcut = row(null, main(mail), -100, 0, 0, 1), folder = row("Games", null, -100, 0, 1, 2);
		row(null, main(mail), folder, 0, 0, 0);
		LauncherPrefs.putString(ctx, "pref_game_folder_ids", folder + ";");
		// The stored ad URI is mail's main intent with a data URI added; the update actions must
		// write it into the shortcut's intent column.
		String ad = main(mail).setData(Uri.parse("http://ad.example/1")).toUri(0);
		var store = ctx.getSharedPreferences("store_pref_file", 0);
		store.edit().putString("dyn_ad_uris", ad).commit();
		start();
		// Three short names and two dot forms; each action must stamp its time key in
		// store_pref_file, and together they must schedule an alarm.
		for (String a : "UPDATA_DRAWER_SOFT UPDATA_BATMOBIAD .dyn_ad_updata .dyn_adchange_action .DU_SPEED_ACTION".split(" "))
			send(a);
		for (String key : "drawer_soft_update_time load_ads_time dyn_ad_time speed_boost_time".split(" "))
			assertTrue(key, store.getLong(key, 0) > 0);
		assertNotNull(shadowOf(ctx.getSystemService(AlarmManager.class)).getNextScheduledAlarm());
		var icon = Launcher.workspace.findIconById((int) shortcut);
		assertEquals("1:" + ad, value("_id = " + shortcut, "intent"));
		var png = new File(ctx.getCacheDir(), "ad.png");
		Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(png));
		// The event carries the row id, a title, a PNG path and two strings. The launcher must
		// forward the strings in a recommend_ad_updata_action broadcast, retitle the icon, and
		// store the title with a bitmap icon and iconType 1.
		send(".updata_ad_icon_action", new Intent().putExtra("_id", (int) shortcut).putExtra("_title", "Deal")
				.putExtra("_icon_path", png.getPath()).putExtra("intent_str", "kk_ad_snapdeal").putExtra("save_info", "snap-1"));
		var middleware = shadowOf(ctx).getBroadcastIntents().stream().filter(i -> "recommend_ad_updata_action".equals(i.getAction())).findFirst().get();
		assertEquals("kk_ad_snapdeal snap-1", middleware.getStringExtra("extra_ad_uri") + " " + middleware.getStringExtra("extra_ad_info"));
		assertEquals("Deal", icon.getText());
		assertEquals("1:Deal", value("_id = " + shortcut + " AND iconType = 1 AND icon IS NOT NULL", "title"));
		// A second mail entry goes into the in-memory Games folder, and the game update check must
		// show two children in that folder's view.
		var games = Launcher.folderMap.get(folder);
		games.add(new AppInfo(mail, launcher.iconCache));
		send(".CHECK_GAME_UPDATE_ACTION");
		assertEquals(2, ((FolderIcon) Launcher.workspace.getFolderView(games)).folder.getChildCount());
	}
}
