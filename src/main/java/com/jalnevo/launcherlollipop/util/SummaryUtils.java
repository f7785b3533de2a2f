/*
 * Maps a stored drawer layout value to the text shown for it.
 */
package com.jalnevo.launcherlollipop.util;

import android.content.Context;
import android.content.res.Resources;

import com.jalnevo.launcherlollipop.R;

import java.util.Arrays;

/**
 * Summary texts of the settings screens.
 */
public final class SummaryUtils
{
	/** The entry text of a drawer layout value. */
	public static String getSummary(Context context, String value)
	{
		Resources res = context.getResources();
		// The value's position in the values array picks the text at the same position in the
		// entries array, so the two arrays must stay in the same order. For example, the second
		// value gives the second entry.
		int index = Arrays.asList(res.getStringArray(R.array.pref_drawer_layout_values)).indexOf(value);
		return res.getStringArray(R.array.pref_drawer_layout_entries)[index];
	}
}
