/*
 * Handles a click on the calculator sidebar item: the stored value under pref_sidebar_calculator
 * is read and passed with the same key to updateSidebarItem, and the tools summary is then
 * refreshed.
 */
package com.jalnevo.launcherlollipop;

import android.preference.Preference;

import com.jalnevo.launcherlollipop.setting.data.LauncherPrefs;

final class SidebarCalculatorClickListener implements Preference.OnPreferenceClickListener {
    final LauncherSetting setting;

    SidebarCalculatorClickListener(LauncherSetting setting) {
        this.setting = setting;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        LauncherSetting.onPreferenceClicked(preference);
        LauncherSetting.updateSidebarItem(setting, LauncherPrefs.getSidebarItem(setting, "pref_sidebar_calculator"), "pref_sidebar_calculator");
        // Runs second, so the summary is built after updateSidebarItem has finished.
        LauncherSetting.updateToolsSummary(setting);
        return false;
    }
}
