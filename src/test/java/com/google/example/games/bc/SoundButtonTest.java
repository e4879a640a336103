/*
 * Taps sound twice. The button must dim to half alpha, then return to full alpha, while the
 * startup sound is stopped and then played looping again. Only log entries after the first tap are
 * compared.
 */
package com.google.example.games.bc;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SoundButtonTest {

	@Test
	public void soundOffStopsTheStartupToneAndOnPlaysItAgain() {
		GamePlayer player = new GamePlayer();
		player.signIn();
		int before = GamePlayer.soundLog().size();

		player.tap(IstoNetworkManager.btnSound);
		assertEquals(0.5f, IstoNetworkManager.btnSound.getAlpha(), 0);
		player.tap(IstoNetworkManager.btnSound);
		assertEquals(1.0f, IstoNetworkManager.btnSound.getAlpha(), 0);

		List<String> log = GamePlayer.soundLog();
		assertEquals(List.of("stop snd/StartupSound.mp3", "play snd/StartupSound.mp3 looping"), log.subList(before, log.size()));
	}
}
