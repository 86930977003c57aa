package com.tencent.tmgp.Zombie;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

//游戏音效
public class SoundEngine {
	public static Context _context;
	public static SoundPool soundPool;
	/**
	 * Keeps the context and makes the game's sound pool with at most maxStreams sounds at once.
	 */
	public static void initData(int maxStreams, Context context){
		_context = context;
		// The third argument is the sample-rate converter quality, which Android ignores; 0 is the
		// default.
		soundPool = new SoundPool(maxStreams, AudioManager.STREAM_MUSIC, 0);
	}
}
