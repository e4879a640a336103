/*
 * Receives an invitation while signed in but outside a game, and checks that a dialog asks about
 * it. Rejecting leaves no participants, while accepting joins the room of two.
 */
package com.google.example.games.bc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.google.android.gms.games.multiplayer.Invitation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class RoomInvitationTest {

	@Test
	public void anInvitationOutsideAGameAsksAndRejectDoesNothingWhileAcceptJoins() {
		System.setProperty("isto.player.id", "guest-id");
		GamePlayer player = new GamePlayer();
		player.signIn();

		player.activity.onInvitationReceived(new Invitation("inv-3", "host-id", "Hosta"));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Hosta is inviting you", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		player.idle();
		// After a rejection mParticipants stays null, so no room was joined.
		assertNull(IstoNetworkManager.mParticipants);

		player.activity.onInvitationReceived(new Invitation("inv-3", "host-id", "Hosta"));
		// The same invitation, received again and accepted, joins room-inv-3 with this player as
		// one of the two participants.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		player.idle();
		assertEquals("room-inv-3", IstoNetworkManager.mRoomId);
		assertEquals(2, IstoNetworkManager.mParticipants.size());
		assertEquals("guest-id", IstoNetworkManager.mMyId);
	}
}
