/*
 * Tracks one player's turn on this device and exchanges game state with other devices as JSON
 * messages whose "T" key names the message type. After each throw, setDiceTurnCount stores the
 * count and adds it to totalValidMove. After each move or skip, setDoneMove takes the used count
 * off that total and decides whether the turn goes on or ends. A turn ends only when no count is
 * left to move and no extra throw is owed. Ending it resets the shared counters, hides the turn
 * controls and tells the server. The static fields hold the turn's state, so every instance shares
 * it; parseChatMsg sends each incoming message to the matching handler.
 */
package com.example.isogameManager;

import android.util.Log;

import com.google.example.games.bc.IstoNetworkManager;

import org.json.JSONObject;

/*****************************************************************************************
 * 
 * UserManager is being used for game ui implementation
 * 
 */

public class UserManager extends IstoNetworkManager {
	public final static String TAG = "Isto:"+"UserManager";
	/**
	 * Set by setDiceTurnCount when a throw earns another throw; with continueTurnByKill it makes
	 * isEligibaleForTurn true.
	 */
	public static boolean continueTurnByCount;
	static boolean continueTurnByKill;
	/**
	 * Number of throws this turn. checkIfAllRemainingDiceOdd scans only this many slots of
	 * diceTurnNumbers, and setDoneMove lowers it by one for each completed move.
	 */
	public static int noOftimeDiceThrown;
	/**
	 * Sum of the counts not yet moved this turn; zero means no move is left.
	 */
	public static int totalValidMove;
	static boolean turnOver;
	/**
	 * Holds six count slots, indexed by dice button, with 0 meaning unused or already moved.
	 */
	public static int[] diceTurnNumbers = new int[6];
	public static int noOfTimes8Thrown = 0;
	public static int totalcoinMoveAffected = 0;
	public static int selectedMoveIndex = -1;
	public static boolean twinMoving = false;
	/**
	 * Only four of the six count slots are cleared by initDiceTurnNumbers, since it loops to
	 * MAX_USER; resetDiceTurnNumbers clears all six.
	 */
	public final int MAX_USER = 4;
	/**
	 * HUD position of count slot i is x = COUNT_XPOS_OFFSET*i + COUNT_XPOS_REF, y = COUNT_YPOS, so
	 * slot 2 is drawn at x = 38*2+500 = 576.
	 */
	public int COUNT_XPOS_REF =500;
	public int COUNT_XPOS_OFFSET =38;
	public int COUNT_YPOS =48;
	public UserManager() {
		initDiceTurnNumbers();
		
	}
	
	
	/*****************************************************************************************
	 *	initDiceTurnNumbers
	 *  clears the first MAX_USER dice values 
	 *****************************************************************************************/
	public void initDiceTurnNumbers() {
		for(int i=0;i<MAX_USER;i++) {
			diceTurnNumbers[i] = 0;
		}
	}

	/*****************************************************************************************
	 *	resetDiceTurnNumbers
	 *  resets all dice values 
	 *****************************************************************************************/
	public void resetDiceTurnNumbers() {
		for(int i=0;i<6;i++) {
			diceTurnNumbers[i] = 0;
			// Redraws each cleared slot as "0" so the HUD agrees with the array.
			scoreBoard.updateHUD(String.valueOf(0), scoreBoard.COUNT,
					(COUNT_XPOS_OFFSET*i)+COUNT_XPOS_REF, COUNT_YPOS,i);
		}
	}

	/**************************************************************
	 * isTurnOver
	 * returns true if eligible for count and move both are false
	 * 
	 **************************************************************/
	public boolean isTurnOver() {
		
		// Both checks must fail: with counts [4,3] nothing has been moved and totalValidMove is 7,
		// so the turn is not over even though no extra throw is owed.
		if(!isEligibaleForMove() && !isEligibaleForTurn()) {	
			return true;
		} 
		
		return false;
	}
	
	/**************************************************************
	 * isEligibaleForTurn
	 * returns true if turn continues by count or by kill
	 * 
	 **************************************************************/
	public boolean isEligibaleForTurn() {
		
		if(continueTurnByCount  || continueTurnByKill) {	
			return true;
		} else {
			return false;
		}
	}
	
