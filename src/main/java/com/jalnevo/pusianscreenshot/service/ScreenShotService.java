/*
 * A started, unbindable service that exists to listen for one broadcast. The receiver is
 * registered unexported in onCreate and removed in onDestroy. When the broadcast arrives, the
 * service clears both public static flags and stops itself.
 */
package com.jalnevo.pusianscreenshot.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

/**
 * Runs while a screenshot is taken; the dismiss broadcast ends it and clears both flags.
 */
public class ScreenShotService extends Service
{
	/**
	 * Static flags shared by the whole process; nothing in this class sets either one to true.
	 */
	public static boolean running, capturing;

	private final BroadcastReceiver dismissReceiver = new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			running = capturing = false;
			stopSelf();
		}
	};

	@Override
	public void onCreate()
	{
		registerReceiver(dismissReceiver, new IntentFilter("com.jalnevo.pusianscreenshot.ACTION_PROGRESSBAR_DISMISS"), RECEIVER_NOT_EXPORTED);
	}

	@Override
	public void onDestroy()
	{
		unregisterReceiver(dismissReceiver);
	}

	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}
}
