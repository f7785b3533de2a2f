/*
 * On click, turns a linked option off in LauncherPrefs whenever the checkbox passed at
 * construction is checked.
 */
package com.jalnevo.launcherlollipop;

import android.preference.CheckBoxPreference;
import android.preference.Preference;

import com.jalnevo.launcherlollipop.setting.data.LauncherPrefs;

final class UncheckOnClickListener implements Preference.OnPreferenceClickListener {
    final LauncherSetting setting;
    private final CheckBoxPreference checkBoxPreference;

    UncheckOnClickListener(LauncherSetting setting, CheckBoxPreference checkBoxPreference) {
        this.setting = setting;
        this.checkBoxPreference = checkBoxPreference;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        LauncherSetting.onPreferenceClicked(preference);
        // This checkbox can differ from the clicked preference; when it is unchecked, the linked
        // option is left as stored.
        if (checkBoxPreference.isChecked()) {
            LauncherPrefs.setLinkedOption(setting, false);
        }
        return false;
    }
}
