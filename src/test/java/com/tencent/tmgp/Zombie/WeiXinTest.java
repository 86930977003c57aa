/*
 * Drives WeChat login, payment and image share through the game. Each request is read from the
 * activity the game started for com.tencent.mm, and WeChat's reply is played by creating the
 * game's WXEntryActivity with type, errCode and code extras. Lua calls are read back in order from
 * the bridge log; none of these handles are released.
 */
package com.tencent.tmgp.Zombie;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.tmgp.Zombie.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

public class WeiXinTest extends GameTest {
	private static final int TIMELINE_SUPPORTED_VERSION = 0x21020001;

	/** The request that the game sent WeChat last. */
	private Intent request() {
		// Takes the oldest unconsumed start, so each call moves on to the next request; it gives
		// null when nothing was started.
		Intent request = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.tencent.mm", request.getPackage());
		return request;
	}

	/** WeChat answers through the game's WXEntryActivity. */
	private static void answer(int type, int errCode, String code) {
		// Clears the log so that lua() after an answer shows only that answer's calls.
		ShadowLog.clear();
		// Creating the entry activity with these extras is how WeChat's reply arrives; the api's
		// handleIntent builds a response of the given type from them.
		Robolectric.buildActivity(WXEntryActivity.class,
				new Intent().putExtra("type", type).putExtra("errCode", errCode).putExtra("code", code)).create();
	}

	@Test
	public void loginGivesLuaTheCode() {
		install("com.tencent.mm", TIMELINE_SUPPORTED_VERSION);
		WeiXinLogin.doLogin(51, 52, 53);
		Intent request = request();
		// Type 1 is the sign-in request, asking for the user-info scope.
		assertEquals(1, request.getIntExtra("type", 0));
		assertEquals("snsapi_userinfo", request.getStringExtra("scope"));
		answer(1, BaseResp.ErrCode.ERR_OK, "c0de");
		// The code goes to the first handle, then the second is called with an empty string.
		assertEquals(asList("call 51: c0de", "call 52: "), lua());
	}

	@Test
	public void loginWithoutAuthorizationCancels() {
		WeiXinLogin.doLogin(61, 62, 63);
		// Without WeChat installed no request is started at all.
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals("请先安装微信APP!", ShadowToast.getTextOfLatestToast());
		// This cancel goes to a global Lua function, not to handle 63.
		assertEquals(asList("global zombieUtils.cancelLogin: "), lua());

		install("com.tencent.mm", TIMELINE_SUPPORTED_VERSION);
		WeiXinLogin.doLogin(71, 72, 73);
		// User cancel, auth denied and any other failure code, here -3, all end as a cancelled
		// login.
		for (int errCode : new int[] {BaseResp.ErrCode.ERR_USER_CANCEL, BaseResp.ErrCode.ERR_AUTH_DENIED, -3}) {
			ShadowToast.reset();
			answer(1, errCode, null);
			assertTrue(ShadowToast.showedToast("取消微信登录!"));
			// Each answer calls cancel handle 73 once, since answer() clears the log each time.
			assertEquals(asList("call 73: "), lua());
		}
	}

	@Test
	public void payPassesTheOrderAndCancelsUnlessPaid() {
		install("com.tencent.mm", TIMELINE_SUPPORTED_VERSION);
		WeiXinLogin.doLogin(81, 82, 83);
		// Consumes the login request so that the next request() reads the payment.
		request();
		// doLogin supplies the handles that the payment answer uses; 83, the third, is called on
		// cancel.
		WeiXinLogin.doPay("wxapp", "partner", "prepay", "Sign=WXPay", "nonce", "1700000000", "signed");
		Intent request = request();
		// Type 5 is the payment request, with each order field carried as its own extra.
		assertEquals(5, request.getIntExtra("type", 0));
		assertEquals(asList("wxapp", "partner", "prepay", "Sign=WXPay", "nonce", "1700000000", "signed"),
				asList(request.getStringExtra("appId"), request.getStringExtra("partnerId"),
						request.getStringExtra("prepayId"), request.getStringExtra("packageValue"),
						request.getStringExtra("nonceStr"), request.getStringExtra("timeStamp"),
						request.getStringExtra("sign")));
		answer(5, BaseResp.ErrCode.ERR_OK, null);
		// A paid answer calls no Lua.
		assertEquals(Collections.emptyList(), lua());
		answer(5, BaseResp.ErrCode.ERR_USER_CANCEL, null);
		// A non-OK payment answer calls the cancel handle.
		assertEquals(asList("call 83: "), lua());
	}

	@Test
	public void shareSendsTheImageAndCallsLuaOnlyOnSuccess() {
		install("com.tencent.mm", TIMELINE_SUPPORTED_VERSION);
		WeiXinShare.weixinshare("/sdcard/shot.png", 91);
		Intent request = request();
		// Type 2 is the share request, carrying the image path.
		assertEquals(2, request.getIntExtra("type", 0));
		assertEquals("/sdcard/shot.png", request.getStringExtra("imagePath"));
		answer(2, BaseResp.ErrCode.ERR_OK, null);
		assertEquals("分享成功！", ShadowToast.getTextOfLatestToast());
		assertEquals(asList("call 91: "), lua());
		answer(2, BaseResp.ErrCode.ERR_USER_CANCEL, null);
		assertEquals("分享取消！", ShadowToast.getTextOfLatestToast());
		// Cancel shows a toast but calls no Lua.
		assertEquals(Collections.emptyList(), lua());
	}
}
