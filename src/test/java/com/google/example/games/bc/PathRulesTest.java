/*
 * Calls findNextRightBox directly for the first coin of each seat with a count of 3. It checks the
 * returned box from home, after 14 moves both before and after the seat becomes eligible, and
 * after 22 moves. It then moves a coin of a non-eligible seat past its home box through
 * GamePlayer.move.
 */
package com.google.example.games.bc;

import static org.junit.Assert.assertEquals;

import com.example.isogameManager.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PathRulesTest {

	@Test
	public void eachSeatFollowsItsPathAndOnlyAnEligibleCoinGoesIn() {
		GamePlayer player = new GamePlayer();
		player.startQuickGame();
		GameRuleActionManager rules = IstoNetworkManager.mGameRuleActionManager;
		UserManager.selectedMoveIndex = 0;
		UserManager.diceTurnNumbers[0] = 3;
		// One row per seat: the box reached from home, after 14 moves while not eligible, and
		// after 14 moves once eligible.
		int[][] expected = { { 5, 1, 13 }, { 21, 15, 7 }, { 3, 9, 17 }, { 19, 23, 11 } };
		for (int seat = 0; seat < 4; seat++) {
			IstoNetworkManager.quickGameActiveuser = seat;
			Ring coin = IstoNetworkManager.coins[seat * 4];
			assertEquals(expected[seat][0], rules.findNextRightBox(coin, false));
			coin.setCountMoved(14);
			assertEquals("wraps round the outer path", expected[seat][1], rules.findNextRightBox(coin, false));
			IstoNetworkManager.quickGameclientManager[seat].cusers[seat].setEligible_in(true, seat);
			assertEquals("goes on into the inner path", expected[seat][2], rules.findNextRightBox(coin, false));
			coin.setCountMoved(22);
			assertEquals("past the gold box", -1, rules.findNextRightBox(coin, false));
		}

		// a coin that is not eligible comes round onto its own home box and counts its moves again from there
		IstoNetworkManager.quickGameActiveuser = 2;
		IstoNetworkManager.quickGameclientManager[2].cusers[2].setEligible_in(false, 2);
		GamePlayer.place(8, 8);
		UserManager.diceTurnNumbers[0] = 8;
		GamePlayer.move(8);
		Ring coin = IstoNetworkManager.coins[8];
		assertEquals(14, coin.getCurPos());
		assertEquals(0, coin.getCountMoved());
		UserManager.selectedMoveIndex = 0;
		UserManager.diceTurnNumbers[0] = 2;
		GamePlayer.move(8);
		// A count of 2 from box 14 lands on the third entry of seat two's path, so the coin
		// carries on along its path from the home box.
		assertEquals(rules.userPath[2][2], coin.getCurPos());
	}
}
