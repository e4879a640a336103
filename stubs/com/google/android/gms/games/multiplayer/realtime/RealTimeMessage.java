package com.google.android.gms.games.multiplayer.realtime;

/** Stand-in for a play games real-time message: its sender and its bytes. */
public class RealTimeMessage {
	private final String mSenderParticipantId;
	private final byte[] mMessageData;

	public RealTimeMessage(String pSenderParticipantId, byte[] pMessageData) {
		mSenderParticipantId = pSenderParticipantId;
		mMessageData = pMessageData;
	}

	public String getSenderParticipantId() { return mSenderParticipantId; }
	public byte[] getMessageData() { return mMessageData; }
}
