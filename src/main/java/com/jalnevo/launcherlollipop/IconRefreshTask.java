/*
 * Reapplies theme or picks icons to the app shortcuts that are direct children of one ViewGroup.
 * The launcher creates it with a type of "THEME" or "APPS" and a tint flag. run keeps only
 * children tagged with an AppInfo whose intent matches that type, and rebuilds each one's top
 * drawable from the icon cache; any other type string refreshes nothing.
 */
package com.jalnevo.launcherlollipop;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.jalnevo.launcherlollipop.setting.data.LauncherPrefs;
import com.jalnevo.launcherlollipop.util.BitmapLoader;

/**
 * 图标刷新任务
 * 
 */
final class IconRefreshTask implements Runnable {
	final Launcher launcher;
	private final String type;
	private final boolean tinted;
	private final ViewGroup group;
	
	IconRefreshTask(Launcher launcher, ViewGroup group, String type, boolean tinted)
	{
		this.launcher = launcher;
		this.group = group;
		this.type = type;
		this.tinted = tinted;
	}
	
	@Override
	public final void run() {
		final int count = group.getChildCount();
		for(int i = 0; i < count; i ++) {
			View child = group.getChildAt(i);
			Object tag = child.getTag();
			if(tag instanceof AppInfo) {
				AppInfo ai = (AppInfo) tag;
				boolean needRefresh = false;
				if(TextUtils.equals(type, "THEME")) {
					needRefresh = Launcher.isThemeShortcut(ai.intent);
				} else if(TextUtils.equals(type, "APPS")) {
					needRefresh = Launcher.isPicksShortcut(ai.intent);
				} 
				if(needRefresh) {
					// A matching child must be a BubbleTextView, or this cast throws
					// ClassCastException.
					BubbleTextView btv = (BubbleTextView) child;
					float ratio = 1F;
					// Only items with container -100 use the desktop icon scale, and the same
					// ratio also multiplies the global icon scale passed to createThemedIcon, so
					// 0.8 with a global scale of 0.9 gives 0.72.
					if(ai.container == -100L) {
						ratio = LauncherPrefs.getDesktopIconScale(launcher);
					}
					Bitmap bitmap = BitmapLoader.scaleBitmap(ai.getIcon(launcher.iconCache), ratio);
					Bitmap themedBitmap = IconBitmapHelper.createThemedIcon(launcher, bitmap, tinted, LauncherPrefs.getIconScale(launcher) * ratio);
					IconDrawable td = new IconDrawable(themedBitmap);
					btv.setCompoundDrawablesWithIntrinsicBounds(null, td, null, null);
				}
			}
		}
	}
}
