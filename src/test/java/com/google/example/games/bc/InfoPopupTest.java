/*
 * Checks that tapping the info message's OK at (380, 360) right after start removes the info HUD
 * and leaves no HUD text.
 */
package com.google.example.games.bc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InfoPopupTest {

	@Test
	public void okButtonClosesTheInfoMessage() {
		GamePlayer player = new GamePlayer();

		player.tap(380, 360);

		assertNull(IstoNetworkManager.userInfoHud);
		assertEquals("", player.hudText());
	}
}
