/*
 * Lets the host's turn clock run out and expects the turn to pass to seat 1 with a type 0 message
 * to guest-1. A type 1 reply from guest-1 hands the turn back, and the skip button sets the skip
 * time to 1.
 */
package com.google.example.games.bc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.example.isogameManager.CpuModeExec;
import com.example.isogameManager.scoreboard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RoomTimerTest {

	@Test
	public void whenTheTurnTimeRunsOutTheCpuPlaysTheTurnAndTheSkipButtonBringsItToOne() {
		System.setProperty("isto.player.id", "host-id");
		GamePlayer player = new GamePlayer();
		player.hostRoomGame("guest-1");

		player.wait(29000);
		assertEquals("1", scoreboard.thisturnTimerCount.getText());
		player.wait(1000);
		// After 30 seconds, either the CPU has taken over the turn or the turn has already moved.
		// The loop then waits up to 90 more seconds for it to leave seat 0.
		assertTrue(CpuModeExec.cpuMode || IstoNetworkManager.clientManager.activeUserNo == 1);
		for (int second = 0; second < 90 && IstoNetworkManager.clientManager.activeUserNo == 0; second++)
			player.wait(1000);
		assertEquals(1, IstoNetworkManager.clientManager.activeUserNo);
		assertTrue(GamePlayer.sentMessages().contains("to guest-1 in room-1: {\"T\":0,\"C\":0,\"N\":1}"));

		player.receive("guest-1", "{\"T\":1,\"C\":3,\"N\":1}");
		assertEquals(0, IstoNetworkManager.clientManager.activeUserNo);
		player.tap(IstoNetworkManager.btnSkipTurn);
		assertEquals(1, IstoNetworkManager.TIME_TO_SKIP_TURN);
	}
}
