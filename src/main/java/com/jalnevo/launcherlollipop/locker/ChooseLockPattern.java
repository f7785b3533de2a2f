/*
 * Reuses the unlock screen's layout but replaces its check with a two-entry flow. The first press
 * stores the text, and the second must match it before the pattern is saved and RESULT_OK is
 * returned.
 */
package com.jalnevo.launcherlollipop.locker;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jalnevo.launcherlollipop.R;
import com.jalnevo.launcherlollipop.setting.data.LauncherPrefs;

/**
 * Takes a new lock pattern, entered twice, and stores it.
 */
public class ChooseLockPattern extends UnlockPatternActivity
{
	private String first;

	public static void start(Activity activity, int requestCode)
	{
		activity.startActivityForResult(new Intent(activity, ChooseLockPattern.class), requestCode);
	}

	@Override
	public void onClick(View view)
	{
		String text = field.getText().toString();
		field.setText(null);
		if (first == null)
		{
			first = text;
			field.setHint(R.string.lock_confirm);
		}
		else if (first.equals(text))
		{
			LauncherPrefs.setLockPattern(this, text);
			setResult(RESULT_OK);
			finish();
		}
		else
		{
			// A mismatch starts over from the first entry rather than asking for the confirmation
			// again.
			first = null;
			field.setHint(null);
			field.setError(getString(R.string.lock_wrong));
		}
	}
}
