/*
 * The RealTimeMultiplayer stub never reads the auto-match criteria or message listener kept here,
 * whereas the library auto-matches by the criteria and delivers messages to the listener.
 */
package com.google.android.gms.games.multiplayer.realtime;

import android.os.Bundle;

import java.util.ArrayList;

/** Stand-in for a play games room configuration: listeners, invitees or the invitation to accept. */
public class RoomConfig {
	final RoomUpdateListener mRoomUpdateListener;
	RoomStatusUpdateListener mRoomStatusUpdateListener;
	RealTimeMessageReceivedListener mMessageReceivedListener;
	String mInvitationId;
	final ArrayList<String> mInvitedPlayerIds = new ArrayList<String>();
	Bundle mAutoMatchCriteria;

	private RoomConfig(RoomUpdateListener pRoomUpdateListener) {
		mRoomUpdateListener = pRoomUpdateListener;
	}

	public static Builder builder(RoomUpdateListener pRoomUpdateListener) {
		return new Builder(new RoomConfig(pRoomUpdateListener));
	}

	public static Bundle createAutoMatchCriteria(int pMinAutoMatchPlayers, int pMaxAutoMatchPlayers, long pExclusiveBitMask) {
		Bundle criteria = new Bundle();
		criteria.putInt("min_automatch_players", pMinAutoMatchPlayers);
		criteria.putInt("max_automatch_players", pMaxAutoMatchPlayers);
		criteria.putLong("exclusive_bit_mask", pExclusiveBitMask);
		return criteria;
	}

	public static class Builder {
		private final RoomConfig mConfig;

		Builder(RoomConfig pConfig) {
			mConfig = pConfig;
		}

		public Builder setInvitationIdToAccept(String pInvitationId) { mConfig.mInvitationId = pInvitationId; return this; }
		public Builder setMessageReceivedListener(RealTimeMessageReceivedListener pListener) { mConfig.mMessageReceivedListener = pListener; return this; }
		public Builder setRoomStatusUpdateListener(RoomStatusUpdateListener pListener) { mConfig.mRoomStatusUpdateListener = pListener; return this; }
		public Builder addPlayersToInvite(ArrayList<String> pPlayerIds) { mConfig.mInvitedPlayerIds.addAll(pPlayerIds); return this; }
		public Builder setAutoMatchCriteria(Bundle pAutoMatchCriteria) { mConfig.mAutoMatchCriteria = pAutoMatchCriteria; return this; }
		public RoomConfig build() { return mConfig; }
	}
}
