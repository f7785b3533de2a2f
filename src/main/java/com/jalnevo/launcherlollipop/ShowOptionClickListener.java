/*
 * Hooks a preference's click to a static action on the settings screen that takes the screen
 * alone.
 */
package com.jalnevo.launcherlollipop;

import android.preference.Preference;

/**
 * Runs the shared click hook, then LauncherSetting.showCommonSettings.
 */
final class ShowOptionClickListener implements Preference.OnPreferenceClickListener {
    final LauncherSetting setting;

    ShowOptionClickListener(LauncherSetting setting) {
        this.setting = setting;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        LauncherSetting.onPreferenceClicked(preference);
        LauncherSetting.showCommonSettings(setting);
        // Returning false leaves the click to the framework's default handling.
        return false;
    }
}
