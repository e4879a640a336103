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
		for (int second = 0; second < 120 && !(seatsPlayed.size() == 4 && IstoNetworkManager.clientManager.activeUserNo == 0); second++) {
			seatsPlayed.add(IstoNetworkManager.clientManager.activeUserNo);
			player.wait(1000);
		}

		assertEquals(List.of(0, 1, 2, 3), List.copyOf(seatsPlayed));
		assertEquals("Your Turn", scoreboard.turnNameInfo.getText());
		assertFalse(CpuModeExec.cpuMode);
		for (int seat = 0; seat < 4; seat++) {
			int moved = 0;
			for (int coin = seat * 4; coin < seat * 4 + 4; coin++)
				moved += IstoNetworkManager.coins[coin].getCountMoved();
			assertTrue("seat " + seat + " moved", moved > 0);
		}
	}
}
