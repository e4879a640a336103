package com.example.isogameManager;

import android.util.Log;

import com.google.example.games.bc.IstoNetworkManager;

import org.json.JSONObject;

/*****************************************************************************************
 * 
 * ServerManager is being used for game server implementation
 * 
 */

public class ServerManager extends IstoNetworkManager {
	public final static String TAG = "Isto:"+"ServerManager";
	
	public ServerManager() {
		
	}

	
	@Override 
	public void onBackPressed() {
		super.onBackPressed();
		
	}

	

	/**************************************************************
	* 
	*   isto server implementation 
	*  
	**************************************************************/

	
	/*******************************************************************
	* ServerManager processMsgFromClient
	* 
	* Keeps track of game propagation, perform actions based on msg received by user
	* userNo in 'n', msg is passed as 'int msg'  
	* 
	*******************************************************************/
	public void processMsgFromClient(int msg, int n)
 	{
 		int nextTurnPlayer;
    	
 		switch(msg) {
 		case isoMsg.USER_TURNDONE:
 			/* TURN DONE, send next player ACTIVE */
 			debug_isto(TAG,"TURN DONE SEND ACTIVE :" + n);
 	        // Relies on findNextTurnUser skipping free slots.
 	        nextTurnPlayer = findNextTurnUser(n);
 	        debug_isto(TAG,"Next User : " + nextTurnPlayer);
 	        
 	        sendMsgtoClient(isoMsg.USER_ACTIVE,nextTurnPlayer,null);
 			break;
 			
 		default:
 		}
 		
 	}
 	
 	public void displayUseName(int n) {
 		clientManager.cusers[n].getName();
 	}
 	
 	public int findNextTurnUser(int n) {
 		int i;
 		
 		i=n+1;
 		
 		// In a quick game this replaces clientManager with quick manager 0 as a side effect.
 		if(quickGame)
 			clientManager = quickGameclientManager[0];
 		
 		// Free slots (userNo == -1) are skipped. Past slot 3 the search stops and returns 0
 		// without checking that slot, e.g. n = 3 returns 0 directly.
 		for(int j=0;j<4 ;j++) {
 			if(i > 3)	{
 				i = 0;
 				break;
 			}
 			if(clientManager.cusers[i].userNo != -1)
 				break;
 			i++;
 		}
 		
 		return i;
 	}
	
 	
 	/****************************************************************
 	* sendMsgtoClient
 	* 
 	* protocol: JSON with T = STOC, C = msg code, N = user no
 	****************************************************************/
 	/* n is user/player no to send  msg to */
 	public void sendMsgtoClient(int msg, int n,String playerId) 
 	{
 		
 		try {
 			JSONObject jsonObject = new JSONObject();
 			jsonObject.put("T", isoMsg.STOC);
 			/*  1. set what is type of msg it is.. */
 			jsonObject.put("C", msg);
 			/*  2. set to whom user to send this msg */
 			jsonObject.put("N", n);
 			
 			/* 4. flag is used to tell what to send to which player */
 			
 			if(n==0 && msg == isoMsg.USER_ADDED) 
 				sendMsgtoMyClient(jsonObject.toString(),n);
 			else if(quickGame)
 				sendMsgtoMyClient(jsonObject.toString(),n);
 			else if (msg == isoMsg.USER_ADDED) {
 				((IstoNetworkManager) ctx).broadcastScore(jsonObject.toString(),playerId);
 			} else {
 				((IstoNetworkManager) ctx).broadcastScore(jsonObject.toString(),null);
 				sendMsgtoMyClient(jsonObject.toString(),n);
 			}
 				
 			
		} catch (Exception e) {
			Log.d("sendMsgtoClient",e.toString());
		}
 	}
 	
 	public static void sendMsgtoMyClient(String msg,int n) 
 	{
 		try {
 			JSONObject jsonObject = new JSONObject(msg);
 			int  msgCode=0,userNo=0;
 			
 			msgCode = (Integer) jsonObject.get("C");
 			userNo = (Integer) jsonObject.get("N");
 		
 			((IstoNetworkManager) IstoNetworkManager.ctx).debug_isto(TAG,"send with clientManager"+ quickGameclientManager[userNo]);
 			// In a quick game N also picks which client manager receives the message, so it must
 			// be 0..3.
 			if(quickGame == false)
 				clientManager.processMsgFromServer(msgCode,userNo);
 			else
 				quickGameclientManager[userNo].processMsgFromServer(msgCode,userNo);
 		} catch (Exception e) {
			Log.d("sendMsgtoClient",e.toString());
		}
 		
 	}
 	
 	public static int addNewuser(String playerId) {
 		int j = -1;
 		int MAX_USER = 4;
 		for(int i=0;i<MAX_USER ;i++) {
 			// The first free slot is taken and its index becomes the user number; -1 means all
 			// four are in use.
 			if(clientManager.cusers[i].userNo == -1) {
 				j=i; 
 				clientManager.cusers[i].name = "";
 				clientManager.cusers[i].userNo = i;
 				clientManager.cusers[i].playerId = playerId;
 				clientManager.totalUsers++;
 			
 				((IstoNetworkManager) ctx).debug_isto(TAG, "User Added ="+j);
 				return j;
 			}
 		}
 		
 		return j;
 	}
 	
 	public static int addQuickNewuser(String playerId) {
 		int j = -1;
 		int MAX_USER = 4;
 		for(int i=0;i<MAX_USER ;i++) {
 			if(quickGameclientManager[0].cusers[i].userNo == -1) {
 				j=i; 
 				// Quick-game users get a generated name, e.g. "Player2" for slot 2.
 				quickGameclientManager[0].cusers[i].name = "Player" + i;
 				quickGameclientManager[0].cusers[i].userNo = i;
 				quickGameclientManager[0].cusers[i].playerId = playerId;
 				quickGameclientManager[0].totalUsers++;
 			
 				((IstoNetworkManager) ctx).debug_isto(TAG, "User Added ="+j);
 				return j;
 			}
 		}
 		
 		return j;
 	}
 	
 	public static boolean checkIfUserAlreadyAdded(String playerId) {
 		int MAX_USER = 4;
 		for(int i=0;i<MAX_USER ;i++) {
 			// All four slots are compared, including free ones.
 			if(clientManager.cusers[i].playerId.equals(playerId)) {
 				/* This user is already added */
 				return true;
 			}
 		}
 		
 		return false;
 	}
 	
 	

 	

}
