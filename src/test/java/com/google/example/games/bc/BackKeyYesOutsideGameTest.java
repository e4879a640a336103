/*
 * Checks that Yes on the close question at the main menu, outside any game, finishes the activity.
 * Before that it hands exactly one more task to the score server's executor: a post of the session
 * time with the player marked offline.
 */
package com.google.example.games.bc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class BackKeyYesOutsideGameTest {

	@Test
	public void yesOnTheMainMenuPostsTheSessionTimeAndClosesIsto() {
		GamePlayer player = new GamePlayer();
		// The score server's tasks are only collected, not run.
		List<Runnable> serverTasks = new ArrayList<Runnable>();
		ShadowPausedAsyncTask.overrideExecutor(serverTasks::add);
		player.signIn();
		// Moving startTime back 3000 ms makes the session at least 3 s long, so totalTimeSpent, in
		// seconds, falls between 3 and 9 even on a slow run.
		IstoNetworkManager.startTime -= 3000;
		// Counting before the key press separates the close's task from those the sign-in started.
		int before = serverTasks.size();

		player.activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		player.idle();

		assertTrue(player.activity.isFinishing());
		assertEquals(before + 1, serverTasks.size());
		assertEquals("post", IstoNetworkManager.method);
		assertEquals(0, IstoNetworkManager.online);
		assertTrue(IstoNetworkManager.totalTimeSpent >= 3 && IstoNetworkManager.totalTimeSpent < 10);
	}
}
