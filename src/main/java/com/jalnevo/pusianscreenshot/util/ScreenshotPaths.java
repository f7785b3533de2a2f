/*
 * Builds the file path for a new screenshot under the public Pictures folder.
 */
package com.jalnevo.pusianscreenshot.util;

import android.os.Environment;

import java.io.File;

/**
 * Where screenshots go: Pictures/Screenshots.
 */
public final class ScreenshotPaths
{
	/** A new PNG path named by the time; the folder is made. */
	public static String getSavePath()
	{
		File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Screenshots");
		dir.mkdirs();
		// The name is Screenshot_ followed by the current millisecond count, so two calls within
		// the same millisecond give the same path.
		return new File(dir, "Screenshot_" + System.currentTimeMillis() + ".png").getPath();
	}
}
