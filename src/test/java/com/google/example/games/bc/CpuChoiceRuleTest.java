package com.google.example.games.bc;

import static org.junit.Assert.assertSame;

import com.example.isogameManager.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CpuChoiceRuleTest {

	/** Coin 4 could reach a safe home box; coins 5 to 7 could kill coin 0 on box 21. */
	@Test
	public void theCpuPicksTheCoinThatKills() {
		GamePlayer player = new GamePlayer();
		player.startQuickGame();
		GamePlayer.place(4, 5);
		GamePlayer.place(0, 7);
		IstoNetworkManager.quickGameActiveuser = 1;
		IstoNetworkManager.quickGameclientManager[1].activeUserNo = 1;
		UserManager.diceTurnNumbers[0] = 3;

		assertSame(IstoNetworkManager.coins[5], IstoNetworkManager.mGameRuleActionManager.findEligibleCoinInCpuMode());
	}
}
