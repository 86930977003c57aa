/*
 * Shares an image with WeChat by file path, then calls back into Lua once WeChat reports success.
 * weixinshare stores the Lua handle in a static field before sending, and reqShare reads it later,
 * so reqShare must come after weixinshare.
 */
package com.tencent.tmgp.Zombie;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

//微信分享
public class WeiXinShare {
	public static int luaFunc_ReqShare = 0;

	/**
	 * The Lua handle is stored before sharing, because reqShare calls it after WeChat answers that
	 * the share succeeded.
	 */
	public static void weixinshare(String share_pic_path, int _luaFunc_ReqShare){
		luaFunc_ReqShare = _luaFunc_ReqShare;
		System.out.println(".......................微信分享图片:" + share_pic_path);
		WXImageObject imgObj = new WXImageObject();
		imgObj.imagePath = share_pic_path;
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.message = new WXMediaMessage(imgObj);
		WeiXinSDK.api.sendReq(req);
	}
	public static void reqShare(){
		// Lua is called only on the GL thread, not on the thread that delivers WeChat's answer.
		WeiXinSDK._act.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				// The handle is not released, so a later success can call it again.
				Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunc_ReqShare, "");
			}
		});
	}
}
