package org.andengine.engine.camera;

import org.andengine.engine.camera.hud.HUD;

/** Stand-in for the engine's camera: the visible area of the scene and its HUD. */
public class Camera {
	private final float mWidth, mHeight;
	private HUD mHUD;

	/**
	 * pX and pY are ignored here; the engine's camera keeps them as the origin of the visible
	 * area.
	 */
	public Camera(float pX, float pY, float pWidth, float pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getWidth() { return mWidth; }
	public float getHeight() { return mHeight; }
	public HUD getHUD() { return mHUD; }
	public void setHUD(HUD pHUD) { mHUD = pHUD; }
}
