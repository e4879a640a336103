/*
 * Hosts a room game with two invitees and checks the messages sent to them, the seats and coins
 * shown, and the turn timer counting down. It ends by checking the dice count for a swipe whose
 * start and end times are equal.
 */
package com.google.example.games.bc;

import static com.google.example.games.bc.GamePlayer.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.example.isogameManager.codiRollModule;
import com.example.isogameManager.scoreboard;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RoomHostTest {

	@Test
	public void hostCreatesTheRoomSeatsTheInviteesAndTakesTheFirstTurnWithTheTimer() throws Exception {
		System.setProperty("isto.player.id", "host-id");
		System.setProperty("isto.player.name", "Hosta");
		GamePlayer player = new GamePlayer();

		player.hostRoomGame("guest-1", "guest-2");

		// The stats message carries a name and id for each of four seats, empty for the unused
		// fourth, and U as the number of users.
		String stats = "{\"T\":3,\"A1\":\"Hosta\",\"B1\":\"host-id\",\"A2\":\"guest-1\",\"B2\":\"guest-1\",\"A3\":\"guest-2\",\"B3\":\"guest-2\",\"A4\":\"\",\"B4\":\"\",\"U\":3}";
		// Each guest is first told its seat with type 0, then both get the stats, then both get a
		// type 0 that gives the turn to seat zero.
		assertEquals(List.of(
				"to guest-1 in room-1: {\"T\":0,\"C\":4,\"N\":1}",
				"to guest-2 in room-1: {\"T\":0,\"C\":4,\"N\":2}",
				"to guest-1 in room-1: " + stats,
				"to guest-2 in room-1: " + stats,
				"to guest-1 in room-1: {\"T\":0,\"C\":0,\"N\":0}",
				"to guest-2 in room-1: {\"T\":0,\"C\":0,\"N\":0}"), GamePlayer.sentMessages());
		assertEquals(0, IstoNetworkManager.clientManager.myUserno);
		assertEquals(0, IstoNetworkManager.clientManager.activeUserNo);
		for (int coin = 0; coin < 12; coin++)
			assertTrue(IstoNetworkManager.coins[coin].isVisible());
		// With three seats in play, coin 12, the first of seat three's coins, has no stack.
		assertEquals(null, IstoNetworkManager.coins[12].getmStack());
		assertEquals("Your Turn", scoreboard.turnNameInfo.getText());
		assertTrue(shown(scoreboard.thisturnTimerCount));
		// The timer reads 29 at the start and drops one per second, so it reads 27 after 2000 ms.
		assertEquals("29", scoreboard.thisturnTimerCount.getText());
		player.wait(2000);
		assertEquals("27", scoreboard.thisturnTimerCount.getText());

		// A swipe whose start and end fall in the same millisecond takes the random speed.
		codiRollModule roll = IstoNetworkManager.mCodiRollModule;
		roll.setStartPos(480, 210);
		roll.setEndPos(520, 210);
		// Reflection copies the private startTime into endTime so that the two times are equal.
		Field start = codiRollModule.class.getDeclaredField("startTime"), end = codiRollModule.class.getDeclaredField("endTime");
		start.setAccessible(true);
		end.setAccessible(true);
		end.setDouble(roll, start.getDouble(roll));
		assertTrue(List.of(1, 2, 3).contains(roll.getCount()));
	}
}
