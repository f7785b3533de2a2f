/*
 * A single static query of the secure settings.
 */
package com.jalnevo.launcherlollipop.util;

import android.content.Context;
import android.provider.Settings;

/**
 * Asks the system settings about accessibility services.
 */
public final class AccessibilityUtils
{
	/** Whether the service, named "package/class", is among the enabled ones. */
	public static boolean isServiceEnabled(Context context, String flattened)
	{
		String enabled = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
		// Colons around both strings match only whole entries of the colon-separated list, so
		// a/b.C never matches inside a/b.CD. A null setting becomes the text null.
		return (":" + enabled + ":").contains(":" + flattened + ":");
	}
}
