package com.jalnevo.launcherlollipop;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jalnevo.launcherlollipop.setting.data.LauncherPrefs;
import com.jalnevo.pusianscreenshot.service.ScreenShotService;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * The home screen: the workspace screens with the favorites, and the app drawer under its group bar.
 */
public class Launcher extends Activity implements View.OnClickListener
{
	private static final String ACTIONS = "DRAWER_ADD_FOLDER_EVENT TOUCHER_ADD_FAVORITE_APPS TOUCHER_CHANGE_BRIGHTNESS TOUCHER_BY_UPDATA_BRIGHTNESS"
			+ " HIDE_APPS_CHANGE GESTURE_COVER_WIDGET_EVENT ADD_CUSTOM_WIDGET_EVENT SCREEN_SHOT_MYACTIVITY_EVENT APPLY_THEME COLOR_THEME_SETTING"
			+ " KIDZONE_ACTIVITY KIDZONE_FINISH UNLOCK_GUEST_MODE HIDE_LAUNCHER_VIEW ACTIVITY_BATTERY_SAVER UPDATE_UNREAD UNREAD_UPDATE_APP"
			+ " KK_THEME_ICON_CHANGE KK_PICKS_ICON_CHANGE KKTOOL_SELECT GROUPS_CHANGE ALL_APPS SHOW_TEACHING_VIEW UPDATA_DRAWER_SOFT UPDATA_BATMOBIAD"
			+ " .dyn_ad_updata .dyn_adchange_action .updata_ad_icon_action .CHECK_GAME_UPDATE_ACTION .UPDATA_GAME_FOLDER_ACTION .DU_SPEED_ACTION";
	private static final int[] BADGE_COLORS = {0xFFF44336, 0xFF2196F3, 0xFF4CAF50};

	static Workspace workspace;
	static final HashMap<Long, FolderInfo> folderMap = LauncherModel.folders;
	static ArrayList<String> groups;
	static boolean groupsChanged, showThemeIcon, showPicksIcon;
	static String missedCallString, unreadSmsString;
	static int missedCallColorStyle, unreadSmsColorStyle;

