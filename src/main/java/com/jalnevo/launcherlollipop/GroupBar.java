package com.jalnevo.launcherlollipop;

import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The drawer's bar of group names.
 */
final class GroupBar extends LinearLayout
{
	private final Launcher launcher;

	GroupBar(Launcher launcher)
	{
		super(launcher);
		this.launcher = launcher;
	}

	void refresh()
	{
		removeAllViews();
		for (String name : launcher.groupController.model.groups)
		{
			TextView tab = new TextView(launcher);
			tab.setText(name);
			tab.setTextColor(Color.WHITE);
			tab.setPadding(24, 24, 24, 24);
			addView(tab);
		}
	}
}
