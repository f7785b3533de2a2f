/*
 * Enables the horizontal-only option when the layout becomes "Horizontal", disables it otherwise,
 * and sets this preference's summary from SummaryUtils for the new value.
 */
package com.jalnevo.launcherlollipop;

import android.preference.Preference;

import com.jalnevo.launcherlollipop.util.SummaryUtils;

final class HorizontalLayoutChangeListener implements Preference.OnPreferenceChangeListener {
    final LauncherSetting setting;

    HorizontalLayoutChangeListener(LauncherSetting setting) {
        this.setting = setting;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        LauncherSetting.onPreferenceValueChanged(preference, newValue);
        // The match is exact and case-sensitive, so "horizontal" disables the option.
        setting.horizontalOptionPref.setEnabled(newValue.toString().equals("Horizontal"));
        preference.setSummary(SummaryUtils.getSummary(setting, (String) newValue));
        return true;
    }
}
