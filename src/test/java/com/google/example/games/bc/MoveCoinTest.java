/*
 * Starts a quick game, ends a roll on a count of 3, taps seat zero's first coin, and checks where
 * the coin lands, the three-digit score text and that the turn passes to seat one.
 */
package com.google.example.games.bc;

import static org.junit.Assert.assertEquals;

import com.example.isogameManager.scoreboard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoveCoinTest {

	@Test
	public void touchingAnOwnCoinMovesItAlongTheSeatPathAndPassesTheTurn() throws Exception {
		GamePlayer player = new GamePlayer();
		player.startQuickGame();
		player.rollEnds(3);

		player.tap(IstoNetworkManager.coins[0]);

		// Seat zero's home box is 2, and a count of 3 on its path gives box 5, the same box
		// PathRulesTest expects for seat zero.
		assertEquals(5, IstoNetworkManager.coins[0].getCurPos());
		assertEquals(3, IstoNetworkManager.coins[0].getCountMoved());
		assertEquals("003", scoreboard.scoreDisp.getText());
		assertEquals(1, IstoNetworkManager.clientManager.activeUserNo);
		assertEquals("Player1's Turn", scoreboard.turnNameInfo.getText());
	}
}
