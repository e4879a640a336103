package com.google.android.gms.games.multiplayer;

/** Stand-in for the play games invitation listener. */
public interface OnInvitationReceivedListener {
	void onInvitationReceived(Invitation pInvitation);
	void onInvitationRemoved(String pInvitationId);
}
