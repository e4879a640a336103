/*
 * Walks one turn's cowry counts through the scoring rules. A 4, an 8 or a 0 gives another throw,
 * and a third 8 in a row cancels the three 8s but keeps the 4. A 3 ends the throwing, after which
 * the dice button refuses with a message.
 */
package com.google.example.games.bc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.example.isogameManager.UserManager;
import com.example.isogameManager.scoreboard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CowryCountRulesTest {

	@Test
	public void fourEightAndZeroGiveAnotherThrowAThirdEightCancelsAndAPendingMoveRefusesAThrow() throws Exception {
		GamePlayer player = new GamePlayer();
		player.startQuickGame();

		player.rollEnds(4);
		assertTrue(UserManager.continueTurnByCount);
		assertEquals("Chauka +4", scoreboard.scoreUpdateDisp.getText());
		assertEquals("004", scoreboard.scoreDisp.getText());
		player.rollEnds(8);
		assertEquals("Asty +8", scoreboard.scoreUpdateDisp.getText());
		assertTrue(scoreboard.scoreUpdateDisp.isVisible());
		// 1.5 s lets the score popup hide itself.
		player.wait(1500);
		assertFalse(scoreboard.scoreUpdateDisp.isVisible());
		player.rollEnds(8);
		player.rollEnds(8);
		// After 4, 8, 8, 8 only the 4 remains to be moved, so totalValidMove is 4 and the count of
		// 8s is back to 0.
		assertArrayEquals(new int[] { 4, 0, 0, 0, 0, 0 }, UserManager.diceTurnNumbers);
		assertEquals("0", scoreboard.thisTurnCount[3].getText());
		assertEquals(4, UserManager.totalValidMove);
		assertEquals(0, UserManager.noOfTimes8Thrown);

		player.rollEnds(0);
		assertTrue(UserManager.continueTurnByCount);
		assertEquals("3Asty -48", scoreboard.scoreUpdateDisp.getText());
		player.rollEnds(3);
		assertFalse(UserManager.continueTurnByCount);
		assertEquals("3", scoreboard.thisTurnCount[1].getText());

		player.tap(IstoNetworkManager.btnDiceThrow);
		assertEquals("Cant throw cowry, move is pending or turn is over...!!!\nOK\n", player.hudText());
	}
}
