/*
 * When the sidebar style changes, writes a matching default sidebar background colour. The new
 * value is compared with the stored style, and only a real change writes a colour, so picking the
 * same style again keeps any colour already set.
 */
package com.jalnevo.launcherlollipop;

import android.preference.Preference;
import android.text.TextUtils;

import com.jalnevo.launcherlollipop.setting.data.LauncherPrefs;

final class FullScreenBackgroundListener implements Preference.OnPreferenceChangeListener {
    final LauncherSetting setting;

    FullScreenBackgroundListener(LauncherSetting setting) {
        this.setting = setting;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        LauncherSetting.onPreferenceValueChanged(preference, newValue);
        String newVal = newValue.toString();
        String oldVal = LauncherPrefs.getSidebarStyle(setting);
        if (!TextUtils.equals(newVal, oldVal)) {
            // Only the exact value "not full screen" picks the not-full-screen colour; any other
            // value, such as "full screen", picks the full-screen colour.
            if (TextUtils.equals(newVal, "not full screen")) {
                LauncherPrefs.setSidebarBackgroundColor(setting, setting.getResources().getColor(R.color.sidebar_background_color_not_full_screen));
            } else {
                LauncherPrefs.setSidebarBackgroundColor(setting, setting.getResources().getColor(R.color.sidebar_background_color_full_screen));
            }
        }
        return true;
    }
}
