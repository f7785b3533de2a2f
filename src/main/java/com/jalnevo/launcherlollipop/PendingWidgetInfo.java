/*
 * Wraps an app-widget provider's info as an item of type 4; the provider info is fixed at
 * construction.
 */
package com.jalnevo.launcherlollipop;

import android.appwidget.AppWidgetProviderInfo;

/**
 * A widget of a provider; once bound it has an id, a place and a size.
 */
final class PendingWidgetInfo extends ItemInfo
{
	final AppWidgetProviderInfo info;

	PendingWidgetInfo(AppWidgetProviderInfo info)
	{
		this.info = info;
		itemType = 4;
	}
}
