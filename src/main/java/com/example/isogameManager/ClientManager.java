/*
 * Keeps this device's view of up to four player seats and turns server messages into on-screen
 * state. A USER_ADDED message from the server gives this client its seat, and USER_ACTIVE passes
 * the turn. On each turn change, the active seat's coins are highlighted. Then the dice controls
 * are armed for the local player, or, in a quick game, the turn goes to the CPU routine. Outgoing
 * turn messages go through sendMsgtoServer, which for seat 0 or a quick game loops straight into
 * serverManager instead of broadcasting. The stat senders update seat counters, broadcast them as
 * small JSON objects in networked games and refresh the matching labels.
 */
package com.example.isogameManager;

import android.util.Log;

import com.google.example.games.bc.IstoNetworkManager;
import com.google.example.games.bc.User;

import org.json.JSONObject;

public class ClientManager extends IstoNetworkManager{
	public static final String TAG = "Isto:ClientManager";
	/**
	 * Stays -1 until the server's USER_ADDED message assigns this client its seat; that case only
	 * sets it while it is still -1.
	 */
	public int myUserno = -1;
	/**
	 * Four seats indexed 0 to 3; the constructor fills each slot once, so usersinit and Removeuser
	 * can assign fields directly.
	 */
	public User[] cusers = new User[4];
	public int totalUsers=0;
	public int activeUserNo=-1;
	/**
	 * HUD x for a seat's move count is COUNT_XPOS_REF + COUNT_XPOS_OFFSET * seat, so seat 2 lands
	 * at 500 + 38*2 = 576, all at y COUNT_YPOS.
	 */
	public int COUNT_XPOS_REF = 500;
	public int COUNT_XPOS_OFFSET = 38;
	public int COUNT_YPOS = 48;

	public ClientManager ()
	{
		for(int i=0;i<4;i++){ cusers[i] = new User();}
		usersinit();
	}
	
	/**
	 * Returns every seat to empty: blank name and player id, seat number -1, not eligible, zeroed
	 * counters, and a fixed red/green/blue colour chosen by seat index.
	 */
	public void usersinit()
	{
		for(int i=0;i<4;i++)
		{
			cusers[i].name = "";
			cusers[i].userNo = -1;
			cusers[i].playerId = "";
			cusers[i].setEligible_in(false,i);
			cusers[i].totalKilled=0;
			cusers[i].totalcasualties=0;
			// Colour depends only on the seat index; Removeuser leaves these fields alone, so a
			// seat keeps its colour whoever occupies it.
			switch(i)
			{
			case 0:
				cusers[i].totalGoldCoins=0;
				cusers[i].red = 255;
				cusers[i].green = 0;
				cusers[i].blue = 0;
				break;
				
			case 1:
				cusers[i].totalGoldCoins=0;
				cusers[i].red = 0;
				cusers[i].green = 255;
				cusers[i].blue = 255;
				break;
				
			case 2:
				cusers[i].totalGoldCoins=0;
				cusers[i].red = 255;
				cusers[i].green = 255;
				cusers[i].blue = 224;
				break;
				
			case 3:
				cusers[i].totalGoldCoins=0;
				cusers[i].red = 60;
				cusers[i].green = 179;
				cusers[i].blue = 113;
				break;
			}
		}

		totalUsers=0;
	}
	
	/**
	 * Clears the first seat of clientManager whose playerId matches, toasting the name before
	 * blanking it, decrements totalUsers and returns the seat index, or -1 when no seat matches.
	 */
	public int Removeuser (String playerId)
	{
		int userno= -1;
		// SEARCH AND DELETE THE USER
		for(int i=0;i<4;i++)
		{
			if(clientManager.cusers[i].playerId.equals(playerId))
			{
				showToastOnUIThread(ctx,clientManager.cusers[i].name+" left game",2);
				clientManager.cusers[i].name = "";
				clientManager.cusers[i].userNo = -1;
				clientManager.cusers[i].playerId = "";
				clientManager.cusers[i].setEligible_in(false,i);
				clientManager.cusers[i].totalKilled=0;
				clientManager.cusers[i].totalcasualties=0;
				clientManager.cusers[i].totalGoldCoins=0;
				clientManager.totalUsers--;
				userno=i;
				debug_isto(TAG, "Removed user"+userno);
				break;
			}
		}
		
		return userno;
	}	
	
