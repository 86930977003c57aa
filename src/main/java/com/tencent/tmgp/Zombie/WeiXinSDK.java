package com.tencent.tmgp.Zombie;

import android.widget.Toast;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class WeiXinSDK {
	private static final int TIMELINE_SUPPORTED_VERSION = 0x21020001;
	public static IWXAPI api;
	public static String APP_ID = "YOUR_WEIXIN_APP_ID";
	public static AppActivity _act;
	/**
	 * Must run before CheckWeiXin or any request, since those use api and _act.
	 */
	public static void InitWeiXinSDK(AppActivity ac){
		api = WXAPIFactory.createWXAPI(ac, APP_ID);
		api.registerApp(APP_ID);
		_act = ac;
	}
	public static boolean CheckWeiXin(){
		boolean ret = true;
		int wxSdkVersion = api.getWXAppSupportAPI();
		// Below this API level the result is false, and Lua is answered as for a missing app.
		if(wxSdkVersion < TIMELINE_SUPPORTED_VERSION){
			ret = false;
		}
		if(!ret || !api.isWXAppInstalled()){
			ret = false;
			// A missing or old app shows a toast and calls the global Lua cancel on the GL thread,
			// so the Lua side gets an answer.
			_act.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(_act, "请先安装微信APP!", Toast.LENGTH_LONG).show();
				}
			});
			_act.runOnGLThread(new Runnable() {
				@Override
				public void run() {
					Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("zombieUtils.cancelLogin", "");
				}
			});
		}
		return ret;
	}
}
