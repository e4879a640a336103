package org.andengine.audio.sound;

import android.content.Context;

import java.io.IOException;

/** Stand-in for the engine's sound factory: the asset is opened, and IOException thrown when it is missing. */
public class SoundFactory {
	/**
	 * The path is used as given; the engine's factory puts its asset base path in front.
	 */
	public static Sound createSoundFromAsset(SoundManager pSoundManager, Context pContext, String pAssetPath) throws IOException {
		pContext.getAssets().open(pAssetPath).close();
		return new Sound(pAssetPath);
	}
}