	/**
	 * Enlarges to 1.5x each coin owned by activeUserNo that is not on GOLD_HOME_BOX_INDEX and sets
	 * every other coin to scale 1, which also clears the previous player's highlight.
	 */
	public void displayActiveCoinView()
	{
		android.util.Log.i(TAG, "displayActiveCoinView :"+activeUserNo);
		for(int i=0;i<MAX_ISTO_COIN;i++)
		{
			//inactive coins should not highlighted
			//coins reached its peak should not highlighted
			if(coins[i].getUserno() == activeUserNo && coins[i].getCurPos() != GOLD_HOME_BOX_INDEX)
			{
				coins[i].setScale(1.5f);
			}
			else
			{
				coins[i].setScale(1);
			}
		}
	}


	public static void DisplayUserName ()
    {
    }


//##########################################
//GROUP LEVEL MESSAGE PROCESSING
//###########################################
	public void processMsgFromServer(int msgtype,int userno)
	{
		switch (msgtype) 
		{
			case isoMsg.USER_ACTIVE:
				activeUserNo = userno;
				debug_isto(TAG, "Active message recieved to me..myno = "+myUserno+"activeno =" +activeUserNo);
				if(quickGame) { quickGameActiveuser= userno; }
				displayActiveCoinView();
    			userManager.resetDiceTurnNumbers();
    			debug_isto(TAG, "userNo :"+userno+" myUserno :"+myUserno+"quickGame :"+quickGame);
				// In a networked game the local turn is when the active seat equals myUserno; in a
				// quick game seat 0 is the human, so any other seat goes to the CPU branch below.
				if(((userno == myUserno) && (!quickGame))||(quickGame && userno == 0 ))
    			{
    				
    				debug_isto(TAG, "0's turn");
    				testTimer.start();
    				iscoinToastVisible = false;
		          	userManager.noOftimeDiceThrown = 0;
		          	mcpuModeExec.gameState = mcpuModeExec.GAME_DICEYETTOTHROW;
    				scoreBoard.updateHUD("Your Turn", 0, scoreBoard.PLAYER_NAME_XPOS, scoreBoard.PLAYER_NAME_YPOS,0);
		          	if(!quickGame)
		          	{
    				// The skip-turn countdown, starting from SKIP_TIME, is shown only in networked
    				// games.
    				TIME_TO_SKIP_TURN = SKIP_TIME;
		          	scoreBoard.updateTimerCountOnHUD(String.valueOf(TIME_TO_SKIP_TURN),715,360);
    				scoreBoard.thisturnTimerCount.setIgnoreUpdate(false);
    				scoreBoard.thisturnTimerCount.setVisible(true);
		          	}
    				if(scoreBoard.btnSkipTurn != null)
    				{
    					scoreBoard.btnSkipTurn.setIgnoreUpdate(false);
    					scoreBoard.btnSkipTurn.setVisible(true);
    					scene.registerTouchArea(btnSkipTurn);
    				}
                   //throw Button
    				mCodiRollModule.makeCowryVisible(true);
    				btnDiceThrow.setIgnoreUpdate(false);
    				btnDiceThrow.setVisible(true);
    				scene.registerTouchArea(btnDiceThrow);
    				
    				if(userRankingSprite != null)
    				{
    					userRankingSprite.setIgnoreUpdate(false);
    					userRankingSprite.setVisible(true);
    					scene.registerTouchArea(userRankingSprite);
    				}
	            	
	            	playSound(playerTurnSound);
    			}
    			else // other users turn
    			{
					debug_isto(TAG, "Non 0 user" + activeUserNo);
					// Shortens the stored name in place: when truncateStringBySpace gives a
					// non-zero length it is cut to that length capped at 10, so a result of 15
					// keeps the first 10 characters.
					if(scoreBoard.truncateStringBySpace(cusers[activeUserNo].name).intValue() != 0)
					{
						cusers[activeUserNo].name = cusers[activeUserNo].name.substring(0,(scoreBoard.truncateStringBySpace(cusers[activeUserNo].name).intValue() < 10)? scoreBoard.truncateStringBySpace(cusers[activeUserNo].name).intValue():10);
					}
    				scoreBoard.updateHUD(cusers[activeUserNo].name+"'s Turn",0,500,15,0);
    				// In a quick game the ranking button is hidden and the CPU plays this seat
    				// starting from the throw state; a networked game only shows whose turn it is.
    				if(quickGame)
    				{
    					if(userRankingSprite != null)
    					{
    						userRankingSprite.setVisible(false);
    						userRankingSprite.setIgnoreUpdate(true);
    						scene.unregisterTouchArea(userRankingSprite);
    					}
	    				mcpuModeExec.gameState = mcpuModeExec.GAME_DICEYETTOTHROW;
	    				mcpuModeExec.cpuMode = true;
	    				mcpuModeExec.execInCpuMode();
    				}
    			}
    			break;
    			
			case isoMsg.USER_ADDED:
				debug_isto(TAG, "User added recieved ="+userno+"myUserno ="+myUserno+"quickGame = "+quickGame);
				// Later "user added" messages for other seats are ignored once this client has its
				// number.
				if(myUserno == -1) // If user is added to the server update my userno
				{
					myUserno = userno;
					// A networked game starts here only if the waiting room is done and no game is
					// running; otherwise only usersAdded is recorded.
					if(!quickGame)
					{
						usersAdded = true;
						if(waitingRoomOk && !mGameRuleActionManager.gameStarted)
						{
							startGame(true);
						}
					}
					
				}
				break;
		}
	}
//##################################################
//MESSAGE FOR IXCHANGE BETWEEN CLIENTS
//##################################################
	public static void sendMsgtoServer(int msgtype,int userno)
	{
		try
		{
			// T marks a client-to-server message, C carries the message type and N the seat;
			// sendMsgtoMyServer reads C and N back.
			JSONObject jsobj = new JSONObject();
			jsobj.put("T",isoMsg.CTOS);
			jsobj.put("C",msgtype);
			jsobj.put("N",userno);
			// If the user is a server ,no need to send message to other users.It has to be processed here itself.
			// If it is a cpu mode,then no need to sent to other user.Process this immediately
			if(userno ==0 || quickGame == true)
				sendMsgtoMyServer(jsobj.toString(),userno);
			else
				((IstoNetworkManager) ctx).broadcastScore(jsobj.toString(),null);
		}
		catch (Exception e)
		{
			// Any failure while building or delivering is only logged, so callers see no error.
			Log.d("sendMsgtoServer", "TAG"+e.getMessage());
		}
	}
	
