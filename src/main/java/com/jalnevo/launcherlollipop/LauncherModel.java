package com.jalnevo.launcherlollipop;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;

import com.jalnevo.ad.DynBatMobiAdService;
import com.jalnevo.launcherlollipop.setting.data.LauncherPrefs;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * The launcher's data: the favorites rows as items, the folders, the installed widget providers.
 */
final class LauncherModel
{
	static final HashMap<Long, FolderInfo> folders = new HashMap<Long, FolderInfo>();
	static final HashMap<String, List<AppWidgetProviderInfo>> widgetProviders = new HashMap<String, List<AppWidgetProviderInfo>>();
	private static final String[] COLUMNS = {"_id", "title", "intent", "container", "screen", "cellX", "cellY", "spanX", "spanY",
			"itemType", "icon", "appWidgetId"};

	/** Reads the widget providers and the favorites: returns the desktop items, fills the folders. */
	static ArrayList<ItemInfo> loadItems(Context context, IconCache cache) throws URISyntaxException
	{
		AppWidgetManager widgets = AppWidgetManager.getInstance(context);
		widgetProviders.clear();
		for (AppWidgetProviderInfo info : widgets.getInstalledProviders())
			widgetProviders.computeIfAbsent(info.provider.getPackageName(), p -> new ArrayList<AppWidgetProviderInfo>()).add(info);
		folders.clear();
		long[] games = LauncherPrefs.getGameFolderIds(context);
		ArrayList<ItemInfo> items = new ArrayList<ItemInfo>(), desktop = new ArrayList<ItemInfo>();
		Cursor c = context.getContentResolver().query(Favorites.CONTENT_URI, COLUMNS, null, null, "_id");
		while (c.moveToNext())
		{
			ItemInfo item;
			if (c.getInt(9) == 2)
			{
				FolderInfo folder = new FolderInfo();
				for (long id : games)
					folder.isGameFolder |= id == c.getLong(0);
				folders.put(c.getLong(0), folder);
				item = folder;
			}
			else if (c.getInt(9) == 4)
				item = new PendingWidgetInfo(widgets.getAppWidgetInfo(c.getInt(11)));
			else
			{
				Intent intent = Intent.parseUri(c.getString(2), 0);
				AppInfo app = new AppInfo(intent.getComponent(), cache);
				app.intent = intent;
				byte[] icon = c.getBlob(10);
				if (icon != null)
					app.setIcon(BitmapFactory.decodeByteArray(icon, 0, icon.length));
				item = app;
			}
			item.id = c.getLong(0);
			if (!c.isNull(1))
				item.title = c.getString(1);
			item.container = c.getLong(3);
			item.screen = c.getLong(4);
			item.cellX = c.getInt(5);
			item.cellY = c.getInt(6);
			item.spanX = c.getInt(7);
			item.spanY = c.getInt(8);
			item.itemType = c.getInt(9);
			item.appWidgetId = c.getInt(11);
			items.add(item);
		}
		c.close();
		for (ItemInfo item : items)
			if (item.container >= 0)
				folders.get(item.container).add((AppInfo) item);
			else if (item.container == -100L)
				desktop.add(item);
		return desktop;
	}

	static void addItemToDatabase(Context context, ItemInfo item, long container, long screen, int x, int y)
	{
		item.container = container;
		item.screen = screen;
		item.cellX = x;
		item.cellY = y;
		ContentValues v = new ContentValues();
		v.put("title", item.title == null ? null : item.title.toString());
		v.put("intent", item.intent == null ? null : item.intent.toUri(0));
		v.put("container", container);
		v.put("screen", screen);
		v.put("cellX", x);
		v.put("cellY", y);
		v.put("spanX", item.spanX);
		v.put("spanY", item.spanY);
		v.put("itemType", item.itemType);
		v.put("appWidgetId", item.appWidgetId);
		item.id = ContentUris.parseId(context.getContentResolver().insert(Favorites.CONTENT_URI, v));
	}

	static FolderInfo getFolderById(int id)
	{
		return folders.get((long) id);
	}

	/** Each dynamic ad's intent replaces that of the desktop shortcuts (item type 1) to its component. */
	static void updateDynamicAds(Context context) throws URISyntaxException
	{
		for (String uri : DynBatMobiAdService.getAdIntentUris(context))
		{
			Intent ad = Intent.parseUri(uri, 0);
			ContentValues v = new ContentValues();
			v.put("intent", uri);
			for (BubbleTextView icon : Launcher.workspace.getIcons())
			{
				AppInfo item = (AppInfo) icon.getTag();
				if (item.itemType == 1 && Objects.equals(item.intent.getComponent(), ad.getComponent()))
				{
					item.intent = ad;
					context.getContentResolver().update(Favorites.CONTENT_URI, v, "_id = ?", new String[]{String.valueOf(item.id)});
				}
			}
		}
	}

	static void checkGameUpdates(Context context)
	{
		context.sendBroadcast(new Intent("com.jalnevo.launcherlollipop.UPDATA_GAME_FOLDER_ACTION").setPackage(context.getPackageName()));
	}
}
