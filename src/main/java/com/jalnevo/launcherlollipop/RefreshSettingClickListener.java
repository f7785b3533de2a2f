package com.jalnevo.launcherlollipop;

import android.preference.Preference;

/**
 * Runs the shared click hook, then LauncherSetting.access$5300 with the settings screen.
 */
final class RefreshSettingClickListener implements Preference.OnPreferenceClickListener {
    final LauncherSetting setting;

    RefreshSettingClickListener(LauncherSetting setting) {
        this.setting = setting;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        LauncherSetting.onPreferenceClicked(preference);
        LauncherSetting.access$5300(setting, setting);
        return false;
    }
}
