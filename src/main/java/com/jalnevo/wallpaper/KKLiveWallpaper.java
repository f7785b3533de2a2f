/*
 * Starts the chooser with an implicit intent and finishes within the same onCreate, so this
 * activity never shows itself.
 */
package com.jalnevo.wallpaper;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.os.Bundle;

/**
 * Opens the system live wallpaper chooser, then closes.
 */
public class KKLiveWallpaper extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		startActivity(new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER));
		finish();
	}
}
