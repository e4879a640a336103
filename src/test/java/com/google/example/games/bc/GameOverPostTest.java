/*
 * Checks that winning a quick game while signed in posts the score to the server and then asks for
 * the scorecard. The top five board then shows the player's own row in yellow at rank 2, with one
 * stored score of 120 on the server.
 */
package com.google.example.games.bc;

import static com.google.example.games.bc.GamePlayer.showing;
import static org.junit.Assert.assertEquals;

import isto.server.ScoreServer;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameOverPostTest {

	@Test
	public void gameOverPostsTheGamesScoreAndShowsItOnTheTopFiveBoard() throws Exception {
		ScoreServer server = GamePlayer.startServer("1.0", null);
		GamePlayer.keepScore(server, "g-1", "Ravi", 120);
		// These set the id and name the game posts under, so the server record is looked up by
		// that id.
		System.setProperty("isto.player.id", "g-4711");
		System.setProperty("isto.player.name", "Asha");
		GamePlayer player = new GamePlayer();
		player.signInPastRanking();
		player.tap(IstoNetworkManager.btnQuickGame);
		player.wait(300);

		GamePlayer.nearlyWon(0);
		player.rollEnds(2);
		player.tap(IstoNetworkManager.coins[3]);
		player.waitUntil(() -> showing(IstoNetworkManager.scoreHud));

		List<String> methods = server.methods();
		assertEquals(Arrays.asList("post", "scorecard"), methods.subList(methods.size() - 2, methods.size()));
		assertEquals(IstoNetworkManager.Cscore, server.record("g-4711").cscore);
		// Left-aligned columns of 6, 7 and 15 characters for rank, score and name.
		assertEquals(Arrays.asList(String.format("%-6d%-7d%-15s", 2, IstoNetworkManager.Cscore, "Asha")),
				GamePlayer.yellowTexts(IstoNetworkManager.scoreHud));
	}
}
