/*
 * Holds the game activity and one shared Tencent SDK instance for the QQ login and share code, and
 * checks whether the QQ app is installed. QQinitActivity must run first, because QQLogin and
 * QQShareActivity dereference _act without a null check.
 */
package com.tencent.tmgp.Zombie;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.tencent.stat.StatConfig;
import com.tencent.tauth.Tencent;

import java.util.List;

public class QQSDK {

	public static void QQinitActivity(AppActivity act) {
		/*************QQ登陆权限初始化*********/
		_act = act;
		// _act is replaced on every call, but the statistics setup and the SDK instance are
		// created once.
		if (mTencent == null) {
		
			StatConfig.setDebugEnable(false); //统计数据分析
			
			StatConfig.setAppKey(_act, "Aqc101380737"); //统计数据分析
			
		 mTencent = Tencent.createInstance("101380737", _act);
	
		}
		 /**************************/
	}
	
	public static AppActivity _act;
	 public static Tencent mTencent;
	 
	 /**
	  * Scans the installed packages for the mobile QQ package name; a null or empty list yields
	  * false.
	  */
	 public static boolean isQQClientAvailable(Context context) {  
	    final PackageManager packageManager = context.getPackageManager();  
	    List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);  
	    if(pinfo != null){  
	            for(int i=0; i < pinfo.size(); i++){  
	               String pn = pinfo.get(i).packageName;  
	               if("com.tencent.mobileqq".equals(pn)){  
	                   return true;  
	              }  
	           }  
	    }   
	        return false;  
	}
	
	 public static void QQshareToCircleOfFriends(){
			System.out.println("--------QQshareToCircleOfFriends()------begin----------------------------");
			if(isQQClientAvailable(AppActivity.getContext())){
				System.out.println("---if(isQQClientAvailable(AppActivity.getContext())) ==> true QQ客户端已安装-----");
			}else{
				System.out.println("---if(isQQClientAvailable(AppActivity.getContext())) ==> false QQ客户端没有安装-----");
				// A Toast needs the UI thread, so it is posted there and the method works from any
				// thread. When QQ is installed, only a log line is written.
				_act.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(_act,"分享失败,请安装QQ!",Toast.LENGTH_SHORT).show();
					}
				});
			}
		}

		public static native void QQshareSuccessCallback();
}
