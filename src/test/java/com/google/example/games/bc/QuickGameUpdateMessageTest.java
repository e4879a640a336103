/*
 * Starts a quick game against a score server that reports version 2.0. It checks that the client,
 * at 1.0, shows the update prompt and that the server received both the version and the
 * communication requests.
 */
package com.google.example.games.bc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import isto.server.ScoreServer;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuickGameUpdateMessageTest {

	@Test
	public void quickGameAsksVersionAndCommunicationAndShowsTheUpdateWhenTheVersionDiffers() throws Exception {
		ScoreServer server = GamePlayer.startServer("2.0", null);
		GamePlayer player = new GamePlayer();
		player.signInPastRanking();

		player.tap(IstoNetworkManager.btnQuickGame);
		player.waitUntil(() -> player.hudText().startsWith("Update"));

		assertEquals("Update for Isto 2.0 is avaialbe on play store, your current version is 1.0.\nOK\n", player.hudText());
		// containsAll only needs both method names to be among those the server recorded, in any
		// order.
		assertTrue(server.methods().containsAll(Arrays.asList("version", "communication")));
	}
}
