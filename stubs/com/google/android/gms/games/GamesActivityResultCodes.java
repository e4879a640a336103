package com.google.android.gms.games;

/** Stand-in for the play games screens' result codes. */
public class GamesActivityResultCodes {
	public static final int RESULT_LEFT_ROOM = 10005;
}
