/*
 * Posts or removes one ongoing notification with id 1 in a low-importance toolbar channel, as the
 * operation extra chooses, and stops itself after each start.
 */
package com.jalnevo.launcherlollipop;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Shows the tools toolbar as an ongoing notification (operation 100) or removes it (101).
 */
public class NotificationToolbarService extends Service
{
	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		NotificationManager manager = getSystemService(NotificationManager.class);
		// A missing extra reads as 0, so any start without operation 100 cancels the notification.
		if (intent.getIntExtra("extra_tools_notify_operation", 0) == 100)
		{
			String title = getString(R.string.kk_tools_title);
			manager.createNotificationChannel(new NotificationChannel("toolbar", title, NotificationManager.IMPORTANCE_LOW));
			manager.notify(1, new Notification.Builder(this, "toolbar").setSmallIcon(R.drawable.ic_toolbar)
					.setContentTitle(title).setOngoing(true).build());
		}
		else
			manager.cancel(1);
		// stopSelf(startId) stops the service only if no newer start has arrived, and
		// START_NOT_STICKY keeps the system from restarting it after it is killed.
		stopSelf(startId);
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}
}
