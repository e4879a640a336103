/*
 * Follows a guest from accepting an invitation in the inbox, through seat assignment and the
 * host's stats message, to taking its own turn and sending the move and its turn end back to the
 * host.
 */
package com.google.example.games.bc;

import static com.google.example.games.bc.GamePlayer.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.example.isogameManager.scoreboard;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.Multiplayer;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RoomGuestTest {

	@Test
	public void guestJoinsFromTheInboxTakesItsSeatFromTheHostAndPlaysItsTurn() throws Exception {
		System.setProperty("isto.player.id", "guest-id");
		GamePlayer player = new GamePlayer();
		player.signIn();

		player.tap(IstoNetworkManager.btnCheckInvitation);
		// Accepting from the inbox joins a room of two and records this player's id as its own.
		player.result(Activity.RESULT_OK, new Intent().putExtra(Multiplayer.EXTRA_INVITATION, new Invitation("inv-7", "host-id", "Hosta")));
		assertEquals(2, IstoNetworkManager.mParticipants.size());
		assertEquals("guest-id", IstoNetworkManager.mMyId);
		// Closing the waiting room does not start the game; the host's first type 0 message does.
		player.result(Activity.RESULT_OK, null);
		assertFalse(IstoNetworkManager.mGameRuleActionManager.gameStarted);

		// Type 0 with N of 1 gives this guest seat 1 and starts its game.
		player.receive("host-id", "{\"T\":0,\"C\":4,\"N\":1}");
		assertEquals(1, IstoNetworkManager.clientManager.myUserno);
		assertTrue(IstoNetworkManager.mGameRuleActionManager.gameStarted);
		// With U of 2, the first eight coins, four for each of the two seats, become visible.
		player.receive("host-id", "{\"T\":3,\"A1\":\"Hosta\",\"B1\":\"host-id\",\"A2\":\"Guesto\",\"B2\":\"guest-id\",\"A3\":\"\",\"B3\":\"\",\"A4\":\"\",\"B4\":\"\",\"U\":2}");
		assertEquals(2, IstoNetworkManager.clientManager.totalUsers);
		assertEquals("Hosta", IstoNetworkManager.clientManager.cusers[0].name);
		for (int coin = 0; coin < 8; coin++)
			assertTrue(IstoNetworkManager.coins[coin].isVisible());
		// Type 0 also passes the turn: N 0 gives it to the host and hides the dice button, and N 1
		// gives it back to this guest and shows the button.
		player.receive("host-id", "{\"T\":0,\"C\":0,\"N\":0}");
		assertEquals("Hosta's Turn", scoreboard.turnNameInfo.getText());
		assertFalse(shown(IstoNetworkManager.btnDiceThrow));
		player.receive("host-id", "{\"T\":0,\"C\":0,\"N\":1}");
		assertEquals("Your Turn", scoreboard.turnNameInfo.getText());
		assertTrue(shown(IstoNetworkManager.btnDiceThrow));

		player.rollEnds(2);
		player.tap(IstoNetworkManager.coins[4]);
		// Coin 4, seat one's first coin, moves on a count of 2 to box 20. The guest sends the move
		// as type 2, and its last message is type 1.
		assertEquals(20, IstoNetworkManager.coins[4].getCurPos());
		List<String> sent = GamePlayer.sentMessages();
		assertTrue(sent.contains("to host-id in room-inv-7: {\"T\":2,\"A\":4,\"B\":20,\"C\":-1,\"D\":-1,\"E\":-1,\"F\":-1,\"G\":-1,\"H\":-1,\"I\":0}"));
		assertEquals("to host-id in room-inv-7: {\"T\":1,\"C\":3,\"N\":1}", sent.get(sent.size() - 1));
	}
}