	/*****************************************************************************************
	 *	isEligibaleForMove
	 *	maintains eligibiliy for move
	 *****************************************************************************************/
	public boolean isEligibaleForMove() {
		
		// Only the running total is checked, so a turn whose throws all came up 0 has no move to
		// make.
		if(totalValidMove != 0)
			return true;
		else 
			return false;
  	}
	

	/*****************************************************************************************
	 * setDoneMove
	 *	This function must be called each time turn done 
	 *
	 *	isSkipped - true if the move is skipped instead of done
	 *****************************************************************************************/
	public void setDoneMove(boolean isSkipped) {
		
		debug_isto(TAG, "setDoneMove");
		Log.i(TAG, "setDoneMove");
		
		// When not skipped, selectedMoveIndex must be a valid slot (0 to 5); at -1 the array read
		// throws. With counts [4,3], totalValidMove 7 and slot 1 selected, the total drops to 4.
		if (isSkipped == false) {
			totalValidMove -= diceTurnNumbers[selectedMoveIndex];
		}
	
		twinMoving = false;
		clientManager.displayActiveCoinView();
		
		// A skip always takes the end-of-turn branch. With counts [4,3] after moving slot 1, the
		// total is 4, so the turn goes on. After slot 0 is also moved, the total is 0 and the turn
		// ends.
		if (!isTurnOver() && isSkipped == false) {
			
		   	diceTurnNumbers[selectedMoveIndex] = 0;
		   	
		   	// Reports the slot's count as 0 under STATS_MOVES, the type that updateMovesStats
		   	// handles when it arrives.
		   	if(quickGame)
		   		quickGameclientManager[quickGameActiveuser].sendMineAndPeersMovesStats(isoMsg.STATS_MOVES, selectedMoveIndex, 0);
		   	else
		   		clientManager.sendMineAndPeersMovesStats(isoMsg.STATS_MOVES, selectedMoveIndex, 0);
		   	
		   	// clear selected move index
		   	selectedMoveIndex = -1;
		   	
		   	// Lowered after the slot is cleared and before checkIfAllRemainingDiceOdd, which scans
		   	// only the first noOftimeDiceThrown slots.
		   	noOftimeDiceThrown--;
		   	
		   	if(mGameRuleActionManager.checkIfAllmyCoinsTwin() && checkIfAllRemainingDiceOdd() ) {
		   		/*One allmycoins are twins & All remaining dice moves are ODD no's 
		   		* then cannot move with any coin , so skip 
		   		* turn one by one until any move re-maining dice move is even no */
		   		
		   		debug_isto(TAG, "Your all coins are TWIN, you cant move odd counts, skipping this turn..!!");
		   		// Passing true sends the nested call straight to the end-of-turn branch. That
		   		// branch zeroes totalValidMove and clears both continue flags, so neither check
		   		// below passes and the GAME_TURNDONE state it set stays in place.
		   		setDoneMove(true);
		   	}
		   	
		   	/* if more throws are left */
			if(isEligibaleForTurn())  {				
				/* wait for next dice throw */
				mcpuModeExec.gameState = mcpuModeExec.GAME_DICEYETTOTHROW;
			}
			// Checked after the throw check, so when a throw is owed and counts are also left,
			// GAME_YETTOMOVE overrides GAME_DICEYETTOTHROW.
			if(isEligibaleForMove()) {
				/* Mode can be either Player or CPU */
				mcpuModeExec.gameState = mcpuModeExec.GAME_YETTOMOVE;
			}
			
			TIME_TO_SKIP_TURN = SKIP_TIME;

		} else /* User TURN is done, waiting for next user, let's un-paint all cliented on scene! */	{

			/* turn done state */
			mcpuModeExec.gameState = mcpuModeExec.GAME_TURNDONE;
			
			// Send Done Message to server 
			if(!quickGame && ! mcpuModeExec.cpuMode) {
				// Only in networked play without CPU mode does the server get USER_TURNDONE; its
				// processMsgFromClient answers by sending USER_ACTIVE to the next occupied user
				// slot.
				clientManager.sendMsgtoServer(isoMsg.USER_TURNDONE,clientManager.myUserno);
				mcpuModeExec.cpuMode = false;
			}
			
			/* initialize variables for next user */
			resetDiceTurnNumbers();
			// Clears continueTurnByKill through the shared instance; with the resets below,
			// isTurnOver reads true until the next throw.
			userManager.setKilledCoin(false);
			continueTurnByCount = false;
			selectedMoveIndex = -1;
			noOftimeDiceThrown = 0;
			totalValidMove = 0;

			playSound(turnDoneSound);

			// Next Player Turn will continue with msg event from Server */
			
			
			
			/*make active indication on player board to invisible*/
			testTimer.cancel();
			
			// The turn timer count is hidden only outside quick games, and the skip button only if
			// it was created.
			if(!quickGame) {
				scoreBoard.thisturnTimerCount.setVisible(false);
				scoreBoard.thisturnTimerCount.setIgnoreUpdate(true);
			}
			if(scoreBoard.btnSkipTurn != null) {
				scoreBoard.btnSkipTurn.setVisible(false);
				scoreBoard.btnSkipTurn.setIgnoreUpdate(true);
			}
			
			mCodiRollModule.makeCowryVisible(false);
			
			btnDiceThrow.setVisible(false);
			btnDiceThrow.setIgnoreUpdate(true);
			
			// Disable dice throw touches until the next turn
			scene.unregisterTouchArea(btnDiceThrow);
			
 			debug_isto(TAG, "setDoneMove: quickGame ="+quickGame +"cpumode ="+mcpuModeExec.cpuMode);
// In a quick game, once a non-CPU turn is done, the HUD shows the CPU's turn and the active
// quick-game client reports USER_TURNDONE for its own slot.
if((quickGame) && (mcpuModeExec.cpuMode !=true)) {
	mcpuModeExec.cpuMode =false;

	scoreBoard.updateHUD("CPU's Turn", 0,
			scoreBoard.PLAYER_NAME_XPOS,scoreBoard.PLAYER_NAME_YPOS,0);
	
	quickGameclientManager[quickGameActiveuser].sendMsgtoServer(isoMsg.USER_TURNDONE,quickGameActiveuser);
}
 			
 			scoreboard.backTobackKillCounter = 0;
 			
		}

	}
	
	
	/*****************************************************************************************
	 * checkIfAllRemainingDiceOdd
	 * returns true if all remaining counts are odd.. 
	 * 
	 *****************************************************************************************/
	public boolean checkIfAllRemainingDiceOdd() {
		boolean result = false;
		
		
		// True only if at least one slot still holds a count and every such count is odd. Counts
		// [3,0,5] give true, [3,2] gives false, and [0,0] gives false because no slot sets result.
		for(int i=0; i<noOftimeDiceThrown ; i++ ) {
			// A zero is skipped here, so counts already moved neither make the result true nor
			// stop the scan.
			if(diceTurnNumbers[i] == 0) continue; // a used count
			if(diceTurnNumbers[i] % 2 == 0)	{
				result = false;
				break;
			} else
				result = true;
		}
		
		return result;
	}
	
	
	/*****************************************************************************************
	 *	setDiceTurnCount
	 * 	This function must be called each time dice thrown to set Dice Count 
	 * 
	 * 	const	diceIndex - index of dice button  
	 *	const	diceCount - Count for the dice 
	 * 
	 *****************************************************************************************/
	public void setDiceTurnCount(int diceIndex , int diceCount) {
		
		debug_isto(TAG,"Local:" + "i = " + diceIndex + "c = "+ diceCount);
		// diceIndex must be 0 to 5; the count is stored before any check, so a 0 also clears the
		// slot.
		diceTurnNumbers[diceIndex] = diceCount;
		
		// A count of 0 adds nothing, so a turn whose throws all came up 0 has no valid move.
		totalValidMove += diceCount;
		
		// Counts 8, 4 and 0 grant one more throw and score an action; any other count ends the
		// throwing, so throwing 4 then 3 leaves totalValidMove at 7 with the game in
		// GAME_DICETHROWDONE.
		if(diceCount == 8 ||  diceCount == 4 || diceCount == 0){
			

			continueTurnByCount = true;
			
			if(diceCount == 8) {
				mGameRuleActionManager.calAndUpdateCscore(scoreboard.ACTION_COWRYTHROW_8, 0, 0, -1,-1);
			} else if(diceCount == 4) {
				mGameRuleActionManager.calAndUpdateCscore(scoreboard.ACTION_COWRYTHROW_4, 0, 0, -1,-1);
			} else {				
				// A count of 0 scores under ACTION_3_CONSEQUETIVE_COWRYTHROW_8.
				mGameRuleActionManager.calAndUpdateCscore(scoreboard.ACTION_3_CONSEQUETIVE_COWRYTHROW_8, 0, 0, -1,-1);
			}
			
			debug_isto(TAG,"diceyettothrow : count =" + diceCount);
			
			/* throw dice again */
			mcpuModeExec.gameState = mcpuModeExec.GAME_DICEYETTOTHROW;
		} else {
			
			continueTurnByCount = false;
			
			debug_isto(TAG,"dicethrowdone : count =" + diceCount);
			
			/* dice throw done */
			mcpuModeExec.gameState = mcpuModeExec.GAME_DICETHROWDONE;
		}

	}
	