	public static void sendMsgtoMyServer(String message,int msgno)
	{
		try
		{
			JSONObject jsobj = new JSONObject(message);
			Integer msgtype = (Integer)jsobj.get("C");
			int userno = (Integer)jsobj.get("N");
			serverManager.processMsgFromClient(msgtype,userno);
		}
		catch (Exception e)
		{
			Log.d("sendMsgtoClient", "TAG"+e.getMessage());
		}
	}

	/**
	 * Sets a seat's eligible flag and shows Y or N in its label; networked games first broadcast
	 * T, E and N, quick games write to that seat's own manager in quickGameclientManager.
	 */
	public void sendMineAndPeersElinStats(int type,boolean elin,int userno)
	{
		try
		{
			// Send all users parameters config details		
			if(!quickGame)
			{
				JSONObject jsobj = new JSONObject();
				clientManager.cusers[userno].setEligible_in(elin,userno);
				jsobj.put("T", type);
				jsobj.put("E", elin);
				jsobj.put("N", userno);
				((IstoNetworkManager) ctx).broadcastScore(jsobj.toString(),null);
				if(clientManager.cusers[userno].eligible_in == false)
					eligibleInfoList[userno].setText("N");
				else
					eligibleInfoList[userno].setText("Y");
			}else
			{
				quickGameclientManager[userno].cusers[userno].setEligible_in(elin,userno);
				if(quickGameclientManager[userno].cusers[userno].eligible_in == false)
					eligibleInfoList[userno].setText("N");
				else
					eligibleInfoList[userno].setText("Y");
			}
		}
		catch (Exception e)
		{
			Log.d("sendMsgtoClient", "TAG"+e.getMessage());
		}
	}

