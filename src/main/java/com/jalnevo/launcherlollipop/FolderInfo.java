package com.jalnevo.launcherlollipop;

import java.util.ArrayList;

/**
 * A folder on the desktop or in the drawer, and the apps in it.
 */
final class FolderInfo extends ItemInfo
{
	final ArrayList<AppInfo> contents = new ArrayList<AppInfo>();
	boolean isGameFolder;

	FolderInfo()
	{
		itemType = 2;
	}

	void add(AppInfo item)
	{
		contents.add(item);
	}
}
