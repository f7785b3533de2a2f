/*
 * Opens the app picker for drawer folder apps, starting from an empty selection and passing the
 * title string and request value 34.
 */
package com.jalnevo.launcherlollipop;

import android.content.ComponentName;
import android.preference.Preference;

import java.util.ArrayList;

final class DrawerFolderAppsClickListener implements Preference.OnPreferenceClickListener {
    final LauncherSetting setting;

    DrawerFolderAppsClickListener(LauncherSetting setting) {
        this.setting = setting;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        LauncherSetting.onPreferenceClicked(preference);
        // A fresh empty list is passed on each click, so no earlier choice is preselected.
        ChoseAppsActivity.start(setting, new ArrayList<ComponentName>(), setting.getString(R.string.select_drawer_folder_apps_title), 34);
        return false;
    }
}
