/*
 * Hooks a preference's click to a static action on the settings screen, passing the screen as both
 * arguments.
 */
package com.jalnevo.launcherlollipop;

import android.preference.Preference;

/**
 * Runs the shared click hook, then LauncherSetting.resetSettings with the settings screen.
 */
final class ResetSettingClickListener implements Preference.OnPreferenceClickListener {
    final LauncherSetting setting;

    ResetSettingClickListener(LauncherSetting setting) {
        this.setting = setting;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        LauncherSetting.onPreferenceClicked(preference);
        LauncherSetting.resetSettings(setting, setting);
        // The click is reported as unhandled so default handling still runs.
        return false;
    }
}
