/*
 * Checks the how-to-play pages opened from the main menu. They replace the menu, Next and Prev
 * step through three pages with wrap-around, and Done hides them and brings the menu back.
 */
package com.google.example.games.bc;

import static com.google.example.games.bc.GamePlayer.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HowToPlayTest {

	/**
	 * Returns the 1-based number of the single visible page, or 0 when none shows, and fails if
	 * two show at once.
	 */
	private static int pageShown() {
		Sprite[] pages = { IstoNetworkManager.howToPlaybgpage1Sprite, IstoNetworkManager.howToPlaybgpage2Sprite,
				IstoNetworkManager.howToPlaybgpage3Sprite };
		int shownPage = 0;
		for (int i = 0; i < pages.length; i++)
			if (pages[i].isVisible()) {
				assertEquals("one page at a time", 0, shownPage);
				shownPage = i + 1;
			}
		return shownPage;
	}

	@Test
	public void pagesWrapBothWaysAndDoneReturnsToTheMainMenu() {
		GamePlayer player = new GamePlayer();
		player.signIn();

		player.tap(IstoNetworkManager.btnHowToPlay);
		assertEquals(1, pageShown());
		assertFalse(shown(IstoNetworkManager.btnQuickGame));
		// From page 1, three Next taps show pages 2, 3 and then 1 again; the Prev taps then go to
		// 3 and 2.
		int[] afterNext = { 2, 3, 1 };
		for (int page : afterNext) {
			player.tap(IstoNetworkManager.howToPlaybgpageNextSprite);
			assertEquals(page, pageShown());
		}
		player.tap(IstoNetworkManager.howToPlaybgpagePrevSprite);
		assertEquals(3, pageShown());
		player.tap(IstoNetworkManager.howToPlaybgpagePrevSprite);
		assertEquals(2, pageShown());

		player.tap(IstoNetworkManager.howToPlaybgpageDoneSprite);
		assertEquals(0, pageShown());
		assertFalse(IstoNetworkManager.howToPlaybgpageDoneSprite.isVisible());
		assertTrue(shown(IstoNetworkManager.btnQuickGame));
		assertTrue(shown(IstoNetworkManager.btnHowToPlay));
	}
}
