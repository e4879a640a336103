package com.google.android.gms.common.api;

/** Stand-in for the play services client: it only keeps whether it is connected. */
public class GoogleApiClient {
	private boolean mConnected;

	/**
	 * Connects at once, unlike play services, where connecting is asynchronous.
	 */
	public void connect() { mConnected = true; }
	public void disconnect() { mConnected = false; }
	public boolean isConnected() { return mConnected; }
}
