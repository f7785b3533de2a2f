/*
 * Reacts to a new transition style by syncing a circle checkbox and a colour preview on the
 * settings screen. "Circle" and "CircleSpeedy" count as circle styles; any other value, including
 * null, does not.
 */
package com.jalnevo.launcherlollipop;

import android.preference.Preference;
import android.text.TextUtils;

final class CircleStyleChangeListener implements Preference.OnPreferenceChangeListener {
    final LauncherSetting setting;

    CircleStyleChangeListener(LauncherSetting setting) {
        this.setting = setting;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        LauncherSetting.onPreferenceValueChanged(preference, newValue);
        boolean isCircle = TextUtils.equals((CharSequence) newValue, "Circle") || TextUtils.equals((CharSequence) newValue, "CircleSpeedy");
        if (setting.circleStylePref != null) {
            setting.circleStylePref.setChecked(isCircle);
        }
        if (setting.colorPreviewPref != null) {
            // Circle styles give a black preview and all others a white one; for example "Zoom"
            // sets white.
            setting.colorPreviewPref.setPreviewColor(isCircle ? setting.getResources().getColor(android.R.color.black) : setting.getResources().getColor(android.R.color.white));
        }
        // True lets the new value be stored.
        return true;
    }
}
