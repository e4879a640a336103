package com.google.android.gms.games.multiplayer.realtime;

import java.util.List;

/** Stand-in for the play games room status listener. */
public interface RoomStatusUpdateListener {
	void onRoomConnecting(Room pRoom);
	void onRoomAutoMatching(Room pRoom);
	void onPeerInvitedToRoom(Room pRoom, List<String> pParticipantIds);
	void onPeerDeclined(Room pRoom, List<String> pParticipantIds);
	void onPeerJoined(Room pRoom, List<String> pParticipantIds);
	void onPeerLeft(Room pRoom, List<String> pParticipantIds);
	void onConnectedToRoom(Room pRoom);
	void onDisconnectedFromRoom(Room pRoom);
	void onPeersConnected(Room pRoom, List<String> pParticipantIds);
	void onPeersDisconnected(Room pRoom, List<String> pParticipantIds);
	void onP2PConnected(String pParticipantId);
	void onP2PDisconnected(String pParticipantId);
}
