package com.jalnevo.launcherlollipop;

import android.widget.GridLayout;

/**
 * An open folder: the icons of its items; a tap beside them closes it.
 */
final class Folder extends GridLayout
{
	private final Launcher launcher;
	private final FolderInfo info;

	Folder(Launcher launcher, FolderInfo info)
	{
		super(launcher);
		this.launcher = launcher;
		this.info = info;
		setColumnCount(4);
		setBackgroundColor(0xEE000000);
		setOnClickListener(launcher);
		updateGameInfo();
	}

	void updateGameInfo()
	{
		removeAllViews();
		for (AppInfo item : info.contents)
			addView(new BubbleTextView(launcher, item));
	}
}
