/*
 * Pauses and then resumes a quick game, and checks that resume restarts the looping startup tone
 * and the turn timer while the game and seat zero's turn stay as they were.
 */
package com.google.example.games.bc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResumeInGameTest {

	@Test
	public void resumePlaysTheToneAgainAndRestartsTheTurnTimer() {
		GamePlayer player = new GamePlayer();
		player.startQuickGame();
		player.controller.pause();
		player.idle();
		// Only log entries added after the pause are checked, so resume must add exactly one
		// entry, the looping play.
		int before = GamePlayer.soundLog().size();

		player.controller.resume();
		player.idle();

		List<String> log = GamePlayer.soundLog();
		assertEquals(List.of("play snd/StartupSound.mp3 looping"), log.subList(before, log.size()));
		assertTrue(shadowOf(IstoNetworkManager.testTimer).hasStarted());
		assertTrue(IstoNetworkManager.mGameRuleActionManager.gameStarted);
		assertEquals(0, IstoNetworkManager.clientManager.activeUserNo);
	}
}
