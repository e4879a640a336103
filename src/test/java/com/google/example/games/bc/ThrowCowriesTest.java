/*
 * Starts a quick game and taps throw. The animation must start while slot 0 still reads 0. Five
 * seconds later, slot 0 must hold a count of 1, 2, 3, 4 or 8, shown on the scoreboard, with one
 * throw counted.
 */
package com.google.example.games.bc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.example.isogameManager.UserManager;
import com.example.isogameManager.scoreboard;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThrowCowriesTest {

	@Test
	public void throwButtonRollsTheCowriesAndTheCountLandsInTheFirstSlot() {
		GamePlayer player = new GamePlayer();
		player.startQuickGame();

		player.tap(IstoNetworkManager.btnDiceThrow);
		assertTrue(IstoNetworkManager.ANIMATION_RUNNING);
		assertEquals(0, UserManager.diceTurnNumbers[0]);
		player.wait(5000);

		int count = UserManager.diceTurnNumbers[0];
		assertTrue(List.of(1, 2, 3, 4, 8).contains(count));
		assertEquals(String.valueOf(count), scoreboard.thisTurnCount[0].getText());
		assertEquals(1, UserManager.noOftimeDiceThrown);
		// Only a count of 4 or 8 is expected to give another throw; a count of 3, for example,
		// leaves continueTurnByCount false.
		assertEquals(count == 4 || count == 8, UserManager.continueTurnByCount);
	}
}
