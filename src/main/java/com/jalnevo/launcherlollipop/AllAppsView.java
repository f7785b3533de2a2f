package com.jalnevo.launcherlollipop;

import android.content.ComponentName;
import android.widget.GridLayout;
import android.widget.ScrollView;

import com.jalnevo.launcherlollipop.setting.data.LauncherPrefs;

import java.util.ArrayList;

/**
 * The app drawer: its folders, then every launchable app that is neither hidden nor in a folder.
 */
final class AllAppsView extends GridLayout
{
	private final Launcher launcher;
	final ArrayList<AppInfo> apps = new ArrayList<AppInfo>();
	ArrayList<String> groups;

	AllAppsView(Launcher launcher)
	{
		super(launcher);
		this.launcher = launcher;
		setColumnCount(4);
	}

	void bind()
	{
		removeAllViews();
		ArrayList<ComponentName> skip = LauncherPrefs.getHiddenApps(launcher);
		for (FolderInfo folder : LauncherModel.folders.values())
			if (folder.container == -200L)
			{
				addView(new FolderIcon(launcher, folder));
				for (AppInfo item : folder.contents)
					skip.add(item.intent.getComponent());
			}
		for (AppInfo app : apps)
			if (!skip.contains(app.intent.getComponent()))
				addView(new BubbleTextView(launcher, app));
	}

	/** Drops the removed apps, reloads the updated ones and rebinds. */
	void updateApps(ArrayList<ComponentName> updated, ArrayList<ComponentName> removed)
	{
		apps.removeIf(app -> updated.contains(app.intent.getComponent()) || removed.contains(app.intent.getComponent()));
		for (ComponentName cn : updated)
			apps.add(new AppInfo(cn, launcher.iconCache));
		bind();
	}

	void setGroups(ArrayList<String> groups)
	{
		this.groups = groups;
	}

	/** Scrolls the drawer to the icon at position. */
	void setSelection(int group, int position, boolean smooth)
	{
		ScrollView scroller = (ScrollView) getParent();
		int y = position < getChildCount() ? getChildAt(position).getTop() : 0;
		if (smooth)
			scroller.smoothScrollTo(0, y);
		else
			scroller.scrollTo(0, y);
	}

	void refreshGroups()
	{
		bind();
	}
}
