/*
 * Starts a quick game against a score server that reports version 1.0 and no message text, and
 * checks that both answers arrive and no HUD text appears.
 */
package com.google.example.games.bc;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuickGameNoCommunicationTest {

	@Test
	public void noCommunicationAndTheSameVersionShowNothing() throws Exception {
		GamePlayer.startServer("1.0", null);
		GamePlayer player = new GamePlayer();
		player.signInPastRanking();

		player.tap(IstoNetworkManager.btnQuickGame);
		player.waitUntil(() -> IstoNetworkManager.Version != null && IstoNetworkManager.Communication != null);
		// The sleep after both fields are set gives a late popup time to appear before the HUD is
		// checked as empty.
		Thread.sleep(200);
		player.idle();

		assertEquals("1.0", IstoNetworkManager.Version);
		assertEquals("No communication", IstoNetworkManager.Communication);
		assertEquals("", player.hudText());
	}
}