	/* check if additional UserTurn is required, Need to maintained by class */
 	public boolean getContinueTurn() {
 		return continueTurnByCount;
	}
 	
 	
 	public void setKilledCoin(boolean killedCoin) {
 		continueTurnByKill = killedCoin;
 	}
 	
 	public boolean getKilledCoin() {
 		return continueTurnByKill;
	}
 	
 	
	/* Will return Dice Count for  Index */
	public int getDiceTurnCount(int diceIndex) {
		return diceTurnNumbers[diceIndex];
	}
	
	public void setSelectedCountIndex(int moveIndex) {
		selectedMoveIndex = moveIndex;
	}
	
 	public int getSelectedCountIndex() {
		return selectedMoveIndex;
	}
 	
 
 	/**
 	 * Does nothing unless this device has a serverManager.
 	 */
 	public void addMorePlayer(String playerId) {
 		int n = -1;
 		
 		if(serverManager == null)
 			return;
 		// Either ServerManager add method returns the first free slot of four, or -1 when all are
 		// taken, and that value is passed on unchanged.
 		if(quickGame == false)
 			n = serverManager.addNewuser(playerId);
 		else
 			n = serverManager.addQuickNewuser(playerId);
	 	// For a networked game, USER_ADDED goes to the added player's id, except that slot 0 is
	 	// delivered only to the local client.
	 	serverManager.sendMsgtoClient(isoMsg.USER_ADDED, n,playerId);
 	}
 	


 	
 	/*****************************************************************
	 * 
 	 *  updateGameUI 
 	 * 
 	 *	Method to parse game ui update json message
 	 * 
 	 *****************************************************************/
 	private void updateGameUI(String msg) 
 	{
 		try {
 			int coin_index,box_index,collededcoin_index,twin,collidedcoinTwin,eligible_in,
 				collidedcoinEligible_in,collidedcoinCountMoved,moveIndex;
			JSONObject jsonObject = new JSONObject(msg);

			coin_index = (Integer) jsonObject.get("A");
			box_index = (Integer) jsonObject.get("B");

			collededcoin_index = (Integer) jsonObject.get("C");
			twin = (Integer) jsonObject.get("D");
			collidedcoinTwin = (Integer) jsonObject.get("E");

			eligible_in = (Integer) jsonObject.get("F");
			collidedcoinEligible_in = (Integer) jsonObject.get("G");
			
			collidedcoinCountMoved = (Integer) jsonObject.get("H");
			
			moveIndex = (Integer) jsonObject.get("I");
			
			mGameRuleActionManager.updateMove(coin_index,box_index,collededcoin_index,twin,collidedcoinTwin,
					eligible_in,collidedcoinEligible_in,collidedcoinCountMoved,moveIndex);

		} catch (Exception e) {
			e.printStackTrace();
						
		}
 		
 	}

