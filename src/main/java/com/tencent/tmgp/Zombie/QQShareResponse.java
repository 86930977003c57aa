/*
 * Listens for a QQ share result and shows a toast for cancel, error or success on the activity it
 * was built with. Only success goes on to QQShareActivity.reqShare, which tells Lua.
 */
package com.tencent.tmgp.Zombie;

import android.app.Activity;
import android.widget.Toast;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class QQShareResponse implements IUiListener {
        private Activity context;
        
        public QQShareResponse(Activity context) {
                this.context = context;
        }

        @Override
        public void onCancel() {
                System.out.println("QQShareResponse.onCancel()");
                Toast.makeText(context,"QQ分享取消!", Toast.LENGTH_SHORT).show();
        }
       

        @Override
        public void onError(UiError e) {
        	System.out.println("QQShareResponse.onError()");
        	 Toast.makeText(context,"QQ分享错误!", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onComplete(Object response) {
        	System.out.println("QQShareResponse.onComplete()");
        	 Toast.makeText(context,"QQ分享成功!", Toast.LENGTH_SHORT).show();
        	QQShareActivity.reqShare();
        }
        

        /**
         * Finishes the bound activity and marks the share finished by setting
         * QQShareActivity.share_end.
         */
        public void gotoApp()
        {
        	this.context.finish();
    		QQShareActivity.share_end = true;
        }

}
