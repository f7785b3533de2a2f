/*
 * Opens the sidebar-everywhere preference screen on click, calling no onPreferenceClicked hook
 * first.
 */
package com.jalnevo.launcherlollipop;

import android.preference.Preference;

import com.jalnevo.launcherlollipop.setting.pref.SidebarEverywherePrefActivity;

final class SidebarEverywhereClickListener implements Preference.OnPreferenceClickListener {
    final LauncherSetting setting;

    SidebarEverywhereClickListener(LauncherSetting setting) {
        this.setting = setting;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        SidebarEverywherePrefActivity.start(setting);
        // False leaves the preference's default click handling in place.
        return false;
    }
}
