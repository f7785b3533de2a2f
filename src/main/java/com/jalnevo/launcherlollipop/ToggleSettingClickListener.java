/*
 * Connects a preference click to a toggle action on the settings screen, which receives the screen
 * in both context arguments.
 */
package com.jalnevo.launcherlollipop;

import android.preference.Preference;

/**
 * Runs the shared click hook, then LauncherSetting.togglePreference for toggleOptionPref.
 */
final class ToggleSettingClickListener implements Preference.OnPreferenceClickListener {
    final LauncherSetting setting;

    ToggleSettingClickListener(LauncherSetting setting) {
        this.setting = setting;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        LauncherSetting.onPreferenceClicked(preference);
        LauncherSetting.togglePreference(setting, setting, setting.toggleOptionPref);
        // False hands the rest of the click back to the framework.
        return false;
    }
}
