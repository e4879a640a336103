package org.andengine.entity.sprite;

import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Stand-in for the engine's animated sprite: a sprite one tile large that steps through its tiles
 * on the main looper, each for its frame duration in milliseconds, and tells its listener.
 * A loop count below 1 plays the frames once; animate(long) loops until another animation starts.
 */
public class AnimatedSprite extends Sprite {
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final int mTileCount;
	private int mCurrentTileIndex;
	/** Counts the animations started, so that a frame step of a replaced animation does nothing. */
	private int mAnimationNumber;

	public AnimatedSprite(float pX, float pY, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
		mTileCount = pTiledTextureRegion.getTileCount();
	}

	public void setCurrentTileIndex(int pTileIndex) { mCurrentTileIndex = pTileIndex; }

	public void animate(long pFrameDurationEach) {
		long[] durations = new long[mTileCount];
		Arrays.fill(durations, pFrameDurationEach);
		animate(durations, 0, durations.length - 1, -1, null);
	}

	public void animate(long[] pFrameDurations, int pFirstTileIndex, int pLastTileIndex, int pLoopCount) {
		animate(pFrameDurations, pFirstTileIndex, pLastTileIndex, pLoopCount, null);
	}

	public void animate(final long[] pFrameDurations, final int pFirstTileIndex, final int pLastTileIndex,
			final int pLoopCount, final IAnimationListener pListener) {
		final int number = ++mAnimationNumber;
		final int loops = pLoopCount < 0 ? -1 : Math.max(pLoopCount, 1);
		mCurrentTileIndex = pFirstTileIndex;
		if (pListener != null)
			pListener.onAnimationStarted(this, loops);
		mHandler.postDelayed(new Runnable() {
			int mLoopsLeft = loops;

			public void run() {
				if (number != mAnimationNumber)
					return;
				int oldTile = mCurrentTileIndex;
				if (oldTile < pLastTileIndex) {
					mCurrentTileIndex++;
					if (pListener != null)
						pListener.onAnimationFrameChanged(AnimatedSprite.this, oldTile, mCurrentTileIndex);
				} else {
					if (mLoopsLeft > 0)
						mLoopsLeft--;
					if (pListener != null)
						pListener.onAnimationLoopFinished(AnimatedSprite.this, mLoopsLeft, loops);
					if (mLoopsLeft == 0) {
						if (pListener != null)
							pListener.onAnimationFinished(AnimatedSprite.this);
						return;
					}
					mCurrentTileIndex = pFirstTileIndex;
					if (pListener != null)
						pListener.onAnimationFrameChanged(AnimatedSprite.this, oldTile, mCurrentTileIndex);
				}
				mHandler.postDelayed(this, pFrameDurations[mCurrentTileIndex - pFirstTileIndex]);
			}
		}, pFrameDurations[0]);
	}

	public interface IAnimationListener {
		void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount);
		void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex);
		void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount);
		void onAnimationFinished(AnimatedSprite pAnimatedSprite);
	}
}
