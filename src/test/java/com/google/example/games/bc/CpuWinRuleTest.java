/*
 * Checks that a CPU seat bringing its fourth coin onto the gold box loses the quick game. The turn
 * line and game-over text name that seat, and the player's score drops by 64.
 */
package com.google.example.games.bc;

import static org.junit.Assert.assertEquals;

import com.example.isogameManager.CpuModeExec;
import com.example.isogameManager.UserManager;
import com.example.isogameManager.scoreboard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CpuWinRuleTest {

	@Test
	public void aCpuSeatsFourthGoldCoinLosesThePlayerTheGame() {
		GamePlayer player = new GamePlayer();
		player.startQuickGame();
		GamePlayer.nearlyWon(2);
		IstoNetworkManager.quickGameActiveuser = 2;
		CpuModeExec.cpuMode = true;
		// Seat 2 is made active in CPU mode with one count of 2, the gap nearlyWon leaves before
		// coin 11 reaches gold.
		UserManager.selectedMoveIndex = 0;
		UserManager.diceTurnNumbers[0] = 2;
		int score = IstoNetworkManager.Cscore;

		GamePlayer.move(11);
		player.idle();

		assertEquals("Player2 won ..!!", scoreboard.turnNameInfo.getText());
		assertEquals("Player2 won", IstoNetworkManager.mGameOverText.getText());
		assertEquals(score - 64, IstoNetworkManager.Cscore);
	}
}
