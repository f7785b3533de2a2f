/*
 * Handles a click on the clock sidebar item: the value stored under pref_sidebar_clock is passed
 * with that key to updateSidebarItem, and the tools summary is then refreshed.
 */
package com.jalnevo.launcherlollipop;

import android.preference.Preference;

import com.jalnevo.launcherlollipop.setting.data.LauncherPrefs;

final class SidebarClockClickListener implements Preference.OnPreferenceClickListener {
    final LauncherSetting setting;

    SidebarClockClickListener(LauncherSetting setting) {
        this.setting = setting;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        LauncherSetting.onPreferenceClicked(preference);
        LauncherSetting.updateSidebarItem(setting, LauncherPrefs.getSidebarItem(setting, "pref_sidebar_clock"), "pref_sidebar_clock");
        // Comes after the update, so the summary follows the item's latest state.
        LauncherSetting.updateToolsSummary(setting);
        return false;
    }
}
