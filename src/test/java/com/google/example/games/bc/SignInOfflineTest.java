/*
 * Marks mobile and Wi-Fi as disconnected through Robolectric's connectivity shadow, then signs in.
 * It expects the no-internet message, no sign-in, and the sign-in button still shown.
 */
package com.google.example.games.bc;

import static com.google.example.games.bc.GamePlayer.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class SignInOfflineTest {

	@Test
	public void withTheNetworkDownTheSignInButtonSaysItCannotConnect() {
		GamePlayer player = new GamePlayer();
		ConnectivityManager connectivity = (ConnectivityManager) player.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// ShadowNetworkInfo.newInstance takes detailed state, type, subtype, availability and
		// state. Here each network type is reported unavailable and disconnected.
		for (int type : new int[] { ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI })
			shadowOf(connectivity).setNetworkInfo(type, ShadowNetworkInfo.newInstance(
					NetworkInfo.DetailedState.DISCONNECTED, type, 0, false, NetworkInfo.State.DISCONNECTED));

		player.signIn();

		// hudText ends each hud text with a newline, so the message is followed by its OK button's
		// label.
		assertEquals("ISTO cant connect to internet, please enable internet access.\nOK\n", player.hudText());
		assertFalse(player.activity.isSignedIn());
		assertTrue(shown(IstoNetworkManager.btnSignIn));
	}
}
