package com.tencent.tmgp.Zombie;

import android.app.Activity;

//支付宝
public class AliPay {
	// The activity that payments are started from.
	public static Activity _act;
	/**
	 * Each call replaces the previous activity; a null act clears it.
	 */
	public static void setActivity(Activity act){
		_act = act;
	}
}
