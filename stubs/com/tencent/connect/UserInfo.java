// Stand-in for QQ Connect's user info request; the QQ server is not here, its accounts are the map below.
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class UserInfo {

	/** The stand-in QQ server's accounts: openid to profile. */
	public static final Map<String, JSONObject> accounts = new HashMap<String, JSONObject>();

	private final QQToken token;

	public UserInfo(Context context, QQToken token) {
		this.token = token;
	}

	public void getUserInfo(final IUiListener listener) {
		final String accessToken = token.getAccessToken();
		final String openId = token.getOpenId();
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				JSONObject profile = accounts.get(openId);
				if (accessToken == null || profile == null) {
					listener.onError(new UiError(-1, "no account for " + openId, null));
				} else {
					listener.onComplete(profile);
				}
			}
		});
	}
}
