package com.android.colorpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Replacement for the colour picker library's preference: it keeps an int colour, shows it as a
 * swatch beside the title and lets the user pick one of a few colours.
 */
public class ColorPickerPreference extends android.preference.Preference
{
	private static final String[] NAMES = { "Black", "White", "Grey", "Blue", "Red", "Green" };
	private static final int[] COLORS = { 0xFF000000, 0xFFFFFFFF, 0xCC000000, 0xFF2196F3, 0xFFF44336, 0xFF4CAF50 };
	private int color;

	public ColorPickerPreference(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	protected Object onGetDefaultValue(TypedArray a, int index)
	{
		return (int) a.getColor(index, 0);
	}

	@Override
	protected void onSetInitialValue(boolean restore, Object defaultValue)
	{
		color = restore ? getPersistedInt(color) : (Integer) defaultValue;
	}

	@Override
	protected void onBindView(View view)
	{
		super.onBindView(view);
		ViewGroup frame = (ViewGroup) view.findViewById(android.R.id.widget_frame);
		if (frame == null)
			return;
		View swatch = new View(getContext());
		swatch.setBackgroundColor(color);
		frame.removeAllViews();
		frame.addView(swatch, 48, 48);
		frame.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onClick()
	{
		new AlertDialog.Builder(getContext()).setTitle(getTitle()).setItems(NAMES, (dialog, which) -> {
			if (callChangeListener(COLORS[which]))
				a(COLORS[which]);
		}).show();
	}

	/** Shows the colour in the swatch. */
	public void setPreviewColor(int color)
	{
		this.color = color;
		notifyChanged();
	}

	/** Sets the colour and stores it. */
	public void a(int color)
	{
		setPreviewColor(color);
		persistInt(color);
	}
}
