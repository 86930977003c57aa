package com.tencent.tmgp.Zombie;

import android.app.Activity;

public class ZombieUtils {
	// The activity the helpers run on.
	public static Activity _act;
	/**
	 * Each call replaces the previous activity; a null act clears it.
	 */
	public static void setContext(Activity act){
		_act = act;
	}
}
