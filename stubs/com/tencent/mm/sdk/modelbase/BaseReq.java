// Stand-in for WeChat's request: its type and fields go to WeChat as Intent extras.
package com.tencent.mm.sdk.modelbase;

import android.os.Bundle;

public abstract class BaseReq {

	public abstract int getType();

	public void toBundle(Bundle bundle) {
		bundle.putInt("type", getType());
	}
}
