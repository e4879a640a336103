package com.google.android.gms.games.multiplayer;

/** Stand-in for a participant of a play games room or invitation: its id, name and status. */
public class Participant {
	public static final int STATUS_JOINED = 2;

	private final String mParticipantId, mDisplayName;
	private final int mStatus;

	public Participant(String pParticipantId, String pDisplayName, int pStatus) {
		mParticipantId = pParticipantId;
		mDisplayName = pDisplayName;
		mStatus = pStatus;
	}

	public String getParticipantId() { return mParticipantId; }
	public String getDisplayName() { return mDisplayName; }
	public int getStatus() { return mStatus; }
}
