/*
 * Signs in, taps sign out and expects the reverse of sign-in. The activity is signed out, the API
 * client is disconnected, the sign-in button is back, and every menu button but sound is hidden.
 */
package com.google.example.games.bc;

import static com.google.example.games.bc.GamePlayer.shown;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignOutTest {

	@Test
	public void signOutButtonSignsOutAndBringsBackTheSignInButton() {
		GamePlayer player = new GamePlayer();
		player.signIn();

		player.tap(IstoNetworkManager.btnSignOut);

		assertFalse(player.activity.isSignedIn());
		// The GoogleApiClient stub only tracks connect and disconnect, so this shows that sign-out
		// called disconnect.
		assertFalse(player.activity.getApiClient().isConnected());
		assertTrue(shown(IstoNetworkManager.btnSignIn));
		for (org.andengine.entity.Entity button : new org.andengine.entity.Entity[] { IstoNetworkManager.btnSignOut,
				IstoNetworkManager.btnQuickGame, IstoNetworkManager.btnInviteFriend,
				IstoNetworkManager.btnCheckInvitation, IstoNetworkManager.btnHowToPlay })
			assertFalse(shown(button));
	}
}
