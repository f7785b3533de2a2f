/*
 * Opens the launcher's common settings screen whenever any button of its dialog is clicked,
 * whichever button it was.
 */
package com.jalnevo.launcherlollipop;

import android.content.DialogInterface;

import com.jalnevo.launcherlollipop.setting.pref.CommonPrefActivity;

/**
 * 打开桌面设置
 * 
 */
final class OpenSettingsClickListener implements DialogInterface.OnClickListener {
	final Launcher launcher;
	OpenSettingsClickListener(Launcher launcher) {
		this.launcher=launcher;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		CommonPrefActivity.start(launcher);
	}
}
