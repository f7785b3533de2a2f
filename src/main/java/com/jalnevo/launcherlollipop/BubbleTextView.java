package com.jalnevo.launcherlollipop;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import com.jalnevo.launcherlollipop.setting.data.LauncherPrefs;

/**
 * An icon over its title; a tap goes to the Launcher. It may carry an unread badge.
 */
class BubbleTextView extends TextView
{
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	String badge;

	BubbleTextView(Launcher launcher)
	{
		super(launcher);
		setGravity(Gravity.CENTER_HORIZONTAL);
		setTextColor(0xFF000000 | LauncherPrefs.getWallpaperColor(launcher));
		setOnClickListener(launcher);
	}

	BubbleTextView(Launcher launcher, AppInfo info)
	{
		this(launcher);
		applyFromShortcutInfo(info, launcher.iconCache);
	}

	void applyFromShortcutInfo(AppInfo info, IconCache cache)
	{
		setTag(info);
		setText(info.title);
		setCompoundDrawablesWithIntrinsicBounds(null, new IconDrawable(info.getIcon(cache)), null, null);
	}

	/** Shows the text in a circle of the colour at the top right; no text, no badge. */
	void setBadge(String text, int color)
	{
		badge = TextUtils.isEmpty(text) ? null : text;
		paint.setColor(color);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		if (badge != null)
		{
			float r = getTextSize(), x = getWidth() - r;
			canvas.drawCircle(x, r, r, paint);
			canvas.drawText(badge, x - getPaint().measureText(badge) / 2, r * 1.35F, getPaint());
		}
	}
}
