/*
 * onCreateView puts the standard row above a new SeekBar, and onBindView finds that bar as child
 * 1, sets it to value and listens to it. Only the end of a drag counts. value starts at 0 and is
 * never read back from storage here, so callers seed it with setValue.
 */
package com.jalnevo.sidebar.ui;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * A preference with a slider under its title. It stores an int and reports the value the user
 * slides to to its change listener as a String.
 */
public class SeekBarPreference extends Preference implements SeekBar.OnSeekBarChangeListener
{
	private int value;

	public SeekBarPreference(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public void setValue(int value)
	{
		this.value = value;
		// persistInt writes only if the preference is persistent; notifyChanged rebinds the row,
		// which moves the bar to the new value.
		persistInt(value);
		notifyChanged();
	}

	@Override
	protected View onCreateView(ViewGroup parent)
	{
		LinearLayout layout = new LinearLayout(getContext());
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(super.onCreateView(parent));
		layout.addView(new SeekBar(getContext()));
		return layout;
	}

	@Override
	protected void onBindView(View view)
	{
		super.onBindView(view);
		SeekBar bar = (SeekBar) ((ViewGroup) view).getChildAt(1);
		bar.setProgress(value);
		bar.setOnSeekBarChangeListener(this);
	}

	@Override
	public void onStopTrackingTouch(SeekBar bar)
	{
		// The listener gets the progress as a String and can refuse it; the value is stored only
		// when the listener accepts.
		if (callChangeListener(String.valueOf(bar.getProgress())))
			setValue(bar.getProgress());
	}

	@Override
	public void onStartTrackingTouch(SeekBar bar)
	{
	}

	@Override
	public void onProgressChanged(SeekBar bar, int progress, boolean fromUser)
	{
	}
}
