/*
 * Starts the activity with an invitation in its intent, and checks that signing in joins that
 * invitation's room with the inviter as the first participant.
 */
package com.google.example.games.bc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.Multiplayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RoomFromInvitationTest {

	@Test
	public void theGameOpenedFromAnInvitationJoinsItsRoomRightAfterSignIn() {
		System.setProperty("isto.player.id", "guest-id");
		GamePlayer player = new GamePlayer(new Intent().putExtra(Multiplayer.EXTRA_INVITATION, new Invitation("inv-9", "host-id", "Hosta")));
		// No room is joined before sign-in, even though the invitation is already in the intent.
		assertNull(IstoNetworkManager.mRoomId);

		player.signIn();

		assertEquals("room-inv-9", IstoNetworkManager.mRoomId);
		assertEquals("host-id", IstoNetworkManager.mParticipants.get(0).getParticipantId());
	}
}
