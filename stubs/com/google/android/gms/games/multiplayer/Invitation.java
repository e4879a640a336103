package com.google.android.gms.games.multiplayer;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

/**
 * Stand-in for a play games invitation to a real-time room: its id and its inviter, a player
 * whose participant id is the player id. It travels in an intent's extras.
 */
public class Invitation implements Parcelable {
	/** Invitations this device has seen, by id, so that joining one finds its inviter. */
	private static final HashMap<String, Invitation> sSeen = new HashMap<String, Invitation>();
	private final String mInvitationId;
	private final Participant mInviter;

	public Invitation(String pInvitationId, String pInviterPlayerId, String pInviterDisplayName) {
		mInvitationId = pInvitationId;
		mInviter = new Participant(pInviterPlayerId, pInviterDisplayName, Participant.STATUS_JOINED);
		// Each instance, parcel copies included, registers itself by id; the library has no such
		// lookup.
		sSeen.put(pInvitationId, this);
	}

	public static Invitation byId(String pInvitationId) {
		return sSeen.get(pInvitationId);
	}

	public String getInvitationId() { return mInvitationId; }
	public Participant getInviter() { return mInviter; }

	public int describeContents() { return 0; }

	public void writeToParcel(Parcel pParcel, int pFlags) {
		pParcel.writeString(mInvitationId);
		pParcel.writeString(mInviter.getParticipantId());
		pParcel.writeString(mInviter.getDisplayName());
	}

	public static final Parcelable.Creator<Invitation> CREATOR = new Parcelable.Creator<Invitation>() {
		public Invitation createFromParcel(Parcel pParcel) {
			return new Invitation(pParcel.readString(), pParcel.readString(), pParcel.readString());
		}

		public Invitation[] newArray(int pSize) {
			return new Invitation[pSize];
		}
	};
}
