package com.jalnevo.launcherlollipop;

import android.preference.Preference;

/**
 * Runs the shared click hook, then LauncherSetting.access$5700 with the settings screen.
 */
final class RestoreSettingClickListener implements Preference.OnPreferenceClickListener {
    final LauncherSetting setting;

    RestoreSettingClickListener(LauncherSetting setting) {
        this.setting = setting;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        LauncherSetting.onPreferenceClicked(preference);
        LauncherSetting.access$5700(setting, setting);
        return false;
    }
}
