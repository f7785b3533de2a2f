/*
 * Hooks a preference's click to a static action on the settings screen, passing the screen as both
 * arguments.
 */
package com.jalnevo.launcherlollipop;

import android.preference.Preference;

/**
 * Runs the shared click hook, then LauncherSetting.clearDefaultHome with the settings screen.
 */
final class ClearSettingClickListener implements Preference.OnPreferenceClickListener {
    final LauncherSetting setting;

    ClearSettingClickListener(LauncherSetting setting) {
        this.setting = setting;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        LauncherSetting.onPreferenceClicked(preference);
        LauncherSetting.clearDefaultHome(setting, setting);
        // Returning false lets the preference's default click handling run afterwards.
        return false;
    }
}
