/*
 * Cancels each of the two steps of inviting friends, first the player picker and then the waiting
 * room. It checks that no room id remains and that the menu buttons show again.
 */
package com.google.example.games.bc;

import static com.google.example.games.bc.GamePlayer.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.games.Games;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RoomCancelTest {

	@Test
	public void cancellingThePlayerPickerOrTheWaitingRoomReturnsToTheMenu() {
		GamePlayer player = new GamePlayer();
		player.signIn();

		player.tap(IstoNetworkManager.btnInviteFriend);
		// Cancelling the picker creates no room and leaves the invite button on screen.
		player.result(Activity.RESULT_CANCELED, null);
		assertNull(IstoNetworkManager.mRoomId);
		assertTrue(shown(IstoNetworkManager.btnInviteFriend));

		player.tap(IstoNetworkManager.btnInviteFriend);
		// Picking one player creates room-1. Cancelling the next result, from the waiting room,
		// clears the room id and shows a left-game message.
		player.result(Activity.RESULT_OK, new Intent().putStringArrayListExtra(Games.EXTRA_PLAYER_IDS, new ArrayList<String>(List.of("guest-1"))));
		assertEquals("room-1", IstoNetworkManager.mRoomId);
		player.result(Activity.RESULT_CANCELED, null);
		assertNull(IstoNetworkManager.mRoomId);
		assertEquals("You left game\nOK\n", player.hudText());
		assertTrue(shown(IstoNetworkManager.btnQuickGame));
	}
}
