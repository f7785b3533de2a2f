/*
 * Lists the five sidebar tools with checkboxes, pre-checked from the items string given to start.
 * Every tap writes both the tool's own boolean and the shared tool-items string, the second
 * through LauncherSetting.updateSidebarItem.
 */
package com.jalnevo.launcherlollipop.hide;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.jalnevo.launcherlollipop.LauncherSetting;
import com.jalnevo.launcherlollipop.R;
import com.jalnevo.launcherlollipop.setting.data.LauncherPrefs;

/**
 * A checked list of the sidebar tools; each tap stores the tool's state and the tool items.
 */
public class ChoseCustomItemActivity extends ListActivity
{
	/**
	 * The order must match the labels in onCreate, because a list position indexes both arrays.
	 */
	private static final String[] KEYS = { "pref_sidebar_calculator", "pref_sidebar_camera", "pref_sidebar_clock",
			"pref_sidebar_flashlight", "pref_sidebar_phone" };

	/** items: the checked tools' keys, ";" after each. */
	public static void start(Context context, String items, String title)
	{
		context.startActivity(new Intent(context, ChoseCustomItemActivity.class).putExtra("items", items).putExtra("title", title));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setTitle(getIntent().getStringExtra("title"));
		int[] labels = { R.string.sidebar_calculator_title, R.string.sidebar_camera_title, R.string.sidebar_clock_title,
				R.string.sidebar_flashlight_title, R.string.sidebar_phone_title };
		String[] texts = new String[labels.length];
		for (int i = 0; i < labels.length; i++)
			texts[i] = getString(labels[i]);
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_multiple_choice, texts));
		ListView list = getListView();
		list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		// start must be given items; a tool is checked when its key appears anywhere in that
		// string.
		String items = getIntent().getStringExtra("items");
		for (int i = 0; i < KEYS.length; i++)
			list.setItemChecked(i, items.contains(KEYS[i]));
	}

	@Override
	protected void onListItemClick(ListView list, View v, int position, long id)
	{
		// In multiple-choice mode the ListView toggles the check before this runs, so this is the
		// new state.
		boolean on = list.isItemChecked(position);
		LauncherPrefs.putBoolean(this, KEYS[position], on);
		LauncherSetting.updateSidebarItem(this, on, KEYS[position]);
	}
}
