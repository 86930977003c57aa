// Stand-in for QQ Connect's Tencent: login and share start the QQ client for a result, and the client's
// answer Intent (JSON in "response", or an "error" message) goes to the listener.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {

	public static final String QQ_PACKAGE = "com.tencent.mobileqq";
	public static final int REQUEST_LOGIN = 11101;
	public static final int REQUEST_QQ_SHARE = 10103;
	private static final String TAG = "Tencent";

	private final String appId;
	private final QQToken token = new QQToken();
	private IUiListener listener = null;

	private Tencent(String appId) {
		this.appId = appId;
	}

	/**
	 * Each call builds a new instance here, whereas QQ Connect's createInstance keeps one instance
	 * per app id.
	 */
	public static Tencent createInstance(String appId, Context context) {
		Log.i(TAG, "createInstance " + appId);
		return new Tencent(appId);
	}

	public int login(Activity activity, String scope, IUiListener listener) {
		this.listener = listener;
		activity.startActivityForResult(new Intent("login").setPackage(QQ_PACKAGE)
				.putExtra("appid", appId).putExtra("scope", scope), REQUEST_LOGIN);
		return 0;
	}

	public int shareToQQ(Activity activity, Bundle params, IUiListener listener) {
		this.listener = listener;
		activity.startActivityForResult(new Intent("share").setPackage(QQ_PACKAGE)
				.putExtra("appid", appId).putExtras(params), REQUEST_QQ_SHARE);
		return 0;
	}

	public void logout(Context context) {
		setAccessToken(null, null);
		setOpenId(null);
	}

	public void setAccessToken(String accessToken, String expiresIn) {
		token.setAccessToken(accessToken, expiresIn);
	}

	public void setOpenId(String openId) {
		token.setOpenId(openId);
	}

	public QQToken getQQToken() {
		return token;
	}

	public void releaseResource() {
		listener = null;
		Log.i(TAG, "releaseResource");
	}

	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUEST_LOGIN) {
			return handleResultData(data, listener);
		}
		return onActivityResultData(requestCode, resultCode, data, listener);
	}

	public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
		// Only share results are handled here; QQ Connect's onActivityResultData also takes login
		// results.
		if (requestCode != REQUEST_QQ_SHARE) {
			return false;
		}
		if (resultCode == Activity.RESULT_CANCELED) {
			listener.onCancel();
			return true;
		}
		return handleResultData(data, listener);
	}

	public static boolean handleResultData(Intent data, IUiListener listener) {
		if (data == null) {
			listener.onCancel();
			return true;
		}
		String response = data.getStringExtra("response");
		String error = data.getStringExtra("error");
		if (error == null && response != null) {
			try {
				listener.onComplete(new JSONObject(response));
				return true;
			} catch (JSONException e) {
				error = e.getMessage();
			}
		}
		listener.onError(new UiError(-1, error, null));
		return true;
	}
}
