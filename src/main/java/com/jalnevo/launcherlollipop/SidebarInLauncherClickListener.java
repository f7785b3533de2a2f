/*
 * Opens the in-launcher sidebar preference screen on click, calling no onPreferenceClicked hook
 * first.
 */
package com.jalnevo.launcherlollipop;

import android.preference.Preference;

import com.jalnevo.launcherlollipop.setting.pref.SidebarInLauncherPrefActivity;

final class SidebarInLauncherClickListener implements Preference.OnPreferenceClickListener {
    final LauncherSetting setting;

    SidebarInLauncherClickListener(LauncherSetting setting) {
        this.setting = setting;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        SidebarInLauncherPrefActivity.launch(setting);
        // Returning false lets default click handling continue.
        return false;
    }
}
