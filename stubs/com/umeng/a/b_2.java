package com.umeng.a;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the Umeng analytics SDK: an event is written to the log, nothing is sent.
 */
public final class b_2
{
	private b_2()
	{
	}

	public static void a(Context context, String event, Map map)
	{
		Log.i("umeng", event + " " + map);
	}
}
