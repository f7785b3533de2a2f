/*
 * Writes a bitmap to a path as PNG. PNG ignores the quality value of 100, and try-with-resources
 * closes the stream even when compress throws.
 */
package com.jalnevo.pusianscreenshot.util;

import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes a screenshot as a PNG file.
 */
public class ScreenshotSaver
{
	public static void saveBitmap(Bitmap bitmap, String path) throws IOException
	{
		try (FileOutputStream out = new FileOutputStream(path))
		{
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
