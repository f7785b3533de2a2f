/*
 * A list preference whose value code can set only with the change listener's consent, since
 * setValue on its own skips the listener; a refusal keeps the old value.
 */
package com.jalnevo.launcherlollipop;

import android.content.Context;
import android.preference.ListPreference;
import android.util.AttributeSet;

/**
 * The transition effect list; setEffect chooses a value as the user's pick would, through the
 * change listener.
 */
public class TransitionEffectPreference extends ListPreference
{
	public TransitionEffectPreference(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public void setEffect(String effect)
	{
		if (callChangeListener(effect))
			setValue(effect);
	}
}
