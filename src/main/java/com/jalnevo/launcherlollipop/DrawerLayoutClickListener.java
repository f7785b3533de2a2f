/*
 * Connects a preference click to a toggle action on the settings screen, which receives the screen
 * in both context arguments.
 */
package com.jalnevo.launcherlollipop;

import android.preference.Preference;

/**
 * Runs the shared click hook, then LauncherSetting.togglePreference for drawerLayoutPref.
 */
final class DrawerLayoutClickListener implements Preference.OnPreferenceClickListener {
    final LauncherSetting setting;

    DrawerLayoutClickListener(LauncherSetting setting) {
        this.setting = setting;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        LauncherSetting.onPreferenceClicked(preference);
        LauncherSetting.togglePreference(setting, setting, setting.drawerLayoutPref);
        // False lets the framework carry on with the preference's default click handling.
        return false;
    }
}
