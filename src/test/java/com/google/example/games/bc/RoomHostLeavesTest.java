/*
 * Puts a guest into a room game, then reports the host as having left and checks that the guest's
 * game stops.
 */
package com.google.example.games.bc;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.games.multiplayer.Participant;
import com.google.android.gms.games.multiplayer.realtime.Room;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RoomHostLeavesTest {

	@Test
	public void onAGuestTheHostLeavingEndsTheGame() {
		System.setProperty("isto.player.id", "guest-id");
		GamePlayer player = new GamePlayer();
		player.joinRoomGameAsGuest();
		assertTrue(IstoNetworkManager.mGameRuleActionManager.gameStarted);

		// The room passed to onPeerLeft holds only this guest, and the host's id is the one listed
		// as leaving.
		ArrayList<Participant> left = new ArrayList<Participant>(List.of(new Participant("guest-id", "Guesto", Participant.STATUS_JOINED)));
		player.activity.onPeerLeft(new Room("room-inv-7", left), List.of("host-id"));
		player.idle();

		assertFalse(IstoNetworkManager.mGameRuleActionManager.gameStarted);
	}
}
