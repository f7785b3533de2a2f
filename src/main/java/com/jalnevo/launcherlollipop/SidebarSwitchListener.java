/*
 * Handles the sidebar switch. After the change hook and syncSidebarPref, it enables the sidebar
 * when the switch turns on while sidebarPref is unchecked, and disables it when the switch turns
 * off while sidebarPref is checked.
 */
package com.jalnevo.launcherlollipop;

import android.preference.Preference;

final class SidebarSwitchListener implements Preference.OnPreferenceChangeListener {
    final LauncherSetting setting;

    SidebarSwitchListener(LauncherSetting setting) {
        this.setting = setting;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        LauncherSetting.onPreferenceValueChanged(preference, newValue);
        LauncherSetting.syncSidebarPref(setting);
        // When the new value already matches sidebarPref, neither branch runs and no click hook
        // fires.
        if ((Boolean) newValue) {
            if (!setting.sidebarPref.isChecked()) {
                LauncherSetting.onPreferenceClicked(preference);
                LauncherSetting.enableSidebar(setting);
            }
        } else if (setting.sidebarPref.isChecked()) {
            LauncherSetting.onPreferenceClicked(preference);
            LauncherSetting.disableSidebar(setting);
        }
        // True stores the new switch value.
        return true;
    }
}
