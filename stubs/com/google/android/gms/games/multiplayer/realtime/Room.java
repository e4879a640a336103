package com.google.android.gms.games.multiplayer.realtime;

import com.google.android.gms.games.multiplayer.Participant;

import java.util.ArrayList;

/** Stand-in for a play games real-time room; a player's participant id is its player id. */
public class Room {
	private final String mRoomId;
	private final ArrayList<Participant> mParticipants;

	public Room(String pRoomId, ArrayList<Participant> pParticipants) {
		mRoomId = pRoomId;
		mParticipants = pParticipants;
	}

	public String getRoomId() { return mRoomId; }
	public ArrayList<Participant> getParticipants() { return new ArrayList<Participant>(mParticipants); }

	public String getParticipantId(String pPlayerId) {
		for (Participant participant : mParticipants)
			if (participant.getParticipantId().equals(pPlayerId))
				return pPlayerId;
		return null;
	}
}
