/*
 * Posts session data to a local score server twice, once on pause and once when Back is confirmed
 * with the positive button. It checks that the server adds up the time and ad counters across both
 * posts, while the client's counters go back to zero after each post.
 */
package com.google.example.games.bc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.KeyEvent;

import isto.server.ScoreServer;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PostSessionTest {

	@Test
	public void pauseAndBackYesPostTheSessionsTimeAndCountersWhichRestartAfterEachPost() throws Exception {
		ScoreServer server = GamePlayer.startServer("1.0", null);
		System.setProperty("isto.player.id", "g-4711");
		GamePlayer player = new GamePlayer();
		player.signInPastRanking();

		// Setting startTime 95000 ms in the past makes the pause post report 95 seconds of play.
		IstoNetworkManager.startTime = Calendar.getInstance().getTimeInMillis() - 95000;
		IstoNetworkManager.adLoaded = 3;
		IstoNetworkManager.interstitialOpened = 1;
		player.controller.pause();
		// Waits for both the server's recorded time and the client's reset of adLoaded before
		// reading the online value.
		player.waitUntil(() -> server.record("g-4711").timeSpent == 95 && IstoNetworkManager.adLoaded == 0);
		assertEquals(0, server.record("g-4711").online);

		player.controller.resume();
		player.activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		IstoNetworkManager.startTime = Calendar.getInstance().getTimeInMillis() - 30000;
		IstoNetworkManager.adOpened = 2;
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		player.waitUntil(() -> server.record("g-4711").bannerOpens == 2 && IstoNetworkManager.adOpened == 0);

		ScoreServer.Record record = server.record("g-4711");
		// 125 is 95 seconds from the first post plus 30 from the second. The banner load and
		// interstitial counts still hold the values sent in the first post.
		assertEquals(125, record.timeSpent);
		assertEquals(3, record.bannerLoads);
		assertEquals(1, record.interstitialOpens);
		assertEquals(0, IstoNetworkManager.totalTimeSpent);
		assertTrue(player.activity.isFinishing());
	}
}
