/*
 * Shows one text field and an OK button, and on each press compares the field with the secret that
 * the request code passed to start selects.
 */
package com.jalnevo.launcherlollipop.locker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.jalnevo.launcherlollipop.R;
import com.jalnevo.launcherlollipop.setting.data.LauncherPrefs;

/**
 * Asks for the lock pattern (request 1102) or the guest password (1105, 1106); a match returns
 * RESULT_OK. The callers give no title or message.
 */
public class UnlockPatternActivity extends Activity implements View.OnClickListener
{
	EditText field;

	public static void start(Activity activity, int requestCode, String title, String message)
	{
		// title and message are not put into the intent; the request code goes in as the extra
		// code as well as being the result code.
		activity.startActivityForResult(new Intent(activity, UnlockPatternActivity.class).putExtra("code", requestCode), requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lock_pattern);
		field = findViewById(R.id.pattern);
		findViewById(R.id.ok).setOnClickListener(this);
	}

	@Override
	public void onClick(View view)
	{
		// Only 1102 selects the lock pattern; every other code, including a missing extra, is
		// compared against the guest password.
		String stored = getIntent().getIntExtra("code", 0) == 1102 ? LauncherPrefs.getLockPattern(this) : LauncherPrefs.getGuestPassword(this);
		if (!stored.equals(field.getText().toString()))
		{
			field.setError(getString(R.string.lock_wrong));
			return;
		}
		setResult(RESULT_OK);
		finish();
	}
}
