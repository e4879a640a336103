package com.google.example.games.bc;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.example.isogameManager.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CpuChoiceRuleTest {

	/** Coin 4 could reach a safe home box; coins 5 to 7 could kill coin 0 on box 21. A twin far along is scored for half the count. */
	@Test
	public void theCpuPicksTheCoinThatKills() {
		GamePlayer player = new GamePlayer();
		player.startQuickGame();
		GamePlayer.place(4, 5);
		GamePlayer.place(0, 7);
		// Both the quick game's active seat and the seat manager's active user must name seat 1
		// for the CPU to choose on its behalf.
		IstoNetworkManager.quickGameActiveuser = 1;
		IstoNetworkManager.quickGameclientManager[1].activeUserNo = 1;
		// With a count of 3, killing is preferred over reaching a home box. Coin 5 is the first of
		// the coins that can kill.
		UserManager.diceTurnNumbers[0] = 3;

		assertSame(IstoNetworkManager.coins[5], IstoNetworkManager.mGameRuleActionManager.findEligibleCoinInCpuMode());

		// Coin 0 goes back to its start box, so nothing can be killed any more.
		GamePlayer.place(0, 0);
		for (int coin = 4; coin < 6; coin++) {
			GamePlayer.place(coin, 20);
			IstoNetworkManager.coins[coin].setTwin(true);
		}
		IstoNetworkManager.quickGameclientManager[1].cusers[1].setEligible_in(true, 1);
		UserManager.diceTurnNumbers[0] = 8;
		Ring choice = IstoNetworkManager.mGameRuleActionManager.findEligibleCoinInCpuMode();
		assertTrue(choice.getTwin());
	}
}
