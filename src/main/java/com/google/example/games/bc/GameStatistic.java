/*
 * Resets screen and game state for one departed player, for a full return to the menu, or for a
 * replay, working entirely on fields and methods inherited from IstoNetworkManager.
 * resetUserStatistics hides one user's four info panels and four coins. resetGameStatistics and
 * restartGameStatistics both rebuild coin placement through resetAllcoinspos before resetting
 * variables; the first tears down the client and server managers and shows the main screen, the
 * second keeps the client manager and marks the game started. Coins are laid out four per user, so
 * user u owns coins 4u to 4u+3.
 */
package com.google.example.games.bc;

public class GameStatistic extends IstoNetworkManager {
	//Hides the statistics and coins of a user who left the game
	public void resetUserStatistics(int pUserID){		
		eligibleInfoList[pUserID].setVisible(false);
		eligibleInfoList[pUserID].setIgnoreUpdate(true);
		
		killedInfoList[pUserID].setVisible(false);
		killedInfoList[pUserID].setIgnoreUpdate(true);
		
		casualtiesInfoList[pUserID].setVisible(false);
		casualtiesInfoList[pUserID].setIgnoreUpdate(true);
		
		goldInfoList[pUserID].setVisible(false);
		goldInfoList[pUserID].setIgnoreUpdate(true);
		//hide the coins and take them off their stacks
		for (int coins_inx=0;coins_inx<4;coins_inx++){
			coins[(pUserID*4)+coins_inx].setVisible(false);
			coins[(pUserID*4)+coins_inx].setIgnoreUpdate(true);
			
			if (coins[(pUserID*4)+coins_inx].getmStack()!=null){
				coins[(pUserID*4)+coins_inx].getmStack().remove(coins[(pUserID*4)+coins_inx]);
				coins[(pUserID*4)+coins_inx].setmStack(null);
			}
		}	
	}
	//resetDisplayOfUsers
	public void resetGameStatistics(){
		// Must run before resetGamevars, which nulls clientManager through resetClientManager;
		// swapping the order would call usersinit on null.
		clientManager.usersinit();
		//reset all coins 
		resetAllcoinspos();
		//Undisplay Scoreboard
		hideScoreboard();
		//Reset Game variables
		resetGamevars();
		//Display Menu
		setMainScreenView();	
	}
	/**
	 * Replay path: clientManager is kept, so restartGamevars can read clientManager.totalUsers; it
	 * needs a live clientManager, and after resetGameStatistics that field is null.
	 */
	public void restartGameStatistics(){
		//reset all coins 
		resetAllcoinspos();
		//Reset Game variables
		restartGamevars();
		
		mCodiRollModule.resetCowryModule();
		
		
	}
	//menu display menu
	private void displayMenu(){
		// Each button is null-checked on its own, then unpaused, shown and registered for touch,
		// so a missing button is simply skipped.
		debug_isto("IstoGame","displayMenu"+" : btnQuickGame: "+btnQuickGame);
		if (btnQuickGame!= null){
			btnQuickGame.setIgnoreUpdate(false);
			btnQuickGame.setVisible(true);
			debug_isto("IstoGame","btnQuickGame enable");
			scene.registerTouchArea(btnQuickGame);
		}
		if (btnInviteFriend!= null){
			btnInviteFriend.setIgnoreUpdate(false);
			btnInviteFriend.setVisible(true);
			debug_isto("IstoGame","btnInviteFriend enable");
			scene.registerTouchArea(btnInviteFriend);
		}
		if (btnCheckInvitation!= null){
			btnCheckInvitation.setIgnoreUpdate(false);
			btnCheckInvitation.setVisible(true);
			scene.registerTouchArea(btnCheckInvitation);
		}
		if (btnHowToPlay!= null){
			btnHowToPlay.setIgnoreUpdate(false);
			btnHowToPlay.setVisible(true);
			scene.registerTouchArea(btnHowToPlay);
		}
		if (btnSignOut!= null){
			btnSignOut.setIgnoreUpdate(false);
			btnSignOut.setVisible(true);
			scene.registerTouchArea(btnSignOut);
		}
		
		debug_isto("IstoGame","menu displayed");
	}
	//scoreboar undisplay display menu
	private void hideScoreboard(){
		scoreBoard.hideScoreLayout();
		
		// Only the text is null-checked; the score text and background sprite are assumed to exist
		// whenever it does.
		if (mGameOverText!= null){
			mGameOverText.setVisible(false);
			mGameOverText.setIgnoreUpdate(true);
			
			mGameOverScore.setVisible(false);
			mGameOverScore.setIgnoreUpdate(true);
			
			mGameRuleActionManager.gameoverbgSprite.setVisible(false);
			mGameRuleActionManager.gameoverbgSprite.setIgnoreUpdate(true);
		}
		
		// The restart button is also removed from touch handling, so once hidden it no longer
		// receives taps.
		if (btnRestartGame!= null){
			btnRestartGame.setVisible(false);
			btnRestartGame.setIgnoreUpdate(true);
			scene.unregisterTouchArea(btnRestartGame);
		}
	}
	private void resetGamevars(){
		mGameRuleActionManager.gameStarted=false;
		mGameRuleActionManager.initInBoxCoordinates();
		mGameRuleActionManager.gameOver=false;
		mcpuModeExec.cpuMode=false;
		mcpuModeExec.handler.removeCallbacksAndMessages(null); // no CPU step of this game runs in the next
		usersAdded=false;
		waitingRoomOk=false;
		// User manager state is cleared first, then resetClientManager sets myUserno to -1 and
		// activeUserNo to 0 before dropping the clientManager reference.
		resetUserManager();
		resetClientManager();
		serverManager=null;
		System.gc();
		// Any existing timer is cancelled before a new one built with 10000L and 1000L replaces
		// it, so after this reset testTimer is never null.
		if (testTimer !=null){
			testTimer.cancel();
			testTimer=null;
			System.gc();
		}
		testTimer= new myTimerClass(10000L, 1000L);
		quickGame=false;
		
	}
	private void restartGamevars(){
		mGameRuleActionManager.gameStarted=true;
		mcpuModeExec.cpuMode=false;
		mGameRuleActionManager.initInBoxCoordinates();
		resetUserManager();
		//Reset User's eligible, killed, casualities, totalgoldCoin
		for (int user_inx=0;user_inx<clientManager.totalUsers;user_inx++){
			// In a quick game the entry for user u inside quick-game client manager u is cleared
			// as well.
			if (quickGame){
				for (int coin_Id =0;coin_Id<4;coin_Id++){						
						quickGameclientManager[user_inx].cusers[user_inx].setEligible_in(false,user_inx);
						quickGameclientManager[user_inx].cusers[user_inx].totalKilled=0;
						quickGameclientManager[user_inx].cusers[user_inx].totalcasualties=0;
						quickGameclientManager[user_inx].cusers[user_inx].totalGoldCoins=0;
							
				}
			}
			clientManager.cusers[user_inx].setEligible_in(false,user_inx);
			clientManager.cusers[user_inx].totalKilled=0;
			clientManager.cusers[user_inx].totalcasualties=0;
			clientManager.cusers[user_inx].totalGoldCoins=0;			
			
		}
	}
	private void resetClientManager(){
		clientManager.myUserno=-1;
		clientManager.activeUserNo=0;
		clientManager=null;
	}
	/**
	 * Returns dice and move tracking to a start state: selectedMoveIndex -1, all counters zero, no
	 * killed coin flag and continueTurnByCount false.
	 */
	private void resetUserManager(){
		userManager.initDiceTurnNumbers();
		userManager.setKilledCoin(false);
		userManager.continueTurnByCount=false;
		userManager.selectedMoveIndex=-1;
		
		userManager.noOftimeDiceThrown=0;
		userManager.totalValidMove=0;
		userManager.noOfTimes8Thrown=0;
		userManager.totalcoinMoveAffected=0;
	}
	private void resetAllcoinspos(){
		// Home boxes other than the gold one are handed to users in box order: the first such box
		// gets user 0, the next user 1, and so on, because pUserID grows once per qualifying box.
		int pUserID=0;
		//Reset All location
		for (int box_indx=0;box_indx<MAX_HOME_ISTO_BOX+MAX_ISTO_BOX;box_indx++){
			if (mBox[box_indx].is_home==true && box_indx != GOLD_HOME_BOX_INDEX){
				for (int coins_inx=0;coins_inx<user.length;coins_inx++){
					if (coins[(pUserID*4)+coins_inx].getmStack()!=null){
						coins[(pUserID*4)+coins_inx].getmStack().remove(coins[(pUserID*4)+coins_inx]);
					}
					// Coin k of a user lands in slot 2k+1 of its home box, for example coin 2 in
					// slot 5 of the 13, and that same slot is stored as lastInBoxID.
					int xPosition=box_cordinates[box_indx].oneboxCordinates[(coins_inx*2)+1].xPos;
					int yPosition=box_cordinates[box_indx].oneboxCordinates[(coins_inx*2)+1].yPos;
					coins[(pUserID*4)+coins_inx].setPosition(xPosition, yPosition);
					mStack[box_indx].add(coins[(pUserID*4)+coins_inx]);
					coins[(pUserID*4)+coins_inx].setmStack(mStack[box_indx]);
					coins[(pUserID*4)+coins_inx].setmBox(mBox[box_indx]);
					coins[(pUserID*4)+coins_inx].setCurPos(mBox[box_indx].boxrefnum);
					coins[(pUserID*4)+coins_inx].setUserno(pUserID);				
					coins[(pUserID*4)+coins_inx].setlastInBoxID((coins_inx*2)+1);
					coins[(pUserID*4)+coins_inx].sethomemStack(mStack[box_indx]);
					coins[(pUserID*4)+coins_inx].sethomemBox(mBox[box_indx]);
					coins[(pUserID*4)+coins_inx].setCoinOutside(true);
					coins[(pUserID*4)+coins_inx].setCountMoved(0);
					coins[(pUserID*4)+coins_inx].setTwin(false);
					// Relies on setUserno having run a few lines above, since the colour is looked
					// up through the Userno field.
					coins[(pUserID*4)+coins_inx].setColor(coinColor[(coins[(pUserID*4)+coins_inx].Userno)]);
					coins[(pUserID*4)+coins_inx].setInnerCountMoved(0);
					// Coins end placed at home but hidden and excluded from updates.
					coins[(pUserID*4)+coins_inx].setVisible(false);
					coins[(pUserID*4)+coins_inx].setIgnoreUpdate(true);
				}
				pUserID +=1;
			}
		}
	}
}
