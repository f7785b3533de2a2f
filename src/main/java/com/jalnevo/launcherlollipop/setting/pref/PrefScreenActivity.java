/*
 * Base of the settings screens in this package. onCreate turns on the up arrow only when the
 * window has an action bar. onOptionsItemSelected finishes the activity for the home item and
 * passes every other item to PreferenceActivity, so subclasses add screens without handling
 * navigation.
 */
package com.jalnevo.launcherlollipop.setting.pref;

import android.app.ActionBar;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.MenuItem;

/**
 * A settings screen of this package whose action bar home button closes it.
 */
abstract class PrefScreenActivity extends PreferenceActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		ActionBar bar = getActionBar();
		if (bar != null)
			bar.setDisplayHomeAsUpEnabled(true);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		if (item.getItemId() != android.R.id.home)
			return super.onOptionsItemSelected(item);
		finish();
		return true;
	}
}
