package com.android.kiess;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Freelook SDK: logs its start.
 */
public class kiess
{
	public static void init(Context context)
	{
		Log.i("kiess", "init");
	}
}
