package com.tencent.tmgp.Zombie;

import android.content.Context;

import com.tencent.tauth.IUiListener;

/**
 * The QQ listeners' base: it keeps the context that their outcomes are shown in.
 */
public abstract class BaseUIListener implements IUiListener {
	protected Context context;

	/**
	 * Subclasses read context directly; it is stored exactly as given, null included.
	 */
	public BaseUIListener(Context context) {
		this.context = context;
	}
}
