/*
 * Starts a quick game against a score server that reports the client's own version 1.0 plus an
 * offer text. It expects the offer, followed by an OK line, to be the only HUD text, with no
 * update prompt.
 */
package com.google.example.games.bc;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuickGameOfferTest {

	@Test
	public void theServersOfferShowsDuringAQuickGameAndTheSameVersionAsksNoUpdate() throws Exception {
		GamePlayer.startServer("1.0", "Double points today");
		GamePlayer player = new GamePlayer();
		player.signInPastRanking();

		player.tap(IstoNetworkManager.btnQuickGame);
		player.waitUntil(() -> IstoNetworkManager.Version != null && player.hudText().startsWith("Double"));

		assertEquals("Double points today\nOK\n", player.hudText());
	}
}
