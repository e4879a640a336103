package com.google.example.games.bc;

import static com.google.example.games.bc.GamePlayer.showing;
import static org.junit.Assert.assertEquals;

import com.example.isogameManager.UserManager;

import isto.server.ScoreServer;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.Stack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameOverPostTest {

	@Test
	public void gameOverPostsTheGamesScoreAndShowsItOnTheTopFiveBoard() throws Exception {
		ScoreServer server = GamePlayer.startServer("1.0", null);
		GamePlayer.keepScore(server, "g-1", "Ravi", 120);
		System.setProperty("isto.player.id", "g-4711");
		System.setProperty("isto.player.name", "Asha");
		GamePlayer player = new GamePlayer();
		player.signInPastRanking();
		player.tap(IstoNetworkManager.btnQuickGame);
		player.wait(300);

		// The player's fourth coin goes into the gold box: the game's own last move.
		IstoNetworkManager.quickGameActiveuser = 0;
		IstoNetworkManager.quickGameclientManager[0].cusers[0].totalGoldCoins = 3;
		IstoNetworkManager.Cscore = 200;
		UserManager.selectedMoveIndex = 0;
		UserManager.diceTurnNumbers[0] = 4;
		Method moveCoin = GameRuleActionManager.class.getDeclaredMethod("moveCoin", Ring.class, Ring.class, Stack.class,
				istobox.class, int.class, boolean.class, int.class, int.class, int.class, int.class, int.class, int.class);
		moveCoin.setAccessible(true);
		moveCoin.invoke(IstoNetworkManager.mGameRuleActionManager, IstoNetworkManager.coins[0], null,
				IstoNetworkManager.mStack[12], IstoNetworkManager.mBox[12], 12, false, -1, -1, -1, -1, -1, 0);
		player.waitUntil(() -> showing(IstoNetworkManager.scoreHud));

		List<String> methods = server.methods();
		assertEquals(Arrays.asList("post", "scorecard"), methods.subList(methods.size() - 2, methods.size()));
		assertEquals(IstoNetworkManager.Cscore, server.record("g-4711").cscore);
		assertEquals(Arrays.asList(String.format("%-6d%-7d%-15s", 1, IstoNetworkManager.Cscore, "Asha")),
				GamePlayer.yellowTexts(IstoNetworkManager.scoreHud));
	}
}
