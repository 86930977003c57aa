// Stand-in for WeChat's share request (type 2).
package com.tencent.mm.sdk.modelmsg;

import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;

public final class SendMessageToWX {

	public static class Req extends BaseReq {
		public WXMediaMessage message;

		@Override
		public int getType() {
			return 2;
		}

		@Override
		public void toBundle(Bundle bundle) {
			super.toBundle(bundle);
			// Only the image path is sent, unlike WeChat's SDK, which also sends the message's
			// other fields and the scene.
			bundle.putString("imagePath", message.mediaObject.imagePath);
		}
	}
}
