// Stand-in for the MTA statistics service: each event is logged.
package com.tencent.stat;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;

public class StatService {

	public static void trackCustomEvent(Context context, String event, String... args) {
		Log.i("StatService", "trackCustomEvent " + event + " " + Arrays.toString(args));
	}
}
