package com.jalnevo.launcherlollipop;

import android.preference.Preference;

/**
 * Runs the shared click hook, then LauncherSetting.access$3800 for drawerLayoutPref.
 */
final class DrawerLayoutClickListener implements Preference.OnPreferenceClickListener {
    final LauncherSetting setting;

    DrawerLayoutClickListener(LauncherSetting setting) {
        this.setting = setting;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        LauncherSetting.onPreferenceClicked(preference);
        LauncherSetting.access$3800(setting, setting, setting.drawerLayoutPref);
        return false;
    }
}
