package com.jalnevo.accessibility;

import android.accessibilityservice.AccessibilityService;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.accessibility.AccessibilityEvent;

import com.jalnevo.launcherlollipop.setting.data.LauncherPrefs;

/**
 * Counts each app's notifications (the only events its config asks for) as its unread count and
 * tells the launcher.
 */
public class NotificationAccessibilityService extends AccessibilityService
{
	@Override
	public void onAccessibilityEvent(AccessibilityEvent event)
	{
		Intent launch = getPackageManager().getLaunchIntentForPackage(event.getPackageName().toString());
		if (launch == null)
			return;
		String cn = launch.getComponent().flattenToString();
		LauncherPrefs.setUnreadCount(this, cn, LauncherPrefs.getUnreadCount(this, cn) + 1);
		sendBroadcast(new Intent("com.jalnevo.launcherlollipop.ACTION_UNREAD_UPDATE_APP").setPackage(getPackageName())
				.putExtra("extra_app_componentname", cn));
	}

	@Override
	public void onInterrupt()
	{
	}

	public static void openAccessibilitySettings(Context context)
	{
		context.startActivity(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
	}
}
