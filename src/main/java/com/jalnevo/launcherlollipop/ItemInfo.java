package com.jalnevo.launcherlollipop;

import android.content.Intent;

/**
 * An item of the favorites table: its row id, where it is and what it is.
 */
class ItemInfo
{
	long id = -1, container, screen;
	int cellX, cellY, spanX = 1, spanY = 1, itemType, appWidgetId = -1;
	CharSequence title;
	Intent intent;
}
