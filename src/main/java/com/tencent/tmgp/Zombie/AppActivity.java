/*
 * Sets up the game's Android activity. It builds the cocos2d-x GL view and, while doing so, hands
 * this activity to the sound, utility, QQ, WeChat and Alipay helpers so they can post work to it
 * later. Activity results go to the QQ SDK: always to the share listener, and for the login
 * request code also to the login listener.
 */
package com.tencent.tmgp.Zombie;

import android.content.Intent;
import android.content.pm.PackageInfo;

import com.tencent.stat.StatService;
import com.tencent.tauth.Tencent;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class AppActivity extends Cocos2dxActivity {

	private static StringBuilder builder = null;
	private static PackageInfo packageInfo;  
	private static String signatures;
	 
	 
	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		StatService.trackCustomEvent(this, "onCreate", ""); //统计游戏分析
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        
        // In GLSurfaceView's chooser order this asks for 5/6/5 colour bits, no alpha, a 16-bit
        // depth buffer and an 8-bit stencil buffer.
        glSurfaceView.setEGLConfigChooser(5,6,5,0,16,8);
        SoundEngine.initData(32, this);
        
        ZombieUtils.setContext(this);
		
		QQSDK.QQinitActivity(this);
		WeiXinSDK.InitWeiXinSDK(this);

        /*********支付宝初始化***********/
        AliPay.setActivity(this);
        /**************************/
        return glSurfaceView;
	 }
	
    
    @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		 System.out.println("requestCode:  .........................."+requestCode);
		 System.out.println("resultCode:  .........................."+resultCode);
		 // The listener passed here is QQShareActivity's static field, which stays null until a
		 // share or that activity's onCreate creates one.
		 Tencent.onActivityResultData(requestCode, resultCode, data, QQShareActivity.shareResponse);

		 // QQ 登录请求的返回
		 if (requestCode == 11101) {
            	 Tencent.handleResultData(data, QQLogin.loginListener);
         }
         super.onActivityResult(requestCode, resultCode, data);
    }
}
