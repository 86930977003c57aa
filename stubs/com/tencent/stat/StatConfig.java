// Stand-in for the MTA statistics settings: each setting is logged.
package com.tencent.stat;

import android.content.Context;
import android.util.Log;

public class StatConfig {

	public static void setDebugEnable(boolean debugEnable) {
		Log.i("StatConfig", "setDebugEnable " + debugEnable);
	}

	public static void setAppKey(Context context, String appKey) {
		Log.i("StatConfig", "setAppKey " + appKey);
	}
}
