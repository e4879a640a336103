/*
 * Seeds the score server with two players, signs in as g-4711 and waits for the ranking hud. The
 * hud must show the top score with its player's name and the signed-in player's own score. Its OK
 * button must remove the hud and leave no hud text.
 */
package com.google.example.games.bc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import isto.server.ScoreServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignInRankingTest {

	@Test
	public void afterSignInTheRankingShowsTheServersTopScoreAndThePlayersOwn() throws Exception {
		ScoreServer server = GamePlayer.startServer("1.0", null);
		GamePlayer.keepScore(server, "g-1", "Ravi", 120);
		GamePlayer.keepScore(server, "g-4711", "Asha", 40);
		System.setProperty("isto.player.id", "g-4711");
		GamePlayer player = new GamePlayer();

		player.signIn();
		player.waitUntil(() -> GamePlayer.showing(IstoNetworkManager.rankingInfoHud));

		assertEquals("Top Score : \n(Ravi) 120\nYour Score : 40\nOK\nToppers\n", player.hudText());
		player.tap(IstoNetworkManager.rankInfoOKBtn);
		assertNull(IstoNetworkManager.rankingInfoHud);
		assertEquals("", player.hudText());
	}
}
