/*
 * On a click of the transparent checkbox, stores opacity 0 when it is checked and 30 when it is
 * not, and moves opacityPref to the same value.
 */
package com.jalnevo.launcherlollipop.setting.pref;

import android.preference.Preference;

import com.jalnevo.launcherlollipop.setting.data.LauncherPrefs;

final class SidebarEverywhereOpacityClickListener implements Preference.OnPreferenceClickListener {
    final SidebarEverywherePrefActivity activity;

    SidebarEverywhereOpacityClickListener(SidebarEverywherePrefActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        //透明
        int opacity = 30;
        // The framework toggles a checkbox before it calls the checkbox's click listener, so this
        // reads the state just chosen.
        if (this.activity.transparentPref.isChecked()) {
            opacity = 0;
        }

        LauncherPrefs.setDragHandleOpacity(this.activity, opacity);
        if (this.activity.opacityPref != null) {
            this.activity.opacityPref.setValue(opacity);
        }
        return false;
    }
}
