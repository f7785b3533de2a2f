/*
 * Stores launcher items in one favorites table of launcher.db and serves it through the
 * ContentProvider calls. Every method ignores the uri's path and goes straight to that table, so
 * selection and selectionArgs alone choose the rows, and all calls share the open helper built in
 * onCreate.
 */
package com.jalnevo.launcherlollipop;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * Serves the favorites table (Favorites.CONTENT_URI) from the launcher's SQLite database.
 */
public class LauncherProvider extends ContentProvider
{
	private SQLiteOpenHelper helper;

	@Override
	public boolean onCreate()
	{
		// Building the helper opens nothing: the database file is created or opened on the first
		// getReadableDatabase or getWritableDatabase call, which runs onCreate below when the file
		// is new.
		helper = new SQLiteOpenHelper(getContext(), "launcher.db", null, 1)
		{
			@Override
			public void onCreate(SQLiteDatabase db)
			{
				db.execSQL("CREATE TABLE favorites (_id INTEGER PRIMARY KEY, title TEXT, intent TEXT, container INTEGER,"
						+ " screen INTEGER, cellX INTEGER, cellY INTEGER, spanX INTEGER DEFAULT 1, spanY INTEGER DEFAULT 1,"
						+ " itemType INTEGER, iconType INTEGER, icon BLOB, appWidgetId INTEGER DEFAULT -1)");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
			{
			}
		};
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
	{
		return helper.getReadableDatabase().query("favorites", projection, selection, selectionArgs, null, null, sortOrder);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values)
	{
		// SQLiteDatabase.insert returns -1 when no row is inserted, so the returned uri then ends
		// in -1 instead of a real row id.
		return ContentUris.withAppendedId(uri, helper.getWritableDatabase().insert("favorites", null, values));
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
	{
		return helper.getWritableDatabase().update("favorites", values, selection, selectionArgs);
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs)
	{
		return helper.getWritableDatabase().delete("favorites", selection, selectionArgs);
	}

	@Override
	public String getType(Uri uri)
	{
		return null;
	}
}
