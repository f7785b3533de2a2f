/*
 * Routes a lock click by whether a pattern is stored: with a null or empty pattern it starts
 * pattern setup, otherwise it opens the unlock screen with request value 1102.
 */
package com.jalnevo.launcherlollipop;

import android.preference.Preference;

import com.jalnevo.launcherlollipop.locker.UnlockPatternActivity;
import com.jalnevo.launcherlollipop.setting.data.LauncherPrefs;

final class PasswordLockClickListener implements Preference.OnPreferenceClickListener {
    final LauncherSetting setting;

    PasswordLockClickListener(LauncherSetting setting) {
        this.setting = setting;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        LauncherSetting.onPreferenceClicked(preference);
        String password = LauncherPrefs.getLockPattern(setting);
        // The null check comes first so that a missing pattern cannot throw on isEmpty.
        if (password == null || password.isEmpty()) {
            LauncherSetting.startPatternSetup(setting);
        } else {
            UnlockPatternActivity.start(setting, 1102, null, null);
        }
        return false;
    }
}
