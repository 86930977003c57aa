// Stand-in for QQ Connect's token: what the Tencent instance was given.
package com.tencent.connect.auth;

public class QQToken {

	private String accessToken = null;
	private String openId = null;

	/**
	 * This stub drops expiresIn; QQ Connect's token keeps the expiry time.
	 */
	public void setAccessToken(String accessToken, String expiresIn) {
		this.accessToken = accessToken;
	}

	public void setOpenId(String openId) {
		this.openId = openId;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public String getOpenId() {
		return openId;
	}
}
