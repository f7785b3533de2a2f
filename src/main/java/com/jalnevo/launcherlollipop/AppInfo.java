package com.jalnevo.launcherlollipop;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;

/**
 * An app or shortcut: the intent its icon starts, its title and its icon.
 */
final class AppInfo extends ItemInfo
{
	private Bitmap icon;

	AppInfo(ComponentName cn, IconCache cache)
	{
		intent = Intent.makeMainActivity(cn);
		title = cache.getTitle(cn);
	}

	void setIcon(Bitmap bitmap)
	{
		icon = bitmap;
	}

	Bitmap getIcon(IconCache cache)
	{
		return icon != null ? icon : cache.getIcon(intent.getComponent());
	}
}
