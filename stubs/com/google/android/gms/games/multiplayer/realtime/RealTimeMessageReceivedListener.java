package com.google.android.gms.games.multiplayer.realtime;

/** Stand-in for the play games real-time message listener. */
public interface RealTimeMessageReceivedListener {
	void onRealTimeMessageReceived(RealTimeMessage pMessage);
}
