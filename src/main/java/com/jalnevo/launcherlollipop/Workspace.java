/*
 * Holds the home screens as GridLayout children of one frame, with only the current one visible.
 * It turns horizontal or upward swipes seen in dispatchTouchEvent into a screen change or into
 * opening the app drawer. getScreen creates screens on demand, and icon lookups walk the direct
 * children of every screen.
 */
package com.jalnevo.launcherlollipop;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;

import java.util.ArrayList;

/**
 * The home screens (three at first), one shown at a time; a horizontal swipe moves to the next
 * or previous one, a swipe up opens the drawer.
 */
final class Workspace extends FrameLayout
{
	int current;
	/**
	 * These are NaN until a down event is seen; any comparison with NaN is false, so an up without
	 * a recorded down never counts as a swipe.
	 */
	private float downX = Float.NaN, downY = Float.NaN;

	Workspace(Context context)
	{
		super(context);
		getScreen(2);
	}

	int getScreenCount()
	{
		return getChildCount();
	}

	/** The screen at index, added with those before it when missing. */
	ViewGroup getScreen(int index)
	{
		while (getChildCount() <= index)
		{
			GridLayout screen = new GridLayout(getContext());
			// A new screen is hidden unless its index is the current one, so only screen 0 shows
			// after construction.
			screen.setVisibility(getChildCount() == current ? VISIBLE : GONE);
			addView(screen);
		}
		return (ViewGroup) getChildAt(index);
	}

	void setCurrentScreen(int index)
	{
		getChildAt(current).setVisibility(GONE);
		// The index is clamped: with three screens, -1 stays at 0 and 3 stays at 2, so a swipe
		// past either end keeps the same screen.
		current = Math.max(0, Math.min(index, getChildCount() - 1));
		getChildAt(current).setVisibility(VISIBLE);
	}

	void resetGesture()
	{
		downX = downY = Float.NaN;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev)
	{
		if (ev.getAction() == MotionEvent.ACTION_DOWN)
		{
			downX = ev.getX();
			downY = ev.getY();
		}
		else if (ev.getAction() == MotionEvent.ACTION_UP && Math.abs(ev.getX() - downX) > getWidth() / 4)
		{
			// A width of 1080 gives a threshold of 270 (integer division). A down at 800 and an up
			// at 400 is a move of 400, so the next screen shows; a move to the right shows the
			// previous one.
			setCurrentScreen(current + (ev.getX() < downX ? 1 : -1));
			// Turning the up into a cancel stops children from treating the swipe as a tap.
			ev.setAction(MotionEvent.ACTION_CANCEL);
		}
		else if (ev.getAction() == MotionEvent.ACTION_UP && downY - ev.getY() > getHeight() / 4)
		{
			((Launcher) getContext()).showAllApps(true, DrawerTab.Applications, true);
			// This is reached only when the horizontal test failed and the finger moved up by more
			// than a quarter of the height.
			ev.setAction(MotionEvent.ACTION_CANCEL);
		}
		return super.dispatchTouchEvent(ev);
	}

	ArrayList<BubbleTextView> getIcons()
	{
		ArrayList<BubbleTextView> icons = new ArrayList<BubbleTextView>();
		for (int i = 0; i < getChildCount(); i++)
			addIcons(getScreen(i), icons);
		return icons;
	}

	static void addIcons(ViewGroup group, ArrayList<BubbleTextView> icons)
	{
		// Only direct children tagged with an AppInfo count, and each such child must be a
		// BubbleTextView.
		for (int i = 0; i < group.getChildCount(); i++)
			if (group.getChildAt(i).getTag() instanceof AppInfo)
				icons.add((BubbleTextView) group.getChildAt(i));
	}

	BubbleTextView findIconById(int id)
	{
		for (BubbleTextView icon : getIcons())
			if (((AppInfo) icon.getTag()).id == id)
				return icon;
		return null;
	}

	View getFolderView(FolderInfo info)
	{
		return findViewWithTag(info);
	}
}
