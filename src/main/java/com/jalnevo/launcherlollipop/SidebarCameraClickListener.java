/*
 * Handles a click on the camera sidebar item: its stored value under pref_sidebar_camera goes with
 * that key to updateSidebarItem, and the tools summary is then refreshed.
 */
package com.jalnevo.launcherlollipop;

import android.preference.Preference;

import com.jalnevo.launcherlollipop.setting.data.LauncherPrefs;

final class SidebarCameraClickListener implements Preference.OnPreferenceClickListener {
    final LauncherSetting setting;

    SidebarCameraClickListener(LauncherSetting setting) {
        this.setting = setting;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        LauncherSetting.onPreferenceClicked(preference);
        LauncherSetting.updateSidebarItem(setting, LauncherPrefs.getSidebarItem(setting, "pref_sidebar_camera"), "pref_sidebar_camera");
        // Placed after the item update, so the summary is computed once that update is done.
        LauncherSetting.updateToolsSummary(setting);
        return false;
    }
}
