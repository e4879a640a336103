/*
 * Signs in with a fixed id and name, which the Games stub returns from these system properties. It
 * checks that both reach IstoNetworkManager, a login date is set, online becomes 1, and the menu
 * buttons replace the sign-in button.
 */
package com.google.example.games.bc;

import static com.google.example.games.bc.GamePlayer.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

	@Test
	public void signInButtonSignsThePlayerInAndShowsTheMainMenu() {
		// Set before GamePlayer is built, so every read of the current player sees these values.
		System.setProperty("isto.player.id", "g-4711");
		System.setProperty("isto.player.name", "Asha");
		GamePlayer player = new GamePlayer();

		player.signIn();

		assertTrue(player.activity.isSignedIn());
		assertEquals("g-4711", IstoNetworkManager.playerId);
		assertEquals("Asha", IstoNetworkManager.playerDisplayName);
		assertNotNull(IstoNetworkManager.lastlogindate);
		assertEquals(1, IstoNetworkManager.online);
		assertFalse(shown(IstoNetworkManager.btnSignIn));
		assertTrue(shown(IstoNetworkManager.btnQuickGame));
		assertTrue(shown(IstoNetworkManager.btnInviteFriend));
		assertTrue(shown(IstoNetworkManager.btnCheckInvitation));
		assertTrue(shown(IstoNetworkManager.btnHowToPlay));
		assertTrue(shown(IstoNetworkManager.btnSignOut));
		assertTrue(shown(IstoNetworkManager.btnSound));
	}
}
