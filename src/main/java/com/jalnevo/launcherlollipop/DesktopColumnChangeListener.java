/*
 * Watches the desktop column value and resets a related desktop option to "0" once the chosen
 * count reaches 7.
 */
package com.jalnevo.launcherlollipop;

import android.preference.Preference;

import com.jalnevo.launcherlollipop.setting.data.LauncherPrefs;

final class DesktopColumnChangeListener implements Preference.OnPreferenceChangeListener {
    final LauncherSetting setting;

    DesktopColumnChangeListener(LauncherSetting setting) {
        this.setting = setting;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        LauncherSetting.onPreferenceValueChanged(preference, newValue);
        // The value is a numeric string: "7" or "8" trigger the reset and "5" does not; a
        // non-numeric string makes parseInt throw.
        if (Integer.parseInt((String) newValue) >= 7) {
            LauncherPrefs.setDesktopOption(setting, "0");
        }
        return true;
    }
}
