/*
 * Plays seat 0 against seat 1 through three rules. Landing on a lone opposing coin kills it and
 * sends it back to its starting box. Two own coins on one box pair as a twin. A twin moving onto
 * box 10 splits.
 */
package com.google.example.games.bc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.example.isogameManager.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KillTwinAndHomeRulesTest {

	@Test
	public void killSendsASingleOpponentHomeTwinsPairAndAHomeBoxSplitsThem() throws Exception {
		GamePlayer player = new GamePlayer();
		player.startQuickGame();
		Ring[] coins = IstoNetworkManager.coins;

		// Coin 4 is set 15 moves along its path, on box 5, which coin 0 reaches from box 2 with a
		// 3; killed, coin 4 returns to box 10.
		GamePlayer.place(4, 15);
		player.rollEnds(3);
		player.tap(coins[0]);
		assertEquals(5, coins[0].getCurPos());
		assertEquals(10, coins[4].getCurPos());
		assertEquals(0, coins[4].getCountMoved());
		assertTrue(IstoNetworkManager.userManager.getKilledCoin());
		assertEquals("Y", IstoNetworkManager.eligibleInfoList[0].getText());
		assertEquals("1", IstoNetworkManager.killedInfoList[0].getText());
		assertEquals("1", IstoNetworkManager.casualtiesInfoList[1].getText());
		// A kill makes seat 0 eligible, shown as Y and by full alpha on its marker.
		assertEquals(1.0f, IstoNetworkManager.user0el_in.getAlpha(), 0);

		player.rollEnds(3);
		player.tap(coins[1]);
		assertTrue(coins[0].getTwin() && coins[1].getTwin());
		assertSame(IstoNetworkManager.twinColor[0], coins[0].getColor());

		// The twin move is driven by hand: one step from box 5 reaches box 10, where the pair
		// splits and takes the plain coin color again.
		UserManager.selectedMoveIndex = 0;
		UserManager.diceTurnNumbers[0] = 1;
		UserManager.twinMoving = true;
		assertTrue(GamePlayer.move(0));
		assertEquals(10, coins[0].getCurPos());
		assertEquals(10, coins[1].getCurPos());
		assertFalse(coins[0].getTwin() || coins[1].getTwin());
		assertSame(IstoNetworkManager.coinColor[0], coins[1].getColor());

		// A single coin that makes five on a box with its own coin sends the opposing twin home.
		GamePlayer.place(0, 3);
		GamePlayer.place(1, 0);
		GamePlayer.place(4, 15);
		GamePlayer.place(5, 15);
		coins[4].setTwin(true);
		coins[5].setTwin(true);
		GamePlayer.place(8, 7);
		UserManager.selectedMoveIndex = 0;
		UserManager.diceTurnNumbers[0] = 3;
		assertTrue(GamePlayer.move(1));
		assertEquals(5, coins[1].getCurPos());
		assertEquals(10, coins[4].getCurPos());
		assertEquals(10, coins[5].getCurPos());
		assertEquals(5, coins[8].getCurPos());
		assertEquals(0, IstoNetworkManager.userManager.totalcoinMoveAffected);
	}
}
