/*
 * Unlike the play games service, create ignores the auto-match criteria and builds the room from
 * the local player and the invitees alone. The message listener is never called.
 */
package com.google.android.gms.games.multiplayer.realtime;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.Participant;

import java.util.ArrayList;

/**
 * Stand-in for the play games real-time rooms; no service is reached. A created room holds the
 * local player and the invitees, a joined one the invitation's inviter and the local player, all
 * joined; the listeners hear of it on the main thread. The other devices are not in this process:
 * each message sent to one is written to the log under the tag "RealTimeMultiplayer".
 */
public class RealTimeMultiplayer {
	public static final String ACTION_SELECT_OPPONENTS = "com.google.android.gms.games.SELECT_OPPONENTS";
	public static final String ACTION_WAITING_ROOM = "com.google.android.gms.games.SHOW_REAL_TIME_WAITING_ROOM";
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private int mRoomCount;

	public Intent getSelectOpponentsIntent(GoogleApiClient pClient, int pMinPlayers, int pMaxPlayers, boolean pAllowAutomatch) {
		return new Intent(ACTION_SELECT_OPPONENTS).putExtra("min_players", pMinPlayers).putExtra("max_players", pMaxPlayers);
	}

	public Intent getWaitingRoomIntent(GoogleApiClient pClient, Room pRoom, int pMinParticipantsToStart) {
		return new Intent(ACTION_WAITING_ROOM).putExtra("room_id", pRoom.getRoomId());
	}

	public void create(GoogleApiClient pClient, RoomConfig pConfig) {
		ArrayList<Participant> participants = new ArrayList<Participant>();
		participants.add(localParticipant(pClient));
		for (String playerId : pConfig.mInvitedPlayerIds)
			participants.add(new Participant(playerId, playerId, Participant.STATUS_JOINED));
		open(pConfig, new Room("room-" + (++mRoomCount), participants), true);
	}

	public void join(GoogleApiClient pClient, RoomConfig pConfig) {
		Invitation invitation = Invitation.byId(pConfig.mInvitationId);
		ArrayList<Participant> participants = new ArrayList<Participant>();
		participants.add(invitation.getInviter());
		participants.add(localParticipant(pClient));
		open(pConfig, new Room("room-" + pConfig.mInvitationId, participants), false);
	}

	private Participant localParticipant(GoogleApiClient pClient) {
		return new Participant(Games.Players.getCurrentPlayerId(pClient),
				Games.Players.getCurrentPlayer(pClient).getDisplayName(), Participant.STATUS_JOINED);
	}

	private void open(final RoomConfig pConfig, final Room pRoom, final boolean pCreated) {
		mHandler.post(new Runnable() {
			public void run() {
				if (pCreated)
					pConfig.mRoomUpdateListener.onRoomCreated(GamesStatusCodes.STATUS_OK, pRoom);
				else
					pConfig.mRoomUpdateListener.onJoinedRoom(GamesStatusCodes.STATUS_OK, pRoom);
				pConfig.mRoomStatusUpdateListener.onConnectedToRoom(pRoom);
				pConfig.mRoomUpdateListener.onRoomConnected(GamesStatusCodes.STATUS_OK, pRoom);
			}
		});
	}

	public void leave(GoogleApiClient pClient, final RoomUpdateListener pListener, final String pRoomId) {
		mHandler.post(new Runnable() {
			public void run() {
				pListener.onLeftRoom(GamesStatusCodes.STATUS_OK, pRoomId);
			}
		});
	}

	public int sendReliableMessage(GoogleApiClient pClient, Object pCallback, byte[] pMessageData, String pRoomId, String pRecipientParticipantId) {
		Log.i("RealTimeMultiplayer", "to " + pRecipientParticipantId + " in " + pRoomId + ": " + new String(pMessageData));
		// Returns 0 every time, whereas the library returns a token id for each message sent.
		return 0;
	}
}
