/*
 * Starts the notification toolbar service with an operation code when its switch changes: 100 when
 * switched on and 101 when switched off.
 */
package com.jalnevo.launcherlollipop;

import android.content.Intent;
import android.preference.Preference;

final class NotificationToolbarChangeListener implements Preference.OnPreferenceChangeListener {
    final LauncherSetting setting;

    NotificationToolbarChangeListener(LauncherSetting setting) {
        this.setting = setting;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        // During this callback the preference still holds its old value, so a new value equal to
        // it starts nothing.
        if (!newValue.equals(setting.notificationToolbarPref.isChecked())) {
            if ((Boolean) newValue) {
                // setPackage limits the intent to this app's own package.
                setting.startService(new Intent("com.jalnevo.launcherlollipop.ACTION_NOTIFICATION_TOOLBAR").setPackage(setting.getPackageName()).putExtra("extra_tools_notify_operation", 100));
            } else {
                setting.startService(new Intent("com.jalnevo.launcherlollipop.ACTION_NOTIFICATION_TOOLBAR").setPackage(setting.getPackageName()).putExtra("extra_tools_notify_operation", 101));
            }
        }
        return true;
    }
}
