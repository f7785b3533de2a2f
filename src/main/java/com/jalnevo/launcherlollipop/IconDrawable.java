package com.jalnevo.launcherlollipop;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * An icon bitmap shown as the drawable of an icon view.
 */
final class IconDrawable extends BitmapDrawable
{
	IconDrawable(Bitmap bitmap)
	{
		super(bitmap);
	}
}
