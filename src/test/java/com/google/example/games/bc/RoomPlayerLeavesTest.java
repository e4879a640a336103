/*
 * Hosts a room with two guests, then sends two peer-left events to the activity's onPeerLeft.
 * After the first, the host must drop guest-2's seat and keep playing. After the second, with only
 * the host left, the game must end. idle lets posted work run before each set of checks.
 */
package com.google.example.games.bc;

import static com.google.example.games.bc.GamePlayer.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.example.isogameManager.scoreboard;
import com.google.android.gms.games.multiplayer.Participant;
import com.google.android.gms.games.multiplayer.realtime.Room;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RoomPlayerLeavesTest {

	/**
	 * Builds a stub Room that onPeerLeft receives as the participants still present. It uses id
	 * room-1, the id the first created stub room gets, and each id serves as both participant id
	 * and display name.
	 */
	private static Room room(String... pPlayerIds) {
		ArrayList<Participant> participants = new ArrayList<Participant>();
		for (String id : pPlayerIds)
			participants.add(new Participant(id, id, Participant.STATUS_JOINED));
		return new Room("room-1", participants);
	}

	@Test
	public void onTheHostALeaverIsRemovedAndTheGameEndsWhenOnePlayerIsLeft() {
		System.setProperty("isto.player.id", "host-id");
		GamePlayer player = new GamePlayer();
		player.hostRoomGame("guest-1", "guest-2");

		player.activity.onPeerLeft(room("host-id", "guest-1"), List.of("guest-2"));
		player.idle();
		assertEquals("guest-2 left game\nOK\n", player.hudText());
		assertEquals(2, IstoNetworkManager.clientManager.totalUsers);
		assertTrue(IstoNetworkManager.mGameRuleActionManager.gameStarted);
		// With four coins per seat, indices 8 to 11 are seat 2's, where guest-2 sat after host-id
		// and guest-1. Each coin must be hidden and off any stack.
		for (int coin = 8; coin < 12; coin++) {
			assertFalse(IstoNetworkManager.coins[coin].isVisible());
			assertNull(IstoNetworkManager.coins[coin].getmStack());
		}
		assertFalse(IstoNetworkManager.goldInfoList[2].isVisible());
		assertFalse(shown(scoreboard.muser3StateIcon));

		// Once host-id is alone, the game must stop and the quick-game button must come back.
		player.activity.onPeerLeft(room("host-id"), List.of("guest-1"));
		player.idle();
		assertFalse(IstoNetworkManager.mGameRuleActionManager.gameStarted);
		assertTrue(shown(IstoNetworkManager.btnQuickGame));
	}
}
