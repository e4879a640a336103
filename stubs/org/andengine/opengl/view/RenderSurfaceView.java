package org.andengine.opengl.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.engine.Engine;

/**
 * Stand-in for the engine's render view. There is no GL here: when the view is laid out with its
 * size, the renderer is told that its surface was created and changed, as a GL surface's would
 * be; touches on the view go to the engine.
 */
public class RenderSurfaceView extends View {
	private Engine mEngine;
	private GLSurfaceView.Renderer mRenderer;
	private boolean mSurfaceCreated;

	public RenderSurfaceView(Context pContext) {
		super(pContext);
	}

	public void setRenderer(Engine pEngine, GLSurfaceView.Renderer pRenderer) {
		mEngine = pEngine;
		mRenderer = pRenderer;
	}

	@Override
	protected void onSizeChanged(int pWidth, int pHeight, int pOldWidth, int pOldHeight) {
		super.onSizeChanged(pWidth, pHeight, pOldWidth, pOldHeight);
		if (!mSurfaceCreated) {
			mSurfaceCreated = true;
			// Called on the UI thread with nulls, unlike a GLSurfaceView's GL thread.
			mRenderer.onSurfaceCreated(null, null);
		}
		mRenderer.onSurfaceChanged(null, pWidth, pHeight);
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent pEvent) {
		return mEngine.onTouch(pEvent, getWidth(), getHeight());
	}
}
