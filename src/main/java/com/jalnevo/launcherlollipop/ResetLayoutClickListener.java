package com.jalnevo.launcherlollipop;

import android.preference.Preference;

/**
 * Runs the shared click hook, then LauncherSetting.access$6100 with the settings screen.
 */
final class ResetLayoutClickListener implements Preference.OnPreferenceClickListener {
    final LauncherSetting setting;

    ResetLayoutClickListener(LauncherSetting setting) {
        this.setting = setting;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        LauncherSetting.onPreferenceClicked(preference);
        LauncherSetting.access$6100(setting, setting);
        return false;
    }
}
