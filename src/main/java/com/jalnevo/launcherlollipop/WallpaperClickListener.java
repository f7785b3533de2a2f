/*
 * Opens wallpapers: if the separate wallpaper package is installed, its main component is launched
 * by package and class name; otherwise the app's own KKLiveWallpaper activity is started.
 */
package com.jalnevo.launcherlollipop;

import android.content.Intent;
import android.preference.Preference;

import com.jalnevo.launcherlollipop.util.LauncherUtils;
import com.jalnevo.wallpaper.KKLiveWallpaper;

final class WallpaperClickListener implements Preference.OnPreferenceClickListener {
    final LauncherSetting setting;
    /**
     * The same package name serves both the install check and the launch, together with the class
     * below.
     */
    final String wallpaperPackage = "com.jalnevo.wallpaper";
    final String wallpaperClass = "com.jalnevo.wallpaper.main.MainWallpaper";

    WallpaperClickListener(LauncherSetting setting) {
        this.setting = setting;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        LauncherSetting.onPreferenceClicked(preference);
        if (LauncherUtils.isPackageInstalled(setting, wallpaperPackage)) {
            LauncherUtils.launchComponent(setting, wallpaperPackage, wallpaperClass);
        } else {
            // An explicit intent to this app's own activity, used when the package is absent.
            Intent intent = new Intent(setting, KKLiveWallpaper.class);
            setting.startActivity(intent);
        }
        return false;
    }
}
