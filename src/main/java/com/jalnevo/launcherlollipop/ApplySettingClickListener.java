package com.jalnevo.launcherlollipop;

import android.preference.Preference;

/**
 * Runs the shared click hook, then LauncherSetting.access$5400 with the settings screen.
 */
final class ApplySettingClickListener implements Preference.OnPreferenceClickListener {
    final LauncherSetting setting;

    ApplySettingClickListener(LauncherSetting setting) {
        this.setting = setting;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        LauncherSetting.onPreferenceClicked(preference);
        LauncherSetting.access$5400(setting, setting);
        return false;
    }
}
