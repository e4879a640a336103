/*
 * As host of a two-player room, makes a move and checks the messages it sends. It then feeds in
 * one guest message of each type and checks what each one changes, ending with the guest's turn
 * end.
 */
package com.google.example.games.bc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RoomMessagesTest {

	@Test
	public void movesAndStatsGoOutAndComeInByMessageType() throws Exception {
		System.setProperty("isto.player.id", "host-id");
		GamePlayer player = new GamePlayer();
		player.hostRoomGame("guest-1");
		int sent = GamePlayer.sentMessages().size();

		player.rollEnds(3);
		player.tap(IstoNetworkManager.coins[0]);
		List<String> out = GamePlayer.sentMessages().subList(sent, GamePlayer.sentMessages().size());
		// The move first sends type 4 with the seat and count, then type 2 with coin 0's new box
		// 5, and ends with type 0 passing the turn to seat 1.
		assertEquals("to guest-1 in room-1: {\"T\":4,\"N\":0,\"C\":3}", out.get(0));
		assertTrue(out.contains("to guest-1 in room-1: {\"T\":2,\"A\":0,\"B\":5,\"C\":-1,\"D\":-1,\"E\":-1,\"F\":-1,\"G\":-1,\"H\":-1,\"I\":0}"));
		assertEquals("to guest-1 in room-1: {\"T\":0,\"C\":0,\"N\":1}", out.get(out.size() - 1));
		assertEquals(1, IstoNetworkManager.clientManager.activeUserNo);

		player.receive("guest-1", "{\"T\":4,\"N\":0,\"C\":2}");
		assertEquals("2", com.example.isogameManager.scoreboard.thisTurnCount[0].getText());
		player.receive("guest-1", "{\"T\":2,\"A\":4,\"B\":20,\"C\":-1,\"D\":-1,\"E\":-1,\"F\":-1,\"G\":-1,\"H\":-1,\"I\":0}");
		assertEquals(20, IstoNetworkManager.coins[4].getCurPos());
		assertEquals(2, IstoNetworkManager.coins[4].getCountMoved());
		// Type 5 sets a seat's eligibility, type 6 gives seat N1 a casualty count C and seat N2 a
		// kill count K, and type 7 sets a seat's gold.
		player.receive("guest-1", "{\"T\":5,\"E\":true,\"N\":1}");
		assertEquals("Y", IstoNetworkManager.eligibleInfoList[1].getText());
		player.receive("guest-1", "{\"T\":6,\"C\":2,\"N1\":0,\"K\":1,\"N2\":1}");
		assertEquals("2", IstoNetworkManager.casualtiesInfoList[0].getText());
		assertEquals("1", IstoNetworkManager.killedInfoList[1].getText());
		player.receive("guest-1", "{\"T\":7,\"N\":1,\"G\":1}");
		assertEquals("1", IstoNetworkManager.goldInfoList[1].getText());

		// Type 1 from the guest ends its turn. The host takes the turn back to seat 0 and tells
		// the guest with a type 0 message.
		player.receive("guest-1", "{\"T\":1,\"C\":3,\"N\":1}");
		assertEquals(0, IstoNetworkManager.clientManager.activeUserNo);
		List<String> all = GamePlayer.sentMessages();
		assertEquals("to guest-1 in room-1: {\"T\":0,\"C\":0,\"N\":0}", all.get(all.size() - 1));
	}
}
