/*
 * Checks that moving seat 0's fourth coin onto the gold box wins the quick game. The gold count
 * reaches 4, the game-over sprite, text, score and restart button show, 64 points are added and an
 * ad is requested.
 */
package com.google.example.games.bc;

import static com.google.example.games.bc.GamePlayer.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.example.isogameManager.scoreboard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GameOverTest {

	@Test
	public void theFourthGoldCoinWinsTheGame() throws Exception {
		GamePlayer player = new GamePlayer();
		player.startQuickGame();
		GamePlayer.nearlyWon(0);
		// nearlyWon leaves coin 3 two boxes short, so a roll of 2 brings it to box 12, seat 0's
		// gold box.
		player.rollEnds(2);

		player.tap(IstoNetworkManager.coins[3]);

		assertEquals(12, IstoNetworkManager.coins[3].getCurPos());
		assertEquals("4", IstoNetworkManager.goldInfoList[0].getText());
		assertTrue(IstoNetworkManager.mGameRuleActionManager.gameOver);
		assertEquals("You Won ..!!", scoreboard.turnNameInfo.getText());
		assertTrue(shown(IstoNetworkManager.mGameRuleActionManager.gameoverbgSprite));
		assertEquals("You Won...!!!", IstoNetworkManager.mGameOverText.getText());
		assertEquals("Win +64", scoreboard.scoreUpdateDisp.getText());
		assertEquals("Score : " + IstoNetworkManager.Cscore, IstoNetworkManager.mGameOverScore.getText());
		assertTrue(shown(IstoNetworkManager.btnRestartGame));
		// Read from Robolectric's log under the StartAppAd tag.
		assertTrue(ShadowLog.getLogsForTag("StartAppAd").stream().anyMatch(l -> l.msg.equals("showAd")));
	}
}
