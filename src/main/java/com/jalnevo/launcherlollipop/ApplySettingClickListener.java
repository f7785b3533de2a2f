/*
 * Hooks a preference's click to a static action on the settings screen, passing the one
 * LauncherSetting it holds as both arguments of that action.
 */
package com.jalnevo.launcherlollipop;

import android.preference.Preference;

/**
 * Runs the shared click hook, then LauncherSetting.openHomeSettings with the settings screen.
 */
final class ApplySettingClickListener implements Preference.OnPreferenceClickListener {
    final LauncherSetting setting;

    ApplySettingClickListener(LauncherSetting setting) {
        this.setting = setting;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        LauncherSetting.onPreferenceClicked(preference);
        LauncherSetting.openHomeSettings(setting, setting);
        // False leaves the click unhandled, so the framework goes on with its own click handling,
        // such as an intent set on the preference.
        return false;
    }
}
