/*
 * Checks seating in a hosted room. Players already seated count as added, and a repeated
 * assignClientIds sends nothing and adds no seat.
 */
package com.google.example.games.bc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.example.isogameManager.ServerManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RoomSeatRulesTest {

	@Test
	public void eachJoinedPlayerIsSeatedOnceInTheNextFreeSeat() {
		System.setProperty("isto.player.id", "host-id");
		GamePlayer player = new GamePlayer();
		player.hostRoomGame("guest-1", "guest-2");
		int sent = GamePlayer.sentMessages().size();

		assertTrue(ServerManager.checkIfUserAlreadyAdded("guest-2"));
		assertFalse(ServerManager.checkIfUserAlreadyAdded("guest-3"));
		player.activity.assignClientIds();
		assertEquals(sent, GamePlayer.sentMessages().size());
		assertEquals(3, IstoNetworkManager.clientManager.totalUsers);

		// Freeing guest-1's seat 1 makes it the lowest free seat. Seat 3 is then the only empty
		// one, so a fifth player gets -1.
		IstoNetworkManager.clientManager.Removeuser("guest-1");
		assertEquals(1, ServerManager.addNewuser("guest-3"));
		assertEquals(3, ServerManager.addNewuser("guest-4"));
		assertEquals(-1, ServerManager.addNewuser("guest-5"));
	}
}
