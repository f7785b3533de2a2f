package com.jalnevo.launcherlollipop;

import android.preference.Preference;

import com.jalnevo.launcherlollipop.setting.data.LauncherPrefs;

/**
 * Sets a default swipe-up action when the gesture mode changes.
 */
final class GestureSwipeChangeListener implements Preference.OnPreferenceChangeListener {
    final LauncherSetting setting;

    GestureSwipeChangeListener(LauncherSetting setting) {
        this.setting = setting;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        LauncherSetting.onPreferenceValueChanged(preference, newValue);
        int guesture = Integer.parseInt((String) newValue);
        int oldGuesture = LauncherPrefs.getGestureMode(setting);
        if (oldGuesture != guesture) {
            // Modes 2, 3 and 4 get swipe-up "13". Other modes reset the gesture action, and modes
            // 0 and 1 also get "8".
            if ((guesture == 2) || (guesture == 4) || (guesture == 3)) {
                LauncherPrefs.putString(setting, "pref_guesture_swipe_up", "13");
            } else {
                Launcher.resetGestureAction();
                if ((guesture == 1) || (guesture == 0)) {
                    LauncherPrefs.putString(setting, "pref_guesture_swipe_up", "8");
                }
            }
        }
        // Applied even when the mode is unchanged.
        LauncherSetting.applyGestureMode(setting, guesture);
        return true;
    }
}
