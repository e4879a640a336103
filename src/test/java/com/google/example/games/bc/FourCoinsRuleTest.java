/*
 * Checks that a seat may not gather all four of its coins on one box off the home boxes; the move
 * is refused with a message.
 */
package com.google.example.games.bc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.example.isogameManager.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FourCoinsRuleTest {

	@Test
	public void fourOwnCoinsOffTheHomeBoxesAreRefused() throws Exception {
		GamePlayer player = new GamePlayer();
		player.startQuickGame();
		for (int coin = 0; coin < 3; coin++)
			GamePlayer.place(coin, 3);
		GamePlayer.place(3, 1);
		UserManager.selectedMoveIndex = 0;
		UserManager.diceTurnNumbers[0] = 2;

		// Coin 3 at count 1 plus 2 would reach count 3, the box the other three hold.
		assertFalse(GamePlayer.move(3));
		assertEquals("Rule says that four same user coins can't be gathered...!!!\nOK\n", player.hudText());
		assertEquals(1, IstoNetworkManager.coins[3].getCurPos());
	}
}
