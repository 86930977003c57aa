/*
 * Runs QQ login for the Lua game layer and hands the results back to Lua. doLoginWithAuth stores
 * Lua function handles, then on the UI thread creates a listener and starts the SDK login, and
 * AppActivity later forwards the activity result to that listener. On success, open ID, token and
 * expiry go to Lua, the SDK session is set, and a user-info request stores the nickname and head
 * URL before Lua's login callback runs. Any error or cancel at either step calls Lua's cancel
 * callback instead, and every Lua call releases its handle after one use.
 */
package com.tencent.tmgp.Zombie;

import android.content.Intent;
import android.widget.Toast;

import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONObject;

public class QQLogin{
	
	public UserInfo mInfo = null;
	
	public static QQShareResponse shareResponse;
	
	/**
	 * Set only from the user-info reply, so it stays null until then. It is kept in Java rather
	 * than sent to Lua.
	 */
	public static String NickName = null;
	
	/**
	 * These are Lua function handles supplied by doLoginWithAuth and are 0 until then. Each is
	 * released after its first call, so every new login must pass fresh handles.
	 */
	public static int luaFunc_ReqQQLogin = 0;
	public static int luaFunc_cancelLogin = 0;
	public static int luaFunc_setQQExpire = 0;
	public static int luaFunc_setQQOpenID = 0;
	public static int luaFunc_setQQHeadUrl = 0;
	public static int luaFunc_setQQToken = 0;
	public static void 	 doLoginWithAuth(String openID_, String token_, String expire_,int _luaFunc_ReqQQLogin, int _luaFunc_cancelLogin, int _luaFunc_setQQExpire, int _luaFunc_setQQOpenID ,int _luaFunc_setQQHeadUrl, int _luaFunc_setQQToken) {
		luaFunc_ReqQQLogin = _luaFunc_ReqQQLogin;
		luaFunc_cancelLogin = _luaFunc_cancelLogin;
		luaFunc_setQQExpire = _luaFunc_setQQExpire;
		luaFunc_setQQOpenID = _luaFunc_setQQOpenID;
		luaFunc_setQQHeadUrl = _luaFunc_setQQHeadUrl;
		luaFunc_setQQToken = _luaFunc_setQQToken;
		// The listener is built on the UI thread, and login starts there once it exists.
		QQSDK._act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            	loginListener = new BaseUIListener(QQSDK._act) {
            		// Guards against a repeated onComplete on this listener, so values reach Lua
            		// and user info is requested at most once per login attempt.
            		boolean flag = false;
        			@Override
        			public void onComplete(Object response) {
        				if(!flag) {
        					flag = true;
        				
        					JSONObject data = (JSONObject) response;
        					try {
        						String accessToken = data.getString("access_token");
        						String expires = data.getString("expires_in");
        						String openId = data.getString("openid");
        						// All three getString calls come before any setter. A missing
        						// access_token, expires_in or openid throws before anything is
        						// sent to Lua, and the login is cancelled.
        						setOpenID(openId);
        						setToken(accessToken);
        						setExpire(expires);
        						// Stores the session on the shared Tencent instance. getUserInfo
        						// builds its request from this token, so this must come before
        						// that call.
        						QQSDK.mTencent.setAccessToken(accessToken, expires);
        						QQSDK.mTencent.setOpenId(openId);
        						Toast.makeText(QQSDK._act,"QQ授权登陆成功!", Toast.LENGTH_LONG).show();
        						getUserInfo();
        					} catch (Exception e) {
        						e.printStackTrace();
        						Toast.makeText(QQSDK._act,"QQ授权登陆错误!", Toast.LENGTH_LONG).show();
        						CancelLogin();
        					}
        					System.out.println("");
        				}
        			}
        	
        			@Override
        			public void onError(UiError e) {
        				Toast.makeText(QQSDK._act,"QQ授权登陆错误!", Toast.LENGTH_LONG).show();
        				CancelLogin();
        			}

        			@Override
        			public void onCancel() {
                        CancelLogin();
        			}
        		};
            	QQSDK.mTencent.login(QQSDK._act, "all", loginListener);
            }
		});
	}
	/**
	 * Static so that AppActivity.onActivityResult can hand the login result to the listener
	 * created by the latest doLoginWithAuth.
	 */
	public static IUiListener loginListener = null;
	public static IUiListener infoListener = null;
	public static IUiListener shareListener = null;
	/**
	 * Called from the login listener on the UI thread, so the runnable below has run and
	 * infoListener is set when the request is sent.
	 */
	private static void getUserInfo(){
		 //获取用户信息
		UserInfo info = new UserInfo(QQSDK._act, QQSDK.mTencent.getQQToken());
		QQSDK._act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
	             infoListener = new BaseUIListener(QQSDK._act) {
         			@Override
         			public void onComplete(Object response) {
     					JSONObject data = (JSONObject) response;
     					try {
     						setNickName(data.getString("nickname"));
     						setHeadUrl(data.getString("figureurl_qq_2"));
     						System.out.println("UserName:" + " .........................."+data.getString("nickname"));
     						// Lua is told login finished only after nickname and head URL are
     						// stored. A missing field throws first and cancels instead.
     						CallLoginFromJs();
     					} catch (Exception e) {
     						e.printStackTrace();
     						CancelLogin();
     					}
         			}

         			@Override
         			public void onError(UiError e) {
         				System.out.println("获取用户信息错误！"+e.errorMessage);
         				CancelLogin();
         			}

         			@Override
         			public void onCancel() {
         				System.out.println("获取用户信息错误");
         				CancelLogin();
         			}
         		};
            }
        });	
        info.getUserInfo(infoListener);
	}
	
	 /**
	  * Runs Lua's login-finished callback with an empty string on the GL thread, then releases
	  * that handle, so it fires once per doLoginWithAuth.
	  */
	 public static void CallLoginFromJs()
	 {
		 QQSDK._act.runOnGLThread(new Runnable() {
	            @Override
	            public void run() {
					Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunc_ReqQQLogin, "");
					Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunc_ReqQQLogin);
	            }
	        });
	 }
	 
	 /**
	  * Uses the same one-shot pattern for the cancel handle. Both login failures and user-info
	  * failures end here.
	  */
	 public static void CancelLogin()
	 {
		 QQSDK._act.runOnGLThread(new Runnable() {
	            @Override
	            public void run() {
					Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunc_cancelLogin, "");
					Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunc_cancelLogin);
	            }
	        });
	 }
	 
	 /**
	  * Hands the expires_in string to Lua unchanged; the handle is released after this single
	  * call.
	  */
	 public static void setExpire(final String expire)
	 {
		 QQSDK._act.runOnGLThread(new Runnable() {
	            @Override
	            public void run() {
		 
					Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunc_setQQExpire, expire);
					Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunc_setQQExpire);
	            }
	        });
	 }
	 /**
	  * Only clears the SDK session; no Lua callback is made.
	  */
	 public static void Logout()
	 {
		 QQSDK.mTencent.logout(QQSDK._act);
	 }
	 public static void setOpenID(final String _openid)
	 {
		 QQSDK._act.runOnGLThread(new Runnable() {
	            @Override
	            public void run() {
		 
					Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunc_setQQOpenID, _openid);
					Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunc_setQQOpenID);
	            }
	        });
	 }
	 
	 public static void setToken(final String _token)
	 {
		 QQSDK._act.runOnGLThread(new Runnable() {
	            @Override
	            public void run() {
		 
					Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunc_setQQToken, _token);
					Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunc_setQQToken);
	            }
	        });
	 }
	 
	 /**
	  * Unlike the other setters, this makes no Lua call; the value is read back through
	  * getNickName.
	  */
	 public static void setNickName(final String nickName)
	 {
		 NickName = nickName;
	 }
	 public static String getNickName()
	 {
		 return NickName;
	 }
	 /**
	  * Passes the figureurl_qq_2 value to Lua. It is queued to the GL thread before
	  * CallLoginFromJs, so Lua receives it before the login callback.
	  */
	 public static void setHeadUrl(final String head)
	 {
		 QQSDK._act.runOnGLThread(new Runnable() {
	            @Override
	            public void run() {
		 
					Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunc_setQQHeadUrl, head);
					Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunc_setQQHeadUrl);
	            }
	        });
	 }

	
    /**
     * Forwards a result to the SDK, and skips it while QQSDK has not yet created the Tencent
     * instance.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    	if (QQSDK.mTencent != null) {
    		QQSDK.mTencent.onActivityResult(requestCode, resultCode, data);
        }
	}
}
