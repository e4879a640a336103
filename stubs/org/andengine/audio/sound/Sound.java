package org.andengine.audio.sound;

import android.util.Log;

/**
 * Stand-in for the engine's sound: it keeps whether it plays and loops, its loop count and volume,
 * and writes each play and stop to the log under the tag "Sound"; no audio is played.
 */
public class Sound {
	private final String mAssetPath;
	private boolean mPlaying, mLooping, mReleased;
	private int mLoopCount;
	private float mVolume = 1;

	Sound(String pAssetPath) {
		mAssetPath = pAssetPath;
	}

	public void play() {
		mPlaying = true;
		Log.i("Sound", "play " + mAssetPath + (mLooping ? " looping" : ""));
	}

	public void stop() {
		mPlaying = false;
		Log.i("Sound", "stop " + mAssetPath);
	}

	public void setLooping(boolean pLooping) { mLooping = pLooping; }
	public void setLoopCount(int pLoopCount) { mLoopCount = pLoopCount; }
	public void setVolume(float pVolume) { mVolume = pVolume; }
	/**
	 * Always false here; the engine's sound is true after release().
	 */
	public boolean isReleased() { return mReleased; }
}
