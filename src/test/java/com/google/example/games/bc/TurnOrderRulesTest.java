/*
 * Checks findNextTurnUser over a quick game's four seats. It goes from 0 to 1 and wraps from 3 to
 * 0. Seats with userNo -1 are skipped, so from seat 1 it goes to 3, or to 0 once seat 3 is empty
 * too.
 */
package com.google.example.games.bc;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TurnOrderRulesTest {

	@Test
	public void theTurnGoesRoundTheSeatsSkippingEmptyOnes() {
		GamePlayer player = new GamePlayer();
		player.startQuickGame();
		assertEquals(1, IstoNetworkManager.serverManager.findNextTurnUser(0));
		assertEquals(0, IstoNetworkManager.serverManager.findNextTurnUser(3));
		IstoNetworkManager.quickGameclientManager[0].cusers[2].userNo = -1;
		assertEquals(3, IstoNetworkManager.serverManager.findNextTurnUser(1));
		IstoNetworkManager.quickGameclientManager[0].cusers[3].userNo = -1;
		assertEquals(0, IstoNetworkManager.serverManager.findNextTurnUser(1));
	}
}
