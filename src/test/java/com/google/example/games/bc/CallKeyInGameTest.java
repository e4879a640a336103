/*
 * Checks that the call key during a CPU seat's turn ends the quick game and resets the coins
 * without closing the activity. It also checks that the ended game's CPU play does not leak into
 * the next quick game: no coin moves there and seat 0 keeps the turn.
 */
package com.google.example.games.bc;

import static com.google.example.games.bc.GamePlayer.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.AsyncTask;
import android.view.KeyEvent;

import com.example.isogameManager.scoreboard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CallKeyInGameTest {

	@Test
	public void callKeyDuringACpuTurnEndsTheQuickGameAndStaysInTheApp() throws Exception {
		GamePlayer player = new GamePlayer();
		player.startQuickGame();
		// A roll of 2 and a tap on coin 0 spend seat 0's turn and hand it to CPU seat 1.
		player.rollEnds(2);
		player.tap(IstoNetworkManager.coins[0]);
		assertEquals(1, IstoNetworkManager.clientManager.activeUserNo);

		// A true result from onKeyDown tells Android the key was consumed.
		assertTrue(player.activity.onKeyDown(KeyEvent.KEYCODE_CALL, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_CALL)));
		player.idle();

		assertFalse(player.activity.isFinishing());
		assertFalse(IstoNetworkManager.mGameRuleActionManager.gameStarted);
		assertNull(IstoNetworkManager.serverManager);
		assertNull(IstoNetworkManager.clientManager);
		for (Ring coin : IstoNetworkManager.coins)
			assertEquals(0, coin.getCountMoved());
		assertFalse(shown(IstoNetworkManager.btnDiceThrow));
		assertTrue(shown(IstoNetworkManager.btnQuickGame));

		// The ended game's CPU seat plays no more, not even in the next game, and its blinking ends.
		AsyncTask<?, ?, ?> blinking = IstoNetworkManager.istoAsyncUpdate;
		player.tap(IstoNetworkManager.btnQuickGame);
		player.wait(200);
		// waitUntil sleeps in real time between looper runs, so a task finishing on its own thread
		// is seen.
		player.waitUntil(() -> blinking.getStatus() == AsyncTask.Status.FINISHED);
		player.rollEnds(2);
		player.wait(2000);
		for (Ring coin : IstoNetworkManager.coins)
			assertEquals(0, coin.getCountMoved());
		assertEquals("Your Turn", scoreboard.turnNameInfo.getText());
	}
}
