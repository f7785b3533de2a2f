/*
 * Clears a checked option on click: if checkedOptionPref is on, the screen is told through
 * onOptionUnchecked and the checkbox is then set off.
 */
package com.jalnevo.launcherlollipop;

import android.preference.Preference;

final class DisableCheckedClickListener implements Preference.OnPreferenceClickListener {
    final LauncherSetting setting;

    DisableCheckedClickListener(LauncherSetting setting) {
        this.setting = setting;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        LauncherSetting.onPreferenceClicked(preference);
        if (setting.checkedOptionPref.isChecked()) {
            // The notification runs while the checkbox still reads checked, before
            // setChecked(false) changes it.
            LauncherSetting.onOptionUnchecked(setting, setting.checkedOptionPref);
            setting.checkedOptionPref.setChecked(false);
        }
        return false;
    }
}
