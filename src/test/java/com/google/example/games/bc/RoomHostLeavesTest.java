package com.google.example.games.bc;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.Multiplayer;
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
		player.signIn();
		player.tap(IstoNetworkManager.btnCheckInvitation);
		player.result(Activity.RESULT_OK, new Intent().putExtra(Multiplayer.EXTRA_INVITATION, new Invitation("inv-7", "host-id", "Hosta")));
		player.result(Activity.RESULT_OK, null);
		player.receive("host-id", "{\"T\":0,\"C\":4,\"N\":1}");
		player.receive("host-id", "{\"T\":3,\"A1\":\"Hosta\",\"B1\":\"host-id\",\"A2\":\"Guesto\",\"B2\":\"guest-id\",\"A3\":\"\",\"B3\":\"\",\"A4\":\"\",\"B4\":\"\",\"U\":2}");
		assertTrue(IstoNetworkManager.mGameRuleActionManager.gameStarted);

		ArrayList<Participant> left = new ArrayList<Participant>(List.of(new Participant("guest-id", "Guesto", Participant.STATUS_JOINED)));
		player.activity.onPeerLeft(new Room("room-inv-7", left), List.of("host-id"));
		player.idle();

		assertFalse(IstoNetworkManager.mGameRuleActionManager.gameStarted);
	}
}
