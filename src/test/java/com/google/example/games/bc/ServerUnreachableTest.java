/*
 * Starts the score server and stops it at once, so sign-in finds nothing listening. Once "Fail 3"
 * is logged, there must be no ranking hud or top score, "Fail 1" must be logged too, and a quick
 * game must still start.
 */
package com.google.example.games.bc;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServerUnreachableTest {

	@Test
	public void withTheServerDownNoRankingShowsAndTheGameGoesOn() throws Exception {
		GamePlayer.startServer("1.0", null).stop();
		GamePlayer player = new GamePlayer();

		player.signIn();
		player.waitUntil(() -> !GamePlayer.logOf("Fail 3").isEmpty());
		player.idle();

		assertNull(IstoNetworkManager.rankingInfoHud);
		assertNull(IstoNetworkManager.TopScoreName);
		assertFalse(GamePlayer.logOf("Fail 1").isEmpty());
		player.tap(IstoNetworkManager.btnQuickGame);
		player.wait(300);
		assertTrue(IstoNetworkManager.mGameRuleActionManager.gameStarted);
		assertTrue(GamePlayer.shown(IstoNetworkManager.userRankingSprite));
	}
}
