package com.tencent.tmgp.Zombie;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.os.Looper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * The game started as Android starts it; a test plays the Lua scripts and the QQ and WeChat apps.
 * Lua handles are numbered apart across tests, since the bridge remembers released ones.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
	protected AppActivity activity;

	@Before
	public void startGame() {
		// setup() runs create, start and resume, so every test begins after AppActivity.onCreate.
		activity = Robolectric.buildActivity(AppActivity.class).setup().get();
	}

	/** The Lua calls so far, once the GL thread has run what was posted to it. */
	protected static List<String> lua() {
		// Lua calls are posted to the main looper, so it must be idled before the log is read.
		shadowOf(Looper.getMainLooper()).idle();
		List<String> calls = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Cocos2dxLuaJavaBridge")) {
			calls.add(item.msg);
		}
		return calls;
	}

	/** What a stand-in logged under its tag, a line each. */
	protected static String log(String tag) {
		StringBuilder text = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			text.append(item.msg).append('\n');
		}
		return text.toString();
	}

	/**
	 * Makes the package visible to the activity's package manager. The version code matters to
	 * WeChat, whose version is read as its supported API level.
	 */
	protected void install(String packageName, int versionCode) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.versionCode = versionCode;
		shadowOf(activity.getPackageManager()).installPackage(info);
	}
}
