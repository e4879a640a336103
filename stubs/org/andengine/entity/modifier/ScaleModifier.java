package org.andengine.entity.modifier;

import android.os.Handler;
import android.os.Looper;

import org.andengine.entity.Entity;

/**
 * Stand-in for the engine's scale modifier: the entity takes the start scale when the modifier is
 * registered and its end scale once the duration (seconds) has passed on the main looper.
 */
public class ScaleModifier {
	private final float mDuration, mFromScale, mToScale;

	public ScaleModifier(float pDuration, float pFromScale, float pToScale) {
		mDuration = pDuration;
		mFromScale = pFromScale;
		mToScale = pToScale;
	}

	public void start(final Entity pEntity) {
		pEntity.setScale(mFromScale);
		// The scale jumps straight to its end value; the engine's modifier interpolates it on
		// every frame.
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			public void run() {
				pEntity.setScale(mToScale);
			}
		}, (long) (mDuration * 1000));
	}
}
