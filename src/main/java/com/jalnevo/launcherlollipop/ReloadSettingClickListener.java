/*
 * Hooks a preference's click to a static action on the settings screen, passing the screen as both
 * arguments.
 */
package com.jalnevo.launcherlollipop;

import android.preference.Preference;

/**
 * Runs the shared click hook, then LauncherSetting.reloadLauncher with the settings screen.
 */
final class ReloadSettingClickListener implements Preference.OnPreferenceClickListener {
    final LauncherSetting setting;

    ReloadSettingClickListener(LauncherSetting setting) {
        this.setting = setting;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        LauncherSetting.onPreferenceClicked(preference);
        LauncherSetting.reloadLauncher(setting, setting);
        // Returning false leaves the rest of the click handling to the framework.
        return false;
    }
}
