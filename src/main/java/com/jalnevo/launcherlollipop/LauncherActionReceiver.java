/*
 * Dispatches the launcher's internal broadcasts by action string and turns each one into work on
 * the owning Launcher. The work covers drawer folders, sidebar settings, widgets, themes, unread
 * counts, guest and kid modes, ads, games and screenshots. Branches read intent extras and
 * preferences, and update both Launcher instance state and static Launcher fields such as
 * workspace, folderMap, groups and the icon show flags. Each branch stands alone. Only the ad
 * refresh branch schedules a later call, by setting an alarm that rebroadcasts its own action.
 */
package com.jalnevo.launcherlollipop;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetProviderInfo;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;

import com.jalnevo.ad.AdAppRecommendActivity;
import com.jalnevo.ad.AdUrlHelper;
import com.jalnevo.ad.BatMobiAdService;
import com.jalnevo.ad.DynBatMobiAdService;
import com.jalnevo.launcherlollipop.drawer.DrawerSoftManager;
import com.jalnevo.launcherlollipop.hide.ChoseCustomItemActivity;
import com.jalnevo.launcherlollipop.locker.UnlockPatternActivity;
import com.jalnevo.launcherlollipop.setting.data.LauncherPrefs;
import com.jalnevo.launcherlollipop.theme.store.config.AppPicksConfigService;
import com.jalnevo.launcherlollipop.theme.store.config.ThemeConfigService;
import com.jalnevo.launcherlollipop.util.BitmapLoader;
import com.jalnevo.launcherlollipop.util.LauncherUtils;
import com.jalnevo.slidingmenu.BrightnessHelper;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

/**
 * Launcher内部一些事件的广播接收器
 * 
 */
final class LauncherActionReceiver extends BroadcastReceiver
{
	/**
	 * Owning launcher that every branch reads from or updates.
	 */
	final Launcher launcher;
	
	LauncherActionReceiver(Launcher launcher)
	{
		this.launcher = launcher;
	}
	
