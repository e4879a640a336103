/*
 * Checks that skipping hands seat 0's turn to the CPU, which then plays seats 0 to 3 in order,
 * each moving a coin. The turn then returns to seat 0 with CPU mode off.
 */
package com.google.example.games.bc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.example.isogameManager.CpuModeExec;
import com.example.isogameManager.scoreboard;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CpuTurnsTest {

	@Test
	public void skipHandsSeatZeroToTheCpuAndTheCpuSeatsPlayRoundToSeatZero() {
		GamePlayer player = new GamePlayer();
		player.startQuickGame();

		player.tap(IstoNetworkManager.btnSkipTurn);
		assertTrue(CpuModeExec.cpuMode);
		Set<Integer> seatsPlayed = new LinkedHashSet<Integer>();
		// a seat's coin can be killed and sent home by a later seat, so its moves are seen as they happen
		boolean[] seatMoved = new boolean[4];
		// The loop stops once all four seats have been seen and seat 0 is active again; 600 steps
		// of 200 ms cap it at 120 s of looper time.
		for (int step = 0; step < 600 && !(seatsPlayed.size() == 4 && IstoNetworkManager.clientManager.activeUserNo == 0); step++) {
			seatsPlayed.add(IstoNetworkManager.clientManager.activeUserNo);
			player.wait(200);
			for (int coin = 0; coin < 16; coin++)
				seatMoved[coin / 4] |= IstoNetworkManager.coins[coin].getCountMoved() > 0;
		}

		assertEquals(List.of(0, 1, 2, 3), List.copyOf(seatsPlayed));
		assertEquals("Your Turn", scoreboard.turnNameInfo.getText());
		assertFalse(CpuModeExec.cpuMode);
		for (int seat = 0; seat < 4; seat++)
			assertTrue("seat " + seat + " moved", seatMoved[seat]);
	}
}
