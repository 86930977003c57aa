/*
 * Shares a local image to QQ for Lua and reports success back to Lua. qqshare keeps the Lua handle
 * and builds the bundle, and doShareToQQ calls the SDK on the main thread with a fresh
 * QQShareResponse. That response's onComplete ends in reqShare, which calls the Lua handle on the
 * GL thread. The static shareResponse is the listener AppActivity passes on when the share result
 * returns.
 */
package com.tencent.tmgp.Zombie;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.open.utils.ThreadManager;
import com.tencent.tauth.Tencent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class QQShareActivity extends Activity {

	private Activity context;
	
	public static boolean share_end = true;

	public static Tencent mTencent;
	public static QQShareResponse shareResponse = null;
	
	/**
	 * Set by each qqshare call; reqShare calls it without releasing it.
	 */
	public static int luaFunc_ReqShare = 0;
	
	 public static void qqshare(String share_pic_path, int _luaFunc_ReqShare) {
		 luaFunc_ReqShare =_luaFunc_ReqShare;
			System.out.println(".......................QQ分享图片:"+share_pic_path);
		 final Bundle params = new Bundle();
			params.putString("imageLocalUrl", share_pic_path);
			// 5: 纯图片分享
			params.putInt("req_type", 5);
			doShareToQQ( params);
	}
	 
	 /**
	  * Copies the stream one byte at a time until read returns -1; an empty stream gives an empty
	  * array.
	  */
	 private byte[] InputStreamToByte(InputStream is) throws IOException {
	        ByteArrayOutputStream bytestream = new ByteArrayOutputStream();
	        int ch;
	        while ((ch = is.read()) != -1) {
	            bytestream.write(ch);
	        }
	        byte imgdata[] = bytestream.toByteArray();
	        bytestream.close();
	        return imgdata;
	    }
	 
	 /**
	  * Overwrites the same fixed file each time; I/O errors are printed and otherwise ignored.
	  */
	 public void writetoSDCard(byte[] buffer){
        String path_des="/sdcard/";    //定义想要写文件的绝对路径
        File file = new File(path_des+"share_exchange.png");
        FileOutputStream out;
		try {
			out = new FileOutputStream(file);
			try {
	            out.write(buffer);
	            out.flush();
	            out.close();
	        } catch (IOException e) {
	            e.printStackTrace();
	        }
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}      
       
    }
	 
	 /**
	  * When QQSDK has no SDK instance, the posted task does nothing, so neither a toast nor the
	  * Lua callback follows.
	  */
	 public static void	doShareToQQ(final Bundle params) {
		
		ThreadManager.getMainHandler().post(new Runnable() {
	      @Override
	      public void run() {
	    	  if (null != QQSDK.mTencent){
	  			System.out.println("---void doShareToQQ(final Bundle params)----");
	  			// Replaced on each share, so the listener AppActivity forwards to shows its toasts
	  			// on the game activity.
	  			shareResponse = new QQShareResponse(QQSDK._act);
	  			QQSDK.mTencent.shareToQQ(QQSDK._act, params, shareResponse);
	  		}
	      }
	    });
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		shareResponse = new QQShareResponse(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases resources on the Tencent instance shared with QQSDK and QQLogin.
		if (QQSDK.mTencent != null) {
            QQSDK.mTencent.releaseResource();
        }
	}
	
	@SuppressWarnings("deprecation")
	public static void reqShare() {
		QQSDK._act.runOnGLThread(new Runnable() {
            @Override
            public void run() {
            	Cocos2dxLuaJavaBridge.callLuaFunctionWithString(QQShareActivity.luaFunc_ReqShare, "");
            	System.out.println("---void zombieUtils.ReqShare------reqShare");
            }
        });
	}
	
}
