package org.andengine.engine;

import android.view.MotionEvent;

import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Stand-in for the 2D engine. It draws nothing: it holds the options, the managers and the scene,
 * and passes the render view's touches, mapped from view pixels onto the camera, to the camera's
 * HUD first and then to the scene.
 */
public class Engine {
	private final EngineOptions mEngineOptions;
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final SoundManager mSoundManager = new SoundManager();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private Scene mScene;

	public Engine(EngineOptions pEngineOptions) {
		mEngineOptions = pEngineOptions;
	}

	public Camera getCamera() { return mEngineOptions.getCamera(); }
	public TextureManager getTextureManager() { return mTextureManager; }
	public FontManager getFontManager() { return mFontManager; }
	public SoundManager getSoundManager() { return mSoundManager; }
	public VertexBufferObjectManager getVertexBufferObjectManager() { return mVertexBufferObjectManager; }
	public void setScene(Scene pScene) { mScene = pScene; }

	/** A touch on a view of the given size; true when the HUD or the scene consumed it. */
	public boolean onTouch(MotionEvent pEvent, int pViewWidth, int pViewHeight) {
		Camera camera = getCamera();
		// The camera's origin is not added because this camera keeps none; the engine's conversion
		// adds it.
		float x = pViewWidth > 0 ? pEvent.getX() * camera.getWidth() / pViewWidth : pEvent.getX();
		float y = pViewHeight > 0 ? pEvent.getY() * camera.getHeight() / pViewHeight : pEvent.getY();
		TouchEvent touch = new TouchEvent(pEvent.getActionMasked(), x, y);
		if (camera.getHUD() != null && camera.getHUD().onSceneTouchEvent(touch))
			return true;
		return mScene != null && mScene.onSceneTouchEvent(touch);
	}
}
