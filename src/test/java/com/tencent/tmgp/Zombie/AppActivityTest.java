/*
 * Checks that launching the game activity puts the cocos2d-x GL view first in the content view and
 * wires statistics, QQ and WeChat to that same activity.
 */
package com.tencent.tmgp.Zombie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;

public class AppActivityTest extends GameTest {

	@Test
	public void startBuildsTheGlViewAndTheSdks() {
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		// The view logs the config it was asked for: 5, 6 and 5 colour bits, no alpha, 16 depth
		// bits and 8 stencil bits.
		assertEquals("setEGLConfigChooser 5,6,5,0,16,8\n", log("Cocos2dxGLSurfaceView"));
		assertTrue(log("StatService").startsWith("trackCustomEvent onCreate"));
		assertNotNull(QQSDK.mTencent);
		assertEquals("registerApp " + WeiXinSDK.APP_ID + "\n", log("WXAPI"));
		assertSame(activity, QQSDK._act);
		assertSame(activity, WeiXinSDK._act);
		assertSame(activity, AppActivity.getContext());
	}
}
