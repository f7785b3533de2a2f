/*
 * Sends the user to the system accessibility settings when the notification access checkbox is
 * unchecked after a click; a checked box does nothing more.
 */
package com.jalnevo.launcherlollipop;

import android.preference.Preference;

import com.jalnevo.accessibility.NotificationAccessibilityService;

final class NotificationAccessClickListener implements Preference.OnPreferenceClickListener {
    final LauncherSetting setting;

    NotificationAccessClickListener(LauncherSetting setting) {
        this.setting = setting;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        LauncherSetting.onPreferenceClicked(preference);
        if (!setting.notificationAccessPref.isChecked()) {
            try {
                // Any exception from opening the settings screen is caught and dropped, so the
                // click still returns normally.
                NotificationAccessibilityService.openAccessibilitySettings(setting);
            } catch (Exception e) {
            }
        }
        return false;
    }
}
