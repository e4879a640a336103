package com.google.android.gms.games;

/** Stand-in for a play games player: the signed-in player's display name. */
public class Player {
	private final String mDisplayName;

	Player(String pDisplayName) {
		mDisplayName = pDisplayName;
	}

	public String getDisplayName() { return mDisplayName; }
}
