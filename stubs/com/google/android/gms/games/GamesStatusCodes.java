package com.google.android.gms.games;

/** Stand-in for the play games status codes. */
public class GamesStatusCodes {
	public static final int STATUS_OK = 0;
}
