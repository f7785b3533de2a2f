/*
 * Opens the app picker preloaded with the apps currently hidden, so the user edits the existing
 * list instead of starting from an empty one.
 */
package com.jalnevo.launcherlollipop;

import android.preference.Preference;

import com.jalnevo.launcherlollipop.setting.data.LauncherPrefs;

final class HiddenAppsClickListener implements Preference.OnPreferenceClickListener {
    final LauncherSetting setting;

    HiddenAppsClickListener(LauncherSetting setting) {
        this.setting = setting;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        LauncherSetting.onPreferenceClicked(preference);
        // The list is read from LauncherPrefs on every click, so it follows the latest saved set.
        ChoseAppsActivity.start(setting, LauncherPrefs.getHiddenApps(setting), setting.getString(R.string.select_app_to_hide));
        return false;
    }
}
