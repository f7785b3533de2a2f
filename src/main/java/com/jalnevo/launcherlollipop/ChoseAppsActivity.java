package com.jalnevo.launcherlollipop;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;

import com.jalnevo.launcherlollipop.setting.data.LauncherPrefs;

import java.util.ArrayList;

/**
 * A checked grid of the installed launchable apps. Saving either stores the checked ones as the
 * hidden apps and tells the Launcher which folders lost apps, or returns them to the caller.
 */
public class ChoseAppsActivity extends Activity
{
	SettingGridView grid;
	Button save;
	private final ArrayList<ComponentName> apps = new ArrayList<ComponentName>();

	/** Chooses the hidden apps. */
	public static void start(Context context, ArrayList<ComponentName> checked, String title)
	{
		context.startActivity(intent(context, checked, title));
	}

	/** Chooses apps for the caller: RESULT_OK with "intent_key_apps" and "intent_key_title". */
	public static void start(Activity activity, ArrayList<ComponentName> checked, String title, int requestCode)
	{
		activity.startActivityForResult(intent(activity, checked, title).putExtra("for_result", true), requestCode);
	}

	private static Intent intent(Context context, ArrayList<ComponentName> checked, String title)
	{
		return new Intent(context, ChoseAppsActivity.class).putParcelableArrayListExtra("intent_key_apps", checked).putExtra("intent_key_title", title);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setTitle(getIntent().getStringExtra("intent_key_title"));
		ArrayList<ComponentName> checked = getIntent().getParcelableArrayListExtra("intent_key_apps");
		PackageManager pm = getPackageManager();
		ArrayList<CharSequence> labels = new ArrayList<CharSequence>();
		for (ResolveInfo ri : pm.queryIntentActivities(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0))
		{
			apps.add(new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name));
			labels.add(ri.loadLabel(pm));
		}
		grid = new SettingGridView(this, this);
		int width = getResources().getDisplayMetrics().widthPixels / 3 - 20;
		grid.setGridLayout(width, width / 2, 3);
		grid.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
		grid.setAdapter(new ArrayAdapter<CharSequence>(this, android.R.layout.simple_list_item_multiple_choice, labels));
		for (int i = 0; i < apps.size(); i++)
			grid.setItemChecked(i, checked.contains(apps.get(i)));
		save = new Button(this);
		save.setText(android.R.string.ok);
		save.setOnClickListener(v -> save());
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(grid, new LinearLayout.LayoutParams(-1, 0, 1F));
		layout.addView(save);
		setContentView(layout);
	}

	private void save()
	{
		ArrayList<ComponentName> chosen = new ArrayList<ComponentName>();
		for (int i = 0; i < apps.size(); i++)
			if (grid.isItemChecked(i))
				chosen.add(apps.get(i));
		if (getIntent().getBooleanExtra("for_result", false))
			setResult(RESULT_OK, new Intent().putExtras(getIntent()).putParcelableArrayListExtra("intent_key_apps", chosen));
		else
		{
			LauncherPrefs.setHiddenApps(this, chosen);
			// Each folder holding a now hidden app, with the apps it keeps.
			ArrayList<Integer> ids = new ArrayList<Integer>();
			ArrayList contents = new ArrayList();
			for (FolderInfo folder : LauncherModel.folders.values())
			{
				ArrayList<ComponentName> kept = new ArrayList<ComponentName>();
				for (AppInfo item : folder.contents)
					if (!chosen.contains(item.intent.getComponent()))
						kept.add(item.intent.getComponent());
				if (kept.size() < folder.contents.size())
				{
					ids.add((int) folder.id);
					contents.add(kept);
				}
			}
			sendBroadcast(new Intent("com.jalnevo.launcherlollipop.ACTION_HIDE_APPS_CHANGE").setPackage(getPackageName())
					.putIntegerArrayListExtra("extra_hide_apps_change_folder_ids", ids)
					.putParcelableArrayListExtra("extra_hide_apps_change_folder_contents", contents));
		}
		finish();
	}
}