	/**
	 * Broadcasts the dice count only when networked, but shows it on the HUD in both modes, in the
	 * seat's column.
	 */
	public void sendMineAndPeersMovesStats(int type,int userno,int dicecount)
	{
		try
		{
			// Send all users parameters config details
			if(!quickGame)
			{
				JSONObject jsobj = new JSONObject();
				jsobj.put("T", type);
				jsobj.put("N", userno);
				jsobj.put("C", dicecount);
				((IstoNetworkManager) ctx).broadcastScore(jsobj.toString(),null);
			}
			scoreBoard.updateHUD(String.valueOf(dicecount),scoreBoard.COUNT,COUNT_XPOS_REF + (COUNT_XPOS_OFFSET * userno),COUNT_YPOS,userno);
		}
		catch (Exception e)
		{
			Log.d("sendMsgtoClient", "TAG"+e.getMessage());
		}
	}
	
	/**
	 * Increments the victim's casualties and the killer's kills; networked games broadcast the new
	 * totals as C with N1 and K with N2, while quick games keep each seat's counters in its own
	 * quickGameclientManager entry.
	 */
	public void sendKilledAndCasualtiesStats(int type,int casualityuserno,int killeruserno)
	{
		try
		{
			if(!quickGame)
			{
				JSONObject jsobj = new JSONObject();

				//update casualities and killed of all players
				cusers[casualityuserno].totalcasualties +=1;
				cusers[killeruserno].totalKilled +=1;

				jsobj.put("T", type);
				jsobj.put("C", cusers[casualityuserno].totalcasualties);
				jsobj.put("N1", casualityuserno);
				jsobj.put("K", cusers[killeruserno].totalKilled);
				jsobj.put("N2", killeruserno);

				((IstoNetworkManager) ctx).broadcastScore(jsobj.toString(),null);
				//killed and casualities broadcast to all user
				casualtiesInfoList[casualityuserno].setText((Integer.toString(clientManager.cusers[casualityuserno].totalcasualties)));
				killedInfoList[killeruserno].setText(Integer.toString(clientManager.cusers[killeruserno].totalKilled));
					
			}
			else
			{
				quickGameclientManager[casualityuserno].cusers[casualityuserno].totalcasualties +=1;
				quickGameclientManager[killeruserno].cusers[killeruserno].totalKilled +=1;
				casualtiesInfoList[casualityuserno].setText((Integer.toString(quickGameclientManager[casualityuserno].cusers[casualityuserno].totalcasualties)));
				killedInfoList[killeruserno].setText(Integer.toString(quickGameclientManager[killeruserno].cusers[killeruserno].totalKilled));
			}
		}
		catch (Exception e)
		{
			Log.d(TAG, "TAG  "+e.getMessage());
		}
	}
	
	/**
	 * Adds one gold coin to the seat, broadcasting the new total as G when networked, then
	 * refreshes goldInfoList.
	 */
	public void sendGoldCoinStats(int type,int userno)
	{
		try
		{
			if(!quickGame)
			{
				
				JSONObject jsobj = new JSONObject();
				clientManager.cusers[userno].totalGoldCoins++;
				jsobj.put("T", type);
				jsobj.put("N", userno);
				jsobj.put("G",cusers[userno].totalGoldCoins);
				((IstoNetworkManager) ctx).broadcastScore(jsobj.toString(),null);
				goldInfoList[userno].setText(Integer.toString(clientManager.cusers[userno].totalGoldCoins));
			}
			else
			{
				quickGameclientManager[userno].cusers[userno].totalGoldCoins++;
				goldInfoList[userno].setText(Integer.toString(quickGameclientManager[userno].cusers[userno].totalGoldCoins));
			}
		}
		catch (Exception e)
		{
			Log.d(TAG, "TAG"+e.getMessage());
		}
	}
}
