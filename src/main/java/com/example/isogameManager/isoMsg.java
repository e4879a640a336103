package com.example.isogameManager;

/*****************************************************************************************
 * 
 *  STOC    : Server to client messages
 *  CTOS    : Client to server messages
 *  Data    : User actions data to be sent to other clients..
 *  STATS   : Stats of all players
 * 
 */
public class isoMsg {

	/* T type byte of messages to clients, currently these are used cmds *
	 * if any bigger type (non-cmd) of data is passed to client, then we can define here */
	public static final int STOC = 0;
	/**
	 * T values: these must match on every peer, since the receiver switches on them.
	 */
	public static final int CTOS = 1;
	public static final int DATA = 2;
	public static final int STATS = 3;
	public static final int STATS_MOVES = 4;
	public static final int STATS_ELIN = 5;
	public static final int STATS_KILLED_CASUALTIES = 6;
	public static final int STATS_GOLD = 7;
	public static final int RESTART_GAME = 8;
	
	
	/* C Cmd passed for type save :)  */
	/* User Msgs to communicate */
	public static final int USER_ACTIVE = 0;
	/**
	 * C values share the numbers 0..5 with the T codes but sit under a separate key, so the two
	 * sets never clash.
	 */
	public static final int USER_ACTIVE_RESP = 1;
	public static final int USER_INACTIVE = 2;
	public static final int USER_TURNDONE = 3; 
	public static final int USER_ADDED = 4;
	public static final int USER_ADDED_RESP = 5;
	/**********************************************************/
	
	
	 public enum UserMsg {
		
	}
	
	 public enum DataMsg {
		
	}
	
	
	public class IstoMsg {
		
		int type;
		int count;
		
		int msg;
		int respo;
	};
	

}
