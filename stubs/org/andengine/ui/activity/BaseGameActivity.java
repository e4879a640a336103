package org.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;

import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.IGameInterface;

/**
 * Stand-in for the engine's game activity. onCreate asks the game for its engine options, makes
 * the engine, lets the game set its content view, then creates the game once: resources, scene
 * (handed to the engine) and population, each step started by the callback of the one before.
 * The engine is the device's one engine, so objects of a game class made with new reach its
 * managers as well.
 */
public abstract class BaseGameActivity extends Activity implements IGameInterface {
	/**
	 * Static here; the engine's activity holds its own engine.
	 */
	private static Engine sEngine;
	protected RenderSurfaceView mRenderSurfaceView;

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		sEngine = new Engine(onCreateEngineOptions());
		onSetContentView();
		try {
			// Runs in onCreate; the engine's activity creates the game once its GL surface exists.
			onCreateResources(this::onCreateResourcesFinished);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	private void onCreateResourcesFinished() {
		try {
			onCreateScene(this::onCreateSceneFinished);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	private void onCreateSceneFinished(Scene pScene) {
		sEngine.setScene(pScene);
		try {
			onPopulateScene(pScene, () -> {});
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	protected abstract void onSetContentView();

	protected static FrameLayout.LayoutParams createSurfaceViewLayoutParams() {
		return new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
	}

	public Engine getEngine() { return sEngine; }
	public TextureManager getTextureManager() { return sEngine.getTextureManager(); }
	public FontManager getFontManager() { return sEngine.getFontManager(); }
	public SoundManager getSoundManager() { return sEngine.getSoundManager(); }
	public VertexBufferObjectManager getVertexBufferObjectManager() { return sEngine.getVertexBufferObjectManager(); }
}
