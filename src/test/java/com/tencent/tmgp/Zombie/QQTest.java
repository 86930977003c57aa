/*
 * Drives QQ login, logout, image share and the client check through the game's classes, playing
 * the QQ client by answering the request the game started. Lua calls are read back in order from
 * the bridge log, so each assertion fixes which handles are called, in what order, and whether
 * each is released.
 */
package com.tencent.tmgp.Zombie;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.tencent.connect.UserInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

public class QQTest extends GameTest {

	/** The QQ client's answer to the request that the game started last; returns that request. */
	private Intent answerQQ(int resultCode, Intent answer) {
		// Runs posted work first, so a request posted to the main looper has already been started
		// before it is taken.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		ShadowActivity game = shadowOf(activity);
		// Takes the oldest unconsumed started-for-result request, so each call moves on to the
		// next one.
		Intent request = game.getNextStartedActivityForResult().intent;
		assertEquals("com.tencent.mobileqq", request.getPackage());
		// Hands the answer to the game's onActivityResult under the request's own code, as the
		// client's return would.
		game.receiveResult(request, resultCode, answer);
		return request;
	}

	/**
	 * An answer shaped like a successful QQ login: token "tok-" plus the openid, expires_in
	 * 7776000, and the openid.
	 */
	private static Intent loggedIn(String openId) {
		return new Intent().putExtra("response",
				"{\"access_token\":\"tok-" + openId + "\",\"expires_in\":\"7776000\",\"openid\":\"" + openId + "\"}");
	}

	@Test
	public void loginGivesLuaTheAccountThenLogsIn() throws Exception {
		// Seeds the profile that the user-info lookup returns for openid ann.
		UserInfo.accounts.put("ann", new JSONObject().put("nickname", "Ann").put("figureurl_qq_2", "http://q/ann.png"));
		QQLogin.doLoginWithAuth("", "", "", 1, 2, 3, 4, 5, 6);
		answerQQ(Activity.RESULT_OK, loggedIn("ann"));
		// Expected order: openid (4), token (6), expiry (3), avatar URL (5), then success (1),
		// each released after its one call; cancel (2) is never called.
		assertEquals(asList("call 4: ann", "release 4", "call 6: tok-ann", "release 6", "call 3: 7776000", "release 3",
				"call 5: http://q/ann.png", "release 5", "call 1: ", "release 1"), lua());
		// The token from the answer is stored on the shared Tencent instance.
		assertEquals("tok-ann", QQSDK.mTencent.getQQToken().getAccessToken());
		assertEquals("Ann", QQLogin.getNickName());
		assertTrue(ShadowToast.showedToast("QQ授权登陆成功!"));
	}

	@Test
	public void cancelledOrFailedLoginCallsOnlyCancel() {
		QQLogin.doLoginWithAuth("", "", "", 11, 12, 13, 14, 15, 16);
		// A cancelled result calls only the second handle, cancel.
		answerQQ(Activity.RESULT_CANCELED, null);
		assertEquals(asList("call 12: ", "release 12"), lua());

		// Clears the log so lua() returns only this attempt's calls.
		ShadowLog.clear();
		QQLogin.doLoginWithAuth("", "", "", 21, 22, 23, 24, 25, 26);
		// An error extra counts as failure even with RESULT_OK.
		answerQQ(Activity.RESULT_OK, new Intent().putExtra("error", "denied"));
		assertEquals(asList("call 22: ", "release 22"), lua());
		assertTrue(ShadowToast.showedToast("QQ授权登陆错误!"));

		// no profile for this openid on the QQ server
		ShadowLog.clear();
		QQLogin.doLoginWithAuth("", "", "", 31, 32, 33, 34, 35, 36);
		answerQQ(Activity.RESULT_OK, loggedIn("nobody"));
		// Login itself succeeds, so openid, token and expiry go through, but the profile lookup
		// fails and cancel (32) is called instead of the avatar and success handles.
		assertEquals(asList("call 34: nobody", "release 34", "call 36: tok-nobody", "release 36",
				"call 33: 7776000", "release 33", "call 32: ", "release 32"), lua());
	}

	@Test
	public void logoutDropsTheToken() {
		QQSDK.mTencent.setAccessToken("tok", "7776000");
		// Logout clears the token set on the shared instance just above.
		QQLogin.Logout();
		assertNull(QQSDK.mTencent.getQQToken().getAccessToken());
	}

	@Test
	public void imageShareCallsLuaOnlyOnSuccess() {
		QQShareActivity.qqshare("/sdcard/shot.png", 41);
		Intent shared = new Intent().putExtra("response", "{\"ret\":0}");
		Intent request = answerQQ(Activity.RESULT_OK, shared);
		// req_type 5 is QQ Connect's image-only share, with the file given as imageLocalUrl.
		assertEquals(5, request.getIntExtra("req_type", 0));
		assertEquals("/sdcard/shot.png", request.getStringExtra("imageLocalUrl"));
		assertEquals("QQ分享成功!", ShadowToast.getTextOfLatestToast());
		// the handle is kept: a second success calls it again
		shadowOf(activity).receiveResult(request, Activity.RESULT_OK, shared);
		// Neither success releases 41.
		assertEquals(asList("call 41: ", "call 41: "), lua());

		ShadowLog.clear();
		QQShareActivity.qqshare("/sdcard/shot.png", 42);
		answerQQ(Activity.RESULT_CANCELED, null);
		assertEquals("QQ分享取消!", ShadowToast.getTextOfLatestToast());
		// Cancel shows a toast but calls no Lua.
		assertEquals(Collections.emptyList(), lua());
	}

	@Test
	public void clientCheckToastsOnlyWithoutQQ() {
		// With no QQ package installed, the check toasts instead of sharing.
		QQSDK.QQshareToCircleOfFriends();
		assertEquals("分享失败,请安装QQ!", ShadowToast.getTextOfLatestToast());

		ShadowToast.reset();
		// Installing QQ makes the same check pass silently.
		install("com.tencent.mobileqq", 1);
		QQSDK.QQshareToCircleOfFriends();
		assertEquals(0, ShadowToast.shownToastCount());
	}

	@Test
	public void shareScreenEndsAndReleasesTencent() {
		ActivityController<QQShareActivity> screen = Robolectric.buildActivity(QQShareActivity.class).create();
		// Reset first, as share_end is static and an earlier test may have set it.
		QQShareActivity.share_end = false;
		// Answering through the static response finishes the screen and sets share_end.
		QQShareActivity.shareResponse.gotoApp();
		assertTrue(screen.get().isFinishing());
		assertTrue(QQShareActivity.share_end);
		// Destroying the screen releases the Tencent instance, seen in its log.
		screen.destroy();
		assertTrue(log("Tencent").contains("releaseResource"));
	}
}
