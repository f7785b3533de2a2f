package com.jalnevo.launcherlollipop;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.util.HashMap;

/**
 * Icons of activities, each drawn once from the package manager, and their labels.
 */
final class IconCache
{
	private final Context context;
	private final HashMap<ComponentName, Bitmap> icons = new HashMap<ComponentName, Bitmap>();

	IconCache(Context context)
	{
		this.context = context;
	}

	Bitmap getIcon(ComponentName cn)
	{
		Bitmap icon = icons.get(cn);
		if (icon == null)
		{
			PackageManager pm = context.getPackageManager();
			Drawable d;
			try
			{
				d = pm.getActivityIcon(cn);
			}
			catch (PackageManager.NameNotFoundException e)
			{
				d = pm.getDefaultActivityIcon();
			}
			icons.put(cn, icon = IconBitmapHelper.createIconBitmap(d, context));
		}
		return icon;
	}

	CharSequence getTitle(ComponentName cn)
	{
		PackageManager pm = context.getPackageManager();
		try
		{
			return pm.getActivityInfo(cn, 0).loadLabel(pm);
		}
		catch (PackageManager.NameNotFoundException e)
		{
			return cn.getPackageName();
		}
	}

	void clear()
	{
		icons.clear();
	}
}
