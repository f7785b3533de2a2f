/*
 * Static helpers that decode a file into a bitmap, or make a scaled copy using one ratio for both
 * sides.
 */
package com.jalnevo.launcherlollipop.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Reads and scales bitmaps.
 */
public final class BitmapLoader
{
	/** The image file at path, null when it cannot be read. */
	public static Bitmap loadBitmap(String path)
	{
		return BitmapFactory.decodeFile(path);
	}

	public static Bitmap scaleBitmap(Bitmap bitmap, float ratio)
	{
		// Each side is multiplied and rounded, e.g. 100x50 at 1.5 gives 150x75; filtering is on.
		return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * ratio), Math.round(bitmap.getHeight() * ratio), true);
	}
}
