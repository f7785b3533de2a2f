package com.jalnevo.launcherlollipop;

import android.content.DialogInterface;

import com.jalnevo.launcherlollipop.util.LauncherUtils;

/**
 * Dialog click handler that passes its stored package name to LauncherUtils.handlePackageClick
 * only when built with mode 1; with any other mode, clicks do nothing, and the clicked button
 * never matters.
 */
final class PackageClickListener implements DialogInterface.OnClickListener {
	final Launcher launcher;
	private final int mode;
	private final String packageName;
	
	PackageClickListener(Launcher launcher, int mode, String packageName)
	{
		this.launcher = launcher;
		this.mode = mode;
		this.packageName = packageName;
	}
	
	@Override
    public final void onClick(DialogInterface dialog, int which)
    {
		if(mode == 1) {
			LauncherUtils.handlePackageClick(launcher, packageName);
		}
    }
}
