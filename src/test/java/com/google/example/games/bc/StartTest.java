/*
 * Checks what starting the activity leaves in place: 25 board boxes, every coin and the four user
 * arrows on the scene, coins hidden, and the startup sound looping. The camera must show the user
 * info hud with the play-services message and the sign-in button. The activity is then stopped and
 * brought back, and the return is timed.
 */
package com.google.example.games.bc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import java.time.Duration;
import java.time.Instant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void startBuildsTheBoardPlaysTheStartupToneAndEndsOnTheSignInButton() {
		GamePlayer player = new GamePlayer();

		for (int i = 0; i < 25; i++)
			assertSame(IstoNetworkManager.scene, IstoNetworkManager.mBox[i].mBox.getParent());
		for (Ring coin : IstoNetworkManager.coins) {
			assertSame(IstoNetworkManager.scene, coin.getParent());
			assertFalse(coin.isVisible());
		}
		for (org.andengine.entity.sprite.Sprite arrow : new org.andengine.entity.sprite.Sprite[] {
				IstoNetworkManager.user0el_in, IstoNetworkManager.user1el_in,
				IstoNetworkManager.user2el_in, IstoNetworkManager.user3el_in })
			assertSame(IstoNetworkManager.scene, arrow.getParent());
		assertTrue(ShadowLog.getLogsForTag("Sound").stream()
				.anyMatch(l -> l.msg.equals("play snd/StartupSound.mp3 looping")));

		assertNotNull(IstoNetworkManager.userInfoHud);
		assertTrue(player.hudText().startsWith("Please make sure google play services installed"));
		assertSame(IstoNetworkManager.userInfoHud, IstoNetworkManager.mCamera.getHUD());
		assertTrue(IstoNetworkManager.btnSignIn.isVisible());
		// A touch down at 640,60 is expected to land on the sign-in button, which grows to 1.2
		// scale.
		player.touch(MotionEvent.ACTION_DOWN, 640, 60);
		assertEquals(1.2f, IstoNetworkManager.btnSignIn.getScaleX(), 0);

		// Back in front, the sign-in fails again without holding the UI thread.
		player.controller.pause().stop();
		Instant before = Instant.now();
		player.controller.restart().start().resume();
		player.idle();
		// Restart, start, resume and idle together must take under 2000 ms of wall-clock time.
		assertTrue(Duration.between(before, Instant.now()).toMillis() < 2000);
		assertTrue(player.hudText().startsWith("Please make sure google play services installed"));
	}
}
