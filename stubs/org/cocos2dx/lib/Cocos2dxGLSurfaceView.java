// Stand-in for the cocos2d-x engine's GL view: it logs the config it is asked for; no renderer runs here.
package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.Log;

public class Cocos2dxGLSurfaceView extends GLSurfaceView {

	public Cocos2dxGLSurfaceView(Context context) {
		super(context);
	}

	@Override
	public void setEGLConfigChooser(int redSize, int greenSize, int blueSize, int alphaSize, int depthSize, int stencilSize) {
		super.setEGLConfigChooser(redSize, greenSize, blueSize, alphaSize, depthSize, stencilSize);
		Log.i("Cocos2dxGLSurfaceView", "setEGLConfigChooser " + redSize + "," + greenSize + "," + blueSize + ","
				+ alphaSize + "," + depthSize + "," + stencilSize);
	}
}
