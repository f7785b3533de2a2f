/*
 * Hooks a preference's click to a static action on the settings screen that takes the screen
 * alone.
 */
package com.jalnevo.launcherlollipop;

import android.preference.Preference;

/**
 * Runs the shared click hook, then LauncherSetting.showAppDetails.
 */
final class ShowSettingClickListener implements Preference.OnPreferenceClickListener {
    final LauncherSetting setting;

    ShowSettingClickListener(LauncherSetting setting) {
        this.setting = setting;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        LauncherSetting.onPreferenceClicked(preference);
        LauncherSetting.showAppDetails(setting);
        // False lets the preference's default click handling run too.
        return false;
    }
}
