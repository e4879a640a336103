/*
 * Moves a coin of a nearly won seat zero, presses restart, and checks the state afterwards. Every
 * coin must be back on its seat's home box with no moves, the seat stats cleared, the game-over
 * screen gone and seat zero holding the turn.
 */
package com.google.example.games.bc;

import static com.google.example.games.bc.GamePlayer.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.example.isogameManager.scoreboard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RestartTest {

	@Test
	public void restartPutsTheCoinsHomeClearsTheStatsAndStartsAtSeatZero() throws Exception {
		GamePlayer player = new GamePlayer();
		player.startQuickGame();
		GamePlayer.nearlyWon(0);
		player.rollEnds(2);
		player.tap(IstoNetworkManager.coins[3]);

		player.tap(IstoNetworkManager.btnRestartGame);
		player.wait(200);

		// Home box per seat, indexed by the coin's user number: seat 0 starts on box 2, seat 1 on
		// 10, seat 2 on 14 and seat 3 on 22.
		int[] homeBox = { 2, 10, 14, 22 };
		for (Ring coin : IstoNetworkManager.coins) {
			assertEquals(homeBox[coin.getUserno()], coin.getCurPos());
			assertEquals(0, coin.getCountMoved());
		}
		for (int seat = 0; seat < 4; seat++) {
			// N is the eligibility label for a seat that is not eligible; RoomMessagesTest shows Y
			// once a seat is eligible.
			assertEquals("N", IstoNetworkManager.eligibleInfoList[seat].getText());
			assertEquals(0, IstoNetworkManager.quickGameclientManager[seat].cusers[seat].totalGoldCoins);
		}
		assertFalse(shown(IstoNetworkManager.mGameRuleActionManager.gameoverbgSprite));
		assertFalse(IstoNetworkManager.mGameRuleActionManager.gameOver);
		assertTrue(IstoNetworkManager.mGameRuleActionManager.gameStarted);
		assertEquals(0, IstoNetworkManager.clientManager.activeUserNo);
		assertEquals("Your Turn", scoreboard.turnNameInfo.getText());
		assertTrue(shown(IstoNetworkManager.btnDiceThrow));
	}
}
