package com.jalnevo.launcherlollipop;

import android.net.Uri;

/**
 * The favorites table of LauncherProvider: the items on the screens, in folders and in the drawer.
 */
final class Favorites
{
	static final Uri CONTENT_URI = Uri.parse("content://com.jalnevo.launcherlollipop.settings/favorites");
}
