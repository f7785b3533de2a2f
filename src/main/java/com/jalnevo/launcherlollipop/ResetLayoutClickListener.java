/*
 * Hooks a preference's click to a static action on the settings screen, passing the screen as both
 * arguments.
 */
package com.jalnevo.launcherlollipop;

import android.preference.Preference;

/**
 * Runs the shared click hook, then LauncherSetting.resetLayout with the settings screen.
 */
final class ResetLayoutClickListener implements Preference.OnPreferenceClickListener {
    final LauncherSetting setting;

    ResetLayoutClickListener(LauncherSetting setting) {
        this.setting = setting;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        LauncherSetting.onPreferenceClicked(preference);
        LauncherSetting.resetLayout(setting, setting);
        // False lets the preference's own click handling follow.
        return false;
    }
}
