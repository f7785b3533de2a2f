/*
 * Tests that start a real Launcher under Robolectric and drive its sidebar tools the way the
 * Launcher's broadcast receiver gets them. Each test then checks what the tool left behind: stored
 * preferences, the system brightness setting, window attributes, a screenshot file or the folder
 * model. send is the only way in, so every test depends on its looper idle to have the receiver
 * run before the assertions. choose stands in for a user working the app chooser.
 */
package com.jalnevo.launcherlollipop;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.widget.ListView;

import com.jalnevo.launcherlollipop.hide.ChoseCustomItemActivity;
import com.jalnevo.launcherlollipop.setting.data.LauncherPrefs;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/** The sidebar's tools as the Launcher's receiver starts them. */
@RunWith(RobolectricTestRunner.class)
public class LauncherToolsTest
{
	/**
	 * JUnit makes a new test instance for each test, so every test gets its own Launcher that has
	 * already gone through create, start and resume.
	 */
	private final Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();

	private void send(String action, Intent extras)
	{
		// setAction returns the same Intent, so the caller's extras intent is changed and sent as
		// the broadcast.
		launcher.sendBroadcast(extras.setAction("com.jalnevo.launcherlollipop." + action));
		// Robolectric delivers the broadcast through the main looper, so the receiver has not run
		// until the looper is idled; without this, every assertion would see the old state.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Checks the first app (this Launcher) in the chooser and saves. */
	private ChoseAppsActivity choose(Intent intent)
	{
		ChoseAppsActivity chooser = Robolectric.buildActivity(ChoseAppsActivity.class, intent).setup().get();
		// Position 0 is clicked with a null view, so the chooser's item listener must accept a
		// null view.
		chooser.grid.performItemClick(null, 0, 0);
		chooser.save.performClick();
		return chooser;
	}

	@Test
	public void favouriteAppsChooserStoresTheChoice()
	{
		send("ACTION_TOUCHER_ADD_FAVORITE_APPS", new Intent().putExtra("extra_toucher_add_favorite_apps_strings", ""));
		// The chooser must be started for a result; if nothing was started this returns null and
		// the next line fails.
		ShadowActivity.IntentForResult started = shadowOf(launcher).getNextStartedActivityForResult();
		ChoseAppsActivity chooser = choose(started.intent);
		// Hands the chooser's result code and intent back to the Launcher's onActivityResult, as
		// the system would when the chooser finishes.
		shadowOf(launcher).receiveResult(started.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
		// One chosen app is stored as its flattened component name followed by ";", for example
		// "package/class;".
		assertEquals(new ComponentName(launcher, Launcher.class).flattenToString() + ";",
				LauncherPrefs.getString(launcher, "pref_sidebar_favorite_apps"));
	}

	@Test
	public void brightnessSetAndUpdate()
	{
		send("ACTION_TOUCHER_CHANGE_BRIGHTNESS", new Intent().putExtra("extra_change_brightness_progress", 102));
		send("ACTION_TOUCHER_BY_UPDATA_BRIGHTNESS", new Intent().putExtra("extra_change_brightness_progress", 51));
		// The update broadcast sent after the change (51) left the system setting at 102, so only
		// the change action writes the setting.
		assertEquals(102, Settings.System.getInt(launcher.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0));
		// 51 out of 255 is 0.2, so the update action sets this window's own brightness as a
		// fraction.
		assertEquals(0.2F, launcher.getWindow().getAttributes().screenBrightness, 0.001F);
	}

	/** The system's wallpaper (Robolectric's shadow fails under SDK 35). */
	@Implements(WallpaperManager.class)
	public static class Wallpaper
	{
		/**
		 * Static because Robolectric creates the shadow itself; the test must set it before the
		 * screenshot broadcast reads the wallpaper.
		 */
		static Bitmap bitmap;

		@Implementation
		protected Drawable getDrawable()
		{
			return new BitmapDrawable(bitmap);
		}
	}

	@Test
	@Config(shadows = Wallpaper.class)
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void screenshotWritesPng() throws Exception
	{
		// The wallpaper is 3 pixels wider than the screen, with a green column at x = 3. Native
		// graphics mode is needed so that pixels and PNG encoding are real.
		Wallpaper.bitmap = Bitmap.createBitmap(launcher.getWindow().getDecorView().getWidth() + 3, 1000, Bitmap.Config.ARGB_8888);
		for (int y = 0; y < 1000; y++)
			Wallpaper.bitmap.setPixel(3, y, Color.GREEN);
		Launcher.workspace.setCurrentScreen(2);
		send("ACTION_SCREEN_SHOT_MYACTIVITY_EVENT", new Intent());
		File[] shots = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Screenshots").listFiles();
		// Exactly one file is expected, so the Screenshots folder must start empty in each test.
		assertEquals(1, shots.length);
		Bitmap shot = BitmapFactory.decodeStream(new FileInputStream(shots[0]));
		assertEquals(launcher.getWindow().getDecorView().getWidth(), shot.getWidth());
		// With screen 2 current, the shot must start at wallpaper x = 3, so its pixel (0, 0) comes
		// from the green column.
		assertEquals(Color.GREEN, shot.getPixel(0, 0));
	}

	@Test
	public void toolsChooserStoresTheTools()
	{
		// Only the camera is selected before the chooser opens.
		LauncherPrefs.setToolItems(launcher, "pref_sidebar_camera;");
		send("ACTION_KKTOOL_SELECT", new Intent());
		ListView list = Robolectric.buildActivity(ChoseCustomItemActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get().getListView();
		list.performItemClick(null, 0, 0);
		// Position 0 turns the camera off and position 1 turns the calculator on. Both the tool
		// list and each tool's own boolean are updated.
		list.performItemClick(null, 1, 1);
		assertEquals("pref_sidebar_calculator;", LauncherPrefs.getToolItems(launcher));
		assertTrue(LauncherPrefs.getBoolean(launcher, "pref_sidebar_calculator", false));
		assertFalse(LauncherPrefs.getBoolean(launcher, "pref_sidebar_camera", true));
	}

	@Test
	public void hiddenAppLeavesItsFolder()
	{
		ComponentName cn = new ComponentName(launcher, Launcher.class);
		send("ACTION_DRAWER_ADD_FOLDER_EVENT", new Intent().putParcelableArrayListExtra("intent_key_apps", new ArrayList<>(Arrays.asList(cn))));
		// Takes whatever folder the static model holds first, so this test relies on the
		// add-folder broadcast having made the only folder.
		FolderInfo folder = LauncherModel.folders.values().iterator().next();
		ChoseAppsActivity.start(launcher, new ArrayList<>(), "");
		choose(shadowOf(launcher).getNextStartedActivity());
		// Idling lets the hide take effect in the folder before the assertions.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(cn, LauncherPrefs.getHiddenApps(launcher).get(0));
		assertTrue(folder.contents.isEmpty());
	}
}
