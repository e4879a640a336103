package com.google.example.games.bc;

import isto.server.ScoreServer;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.andengine.entity.Entity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The game's start under Robolectric (not part of the test suite): launches IstoNetworkManager,
 * plays the steps given in the system property isto.steps and prints what shows after each.
 * Steps are separated by ';': "tap X Y" touches the 800 x 480 camera, "coin N" touches coin N
 * (seat N / 4), "wait MS" lets time pass.
 * The score server stand-in runs on a free loopback port, started with the version and message
 * in isto.server.version (default 1.0) and isto.server.message (default "No communication").
 * Run it with: mvn -q test -Dtest=IstoRun -Disto.steps="tap 640 60; wait 1000"
 */
@RunWith(RobolectricTestRunner.class)
public class IstoRun {

	@Test
	public void run() throws Exception {
		// No default is given for the message here, so null is passed when the property is unset.
		ScoreServer server = GamePlayer.startServer(System.getProperty("isto.server.version", "1.0"),
				System.getProperty("isto.server.message"));
		GamePlayer player = new GamePlayer();
		show("start", player);
		// With no steps, the split gives one empty step. It is skipped and prints nothing.
		for (String step : System.getProperty("isto.steps", "").split(";")) {
			// Words are split on any run of whitespace.
			String[] words = step.trim().split("\\s+");
			if (words[0].equals("tap"))
				player.tap(Float.parseFloat(words[1]), Float.parseFloat(words[2]));
			else if (words[0].equals("coin"))
				player.tap(IstoNetworkManager.coins[Integer.parseInt(words[1])]);
			else if (words[0].equals("wait"))
				// The server's answers come back on background threads, in real time.
				for (int waited = 0; waited < Integer.parseInt(words[1]); waited += 50) {
					Thread.sleep(50);
					player.wait(50);
				}
			else
				continue;
			show(step.trim(), player);
		}
		server.stop();
	}

	/** Prints the game's visible buttons and sprites by field name, and the HUD's texts. */
	private static void show(String pStep, GamePlayer pPlayer) throws IllegalAccessException {
		StringBuilder shown = new StringBuilder();
		for (Field field : IstoNetworkManager.class.getDeclaredFields()) {
			// Only static Entity fields are listed.
			if (!Modifier.isStatic(field.getModifiers()) || !Entity.class.isAssignableFrom(field.getType()))
				continue;
			field.setAccessible(true);
			Entity entity = (Entity) field.get(null);
			// This is the same test as GamePlayer.shown(): the entity is visible and has a parent.
			if (entity != null && entity.isVisible() && entity.getParent() != null)
				shown.append(' ').append(field.getName());
		}
		StringBuilder coins = new StringBuilder();
		for (Ring coin : IstoNetworkManager.coins)
			if (coin.isVisible())
				coins.append(' ').append(coin.getCoinno()).append('@').append(coin.getCurPos()).append(coin.getTwin() ? "T" : "");
		System.out.println("== " + pStep);
		System.out.println("shown:" + shown);
		System.out.println("texts: " + GamePlayer.texts(IstoNetworkManager.scene).replace("\n", " | "));
		System.out.println("coins (number@box):" + coins);
		System.out.print("message: " + pPlayer.hudText().replace("\n", " | ") + "\n");
	}
}
