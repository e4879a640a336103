package com.google.example.games.bc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.example.isogameManager.ClientManager;
import com.example.isogameManager.codiRollModule;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.Multiplayer;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessage;
import isto.server.ScoreServer;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.Entity;
import org.andengine.entity.text.Text;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.util.color.Color;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Stack;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Starts the game under Robolectric and touches its render view as a player does. */
class GamePlayer {
	final ActivityController<IstoNetworkManager> controller;
	final IstoNetworkManager activity;
	final RenderSurfaceView view;

	GamePlayer() {
		this(null);
	}

	/** Starts the game with the intent it was opened with (null: from the launcher). */
	GamePlayer(Intent pIntent) {
		// setup() runs create, start and resume. idle() then runs what they posted before the
		// render view is looked up.
		controller = Robolectric.buildActivity(IstoNetworkManager.class, pIntent).setup();
		activity = controller.get();
		idle();
		view = find(activity.getWindow().getDecorView());
	}

	/**
	 * This searches the view tree depth first for the engine's render view. It returns null when
	 * there is none.
	 */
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
		// Camera points are scaled to the view's pixels. For example, x 400 on a view 1600 px wide
		// becomes 800 px.
		MotionEvent event = MotionEvent.obtain(now, now, pAction,
				pX * view.getWidth() / 800f, pY * view.getHeight() / 480f, 0);
		view.dispatchTouchEvent(event);
		// The event goes back to the pool, so it must not be used after dispatch.
		event.recycle();
		idle();
	}

	/** Lets real time pass (10 s at most), running the main looper, until the server's answer shows. */
	void waitUntil(BooleanSupplier pCondition) throws InterruptedException {
		// 200 tries of 50 ms make the 10 s limit.
		for (int i = 0; i < 200 && !pCondition.getAsBoolean(); i++) {
			Thread.sleep(50);
			idle();
		}
		if (!pCondition.getAsBoolean())
			throw new AssertionError("the game did not get there in 10 s");
	}

	/** The HUD's texts shown in yellow, as the board marks the player's own rank. */
	static List<String> yellowTexts(HUD pHud) {
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < pHud.getChildCount(); i++)
			if (pHud.getChildByIndex(i).getColor() == Color.YELLOW)
				texts.add(((Text) pHud.getChildByIndex(i)).getText().toString());
		return texts;
	}

	/** Whether the HUD is built and shows on the camera. */
	static boolean showing(HUD pHud) {
		// A built HUD that is not set on the camera does not count as showing.
		return pHud != null && IstoNetworkManager.mCamera.getHUD() == pHud;
	}

	/** Starts the score server stand-in on a free loopback port and points the game at it. */
	static ScoreServer startServer(String pVersion, String pMessage) throws IOException {
		// Port 0 lets the system pick a free port. The game is pointed at it through the
		// isto.server.url property.
		ScoreServer server = new ScoreServer(0, pVersion, pMessage);
		System.setProperty("isto.server.url", server.url());
		return server;
	}

	/** Has the server keep a player's score, as a post from that player's game does. */
	static void keepScore(ScoreServer pServer, String pId, String pName, int pScore) {
		// The form fields are named as the game's own post names them.
		Map<String, String> form = new HashMap<String, String>();
		form.put("method", "post");
		form.put("username", pId);
		form.put("playerDisplayName", pName);
		form.put("Cscore", Integer.toString(pScore));
		pServer.answer(form);
	}

	/** Press and release at a point of the camera. */
	void tap(float pX, float pY) {
		touch(MotionEvent.ACTION_DOWN, pX, pY);
		touch(MotionEvent.ACTION_UP, pX, pY);
	}

	/** Closes the start's info message, touches the Sign In button and lets the sign-in come back. */
	void signIn() {
		// The info message shown at the start covers the menu. Its OK button is at 380, 360.
		if (IstoNetworkManager.userInfoHud != null)
			tap(380, 360);
		tap(IstoNetworkManager.btnSignIn);
	}

	/** Signs in and starts a quick game against the three CPU seats. */
	void startQuickGame() {
		signIn();
		tap(IstoNetworkManager.btnQuickGame);
		// 200 ms of looper time let the quick game's start run.
		wait(200);
	}

	/** Ends a cowry roll with the given count, as the end of the roll animation does. */
	void rollEnds(int pCount) throws ReflectiveOperationException {
		// diceCount is private. It is set directly, so the test chooses the count and skips the
		// roll's randomness and animation.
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
		// userPath gives a seat's box after n moves. For seat 0, 24 moves is gold box 12.
		int box = IstoNetworkManager.mGameRuleActionManager.userPath[coin.getUserno()][pCountMoved];
		Stack<Ring> from = coin.getmStack();
		// The coin leaves its old stack before joining the new one, so it is never in two stacks.
		from.remove(coin);
		IstoNetworkManager.mStack[box].add(coin);
		coin.setmStack(IstoNetworkManager.mStack[box]);
		coin.setmBox(IstoNetworkManager.mBox[box]);
		coin.setCurPos(box);
		coin.setCountMoved(pCountMoved);
		// Both stacks are laid out again. An emptied stack is skipped because it has no first coin
		// to give its box.
		for (Stack<Ring> stack : List.of(from, coin.getmStack()))
			if (!stack.isEmpty())
				IstoNetworkManager.mGameRuleActionManager.updateStack(stack, stack.get(0).getCurPos(), stack.size(), false);
	}

	/** Moves a coin by the selected count as the rules decide, as a touch or the CPU does; false when refused. */
	static boolean move(int pCoin) {
		Ring coin = IstoNetworkManager.coins[pCoin];
		int box = IstoNetworkManager.mGameRuleActionManager.findNextRightBox(coin, false);
		// This returns the rules' verdict. A refused move shows its message on the HUD.
		return IstoNetworkManager.mGameRuleActionManager.checkAndProcessCoinMove(coin, IstoNetworkManager.mStack[box], IstoNetworkManager.mBox[box], box);
	}

	/** Brings three of a quick game seat's coins to the gold box and the fourth two boxes before it. */
	static void nearlyWon(int pSeat) {
		nearlyWon(pSeat, IstoNetworkManager.quickGameclientManager[pSeat]);
	}

	/** The same, with the seat's stats kept by the given client manager. */
	static void nearlyWon(int pSeat, ClientManager pSeatManager) {
		// A seat's coins are seat × 4 to seat × 4 + 3. For seat 2 that is coins 8 to 11.
		for (int coin = pSeat * 4; coin < pSeat * 4 + 3; coin++)
			place(coin, 24);
		// 22 moves is two short of the gold box at 24.
		place(pSeat * 4 + 3, 22);
		// place() does not count gold coins, so the seat's stats are set to match.
		pSeatManager.cusers[pSeat].totalGoldCoins = 3;
		pSeatManager.cusers[pSeat].setEligible_in(true, pSeat);
	}

	/** Answers the screen the game started last for a result, as that screen would. */
	void result(int pResultCode, Intent pData) {
		// This answers the oldest start for a result not yet answered.
		Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
		shadowOf(activity).receiveResult(started, pResultCode, pData);
		idle();
	}

	/** The messages the room stand-in relayed to other devices, in order. */
	static List<String> sentMessages() {
		return logOf("RealTimeMultiplayer");
	}

	/** Signs in as the host, invites the given players and starts the room game from the waiting room. */
	void hostRoomGame(String... pInvitees) {
		signIn();
		tap(IstoNetworkManager.btnInviteFriend);
		// The first result is the chosen players. The second closes the waiting room.
		result(Activity.RESULT_OK, new Intent().putStringArrayListExtra(Games.EXTRA_PLAYER_IDS, new ArrayList<String>(List.of(pInvitees))));
		result(Activity.RESULT_OK, null);
		wait(200);
	}

	/** Signs in as guest-id, joins host-id's room from the invitation inbox and takes seat 1 of two. */
	void joinRoomGameAsGuest() {
		signIn();
		tap(IstoNetworkManager.btnCheckInvitation);
		result(Activity.RESULT_OK, new Intent().putExtra(Multiplayer.EXTRA_INVITATION, new Invitation("inv-7", "host-id", "Hosta")));
		result(Activity.RESULT_OK, null);
		// The host's messages arrive after the join, in this order.
		receive("host-id", "{\"T\":0,\"C\":4,\"N\":1}");
		receive("host-id", "{\"T\":3,\"A1\":\"Hosta\",\"B1\":\"host-id\",\"A2\":\"Guesto\",\"B2\":\"guest-id\",\"A3\":\"\",\"B3\":\"\",\"A4\":\"\",\"B4\":\"\",\"U\":2}");
	}

	/** A message from another player, delivered as the room service delivers it. */
	void receive(String pSenderId, String pMessage) {
		// The text becomes bytes in the platform's default charset.
		activity.onRealTimeMessageReceived(new RealTimeMessage(pSenderId, pMessage.getBytes()));
		idle();
	}

	/** Signs in, waits for the ranking popup the server's answer brings and closes it with OK. */
	void signInPastRanking() throws InterruptedException {
		signIn();
		waitUntil(() -> showing(IstoNetworkManager.rankingInfoHud));
		tap(IstoNetworkManager.rankInfoOKBtn);
	}

	/** The texts shown on the camera's HUD, one per line; empty when no HUD shows. */
	String hudText() {
		HUD hud = IstoNetworkManager.mCamera.getHUD();
		// A hidden HUD counts as none.
		return hud != null && hud.isVisible() ? texts(hud) : "";
	}

	/** The visible texts under an entity, one per line. */
	static String texts(Entity pEntity) {
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < pEntity.getChildCount(); i++) {
			Entity child = pEntity.getChildByIndex(i);
			if (child instanceof Text && child.isVisible())
				text.append(((Text) child).getText()).append('\n');
			// Every child is searched, visible or not, so a visible text under a hidden parent is
			// still listed.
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
		// A visible entity taken off its parent does not count as shown.
		return pEntity != null && pEntity.isVisible() && pEntity.getParent() != null;
	}

	/** The messages the sound stand-in logged, in order. */
	static List<String> soundLog() {
		return logOf("Sound");
	}

	/** The messages logged under the tag, in order. */
	static List<String> logOf(String pTag) {
		List<String> lines = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(pTag))
			lines.add(item.msg);
		return lines;
	}
}
