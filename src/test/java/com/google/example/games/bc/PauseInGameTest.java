/*
 * Pauses the activity in the middle of a quick game that has a ranking popup open and the turn
 * timer running, then checks what pause clears and what it keeps.
 */
package com.google.example.games.bc;

import static com.google.example.games.bc.GamePlayer.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PauseInGameTest {

	@Test
	public void pauseKeepsTheQuickGameClosesPopupsStopsTheToneAndCancelsTheTimer() {
		GamePlayer player = new GamePlayer();
		player.startQuickGame();
		GamePlayer.place(0, 5);
		// The ranking popup, as the score server's reply opens it.
		IstoNetworkManager.TopScoreName = "Asha";
		IstoNetworkManager.scoreBoard.showUserScoreStats();
		assertTrue(player.hudText().contains("Top Score"));
		assertTrue(shadowOf(IstoNetworkManager.testTimer).hasStarted());
		// The sound log grows across the whole test, so only entries added after this size are
		// taken as caused by the pause.
		int before = GamePlayer.soundLog().size();

		player.controller.pause();
		player.idle();

		assertEquals(0, IstoNetworkManager.online);
		assertEquals("post", IstoNetworkManager.method);
		assertEquals("", player.hudText());
		List<String> log = GamePlayer.soundLog();
		// Pause adds exactly one entry, stopping the startup tone, and nothing else.
		assertEquals(List.of("stop snd/StartupSound.mp3"), log.subList(before, log.size()));
		assertFalse(shadowOf(IstoNetworkManager.testTimer).hasStarted());
		// The game itself is kept: the quick game flag, coin 0's five moves, seat zero's turn and
		// the dice button all survive the pause.
		assertTrue(IstoNetworkManager.mGameRuleActionManager.gameStarted);
		assertTrue(IstoNetworkManager.quickGame);
		assertEquals(5, IstoNetworkManager.coins[0].getCountMoved());
		assertEquals(0, IstoNetworkManager.clientManager.activeUserNo);
		assertTrue(shown(IstoNetworkManager.btnDiceThrow));
	}
}
