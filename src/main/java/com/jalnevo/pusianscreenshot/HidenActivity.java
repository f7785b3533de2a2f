/*
 * An activity that finishes right after the base onCreate, so it never stays on screen.
 */
package com.jalnevo.pusianscreenshot;

import android.app.Activity;
import android.os.Bundle;

/**
 * Shown while a screenshot is taken; finishes at once.
 */
public class HidenActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		finish();
	}
}
