/*
 * Checks that Yes on the close question, while the cowries are still rolling, ends the quick game
 * but keeps the activity open. The game and quick-game flags drop and the client manager is
 * cleared. Every coin goes back, hidden and with no moves counted, to its seat's starting box, and
 * the main menu buttons return.
 */
package com.google.example.games.bc;

import static com.google.example.games.bc.GamePlayer.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class BackKeyYesInGameTest {

	@Test
	public void yesDuringARollEndsTheQuickGameAndStaysInTheApp() {
		GamePlayer player = new GamePlayer();
		player.startQuickGame();
		// Coin 0 is set five moves along first, so the reset has a moved coin to send back.
		GamePlayer.place(0, 5);
		player.tap(IstoNetworkManager.btnDiceThrow);
		assertTrue(IstoNetworkManager.ANIMATION_RUNNING);

		player.activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Three seconds let the posted work of the running roll play out before the state is read.
		player.wait(3000);

		assertFalse(player.activity.isFinishing());
		assertFalse(IstoNetworkManager.mGameRuleActionManager.gameStarted);
		assertFalse(IstoNetworkManager.quickGame);
		assertNull(IstoNetworkManager.clientManager);
		// Indexed by a coin's getUserno: seat 0 starts on box 2, seat 1 on 10, seat 2 on 14 and
		// seat 3 on 22.
		int[] homeBox = { 2, 10, 14, 22 };
		for (Ring coin : IstoNetworkManager.coins) {
			assertEquals(homeBox[coin.getUserno()], coin.getCurPos());
			assertEquals(0, coin.getCountMoved());
			assertFalse(coin.isVisible());
		}
		assertFalse(shown(IstoNetworkManager.btnDiceThrow));
		assertFalse(shown(IstoNetworkManager.userRankingSprite));
		assertTrue(shown(IstoNetworkManager.btnQuickGame));
		assertTrue(shown(IstoNetworkManager.btnSignOut));
	}
}
