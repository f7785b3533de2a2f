package com.jalnevo.launcherlollipop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Draws icons at the system's app icon size.
 */
final class IconBitmapHelper
{
	static Bitmap createIconBitmap(Drawable drawable, Context context)
	{
		int size = context.getResources().getDimensionPixelSize(android.R.dimen.app_icon_size);
		Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		drawable.setBounds(0, 0, size, size);
		drawable.draw(new Canvas(bitmap));
		return bitmap;
	}

	/** The icon at the icon size times scale; a tinted one is shaded. */
	static Bitmap createThemedIcon(Context context, Bitmap icon, boolean tinted, float scale)
	{
		int size = Math.round(context.getResources().getDimensionPixelSize(android.R.dimen.app_icon_size) * scale);
		Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
		if (tinted)
			paint.setColorFilter(new PorterDuffColorFilter(0x55000000, PorterDuff.Mode.SRC_ATOP));
		new Canvas(bitmap).drawBitmap(icon, null, new Rect(0, 0, size, size), paint);
		return bitmap;
	}
}
