/*
 * Signs in, taps the quick game button, and checks the board it builds: four named seats, every
 * coin visible, the dice, ranking and score sprites shown, zeroed counters and seat zero holding
 * the turn.
 */
package com.google.example.games.bc;

import static com.google.example.games.bc.GamePlayer.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.example.isogameManager.scoreboard;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuickGameStartTest {

	@Test
	public void quickGameSeatsFourPlayersAndGivesSeatZeroTheTurn() throws InterruptedException {
		GamePlayer player = new GamePlayer();
		player.signIn();

		player.tap(IstoNetworkManager.btnQuickGame);
		// The short wait lets the quick game's setup run before the board is read.
		player.wait(200);

		assertTrue(GamePlayer.soundLog().contains("stop snd/StartupSound.mp3"));
		assertNotNull(IstoNetworkManager.serverManager);
		for (int seat = 0; seat < 4; seat++)
			assertEquals("Player" + seat, IstoNetworkManager.quickGameclientManager[0].cusers[seat].name);
		for (Ring coin : IstoNetworkManager.coins)
			assertTrue(coin.isVisible());
		assertTrue(shown(IstoNetworkManager.btnDiceThrow));
		assertTrue(shown(IstoNetworkManager.userRankingSprite));
		assertTrue(shown(IstoNetworkManager.scoreUpdateSprite));
		assertEquals("000", scoreboard.scoreDisp.getText());
		for (int slot = 0; slot < 6; slot++)
			assertEquals("0", scoreboard.thisTurnCount[slot].getText());
		assertEquals("Your Turn", scoreboard.turnNameInfo.getText());
		assertEquals(0, IstoNetworkManager.clientManager.activeUserNo);

		// Samples the alpha of box 2, seat zero's home box, eight times 250 ms apart, to see it
		// switch between alpha values.
		Set<Float> homeBoxAlpha = new HashSet<Float>();
		for (int i = 0; i < 8; i++) {
			Thread.sleep(250);
			player.idle();
			homeBoxAlpha.add(IstoNetworkManager.mBox[2].mBox.getAlpha());
		}
		// The samples over two seconds must hold exactly the dim 0.2 and the full 1.0, with no
		// other value.
		assertEquals(Set.of(0.2f, 1.0f), homeBoxAlpha);
	}
}