	IconCache iconCache;
	FrameLayout launcherView;
	LinearLayout drawer;
	AllAppsView allAppsView;
	GroupBar groupBar;
	final GroupController groupController = new GroupController();
	final ArrayList<Integer> gestureWidgetIds = new ArrayList<Integer>();
	int[] pendingDropCell;
	boolean isCustomWidgetBound, inKidZone;
	private Folder openFolder;
	private AppWidgetHost appWidgetHost;
	private String themeInUse;
	private final LauncherActionReceiver receiver = new LauncherActionReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		iconCache = new IconCache(this);
		themeInUse = LauncherPrefs.getThemePackage(this);
		appWidgetHost = new AppWidgetHost(this, 1024);
		appWidgetHost.startListening();
		launcherView = new FrameLayout(this);
		launcherView.addView(workspace = new Workspace(this));
		workspace.setOnLongClickListener(v -> {
			new AlertDialog.Builder(this).setPositiveButton(R.string.home_settings, new OpenSettingsClickListener(this)).show();
			return true;
		});
		drawer = new LinearLayout(this);
		drawer.setOrientation(LinearLayout.VERTICAL);
		drawer.setBackgroundColor(0xEE000000);
		drawer.setVisibility(View.GONE);
		drawer.addView(groupBar = new GroupBar(this));
		ScrollView scroller = new ScrollView(this);
		scroller.addView(allAppsView = new AllAppsView(this));
		drawer.addView(scroller);
		launcherView.addView(drawer);
		setContentView(launcherView);
		try
		{
			for (ItemInfo item : LauncherModel.loadItems(this, iconCache))
				bindItem(item);
		}
		catch (URISyntaxException e)
		{
			throw new IllegalStateException(e);
		}
		refreshAllAppsView();
		groups = loadGroups();
		groupBar.refresh();
		for (String cnId : TextUtils.split(LauncherPrefs.getString(this, "KEY_GESTURE_WIDGET_CN_ID"), ";"))
		{
			String[] parts = cnId.split(":");
			if (parts.length == 2)
				gestureWidgetIds.add(Integer.valueOf(parts[1]));
		}
		IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
		for (String action : ACTIONS.split(" "))
			filter.addAction("com.jalnevo.launcherlollipop" + (action.startsWith(".") ? action : ".ACTION_" + action));
		registerReceiver(receiver, filter, RECEIVER_EXPORTED);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		allAppsView.bind();
	}

	@Override
	public void onBackPressed()
	{
		prepareHideLauncherView();
	}

	@Override
	protected void onDestroy()
	{
		unregisterReceiver(receiver);
		appWidgetHost.stopListening();
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (resultCode != RESULT_OK)
			return;
		if (requestCode == 51)
		{
			StringBuilder apps = new StringBuilder();
			for (ComponentName cn : data.<ComponentName>getParcelableArrayListExtra("intent_key_apps"))
				apps.append(cn.flattenToString()).append(';');
			LauncherPrefs.putString(this, "pref_sidebar_favorite_apps", apps.toString());
		}
		else if (requestCode == 1105 || requestCode == 1106)
			unlockGuestMode();
	}

	/** Starts an app, opens a folder, or (a tap beside a folder's icons) closes it. */
	@Override
	public void onClick(View v)
	{
		Object tag = v.getTag();
		if (tag instanceof FolderInfo)
		{
			closeFolder();
			launcherView.addView(openFolder = ((FolderIcon) v).folder);
		}
		else if (tag instanceof AppInfo)
		{
			Intent intent = ((AppInfo) tag).intent;
			try
			{
				startActivity(new Intent(intent).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
			}
			catch (ActivityNotFoundException e)
			{
				new AlertDialog.Builder(this).setMessage(R.string.app_missing)
						.setPositiveButton(R.string.app_store, new PackageClickListener(this, 1, intent.getComponent().getPackageName())).show();
			}
		}
		else
			closeFolder();
	}

	private void closeFolder()
	{
		launcherView.removeView(openFolder);
		openFolder = null;
	}

	private void bindItem(ItemInfo item)
	{
		View view = item instanceof FolderInfo ? new FolderIcon(this, (FolderInfo) item) : item instanceof AppInfo
				? new BubbleTextView(this, (AppInfo) item) : appWidgetHost.createView(this, item.appWidgetId, ((PendingWidgetInfo) item).info);
		view.setTag(item);
		workspace.getScreen((int) item.screen).addView(view,
				new GridLayout.LayoutParams(GridLayout.spec(item.cellY, item.spanY), GridLayout.spec(item.cellX, item.spanX)));
	}

	private ArrayList<BubbleTextView> icons()
	{
		ArrayList<BubbleTextView> icons = workspace.getIcons();
		Workspace.addIcons(allAppsView, icons);
		return icons;
	}

	FolderInfo createFolder(String title)
	{
		FolderInfo folder = new FolderInfo();
		folder.title = title;
		LauncherModel.addItemToDatabase(this, folder, -200L, 0L, 0, 0);
		return folder;
	}

	void refreshAllAppsView()
	{
		allAppsView.apps.clear();
		for (ResolveInfo info : getPackageManager().queryIntentActivities(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0))
			allAppsView.apps.add(new AppInfo(info.activityInfo.getComponentName(), iconCache));
		allAppsView.bind();
	}

	AppWidgetHost getAppWidgetHost()
	{
		return appWidgetHost;
	}

	void prepareWidgetDrop()
	{
		prepareHideLauncherView();
		pendingDropCell = null;
	}

	/** Binds a new widget of the provider if allowed, and then shows and stores it. */
	void addPendingWidget(PendingWidgetInfo info, long container, long screen, int[] cell, int[] span)
	{
		int id = appWidgetHost.allocateAppWidgetId();
		isCustomWidgetBound = AppWidgetManager.getInstance(this).bindAppWidgetIdIfAllowed(id, info.info.provider);
		if (!isCustomWidgetBound)
		{
			appWidgetHost.deleteAppWidgetId(id);
			return;
		}
		info.appWidgetId = id;
		info.spanX = span[0];
		info.spanY = span[1];
		LauncherModel.addItemToDatabase(this, info, container, screen, cell[0], cell[1]);
		bindItem(info);
	}

	void takeScreenshot()
	{
		ScreenShotService.running = ScreenShotService.capturing = true;
		startService(new Intent(this, ScreenShotService.class));
		launcherView.post(new ScreenshotTask(this));
	}

	/** Redraws the icons when the stored theme is not the one in use. */
	void reloadThemeIfNeed()
	{
		String theme = LauncherPrefs.getThemePackage(this);
		if (!theme.equals(themeInUse))
		{
			themeInUse = theme;
			iconCache.clear();
			for (BubbleTextView icon : icons())
				icon.applyFromShortcutInfo((AppInfo) icon.getTag(), iconCache);
		}
	}

	void unlockGuestMode()
	{
		LauncherPrefs.putBoolean(this, "pref_guest_mode", false);
		prepareHideLauncherView();
		launcherView.setVisibility(View.VISIBLE);
	}

	void prepareHideLauncherView()
	{
		drawer.setVisibility(View.GONE);
		closeFolder();
	}

	void startBatterySaver()
	{
		startActivity(new Intent(Settings.ACTION_BATTERY_SAVER_SETTINGS));
	}

	/** Badges the default phone and SMS apps' icons with the missed calls and unread messages. */
	void updateUnreadViews()
	{
		String phone = defaultPackage(new Intent(Intent.ACTION_DIAL)), sms = defaultPackage(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:")));
		for (BubbleTextView icon : icons())
		{
			String pkg = ((AppInfo) icon.getTag()).intent.getComponent().getPackageName();
			if (pkg.equals(phone))
				icon.setBadge(missedCallString, BADGE_COLORS[missedCallColorStyle % 3]);
			else if (pkg.equals(sms))
				icon.setBadge(unreadSmsString, BADGE_COLORS[unreadSmsColorStyle % 3]);
		}
	}

	private String defaultPackage(Intent intent)
	{
		ResolveInfo info = getPackageManager().resolveActivity(intent, 0);
		return info == null ? "" : info.activityInfo.packageName;
	}

	void updateUnreadInfo(String cn)
	{
		int count = LauncherPrefs.getUnreadCount(this, cn);
		ComponentName name = ComponentName.unflattenFromString(cn);
		for (BubbleTextView icon : icons())
			if (name.equals(((AppInfo) icon.getTag()).intent.getComponent()))
				icon.setBadge(count > 0 ? String.valueOf(count) : null, BADGE_COLORS[0]);
	}

	void refreshShortcutIcons(boolean show, String type)
	{
		for (int i = 0; i < workspace.getScreenCount(); i++)
			new IconRefreshTask(this, workspace.getScreen(i), type, show).run();
		new IconRefreshTask(this, allAppsView, type, show).run();
	}

	/** The drawer groups, stored as "name;name". */
	ArrayList<String> loadGroups()
	{
		return groupController.model.groups = new ArrayList<String>(Arrays.asList(TextUtils.split(LauncherPrefs.getString(this, "pref_drawer_groups"), ";")));
	}

	/** Opens the drawer; animated, the apps fade in and then the group bar. */
	void showAllApps(boolean animated, DrawerTab tab, boolean scrollToTop)
	{
		drawer.setVisibility(View.VISIBLE);
		if (scrollToTop)
			allAppsView.setSelection(0, 0, false);
		if (animated)
		{
			groupBar.setAlpha(0F);
			AnimatorSet bar = new AnimatorSet();
			bar.play(ObjectAnimator.ofFloat(groupBar, View.ALPHA, 0F, 1F));
			ObjectAnimator apps = ObjectAnimator.ofFloat(allAppsView, View.ALPHA, 0F, 1F);
			apps.addListener(new ChainedAnimatorEndListener(this, bar));
			apps.start();
		}
	}

	void showTeachingView()
	{
		TextView hint = new TextView(this);
		hint.setText(R.string.teaching_hint);
		hint.setBackgroundColor(0xCCFFFFFF);
		hint.setGravity(Gravity.CENTER);
		hint.setOnClickListener(v -> launcherView.removeView(v));
		launcherView.addView(hint);
	}

	/** The labels take the stored wallpaper colour. */
	void onWallpaperChanged()
	{
		for (BubbleTextView icon : icons())
			icon.setTextColor(0xFF000000 | LauncherPrefs.getWallpaperColor(this));
	}

	/** The folder now holds these apps (ComponentNames): stored, and its view rebound. */
	void updateFolderContents(FolderInfo info, List<ComponentName> contents, boolean animate)
	{
		getContentResolver().delete(Favorites.CONTENT_URI, "container = ?", new String[]{String.valueOf(info.id)});
		info.contents.clear();
		for (ComponentName cn : contents)
		{
			AppInfo item = new AppInfo(cn, iconCache);
			LauncherModel.addItemToDatabase(this, item, info.id, 0L, info.contents.size(), 0);
			info.add(item);
		}
		((FolderIcon) launcherView.findViewWithTag(info)).folder.updateGameInfo();
	}

	int getCurrentScreen()
	{
		return workspace.current;
	}

	static boolean isThemeShortcut(Intent intent)
	{
		return "com.jalnevo.launcherlollipop.ACTION_THEME_STORE".equals(intent.getAction());
	}

	static boolean isPicksShortcut(Intent intent)
	{
		return "com.jalnevo.launcherlollipop.ACTION_APP_PICKS".equals(intent.getAction());
	}

	public static void resetGestureAction()
	{
		if (workspace != null)
			workspace.resetGesture();
	}
}
