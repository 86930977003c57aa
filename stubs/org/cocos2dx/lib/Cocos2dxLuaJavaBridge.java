// Stand-in for the cocos2d-x engine's Lua bridge: the Lua VM is not here, so each call is logged, and a call
// made outside runOnGLThread, where the engine's Lua state isn't safe, is logged as such.
package org.cocos2dx.lib;

import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public class Cocos2dxLuaJavaBridge {

	private static final String TAG = "Cocos2dxLuaJavaBridge";
	private static final Set<Integer> released = new HashSet<Integer>();
	static boolean onGLThread = false;

	private static void log(String call) {
		Log.i(TAG, (onGLThread ? "" : "off the GL thread: ") + call);
	}

	public static int callLuaFunctionWithString(int luaFunctionId, String value) {
		log((released.contains(luaFunctionId) ? "call released " : "call ") + luaFunctionId + ": " + value);
		return 0;
	}

	public static int callLuaGlobalFunctionWithString(String luaFunctionName, String value) {
		log("global " + luaFunctionName + ": " + value);
		return 0;
	}

	public static int releaseLuaFunction(int luaFunctionId) {
		released.add(luaFunctionId);
		log("release " + luaFunctionId);
		return 0;
	}
}
