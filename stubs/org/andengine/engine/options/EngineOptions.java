package org.andengine.engine.options;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;

/** Stand-in for the engine's options: the camera, the orientation and the audio and touch settings. */
public class EngineOptions {
	private final Camera mCamera;
	private final AudioOptions mAudioOptions = new AudioOptions();
	private final TouchOptions mTouchOptions = new TouchOptions();

	/**
	 * In this stub only the camera is kept; AndEngine also keeps fullscreen, orientation and
	 * resolution policy.
	 */
	public EngineOptions(boolean pFullscreen, ScreenOrientation pScreenOrientation,
			FillResolutionPolicy pResolutionPolicy, Camera pCamera) {
		mCamera = pCamera;
	}

	public Camera getCamera() { return mCamera; }
	public AudioOptions getAudioOptions() { return mAudioOptions; }
	public TouchOptions getTouchOptions() { return mTouchOptions; }

	public static class AudioOptions {
		boolean mNeedsSound, mNeedsMusic;
		public void setNeedsSound(boolean pNeedsSound) { mNeedsSound = pNeedsSound; }
		public void setNeedsMusic(boolean pNeedsMusic) { mNeedsMusic = pNeedsMusic; }
	}

	public static class TouchOptions {
		long mTouchEventIntervalMilliseconds;
		public void setTouchEventIntervalMilliseconds(long pMilliseconds) { mTouchEventIntervalMilliseconds = pMilliseconds; }
	}
}