 	/***********************************************************************************
 	 * updateUsersStats
 	 * 	 
 	 * 	Updates names, player ids and total count of all users, then sets up
 	 * 	coins, score layout and animations
 	 ***********************************************************************************/
 	private void updateUsersStats(String msg) {
 		
 		try {
			JSONObject jsonObject = new JSONObject(msg);

			// Reads the keys written by sendAllUsersStats, overwriting all four user slots and the
			// user count.
			clientManager.cusers[0].name = (String) jsonObject.get("A1");
			clientManager.cusers[0].playerId = (String) jsonObject.get("B1");
			clientManager.cusers[1].name = (String) jsonObject.get("A2");
			clientManager.cusers[1].playerId = (String) jsonObject.get("B2");
			
			clientManager.cusers[2].name = (String) jsonObject.get("A3");
			clientManager.cusers[2].playerId = (String) jsonObject.get("B3");
			
			clientManager.cusers[3].name = (String) jsonObject.get("A4");
			clientManager.cusers[3].playerId = (String) jsonObject.get("B4");
			
			clientManager.totalUsers = (Integer) jsonObject.get("U");
			
			// Runs only after every field has been read; if any key is missing, the exception
			// skips coin setup, the score layout and the animation resources.
			mGameRuleActionManager.setupCoinsForNoOfUsers();
			
			scoreBoard.createScoreLayout();
			
			mCodiRollModule.createAnimationResource((IstoNetworkManager) ctx);

		} catch (Exception e) {
			e.printStackTrace();
						
		}
 		
 		
 		
 		
	}
 	
 
 	
