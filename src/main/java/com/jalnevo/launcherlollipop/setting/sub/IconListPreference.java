/*
 * Adds nothing to ListPreference except the two-argument constructor that XML inflation calls.
 */
package com.jalnevo.launcherlollipop.setting.sub;

import android.content.Context;
import android.preference.ListPreference;
import android.util.AttributeSet;

/**
 * The list preference of the sidebar style.
 */
public class IconListPreference extends ListPreference
{
	public IconListPreference(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
}
