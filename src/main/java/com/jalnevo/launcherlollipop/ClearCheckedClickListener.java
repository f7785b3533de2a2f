/*
 * Keeps two toggles from both being on: after a click, if the primary toggle is checked, the
 * conflicting toggle is switched off.
 */
package com.jalnevo.launcherlollipop;

import android.preference.Preference;

final class ClearCheckedClickListener implements Preference.OnPreferenceClickListener {
    final LauncherSetting setting;

    ClearCheckedClickListener(LauncherSetting setting) {
        this.setting = setting;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        LauncherSetting.onPreferenceClicked(preference);
        // The primary toggle has already flipped on click, so this reads its new state; with no
        // conflicting toggle nothing is changed.
        if (setting.conflictingTogglePref != null && setting.primaryTogglePref.isChecked()) {
            setting.conflictingTogglePref.setChecked(false);
            setting.conflictingTogglePref.shouldCommit();
        }
        return false;
    }
}