 	public void sendUpdateEvent(int coin_index, int box_index,int collededcoin_index,int twin,int collidedcoinTwin,
 			int eligible_in,int collidedcoinEligible_in,int collidedcoinCountMoved) {
 		try {
 			JSONObject jsonObject = new JSONObject();
 		
 			jsonObject.put("T", isoMsg.DATA);
 			jsonObject.put("A", coin_index);
 			jsonObject.put("B", box_index);
 			
 			jsonObject.put("C", collededcoin_index);
 			jsonObject.put("D", twin);
 			jsonObject.put("E", collidedcoinTwin);
 			
 			jsonObject.put("F", eligible_in);
 			jsonObject.put("G", collidedcoinEligible_in);
 			
 			jsonObject.put("H", collidedcoinCountMoved);
 			
 			// Sends the static selectedMoveIndex as it stands at call time; setDoneMove sets it
 			// back to -1 once a move is done.
 			jsonObject.put("I",UserManager.selectedMoveIndex);
 			
 			((IstoNetworkManager) ctx).broadcastScore(jsonObject.toString(),null);
 			
			
		} catch (Exception e) {
			Log.d("sendUpdateEvent",e.getMessage());
		}

 	}
 	
 	public void sendAllUsersStats() {
 		try {
 			// In a quick game all four client managers live on this device, so manager 0's user
 			// table is copied into managers 1 to 3 and nothing is broadcast.
 			if(quickGame) {
 				for(int j=1;j<userManager.MAX_USER;j++) {
 					quickGameclientManager[j].cusers[0].name = quickGameclientManager[0].cusers[0].name;
 					quickGameclientManager[j].cusers[0].playerId = quickGameclientManager[0].cusers[0].playerId;
 	 				
 	 				quickGameclientManager[j].cusers[1].name = quickGameclientManager[0].cusers[1].name;
 	 				quickGameclientManager[j].cusers[1].playerId = quickGameclientManager[0].cusers[1].playerId;
 	 				
 	 				quickGameclientManager[j].cusers[2].name = quickGameclientManager[0].cusers[2].name;
 	 				quickGameclientManager[j].cusers[2].playerId = quickGameclientManager[0].cusers[2].playerId;
 	 				
 	 				quickGameclientManager[j].cusers[3].name = quickGameclientManager[0].cusers[3].name;
 	 				quickGameclientManager[j].cusers[3].playerId = quickGameclientManager[0].cusers[3].playerId;
 	 				
 	 				quickGameclientManager[j].totalUsers = quickGameclientManager[0].totalUsers;
 				}
 				return;
 			}
 			// Uses the same A1 to B4 and U keys that updateUsersStats reads on the receiving side.
 			JSONObject jsonObject = new JSONObject();
 			
 			jsonObject.put("T", isoMsg.STATS);
 			jsonObject.put("A1", clientManager.cusers[0].name);
 			jsonObject.put("B1", clientManager.cusers[0].playerId);
 			
 			jsonObject.put("A2", clientManager.cusers[1].name);
 			jsonObject.put("B2", clientManager.cusers[1].playerId);
 			
 			jsonObject.put("A3", clientManager.cusers[2].name);
 			jsonObject.put("B3", clientManager.cusers[2].playerId);
 			
 			jsonObject.put("A4", clientManager.cusers[3].name);
 			jsonObject.put("B4", clientManager.cusers[3].playerId);
 			
 			jsonObject.put("U", clientManager.totalUsers);
 		
 			((IstoNetworkManager) ctx).broadcastScore(jsonObject.toString(),null);
 			
			
		} catch (Exception e) {
			Log.d("sendUpdateEvent",e.getMessage());
		}

 	}
 	
