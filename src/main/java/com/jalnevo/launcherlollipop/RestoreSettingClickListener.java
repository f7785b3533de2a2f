/*
 * Hooks a preference's click to a static action on the settings screen, passing the screen as both
 * arguments.
 */
package com.jalnevo.launcherlollipop;

import android.preference.Preference;

/**
 * Runs the shared click hook, then LauncherSetting.restoreDefaultTheme with the settings screen.
 */
final class RestoreSettingClickListener implements Preference.OnPreferenceClickListener {
    final LauncherSetting setting;

    RestoreSettingClickListener(LauncherSetting setting) {
        this.setting = setting;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        LauncherSetting.onPreferenceClicked(preference);
        LauncherSetting.restoreDefaultTheme(setting, setting);
        // False keeps the framework's default click behaviour in play.
        return false;
    }
}
