/*
 * Checks that answering No to the close question raised by the back key leaves a running quick
 * game untouched. The dialog closes and the activity does not finish. The game stays started, seat
 * 0 keeps the turn and the dice button still shows.
 */
package com.google.example.games.bc;

import static com.google.example.games.bc.GamePlayer.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class BackKeyNoTest {

	@Test
	public void noOnTheCloseQuestionKeepsTheQuickGameGoing() {
		GamePlayer player = new GamePlayer();
		player.startQuickGame();

		// The key goes straight to onKeyDown, which is expected to raise the close question as an
		// AlertDialog; Robolectric keeps the latest dialog for the next line.
		player.activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Are you sure you want to close Isto?", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// The dialog's dismissal runs through the main looper, so idle lets it finish before
		// isShowing is read.
		player.idle();

		assertFalse(dialog.isShowing());
		assertFalse(player.activity.isFinishing());
		assertTrue(IstoNetworkManager.mGameRuleActionManager.gameStarted);
		assertEquals(0, IstoNetworkManager.clientManager.activeUserNo);
		assertTrue(shown(IstoNetworkManager.btnDiceThrow));
	}
}