	@Override
    public final void onReceive(Context context, Intent intent)
    {
        if(intent != null) {
            String action = intent.getAction();
            // Builds a folder from the components in intent_key_apps, skipping null entries; the
            // list extra must be present because the loop uses it without a check, and no folder
            // is created when no usable component remains.
            if(TextUtils.equals(action, "com.jalnevo.launcherlollipop.ACTION_DRAWER_ADD_FOLDER_EVENT")) {
                //全屏文件夹创建事件
            	ArrayList<ComponentName> apps = intent.getParcelableArrayListExtra("intent_key_apps");
            	String folderName = intent.getStringExtra("intent_key_title");
            	ArrayList<AppInfo> items = new ArrayList<AppInfo>();
            	for(ComponentName cn : apps) {
            		if(cn != null) {
            			items.add(new AppInfo(cn, launcher.iconCache));
            		}
            	}
            	final int size = items.size();
            	if(size > 0) {
            		FolderInfo foldInfo = launcher.createFolder(folderName);
            		
            		// Items are laid out row by row, with the width growing with the count: 2 per
            		// row below 5 items, 3 for 5 to 9, and 4 for 10 or more. For 7 items, item 5
            		// lands at row 5/3 = 1, column 5%3 = 2.
            		int perRow = 2;
            		if(size >= 5 && size < 10) {
            			perRow = 3;
            		} else if(size >= 10) {
            			perRow = 4;
            		}
            		int row = 0;
            		int col = 0;
            		for(int i = 0; i < size; i ++) {
            			row = i / perRow;
            			col = i % perRow;
            			AppInfo appInfo = items.get(i);
             			// Each item is written to the database with the new folder id and its
             			// computed row and column, then added to the in-memory FolderInfo.
             			LauncherModel.addItemToDatabase(launcher, appInfo, foldInfo.id,
    						0L, row, col);
    					foldInfo.add(appInfo);
            		}
            		
    					// The folder goes into the shared LauncherModel.folders map only after all
    					// its items are added.
    					LauncherModel.folders.put(foldInfo.id, foldInfo);
            		
            		// When the sender asks for it, the whole drawer is rebuilt and the incremental
            		// update is skipped; otherwise updateApps gets the original component list and
            		// an empty second list.
            		if(intent.getBooleanExtra("extra_refresh_allapps_view", false)) {
            			launcher.refreshAllAppsView();
            			return;
            		}
            		launcher.allAppsView.updateApps(apps, new ArrayList<ComponentName>());
            	}
            } else if(action.equals("com.jalnevo.launcherlollipop.ACTION_TOUCHER_ADD_FAVORITE_APPS")) {
            	//选择侧边栏常用应用
				final String cns = intent.getStringExtra("extra_toucher_add_favorite_apps_strings");
				// The saved favourites string is split into component names and handed to the
				// picker together with its title.
				ChoseAppsActivity.start(launcher, LauncherUtils.splitComponentNames(cns), launcher.getString(R.string.sidebar_favorite_app_title),
						51);
            } else if(action.equals("com.jalnevo.launcherlollipop.ACTION_TOUCHER_CHANGE_BRIGHTNESS")) {
            	//下拉改变亮度事件
            	int progress = intent.getIntExtra("extra_change_brightness_progress", -1);
            	// Both brightness actions read the same extra, and -1 is passed when it is absent;
            	// only the action decides whether setBrightness or updateBrightness runs.
            	BrightnessHelper.setBrightness(progress, launcher);
            } else if(action.equals("com.jalnevo.launcherlollipop.ACTION_TOUCHER_BY_UPDATA_BRIGHTNESS")) {
            	int progress = intent.getIntExtra("extra_change_brightness_progress", -1);
				BrightnessHelper.updateBrightness(progress, launcher);
            } else if(action.equals("com.jalnevo.launcherlollipop.ACTION_HIDE_APPS_CHANGE")) {
            	//隐藏应用更新事件
            	ArrayList<Integer> ids = intent.getIntegerArrayListExtra("extra_hide_apps_change_folder_ids");
            	// The id and content extras are parallel lists: content entry i holds the new
            	// items for folder id i, so both must be the same length or get(i) throws.
            	if(ids == null || ids.size() == 0) {
            		return;
            	}
            	ArrayList folderContents = intent.getParcelableArrayListExtra("extra_hide_apps_change_folder_contents");
            	for(int i = 0; i < ids.size(); i ++) {
            		FolderInfo folderInfo = LauncherModel.getFolderById(ids.get(i));
            		List contents = (List) folderContents.get(i);
            		launcher.updateFolderContents(folderInfo, contents, false);
            	}
            } else if(action.equals(Intent.ACTION_WALLPAPER_CHANGED)) {
            	//壁纸发生更改的事件
            	LauncherPrefs.setWallpaperColor(launcher, 0xFFFFFF);
            	launcher.onWallpaperChanged();
            } else if(action.equals("com.jalnevo.launcherlollipop.ACTION_GESTURE_COVER_WIDGET_EVENT")){
            	// Removes every gesture widget of the given provider. The preference holds entries
            	// of the form name:appWidgetId joined by ';'.
            	ComponentName componentName = intent.getParcelableExtra("extra_widget_componentname");
            	SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(launcher);
            	String cnId = prefs.getString("KEY_GESTURE_WIDGET_CN_ID", "");
            	String cn = componentName.flattenToString();
            	// indexOf is only a quick substring test, and the exact comparison happens per
            	// entry. Entries that do not split into exactly two parts are dropped from the
            	// rewritten string.
            	int index = cnId.indexOf(cn);
            	if(index >= 0) {
            		StringBuilder newCnId = new StringBuilder();
            		String[] entries = cnId.split(";");
            		for(int i = 0; i < entries.length; i ++) {
            			String[] parts = entries[i].split(":");
            			if(parts.length != 2) {
            				continue;
            			}
            			if(!parts[0].equals(cn)) {
            				newCnId.append(entries[i]).append(";");
            			} else {
            				// A non-numeric id makes parseInt throw NumberFormatException, and
            				// nothing here catches it.
            				int appWidgetId = Integer.parseInt(parts[1]);
            				launcher.getAppWidgetHost().deleteAppWidgetId(appWidgetId);
            				launcher.gestureWidgetIds.remove(Integer.valueOf(appWidgetId));
            			}
            		}
            		// commit writes synchronously, so the trimmed list is stored before onReceive
            		// returns.
            		prefs.edit().putString("KEY_GESTURE_WIDGET_CN_ID", newCnId.toString()).commit();
            	}
            } else if(action.equals("com.jalnevo.launcherlollipop.ACTION_ADD_CUSTOM_WIDGET_EVENT")) {
            	ComponentName componentName = intent.getParcelableExtra("extra_widget_componentname");
            	if(componentName != null) {
        			// Provider infos are cached per package, so the matching one is found by
        			// comparing the full component string.
        			List<AppWidgetProviderInfo> infos = LauncherModel.widgetProviders.get(componentName.getPackageName());
        			if(infos != null) {
        				for(AppWidgetProviderInfo info : infos) {
        					if(TextUtils.equals(componentName.toString(), info.provider.toString())) {
        						PendingWidgetInfo w = new PendingWidgetInfo(info);
        						//组装数据
        						long screen = intent.getLongExtra("extra_widget_screen", -1);
        						int[] cell = intent.getIntArrayExtra("extra_widget_cell");
        						int[] span = intent.getIntArrayExtra("extra_widget_span");
        						// The widget is dropped only when a screen was given and both cell
        						// and span hold exactly two values; container -100 is passed to
        						// addPendingWidget.
        						if(screen != -1 && span.length == 2 && cell.length == 2) {
        							// prepareWidgetDrop runs and pendingDropCell is set before
        							// addPendingWidget, which receives the same cell array.
        							launcher.prepareWidgetDrop();
        							launcher.pendingDropCell = cell;
        							launcher.addPendingWidget(w, -100L, screen, cell, span);
        						}
        						break;
        					}
        				}
        			}
                	
            		// This check runs whether or not a matching provider was found; when
            		// isCustomWidgetBound is false, the provider's package is opened.
            		if(!launcher.isCustomWidgetBound) {
            			LauncherUtils.openPackage(launcher, componentName.getPackageName());
            		}
            	}
            } else if(action.equals("com.jalnevo.launcherlollipop.ACTION_SCREEN_SHOT_MYACTIVITY_EVENT")) {
            	//截图事件
            	launcher.takeScreenshot();
            } else if(action.equals("com.jalnevo.launcherlollipop.ACTION_APPLY_THEME")) {
            	//主题换肤广播事件
            	String themeName = intent.getStringExtra("EXTRA_THEME_PKG");
            	String showName = intent.getStringExtra("EXTRA_THEME_NAME");

    			// Only the preferences change here; unlike the colour theme branch below, nothing
    			// in this branch reloads the theme.
    			LauncherPrefs.setThemePackage(launcher, themeName);
    			LauncherPrefs.setThemeName(launcher, showName);
            } else if(action.equals("com.jalnevo.launcherlollipop.ACTION_COLOR_THEME_SETTING")) {
            	//系统样式变化事件
            	boolean change = intent.getBooleanExtra("EXTRA_PREF_CHANGE", false);
            	// Either way, the stored package ends as the colour theme package, followed by its
            	// display name and a theme reload.
            	if(change) {
            		LauncherPrefs.setThemePackage(launcher, "com.jalnevo.launcherlollipop");
            	}
            	LauncherPrefs.setThemePackage(launcher, "com.jalnevo.launcherlollipop.colortheme");
            	LauncherPrefs.setThemeName(launcher, launcher.getString(R.string.android_color_theme));
            	launcher.reloadThemeIfNeed();
            } else if(action.equals("com.jalnevo.launcherlollipop.ACTION_KIDZONE_ACTIVITY")) {
    			// The kid zone start and finish actions set and clear this single flag on the
    			// launcher.
    			launcher.inKidZone = true;
            } else if(action.equals("com.jalnevo.launcherlollipop.ACTION_KIDZONE_FINISH")) {
            	launcher.inKidZone = false;
            } else if(action.equals("com.jalnevo.launcherlollipop.ACTION_UNLOCK_GUEST_MODE")) {
            	//退出访客模式
           		LauncherUtils.resetPackage(launcher, "com.jalnevo.launcherlollipop");
        		// After the launcher's own package is reset, guest mode is left at once when no
        		// guest password is stored. Otherwise the unlock screen opens in one of two modes,
        		// chosen by whether a start lock is set.
        		final String passwordEncryptedString = LauncherPrefs.getGuestPassword(launcher);
        		if(passwordEncryptedString == null || passwordEncryptedString.isEmpty()) {
        			launcher.unlockGuestMode();
        		} else {
        			if(LauncherPrefs.hasStartLock(launcher)) {
        				UnlockPatternActivity.start(launcher, 1106, null, null);
            		} else {
            			UnlockPatternActivity.start(launcher, 1105, null, null);
            		}
        		}
            } else if(action.equals("com.jalnevo.launcherlollipop.ACTION_HIDE_LAUNCHER_VIEW")) {
            	// prepareHideLauncherView runs before the root view is hidden; INVISIBLE keeps the
            	// view's layout space, unlike GONE.
            	launcher.prepareHideLauncherView();
            	launcher.launcherView.setVisibility(View.INVISIBLE);
            } else if(action.equals("com.jalnevo.launcherlollipop.ACTION_ACTIVITY_BATTERY_SAVER")) {
            	launcher.startBatterySaver();
            } else if(action.equals("com.jalnevo.launcherlollipop.ACTION_UPDATE_UNREAD")) {
            	// The unread texts and colour styles are copied from preferences into static
            	// Launcher fields, and updateUnreadViews is called afterwards.
            	Launcher.missedCallString = LauncherPrefs.getString(launcher, "pref_more_missed_call_count_string");
            	Launcher.missedCallColorStyle = LauncherPrefs.getMissedCallColorStyle(launcher);
            	Launcher.unreadSmsString = LauncherPrefs.getString(launcher, "pref_more_unread_sms_count_string");
            	Launcher.unreadSmsColorStyle = LauncherPrefs.getUnreadSmsColorStyle(launcher);
            	launcher.updateUnreadViews();
            } else if(action.equals("com.jalnevo.launcherlollipop.ACTION_UNREAD_UPDATE_APP")) {
            	final String componentName = intent.getStringExtra("extra_app_componentname");
            	launcher.updateUnreadInfo(componentName);
            } else if(action.equals("com.jalnevo.launcherlollipop.ACTION_KK_THEME_ICON_CHANGE")) {
            	boolean enabled = ThemeConfigService.isThemeIconEnabled(launcher);
            	// Icons are refreshed only when the enabled state actually changes. The static
            	// flag is updated first, then passed with the same type strings that
            	// IconRefreshTask matches on.
            	if(Launcher.showThemeIcon != enabled) {
            		Launcher.showThemeIcon = enabled;
            		launcher.refreshShortcutIcons(Launcher.showThemeIcon, "THEME");
            	}
	        } else if(action.equals("com.jalnevo.launcherlollipop.ACTION_KK_PICKS_ICON_CHANGE")) {
            	boolean enabled = AppPicksConfigService.isPicksIconEnabled(launcher);
            	if(Launcher.showPicksIcon != enabled) {
            		Launcher.showPicksIcon = enabled;
            		launcher.refreshShortcutIcons(Launcher.showPicksIcon, "APPS");
            	}
            } else if(action.equals("com.jalnevo.launcherlollipop.ACTION_KKTOOL_SELECT")) {
            	String cns = LauncherPrefs.getToolItems(launcher);
            	ChoseCustomItemActivity.start(launcher, cns, launcher.getString(R.string.kk_tools_title));
            } else if(action.equals("com.jalnevo.launcherlollipop.ACTION_GROUPS_CHANGE")){
	    		// Groups are reloaded only when both the group bar and the drawer exist.
	    		// groupsChanged is set and the bar refreshed before the drawer receives a copy of
	    		// the controller's group list, is reset with setSelection(0, 0, true) and rebuilds
	    		// its groups.
	    		if(launcher.groupBar != null && launcher.allAppsView != null){
	    			//实际更新分类数据
	    			Launcher.groups = launcher.loadGroups();
	    			Launcher.groupsChanged = true;
	    			launcher.groupBar.refresh();
	    			launcher.allAppsView.setGroups(new ArrayList<String>(launcher.groupController.model.groups));
		    		launcher.allAppsView.setSelection(0, 0, true);
	    			launcher.allAppsView.refreshGroups();
	    		}
            } else if(action.equals("com.jalnevo.launcherlollipop.ACTION_ALL_APPS")){
            	launcher.showAllApps(true, DrawerTab.Applications, true);
            } else if(action.equals("com.jalnevo.launcherlollipop.ACTION_SHOW_TEACHING_VIEW")){
            	launcher.showTeachingView();
            } else if(action.equals("com.jalnevo.launcherlollipop.ACTION_UPDATA_DRAWER_SOFT")){
            	DrawerSoftManager.getInstance(launcher).update();
            } else if(action.equals("com.jalnevo.launcherlollipop.ACTION_UPDATA_BATMOBIAD")){
        		// Loads ads now and schedules the next run of this same action. A failure to read
        		// the refresh interval leaves it at 0, and an interval above 100800000 ms (28
        		// hours) is cut to 10800000 ms (3 hours).
        		if(AdAppRecommendActivity.shouldLoadAds(launcher)) {
        			String url = AdUrlHelper.getAdUrl(launcher);
        			BatMobiAdService.loadAds(launcher, url);
        			AlarmManager alarmMgr = (AlarmManager) launcher.getSystemService(Context.ALARM_SERVICE);
        			Intent intentUpdate = new Intent("com.jalnevo.launcherlollipop.ACTION_UPDATA_BATMOBIAD");
        			PendingIntent operation = PendingIntent.getBroadcast(launcher, 0, intentUpdate, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        			SharedPreferences sp = launcher.getSharedPreferences("store_pref_file", Context.MODE_MULTI_PROCESS);
        			long oldTime = sp.getLong("load_ads_time", -1);
        			long timeDelta = 0;
        			try {
        				timeDelta = BatMobiAdService.getRefreshInterval(launcher);
        				//超过28小时按3小时处理
        				if(timeDelta > 100800000L) {
        					timeDelta = 10800000L;
        				}
					} catch (Exception e) {
						e.printStackTrace();
					}
        			// The alarm fires at the latest of three times: the last load plus 3 hours,
        			// the last load plus the interval, and now. For a last load at T with a 6 hour
        			// interval, it fires at T+6h, or at once if that time has passed; with no
        			// stored time oldTime is -1, so the result is effectively now.
        			long triggerTime = Math.max(Math.max(10800000L + oldTime, timeDelta + oldTime), System.currentTimeMillis());
        	        // Setting an alarm with an equal PendingIntent replaces any earlier alarm for
        	        // it, so only one refresh stays scheduled.
        	        alarmMgr.set(AlarmManager.RTC, triggerTime, operation);
        		}
            }  else if(action.equals("com.jalnevo.launcherlollipop.dyn_ad_updata")){
        		//更新服务器动态广告信息
        		if(DynBatMobiAdService.shouldUpdate(launcher)){
        			String url = AdUrlHelper.getAdUrl(launcher);
        			DynBatMobiAdService.loadAds(launcher, url);
        		}
        	} else if(action.equals("com.jalnevo.launcherlollipop.dyn_adchange_action")){
        		//更新桌面动态广告
        		try {
					// A URISyntaxException from the model update is only logged.
					LauncherModel.updateDynamicAds(launcher);
				} catch (URISyntaxException e) {
					e.printStackTrace();
				}
        	} else if(action.equals("com.jalnevo.launcherlollipop.updata_ad_icon_action")){
        		//更新服务器广告推荐
        		int _id = intent.getExtras().getInt("_id");
        		String _title = intent.getExtras().getString("_title");
        		String _icon_path = intent.getExtras().getString("_icon_path");
        		String intentStr = intent.getExtras().getString("intent_str");
        		String savestr = intent.getExtras().getString("save_info");
        		Bitmap bitmap = BitmapLoader.loadBitmap(_icon_path);
        		if(bitmap != null) {
        			Bitmap icon = IconBitmapHelper.createIconBitmap(new BitmapDrawable(launcher.getResources(), bitmap), launcher);
        			byte[] iconBytes = BitmapBytesHelper.flattenBitmap(icon);
        			//将全屏图标更新
        			if(Launcher.workspace != null) {
        				// The visible icon is updated in memory, and the ContentResolver update
        				// below writes the same title and icon to the favourites row with _id
        				// bound as a string argument.
        				BubbleTextView view = Launcher.workspace.findIconById(_id);
        				if(view != null) {
        					AppInfo appInfo = (AppInfo) view.getTag();
        					appInfo.title = _title;
        					appInfo.setIcon(icon);
        					view.applyFromShortcutInfo(appInfo, launcher.iconCache);
        				}
        			}
        			//将桌面图标更新
        			ContentValues v = new ContentValues();
        			v.put("title", _title);
        			v.put("iconType", 1);
        			v.put("icon", iconBytes);
        			final ContentResolver cr = launcher.getContentResolver();
        			cr.update(Favorites.CONTENT_URI, v, "_id = ?", new String[]{ _id + ""});
        			
        			//更新广告中间件
        			Intent adIntent = new Intent("recommend_ad_updata_action");
        			Bundle bundle = new Bundle();
        			bundle.putString("extra_ad_uri", intentStr);
        			bundle.putString("extra_ad_info", savestr);
        			adIntent.putExtras(bundle);
        			launcher.sendBroadcast(adIntent);
        			//将广告信息存入SP
        			if("kk_ad_dianxin".equals(intentStr)) {
        				LauncherPrefs.saveAdInfo(context, 0, savestr);
        			} else if("kk_ad_yahoo".equals(intentStr)) {
        				LauncherPrefs.saveAdInfo(context, 1, savestr);
        			} else if("kk_ad_snapdeal".equals(intentStr)) {
        				LauncherPrefs.saveAdInfo(context, 2, savestr);
        			}else if("kk_ad_india_first".equals(intentStr)) {
        				LauncherPrefs.saveIndiaAdInfo(context, 0, savestr);
        			}else if("kk_ad_india_second".equals(intentStr)) {
        				LauncherPrefs.saveIndiaAdInfo(context, 1, savestr);
        			}else if("kk_ad_second".equals(intentStr)) {
        				LauncherPrefs.saveAdInfo(context, 3, savestr);
        			}else if("kk_ad_third".equals(intentStr)) {
        				LauncherPrefs.saveAdInfo(context, 4, savestr);
        			}
        		}
        	} else if(action.equals("com.jalnevo.launcherlollipop.CHECK_GAME_UPDATE_ACTION")){
        		//检测游戏更新信息
        		LauncherModel.checkGameUpdates(launcher.getApplicationContext());
        	} else if(action.equals("com.jalnevo.launcherlollipop.UPDATA_GAME_FOLDER_ACTION")){
        		//更新游戏信息
        		long[] folIDs = LauncherPrefs.getGameFolderIds(launcher.getApplicationContext());
        		// Only ids found in Launcher.folderMap, marked isGameFolder and shown on the
        		// workspace as a FolderIcon get their game info updated; the rest are skipped.
        		if(folIDs.length > 0 && Launcher.folderMap != null && Launcher.workspace != null){
        			for(int i = 0; i < folIDs.length; i ++){
        				long folID = folIDs[i];
        				FolderInfo info = Launcher.folderMap.get(folID);
        				if(info != null && info.isGameFolder){
        					//如果是游戏文件夹，更新游戏信息
        					View v = Launcher.workspace.getFolderView(info);
        					if(v instanceof FolderIcon){
        						Folder f = ((FolderIcon) v).folder;
        						f.updateGameInfo();
        					}
        				}
        			}
        		}
        	} else if(action.equals("com.jalnevo.launcherlollipop.DU_SPEED_ACTION")){
        		//加速广播
        		AdAppRecommendActivity.startSpeedBoost(launcher.getApplicationContext());
        	}
        }
    }
	
}
