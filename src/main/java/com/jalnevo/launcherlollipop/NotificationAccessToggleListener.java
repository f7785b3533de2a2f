/*
 * Ties the notification toggle to whether the notification accessibility service is enabled.
 * Turning it on while the service is off requests the service and sets the box back off, and
 * turning it off opens the accessibility settings.
 */
package com.jalnevo.launcherlollipop;

import android.preference.Preference;

import com.jalnevo.accessibility.NotificationAccessibilityService;
import com.jalnevo.launcherlollipop.util.AccessibilityUtils;

final class NotificationAccessToggleListener implements Preference.OnPreferenceClickListener {
    final LauncherSetting setting;

    NotificationAccessToggleListener(LauncherSetting setting) {
        this.setting = setting;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        LauncherSetting.onPreferenceClicked(preference);
        if (setting.notificationTogglePref.isChecked()) {
            // The service is matched by its package/class component string.
            if (!AccessibilityUtils.isServiceEnabled(setting, "com.jalnevo.launcherlollipop/com.jalnevo.accessibility.NotificationAccessibilityService")) {
                setting.requestAccessibilityService(setting);
                // The click has already checked the box, so it is reverted while the service is
                // not yet on.
                setting.notificationTogglePref.setChecked(false);
            }
        } else {
            try {
                NotificationAccessibilityService.openAccessibilitySettings(setting);
            } catch (Exception e) {
            }
        }
        return false;
    }
}