 	/*****************************************************************
 	 * 
 	 *  parseChatMsg 
 	 * 
 	 *	Method to parse json message
 	 * 
 	 *****************************************************************/
 	 public void parseChatMsg(String msg) {
 		try {
			JSONObject jsonObject = new JSONObject(msg);
			// The "T" value picks the handler; unknown types fall through to default and are
			// ignored, and parse errors are only printed.
			int msgType = (Integer) jsonObject.get("T");
			
			switch(msgType) {
			case isoMsg.STOC:
	 			// These locals stay in scope for the CTOS case, which assigns them before use.
	 			int msgCode=0,userNo=0;
	 			
	 			msgCode = (Integer) jsonObject.get("C");
	 			userNo = (Integer) jsonObject.get("N");
	 			clientManager.processMsgFromServer(msgCode,userNo);
				break;
			// CTOS messages reach this device's serverManager, which acts only on USER_TURNDONE.
			case isoMsg.CTOS:
	 			msgCode = (Integer) jsonObject.get("C");
	 			userNo = (Integer) jsonObject.get("N");
	 			serverManager.processMsgFromClient(msgCode,userNo);
				break;
			case isoMsg.DATA:
				updateGameUI(msg);
				break;
			case isoMsg.STATS:
				updateUsersStats(msg);
				break;
			case isoMsg.STATS_MOVES:
				updateMovesStats(msg);
				break;
			case isoMsg.STATS_ELIN:
				updateEligibleInStats(msg);
				break;
			case isoMsg.STATS_KILLED_CASUALTIES:
				updateKilledAndCasualtiesStats(msg);
				break;
			case isoMsg.STATS_GOLD:
				updateGoldCoinStats(msg);
				break;
				
			// Hides the game-over text, score and background, clears gameOver and restarts the
			// game.
			case isoMsg.RESTART_GAME:
				mGameOverText.setVisible(false);
				mGameOverText.setIgnoreUpdate(true);
				mGameOverScore.setVisible(false);
				mGameOverScore.setIgnoreUpdate(true);
				mGameRuleActionManager.gameoverbgSprite.setVisible(false);
				mGameRuleActionManager.gameoverbgSprite.setIgnoreUpdate(true);
				
				
				mGameRuleActionManager.gameOver = false;
				restartGame(true);
				
				break;
			default:
				break;
			} 
 			
		} catch (Exception e) {
			e.printStackTrace();
						
		}

 	}
 	
 	private void updateGoldCoinStats(String msg) {
 		
 		try {
 			int goldCoins=0,userNo=0;
 			
			JSONObject jsonObject = new JSONObject(msg);
		
			userNo = (Integer) jsonObject.get("N");
		
			goldCoins = (Integer) jsonObject.get("G");
		
			clientManager.cusers[userNo].setGoldCoin(goldCoins);
		
			playSound(statSound);
			
			// Shows totalGoldCoins as read back from the user after setGoldCoin, not the raw "G"
			// value.
			goldInfoList[userNo].setText(Integer.toString(clientManager.cusers[userNo].totalGoldCoins));
			
			
			
		} catch (Exception e) {
			e.printStackTrace();
						
		}
 		
 	}


