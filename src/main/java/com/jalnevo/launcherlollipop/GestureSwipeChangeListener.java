/*
 * Applies a newly chosen gesture mode and, when it differs from the stored mode, rewrites the
 * stored swipe-up value to match. applyGestureMode runs on every change, even when the mode is
 * unchanged.
 */
package com.jalnevo.launcherlollipop;

import android.preference.Preference;

import com.jalnevo.launcherlollipop.setting.data.LauncherPrefs;

final class GestureSwipeChangeListener implements Preference.OnPreferenceChangeListener {
    final LauncherSetting setting;

    GestureSwipeChangeListener(LauncherSetting setting) {
        this.setting = setting;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        LauncherSetting.onPreferenceValueChanged(preference, newValue);
        int gesture = Integer.parseInt((String) newValue);
        int oldGesture = LauncherPrefs.getGestureMode(setting);
        if (oldGesture != gesture) {
            // Modes 2, 3 and 4 store "13"; any other mode first resets the gesture action, and
            // then modes 0 and 1 store "8", while a mode such as 5 stores nothing.
            if ((gesture == 2) || (gesture == 4) || (gesture == 3)) {
                LauncherPrefs.putString(setting, "pref_guesture_swipe_up", "13");
            } else {
                Launcher.resetGestureAction();
                if ((gesture == 1) || (gesture == 0)) {
                    LauncherPrefs.putString(setting, "pref_guesture_swipe_up", "8");
                }
            }
        }
        LauncherSetting.applyGestureMode(setting, gesture);
        return true;
    }
}
