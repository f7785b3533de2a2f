package com.jalnevo.launcherlollipop;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * Turns an icon into the PNG bytes kept in the favorites database.
 */
final class BitmapBytesHelper
{
	static byte[] flattenBitmap(Bitmap bitmap)
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}
}
