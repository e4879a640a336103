package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.multiplayer.OnInvitationReceivedListener;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMultiplayer;

/**
 * Stand-in for the play games entry points. The signed-in player's id and display name come from
 * the system properties isto.player.id and isto.player.name.
 */
public class Games {
	public static final String EXTRA_PLAYER_IDS = "players";
	public static final RealTimeMultiplayer RealTimeMultiplayer = new RealTimeMultiplayer();

	public static class Players {
		public static String getCurrentPlayerId(GoogleApiClient pClient) {
			return System.getProperty("isto.player.id", "player-local");
		}

		public static Player getCurrentPlayer(GoogleApiClient pClient) {
			return new Player(System.getProperty("isto.player.name", "Local Player"));
		}
	}

	/** The invitation inbox screen, and the listener told of invitations that arrive. */
	public static class Invitations {
		public static final String ACTION_INVITATION_INBOX = "com.google.android.gms.games.SHOW_INVITATIONS";
		private static OnInvitationReceivedListener sListener;

		public static Intent getInvitationInboxIntent(GoogleApiClient pClient) {
			return new Intent(ACTION_INVITATION_INBOX);
		}

		/**
		 * Only stores the listener; play games calls it when invitations arrive.
		 */
		public static void registerInvitationListener(GoogleApiClient pClient, OnInvitationReceivedListener pListener) {
			sListener = pListener;
		}
	}
}
