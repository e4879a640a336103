/*
 * Drives the host to a win with nearlyWon, a roll of 2 and a tap on coin 3, then taps restart. It
 * checks that a type 8 message goes to each guest and that the board and turn reset.
 */
package com.google.example.games.bc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RoomRestartTest {

	@Test
	public void theHostsRestartTellsEveryPlayer() throws Exception {
		System.setProperty("isto.player.id", "host-id");
		System.setProperty("isto.player.name", "Hosta");
		GamePlayer player = new GamePlayer();
		player.hostRoomGame("guest-1", "guest-2");
		GamePlayer.nearlyWon(0, IstoNetworkManager.clientManager);
		player.rollEnds(2);
		player.tap(IstoNetworkManager.coins[3]);
		assertEquals("Hosta won", IstoNetworkManager.mGameOverText.getText());
		assertTrue(GamePlayer.sentMessages().contains("to guest-1 in room-1: {\"T\":7,\"N\":0,\"G\":4}"));
		// Counts the messages already sent, so the sublist below holds only what the restart sent.
		int sent = GamePlayer.sentMessages().size();

		player.tap(IstoNetworkManager.btnRestartGame);
		player.wait(200);

		List<String> out = GamePlayer.sentMessages().subList(sent, GamePlayer.sentMessages().size());
		assertTrue(out.contains("to guest-1 in room-1: {\"T\":8}"));
		assertTrue(out.contains("to guest-2 in room-1: {\"T\":8}"));
		// After the reset, coin 3 is expected at position 2 and seat 0 must hold the turn.
		assertEquals(2, IstoNetworkManager.coins[3].getCurPos());
		assertEquals(0, IstoNetworkManager.clientManager.activeUserNo);
	}
}
