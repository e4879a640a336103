/*
 * Sets up a host roll of 3 with coin 0 that kills, after place(4, 15). It then checks the two stat
 * messages sent to guest-1: type 6 with the kill counts and type 5 with eligibility.
 */
package com.google.example.games.bc;

import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RoomStatsSentTest {

	@Test
	public void aKillHereSendsTheKillAndEligibilityStatsToTheOtherPlayers() throws Exception {
		System.setProperty("isto.player.id", "host-id");
		GamePlayer player = new GamePlayer();
		player.hostRoomGame("guest-1");
		GamePlayer.place(4, 15);

		player.rollEnds(3);
		player.tap(IstoNetworkManager.coins[0]);

		List<String> sent = GamePlayer.sentMessages();
		assertTrue(sent.contains("to guest-1 in room-1: {\"T\":6,\"C\":1,\"N1\":1,\"K\":1,\"N2\":0}"));
		assertTrue(sent.contains("to guest-1 in room-1: {\"T\":5,\"E\":true,\"N\":0}"));
	}
}
