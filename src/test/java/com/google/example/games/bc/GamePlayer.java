package com.google.example.games.bc;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.example.isogameManager.codiRollModule;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.Entity;
import org.andengine.entity.text.Text;
import org.andengine.opengl.view.RenderSurfaceView;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/** Starts the game under Robolectric and touches its render view as a player does. */
class GamePlayer {
	final ActivityController<IstoNetworkManager> controller;
	final IstoNetworkManager activity;
	final RenderSurfaceView view;

	GamePlayer() {
		controller = Robolectric.buildActivity(IstoNetworkManager.class).setup();
		activity = controller.get();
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

	/** Closes the start's info message, touches the Sign In button and lets the sign-in come back. */
	void signIn() {
		if (IstoNetworkManager.userInfoHud != null)
			tap(380, 360);
		tap(IstoNetworkManager.btnSignIn);
	}

	/** Signs in and starts a quick game against the three CPU seats. */
	void startQuickGame() {
		signIn();
		tap(IstoNetworkManager.btnQuickGame);
		wait(200);
	}

	/** Ends a cowry roll with the given count, as the end of the roll animation does. */
	void rollEnds(int pCount) throws ReflectiveOperationException {
		Field count = codiRollModule.class.getDeclaredField("diceCount");
		count.setAccessible(true);
		count.setInt(IstoNetworkManager.mCodiRollModule, pCount);
		Method updateMainUI = codiRollModule.class.getDeclaredMethod("updateMainUI");
		updateMainUI.setAccessible(true);
		updateMainUI.invoke(IstoNetworkManager.mCodiRollModule);
		idle();
	}

	/** Puts a coin on its seat's path after the given count of moves, laid out as the game lays out a box. */
	static void place(int pCoin, int pCountMoved) {
		Ring coin = IstoNetworkManager.coins[pCoin];
		int box = IstoNetworkManager.mGameRuleActionManager.userPath[coin.getUserno()][pCountMoved];
		Stack<Ring> from = coin.getmStack();
		from.remove(coin);
		IstoNetworkManager.mStack[box].add(coin);
		coin.setmStack(IstoNetworkManager.mStack[box]);
		coin.setmBox(IstoNetworkManager.mBox[box]);
		coin.setCurPos(box);
		coin.setCountMoved(pCountMoved);
		for (Stack<Ring> stack : List.of(from, coin.getmStack()))
			if (!stack.isEmpty())
				IstoNetworkManager.mGameRuleActionManager.updateStack(stack, stack.get(0).getCurPos(), stack.size(), false);
	}

	/** Brings three of the seat's coins to the gold box and the fourth two boxes before it. */
	static void nearlyWon(int pSeat) {
		for (int coin = pSeat * 4; coin < pSeat * 4 + 3; coin++)
			place(coin, 24);
		place(pSeat * 4 + 3, 22);
		IstoNetworkManager.quickGameclientManager[pSeat].cusers[pSeat].totalGoldCoins = 3;
		IstoNetworkManager.quickGameclientManager[pSeat].cusers[pSeat].setEligible_in(true, pSeat);
	}

	/** The texts shown on the camera's HUD, one per line; empty when no HUD shows. */
	String hudText() {
		HUD hud = IstoNetworkManager.mCamera.getHUD();
		return hud != null && hud.isVisible() ? texts(hud) : "";
	}

	/** The visible texts under an entity, one per line. */
	static String texts(Entity pEntity) {
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < pEntity.getChildCount(); i++) {
			Entity child = pEntity.getChildByIndex(i);
			if (child instanceof Text && child.isVisible())
				text.append(((Text) child).getText()).append('\n');
			text.append(texts(child));
		}
		return text.toString();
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
