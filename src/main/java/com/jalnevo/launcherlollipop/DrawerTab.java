package com.jalnevo.launcherlollipop;

/**
 * The drawer's tabs.
 */
enum DrawerTab
{
	Applications
}