 	/***********************************************************************************
 	 * updateEligibleInStats
 	 * 	 
 	 * 	Updates eligible-in status of a user and shows it as Y/N on the
 	 * 	users info board
 	 * 
 	 ***********************************************************************************/
 	 private void updateEligibleInStats(String msg) {
 		
 		try {
 			int userNo=0;
 			Boolean eligibleIn;
 			
			JSONObject jsonObject = new JSONObject(msg);
		
			userNo = (Integer) jsonObject.get("N");
			
			// "E" must be a JSON boolean; any other type throws ClassCastException, which is
			// caught, and nothing is updated.
			eligibleIn = (Boolean) jsonObject.get("E");
		
			clientManager.cusers[userNo].setEligible_in(eligibleIn,userNo);
		
			playSound(statSound);
			
			
			if(clientManager.cusers[userNo].eligible_in == false)
				eligibleInfoList[userNo].setText("N");
			else
				eligibleInfoList[userNo].setText("Y");	
			
		} catch (Exception e) {
			e.printStackTrace();
						
		}
 		
 	}
 	
 	
 	/***********************************************************************************
 	 * updateKilledAndCasualtyStats
 	 * 	 
 	 * 	This will update UI of all users on device whenever eliminate with 
 	 * 	Casualty/Kill status UI is displayed on users as per msg (toUser & fromUser)
 	 *  that show how many coins user lost, and how many it has
 	 * 
 	 ***********************************************************************************/
	private void updateKilledAndCasualtiesStats(String msg) {
 		
 		try {
 			int total=0;
  			Integer casualtyUserNo,killerUserNo;
 			
			JSONObject jsonObject = new JSONObject(msg);
			
			casualtyUserNo = (Integer) jsonObject.get("N1");
			
			total = (Integer) jsonObject.get("C");
			
			// Totals are stored as sent, not added. If reading "N2" or "K" then fails, the
			// casualty total stays changed while no sound plays and no text is updated.
			clientManager.cusers[casualtyUserNo].totalcasualties = total;
		
			killerUserNo = (Integer) jsonObject.get("N2");
			
			total = (Integer) jsonObject.get("K");
			
			// The killer slot gets the "K" total and the casualty slot gets the "C" total; both
			// labels are refreshed below.
			clientManager.cusers[killerUserNo].totalKilled = total;
		
			playSound(killSound);
			casualtiesInfoList[casualtyUserNo].setText(Integer.toString(clientManager.cusers[casualtyUserNo].totalcasualties));
			killedInfoList[killerUserNo].setText(Integer.toString(clientManager.cusers[killerUserNo].totalKilled));
			
		} catch (Exception e) {
			e.printStackTrace();
						
		}
 		
 	}
 	
	/***********************************************************************************
 	 * updateMovesStats
 	 * 	 
 	 * 	This will update UI of all users on device whenever coin dice count taken out with 
 	 * 	Dice hit button 
 	 * 
 	 ***********************************************************************************/
 	 private void updateMovesStats(String msg) {
 		
 		try {
 			Integer diceIndex,diceCount;
			JSONObject jsonObject = new JSONObject(msg);
			
			diceIndex = (Integer) jsonObject.get("N");
			
			diceCount = (Integer) jsonObject.get("C");
			
			// Changes only the shown slot; totalValidMove is left as it is.
			userManager.diceTurnNumbers[diceIndex] = diceCount;
		
			playSound(statSound);
		
			// Uses the same position formula as resetDiceTurnNumbers, but with clientManager's
			// fields.
			scoreBoard.updateHUD(String.valueOf(diceCount), scoreBoard.COUNT,
					(clientManager.COUNT_XPOS_OFFSET*diceIndex)+clientManager.COUNT_XPOS_REF, clientManager.COUNT_YPOS,diceIndex);
			
			
		} catch (Exception e) {
			e.printStackTrace();
						
		}
 		
 	}
 	
 	/************************************************************************************
 	 * sendRestartMessageToPlayers()
 	 * 
 	 * Sends restart game message to every other added player.
 	 * 
 	 ************************************************************************************/
 	
	public void sendRestartMessageToPlayers() {
 		try {
 			JSONObject jsonObject = new JSONObject();
 		
 			jsonObject.put("T", isoMsg.RESTART_GAME);
 			
 			
 			// Starts at slot 1, so slot 0 gets no message, and scans only below totalUsers; with
 			// totalUsers 3, slots 1 and 2 are sent the message if their userNo is set.
 			for(int i=1;i<clientManager.totalUsers ;i++) {
 				if(clientManager.cusers[i].userNo != -1) {
 					((IstoNetworkManager) ctx).broadcastScore(jsonObject.toString(),clientManager.cusers[i].playerId);
 				}
 			}
 			
			
		} catch (Exception e) {
			Log.d("sendUpdateEvent",e.getMessage());
		}
 	}
 	
 	

}
