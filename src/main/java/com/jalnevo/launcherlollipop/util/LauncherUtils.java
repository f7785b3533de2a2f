/*
 * Static helpers around the package manager: parsing stored component lists, starting packages,
 * components and store pages, and checking install state and signatures. The starting helpers
 * catch nothing. Only isPackageInstalled handles an exception, turning the not-found case into
 * false.
 */
package com.jalnevo.launcherlollipop.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;

/**
 * Package and component helpers of the launcher.
 */
public final class LauncherUtils
{
	/** Flattened component names, ";" between them. */
	public static ArrayList<ComponentName> splitComponentNames(String names)
	{
		ArrayList<ComponentName> list = new ArrayList<ComponentName>();
		// TextUtils.split keeps empty pieces, so a;b; yields a, b and an empty string.
		// unflattenFromString gives null for a piece with no slash, and such pieces are skipped,
		// so a trailing separator adds nothing.
		for (String name : TextUtils.split(names, ";"))
		{
			ComponentName cn = ComponentName.unflattenFromString(name);
			if (cn != null)
				list.add(cn);
		}
		return list;
	}

	public static void openPackage(Context context, String pkg)
	{
		context.startActivity(context.getPackageManager().getLaunchIntentForPackage(pkg));
	}

	/** Clears the package's choice of default activities (e.g. the home app). */
	public static void resetPackage(Context context, String pkg)
	{
		context.getPackageManager().clearPackagePreferredActivities(pkg);
	}

	/** The key package is installed and signed like this app. */
	public static boolean isProKeyValid(Context context, String keyPackage, String key)
	{
		// Compares this app's signatures with those of keyPackage. Only SIGNATURE_MATCH gives
		// true, so a key package that is not installed or is signed differently gives false.
		return context.getPackageManager().checkSignatures(context.getPackageName(), keyPackage) == PackageManager.SIGNATURE_MATCH;
	}

	/** Opens the package's store page. */
	public static void handlePackageClick(Context context, String pkg)
	{
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg)));
	}

	/**
	 * Flags 0 asks for no extra detail, since only whether the lookup throws matters here.
	 */
	public static boolean isPackageInstalled(Context context, String pkg)
	{
		try
		{
			context.getPackageManager().getPackageInfo(pkg, 0);
			return true;
		}
		catch (PackageManager.NameNotFoundException e)
		{
			return false;
		}
	}

	/**
	 * An explicit intent built from both names, with no action and no flags.
	 */
	public static void launchComponent(Context context, String pkg, String cls)
	{
		context.startActivity(new Intent().setClassName(pkg, cls));
	}
}
