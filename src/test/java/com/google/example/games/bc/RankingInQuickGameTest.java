/*
 * Seeds a score server with six ranked players plus the signed-in player, then opens the ranking
 * popup and its list of toppers from a quick game. It checks the popup and list texts, the
 * highlighted row, and the ad shown on closing.
 */
package com.google.example.games.bc;

import static com.google.example.games.bc.GamePlayer.showing;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import isto.server.ScoreServer;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RankingInQuickGameTest {

	@Test
	public void rankingButtonShowsTheRankingAndToppersTheBoardWithThePlayersOwnRowBelowTheTopFive() throws Exception {
		ScoreServer server = GamePlayer.startServer("1.0", null);
		for (int i = 1; i <= 6; i++)
			GamePlayer.keepScore(server, "g-" + i, "P" + i, 700 - i * 100);
		GamePlayer.keepScore(server, "g-4711", "Asha", 40);
		System.setProperty("isto.player.id", "g-4711");
		System.setProperty("isto.player.name", "Asha");
		GamePlayer player = new GamePlayer();
		player.signInPastRanking();
		player.tap(IstoNetworkManager.btnQuickGame);
		player.wait(300);

		player.tap(IstoNetworkManager.userRankingSprite);
		player.waitUntil(() -> showing(IstoNetworkManager.rankingInfoHud));
		assertEquals("Top Score : \n(P1) 600\nYour Score : 40\nOK\nToppers\n", player.hudText());
		player.tap(IstoNetworkManager.rankInfoListBtn);
		player.waitUntil(() -> showing(IstoNetworkManager.scoreHud));

		// The list shows the top five rows and then the player's own row with rank 7; P6, ranked
		// sixth, is not listed.
		assertEquals("Rank  Score  Player\n"
				+ "1     600    P1             \n2     500    P2             \n3     400    P3             \n"
				+ "4     300    P4             \n5     200    P5             \n7     40     Asha           \n"
				+ "Know your prize: whatsapp - +910000000000\nOK\n", player.hudText());
		// Of all the rows, only the player's own row is drawn in yellow.
		assertEquals(Arrays.asList("7     40     Asha           "), GamePlayer.yellowTexts(IstoNetworkManager.scoreHud));
		// Tapping at 380,360 closes the list, and closing it logs a StartApp showAd call.
		player.tap(380, 360);
		assertEquals("", player.hudText());
		assertTrue(GamePlayer.logOf("StartAppAd").contains("showAd"));
	}
}
