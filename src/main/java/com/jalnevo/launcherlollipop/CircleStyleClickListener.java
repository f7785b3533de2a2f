/*
 * Mirrors the circle checkbox into the transition effect and the colour preview after a click:
 * checked selects "Circle" with a black preview, unchecked selects "Zoom" with a white one.
 */
package com.jalnevo.launcherlollipop;

import android.preference.Preference;

final class CircleStyleClickListener implements Preference.OnPreferenceClickListener {
    final LauncherSetting setting;

    CircleStyleClickListener(LauncherSetting setting) {
        this.setting = setting;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        LauncherSetting.onPreferenceClicked(preference);
        if (setting.transitionEffectPref != null) {
            // A checkbox preference has already flipped its state before this listener runs, so
            // isChecked() reads the new value.
            setting.transitionEffectPref.setEffect(setting.circleStylePref.isChecked() ? "Circle" : "Zoom");
        }
        if (setting.colorPreviewPref != null) {
            setting.colorPreviewPref.setPreviewColor(setting.circleStylePref.isChecked() ? setting.getResources().getColor(android.R.color.black) : setting.getResources().getColor(android.R.color.white));
        }
        return false;
    }
}
