/*
 * Hooks a preference's click to a static action on the settings screen, passing the screen as both
 * arguments.
 */
package com.jalnevo.launcherlollipop;

import android.preference.Preference;

/**
 * Runs the shared click hook, then LauncherSetting.refreshGroups with the settings screen.
 */
final class RefreshSettingClickListener implements Preference.OnPreferenceClickListener {
    final LauncherSetting setting;

    RefreshSettingClickListener(LauncherSetting setting) {
        this.setting = setting;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        LauncherSetting.onPreferenceClicked(preference);
        LauncherSetting.refreshGroups(setting, setting);
        // False keeps the click unconsumed, so default handling continues.
        return false;
    }
}
