package com.jalnevo.launcherlollipop;

import java.util.ArrayList;

/**
 * Holds the drawer's groups for the group bar and the drawer.
 */
final class GroupController
{
	final Model model = new Model();

	static final class Model
	{
		ArrayList<String> groups;
	}
}
