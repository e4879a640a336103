/*
 * As a guest in a room game where seat zero is one move from winning, receives the host's last
 * messages and checks that the game ends with a win text. It then checks that the host's restart
 * message starts a new game.
 */
package com.google.example.games.bc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RoomGuestGameOverTest {

	@Test
	public void theHostsWinningMoveEndsTheGameHereAndItsRestartStartsItAgain() {
		System.setProperty("isto.player.id", "guest-id");
		GamePlayer player = new GamePlayer();
		player.joinRoomGameAsGuest();
		GamePlayer.nearlyWon(0, IstoNetworkManager.clientManager);

		// Type 7 sets seat zero's gold to 4, type 4 gives it a count of 2, and type 2 moves coin 3
		// to box 12, which ends the game.
		player.receive("host-id", "{\"T\":7,\"N\":0,\"G\":4}");
		player.receive("host-id", "{\"T\":4,\"N\":0,\"C\":2}");
		player.receive("host-id", "{\"T\":2,\"A\":3,\"B\":12,\"C\":-1,\"D\":-1,\"E\":-1,\"F\":-1,\"G\":-1,\"H\":-1,\"I\":0}");
		assertEquals("4", IstoNetworkManager.goldInfoList[0].getText());
		assertEquals("Hosta won.\nPlease wait \nfor regame...", IstoNetworkManager.mGameOverText.getText());

		// Type 8 restarts the game, putting coin 3 back on box 2, seat zero's home box.
		player.receive("host-id", "{\"T\":8}");
		assertFalse(IstoNetworkManager.mGameOverText.isVisible());
		assertFalse(IstoNetworkManager.mGameRuleActionManager.gameOver);
		assertTrue(IstoNetworkManager.mGameRuleActionManager.gameStarted);
		assertEquals(2, IstoNetworkManager.coins[3].getCurPos());
	}
}
