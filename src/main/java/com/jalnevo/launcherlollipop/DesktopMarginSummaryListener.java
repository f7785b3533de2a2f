/*
 * Copies the label for a newly selected margin into the summary of the list preference passed in,
 * so the summary shows the choice as the value is accepted.
 */
package com.jalnevo.launcherlollipop;

import android.preference.ListPreference;
import android.preference.Preference;

final class DesktopMarginSummaryListener implements Preference.OnPreferenceChangeListener {
    final LauncherSetting setting;
    private final ListPreference summaryPreference;

    DesktopMarginSummaryListener(LauncherSetting setting, ListPreference summaryPreference) {
        this.setting = setting;
        this.summaryPreference = summaryPreference;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        LauncherSetting.onPreferenceValueChanged(preference, newValue);
        String[] entries = setting.getResources().getStringArray(R.array.pref_desktop_margin_entries);
        // The value must parse to a valid index; for "0" the summary becomes the first entry of
        // pref_desktop_margin_entries.
        int index = Integer.parseInt((String) newValue);
        summaryPreference.setSummary(entries[index]);
        // True accepts the value so it is persisted.
        return true;
    }
}
