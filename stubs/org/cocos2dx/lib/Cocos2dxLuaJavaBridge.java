// Stand-in for the cocos2d-x engine's Lua bridge: the Lua VM is not here, so each call is logged.
package org.cocos2dx.lib;

import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public class Cocos2dxLuaJavaBridge {

	private static final String TAG = "Cocos2dxLuaJavaBridge";
	private static final Set<Integer> released = new HashSet<Integer>();

	public static int callLuaFunctionWithString(int luaFunctionId, String value) {
		Log.i(TAG, (released.contains(luaFunctionId) ? "call released " : "call ") + luaFunctionId + ": " + value);
		return 0;
	}

	public static int callLuaGlobalFunctionWithString(String luaFunctionName, String value) {
		Log.i(TAG, "global " + luaFunctionName + ": " + value);
		return 0;
	}

	public static int releaseLuaFunction(int luaFunctionId) {
		released.add(luaFunctionId);
		Log.i(TAG, "release " + luaFunctionId);
		return 0;
	}
}
