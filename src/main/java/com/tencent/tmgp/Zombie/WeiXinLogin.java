/*
 * Connects Lua to the WeChat SDK for login and payment. doLogin checks the app through
 * WeiXinSDK.CheckWeiXin, sends an auth request, and keeps three Lua function handles in static
 * fields. setAccessToken and CancelLogin later call those handles on the GL thread.
 * WeiXinSDK.InitWeiXinSDK must run first so that api and _act are set.
 */
package com.tencent.tmgp.Zombie;

import android.widget.Toast;

import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelpay.PayReq;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

//微信登录
public class WeiXinLogin {
	// 微信登录功能;
	public static int luaFunc_setAccessToken = 0;
	public static int luaFunc_RequireWeixinLogin = 0;
	public static int luaFunc_CancelLogin = 0;

	static public void doLogin(int _luaFunc_setAccessToken,int _luaFunc_RequireWeixinLogin,int _luaFunc_CancelLogin){
		if(WeiXinSDK.CheckWeiXin()){
			SendAuth.Req req = new SendAuth.Req();
			req.scope = "snsapi_userinfo";
			req.state = "水果大作战";
			if(WeiXinSDK.api.sendReq(req)){
				System.out.println("发送成功!");
			}
			else{
				System.out.println("发送失败!");
			}
			// Handles are stored only after the check passes, even if sendReq failed; a failed
			// check leaves the earlier handles in place.
			luaFunc_setAccessToken = _luaFunc_setAccessToken;
			luaFunc_RequireWeixinLogin = _luaFunc_RequireWeixinLogin;
			luaFunc_CancelLogin = _luaFunc_CancelLogin;
		}
	}
	/**
	 * Unlike doLogin, no install check is made here, and the send result is ignored.
	 */
	public static void doPay(String appId,String partnerId,String prepayId,String packageValue,String nonceStr,String timeStamp, String sign){
		PayReq req = new PayReq();
		req.appId			= appId;
		req.partnerId		= partnerId;
		req.prepayId		= prepayId;
		req.packageValue	= packageValue;
		req.nonceStr		= nonceStr;
		req.timeStamp		= timeStamp;
		req.sign			= sign;
		WeiXinSDK.api.sendReq(req);
	}
	public static void setAccessToken(final String code){
		System.out.println("........................发送微信登录:" + code);
		WeiXinSDK._act.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				// The code reaches Lua first, then the require-login handle runs with an empty
				// string.
				Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunc_setAccessToken, code);
				Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunc_RequireWeixinLogin, "");
			}
		});
	}
	public static void getUserInfo(String jsonstr){
	}
	public static void CancelLogin(){
		WeiXinSDK._act.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(WeiXinSDK._act, "取消微信登录!", Toast.LENGTH_LONG).show();
			}
		});
		WeiXinSDK._act.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunc_CancelLogin, "");
			}
		});
	}
}
