/*
 * setBrightness writes the system setting and then shows the same level in this activity's window;
 * updateBrightness changes only the window.
 */
package com.jalnevo.slidingmenu;

import android.app.Activity;
import android.provider.Settings;
import android.view.WindowManager;

/**
 * Screen brightness from the sidebar's slider (0 to 255).
 */
public final class BrightnessHelper
{
	/** Stores the system brightness and shows it in the window. */
	public static void setBrightness(int progress, Activity activity)
	{
		Settings.System.putInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, progress);
		updateBrightness(progress, activity);
	}

	/** Shows the brightness in the window only. */
	public static void updateBrightness(int progress, Activity activity)
	{
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		// Converts 0–255 to the window's 0–1 scale, e.g. 128 gives about 0.5.
		lp.screenBrightness = progress / 255F;
		activity.getWindow().setAttributes(lp);
	}
}
