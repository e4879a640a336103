/*
 * Runs one quick game through four ways a coin tap is refused: tapping before any throw, tapping
 * while more than one count is pending, an odd count for a twinned coin, and a count that
 * overshoots the end of the path. A twin is formed along the way.
 */
package com.google.example.games.bc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.example.isogameManager.scoreboard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoveRefusalsTest {

	@Test
	public void throwFirstSelectAMoveTwinOddCountAndOvershootAreRefused() throws Exception {
		GamePlayer player = new GamePlayer();
		player.startQuickGame();
		Ring[] coins = IstoNetworkManager.coins;

		player.tap(coins[0]);
		assertEquals("Please throw cowries first to get count.\nOK\n", player.hudText());

		GamePlayer.place(0, 2);
		player.rollEnds(4);
		player.rollEnds(2);
		player.tap(coins[1]);
		assertEquals("Select the Move you want to proceed with\nOK\n", player.hudText());
		// With two counts pending and none chosen, the tap leaves coin 1 on box 2, seat zero's
		// home box.
		assertEquals(2, coins[1].getCurPos());

		// Choosing the second pending count, 2, moves coin 1 to box 0. After that move coins 0 and
		// 1 are both flagged as twins and take the first twin colour.
		player.tap(scoreboard.moveselunselbg[1]);
		player.tap(coins[1]);
		assertEquals(0, coins[1].getCurPos());
		assertTrue(coins[0].getTwin() && coins[1].getTwin());
		assertSame(IstoNetworkManager.twinColor[0], coins[1].getColor());

		// Coin 2 is placed 23 moves along and seat zero is made eligible. A count of 3 would then
		// run past the inner path's end, so the tap is refused and the move count stays 23.
		GamePlayer.place(2, 23);
		IstoNetworkManager.quickGameclientManager[0].cusers[0].setEligible_in(true, 0);
		player.rollEnds(3);
		player.tap(scoreboard.moveselunselbg[1]);
		IstoNetworkManager.iscoinToastVisible = false;
		player.tap(coins[0]);
		assertEquals("Odd move for twin not allowed..!!\nOK\n", player.hudText());
		IstoNetworkManager.iscoinToastVisible = false;
		player.tap(coins[2]);
		assertEquals("Move not allowed\nOK\n", player.hudText());
		assertEquals(23, coins[2].getCountMoved());
	}
}
