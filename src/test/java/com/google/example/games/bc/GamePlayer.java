package com.google.example.games.bc;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.Entity;
import org.andengine.entity.text.Text;
import org.andengine.opengl.view.RenderSurfaceView;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Starts the game under Robolectric and touches its render view as a player does. */
class GamePlayer {
	final IstoNetworkManager activity;
	final RenderSurfaceView view;

	GamePlayer() {
		activity = Robolectric.buildActivity(IstoNetworkManager.class).setup().get();
		idle();
		view = find(activity.getWindow().getDecorView());
	}

	private static RenderSurfaceView find(View pView) {
		if (pView instanceof RenderSurfaceView)
			return (RenderSurfaceView) pView;
		if (pView instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) pView).getChildCount(); i++) {
				RenderSurfaceView found = find(((ViewGroup) pView).getChildAt(i));
				if (found != null)
					return found;
			}
		return null;
	}

	/** Runs what is due on the main looper. */
	void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lets the given time pass on the main looper. */
	void wait(int pMillis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(pMillis));
	}

	/** A touch action at a point of the 800 x 480 camera. */
	void touch(int pAction, float pX, float pY) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, pAction,
				pX * view.getWidth() / 800f, pY * view.getHeight() / 480f, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
		idle();
	}

	/** Press and release at a point of the camera. */
	void tap(float pX, float pY) {
		touch(MotionEvent.ACTION_DOWN, pX, pY);
		touch(MotionEvent.ACTION_UP, pX, pY);
	}

	/** Touches the Sign In button and lets the sign-in come back. */
	void signIn() {
		tap(IstoNetworkManager.btnSignIn);
	}

	/** The texts shown on the camera's HUD, one per line; empty when no HUD shows. */
	String hudText() {
		HUD hud = IstoNetworkManager.mCamera.getHUD();
		StringBuilder text = new StringBuilder();
		if (hud != null && hud.isVisible())
			appendTexts(hud, text);
		return text.toString();
	}

	private static void appendTexts(Entity pEntity, StringBuilder pText) {
		for (int i = 0; i < pEntity.getChildCount(); i++) {
			Entity child = pEntity.getChildByIndex(i);
			if (child instanceof Text)
				pText.append(((Text) child).getText()).append('\n');
			appendTexts(child, pText);
		}
	}

	/** Press and release at the centre of an entity. */
	void tap(Entity pEntity) {
		tap(pEntity.getSceneX() + pEntity.getWidth() / 2, pEntity.getSceneY() + pEntity.getHeight() / 2);
	}

	/** Whether the entity shows on the scene and takes touches there. */
	static boolean shown(Entity pEntity) {
		return pEntity != null && pEntity.isVisible() && pEntity.getParent() != null;
	}

	/** The messages the sound stand-in logged, in order. */
	static List<String> soundLog() {
		List<String> lines = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Sound"))
			lines.add(item.msg);
		return lines;
	}
}
