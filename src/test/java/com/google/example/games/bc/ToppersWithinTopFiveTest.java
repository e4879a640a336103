/*
 * Seeds three scores, signs in as Asha and opens the toppers list from the ranking hud. It checks
 * five score-sorted rows, with Asha's row in yellow and no extra row for her. Closing the list
 * outside a quick game must not show an ad.
 */
package com.google.example.games.bc;

import static com.google.example.games.bc.GamePlayer.showing;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import isto.server.ScoreServer;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ToppersWithinTopFiveTest {

	@Test
	public void aPlayerRankedWithinTheTopFiveGetsNoRowOfTheirOwnAndNoAdOutsideAQuickGame() throws Exception {
		ScoreServer server = GamePlayer.startServer("1.0", null);
		GamePlayer.keepScore(server, "g-1", "Ravi", 120);
		GamePlayer.keepScore(server, "g-2", "Mina", 30);
		GamePlayer.keepScore(server, "g-4711", "Asha", 40);
		System.setProperty("isto.player.id", "g-4711");
		System.setProperty("isto.player.name", "Asha");
		GamePlayer player = new GamePlayer();
		player.signIn();
		player.waitUntil(() -> showing(IstoNetworkManager.rankingInfoHud));

		player.tap(IstoNetworkManager.rankInfoListBtn);
		player.waitUntil(() -> showing(IstoNetworkManager.scoreHud));

		// Rows use fixed-width columns under the header. The two slots with no score read 0, 0 and
		// a blank name.
		assertEquals("Rank  Score  Player\n"
				+ "1     120    Ravi           \n2     40     Asha           \n3     30     Mina           \n"
				+ "0     0                     \n0     0                     \n"
				+ "Know your prize: whatsapp - +910000000000\nOK\n", player.hudText());
		assertEquals(Arrays.asList("2     40     Asha           "), GamePlayer.yellowTexts(IstoNetworkManager.scoreHud));
		// The point 380,360 is expected to hit the list's OK button, which clears the hud.
		player.tap(380, 360);
		assertEquals("", player.hudText());
		assertFalse(GamePlayer.logOf("StartAppAd").contains("showAd"));
	}
}
