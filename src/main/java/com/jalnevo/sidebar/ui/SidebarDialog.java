/*
 * Wraps a Dialog whose content is a 32 by 240 handle view, with this object listening for touches.
 * open places the window at the stored y before showing it. Every touch event then moves the
 * window and writes the new y back through LauncherPrefs.
 */
package com.jalnevo.sidebar.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.jalnevo.launcherlollipop.setting.data.LauncherPrefs;

/**
 * Shows the sidebar's drag handle at its stored height on the right edge. Dragging the handle
 * moves it and stores the new height.
 */
public class SidebarDialog implements View.OnTouchListener
{
	private final Dialog dialog;

	public SidebarDialog(Context context)
	{
		dialog = new Dialog(context);
		View handle = new View(context);
		handle.setBackgroundColor(0xCC2196F3);
		handle.setOnTouchListener(this);
		dialog.setContentView(handle, new ViewGroup.LayoutParams(32, 240));
	}

	public void open()
	{
		moveTo(LauncherPrefs.getDragHandleY(dialog.getContext()));
		dialog.show();
	}

	public boolean isOpen()
	{
		return dialog.isShowing();
	}

	public void close()
	{
		dialog.dismiss();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		// Centres the handle on the finger: the raw screen y minus half the view height. For
		// example, a touch at 500 on a 240-high handle gives 380.
		int y = (int) event.getRawY() - v.getHeight() / 2;
		moveTo(y);
		LauncherPrefs.setDragHandleY(dialog.getContext(), y);
		return true;
	}

	private void moveTo(int y)
	{
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		// Anchoring to the end and top makes lp.y an offset down from the top edge.
		lp.gravity = Gravity.END | Gravity.TOP;
		lp.y = y;
		dialog.getWindow().setAttributes(lp);
	}
}
