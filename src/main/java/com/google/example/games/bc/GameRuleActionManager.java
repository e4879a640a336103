/*
 * Applies the board game's move rules. A touched coin's target box comes from its player's path,
 * and the coins each player would hold there decide a plain move, a twin, a kill (the victim goes
 * back to its home box) or a refusal. Each move then runs through moveCoin, which shifts the coin
 * between box stacks, updates twin, eligibility, move-count, score and gold state, and ends the
 * game on a fourth gold coin. totalcoinMoveAffected ties these steps together: the rule code adds
 * the number of real moves it is about to make, each real local move takes one away, and the move
 * is marked done when it reaches 0. The class also lays out coin slots inside the 5x5 grid of
 * 96-pixel boxes. In CPU mode it scores every coin and dice pair to pick a coin. In quick games
 * several methods first point the shared clientManager at the active player's manager.
 */
package com.google.example.games.bc;

import android.os.AsyncTask;
import android.util.Log;

import com.example.isogameManager.codiRollModule;
import com.example.isogameManager.isoMsg;
import com.example.isogameManager.scoreboard;

import java.io.IOException;
import java.io.InputStream;
import java.util.Stack;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.bitmap.BitmapTexture;
import org.andengine.opengl.texture.region.TextureRegionFactory;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.adt.io.in.IInputStreamOpener;

/**
 * Works on board state reached through IstoNetworkManager. The coins array is grouped by player,
 * so coins[p*4] to coins[p*4+3] belong to player p, and every loop here indexes it that way.
 */
public class GameRuleActionManager extends IstoNetworkManager{
	/**
	 * Box reference 12 is the gold box. With boxes numbered row*5+col as initBoxCoordinates sets
	 * them up, it is row 2, column 2, the centre box at pixel 192,192. A real local move landing
	 * here plays the gold sound and sends gold stats, and it scores if the mover is player 0.
	 */
	private static final int GOLD_HOME_BOX = 12;

	public boolean gameStarted =false ;
	public boolean gameInterrupted =false ;

	
	/**
	 * Set in moveCoin once the mover's player holds 4 gold coins. While it is true, moveCoin no
	 * longer calls setDoneMove(false), even when totalcoinMoveAffected reaches 0.
	 */
	public boolean gameOver =false ;

	/*###################For Game Over texture##################*/
	public ITexture gameoverbgTexture=null;
	public ITexture rankingbgTexture=null;
	/**
	 * Created on the first call to OnGameOver and attached to the scene. Later game ends only make
	 * this sprite visible and updating again.
	 */
	public Sprite gameoverbgSprite=null;
	public Sprite rankingbgSprite=null;

	/* CPU mode scores used to rank possible moves */
	final int KEEPSAFEHOMESCORE=27; 
	/**
	 * Each candidate move scored in CPU mode starts at 0 and gains these amounts. Landing in a
	 * home box adds 27, and three empty path boxes behind the target add 25. Landing on an
	 * opponent adds 15, a gold approach 75 and an inner-path kill 150. A move that would join an
	 * own single coin is forced back to 0 instead.
	 */
	final int KEEPSAFENOCOINBEHINDMESCORE=25;
	final int KILLSCORE =15;
	final int TWINSCORE =0;
	final int GOLDHOMESCORE =75;
	final int INNERMOVEKILLSCORE=150;
	
		
	/**
	 * Both counters are static, so they persist across calls and instances. A triedCoinNo of -1
	 * means no starting coin has been picked yet, and nothing in this class resets either value.
	 */
	public static int triedCount=0;
	public static int triedCoinNo =-1;
	
	/**
	 * Row n-1 lists the slots (0 to 12, as laid out by initInBoxCoordinates) that the n coins in a
	 * box occupy, in coin-index order. Slots 0 to 8 form a 3x3 grid and 9 to 12 a 2x2 grid between
	 * its points. So one coin sits at centre slot 4, and four coins sit at the edge middles 1, 3,
	 * 5 and 7. Six coins fill the left and right columns, and the thirteenth coin uses slot 12.
	 * Only the first n entries of row n-1 are read; the -1 padding never is.
	 */
	static int[][] coinPosition =	{								{4,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1},			//1

													{1,7,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1},		//2

													{1,6,8,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1},	//3

													{1,3,5,7,-1,-1,-1,-1,-1,-1,-1,-1,-1},			//4

													{1,3,5,7,4,-1,-1,-1,-1,-1,-1,-1,-1,-1},			//5

													{0,3,6,2,5,8,-1,-1,-1,-1,-1,-1,-1},	//6

													{0,3,6,2,5,8,4,-1,-1,-1,-1,-1,-1},	//7

													{0,3,6,2,5,8,1,7,-1,-1,-1,-1,-1},	//8

													{0,3,6,2,5,8,1,7,4,-1,-1,-1,-1},	//9

													{0,3,6,2,5,8,1,7,4,9,-1,-1,-1},	//10

													{0,3,6,2,5,8,1,7,4,9,10,-1,-1},	//11

													{0,3,6,2,5,8,1,7,4,9,10,11,-1},	//12

													{0,3,6,2,5,8,1,7,4,9,10,11,12},	//13
												};
	

	 String TAG="IstoGame:GameRuleActionManager";

	

	/**
	 * Returns false only when the dice value is odd and every coin of the current player is a
	 * twin. For example, a 3 with all four coins twinned gives false, while a 4 gives true
	 * whatever the twins are. This matches the even-dice requirement for twins in
	 * getRandomCoinToMove.
	 */
	public boolean checkIfTurnShouldContinue(int olddicevalue){
		if(olddicevalue%2 == 0 ||
		!checkIfAllmyCoinsTwin()){
			return true;
		}else{
			return false;
		}
	}
	
	 
	

	/**
	 * Static, and in a quick game it first repoints the shared clientManager, which every later
	 * caller sees. It walks the four coins of myUserno and breaks at the first one that is not a
	 * twin. So it returns true only when all four are twins.
	 */
	public static boolean checkIfAllmyCoinsTwin() {
		int myactiveUserNo ;
		int startIndex;
		int endIndex ;
		boolean allTwin = false;
		if(quickGame){
			clientManager = quickGameclientManager[quickGameActiveuser];
		}
				myactiveUserNo = clientManager.myUserno;
				startIndex = myactiveUserNo*4;
				endIndex = (myactiveUserNo*4)+4;
			
		for(int i=startIndex;i<endIndex;i++){
			if(coins[i].getTwin()){
				allTwin = true;
			}else{
				allTwin = false;
				break;
			}
		}
		return allTwin;
	}

	


	/**
	 * Replays a move from another device through moveCoin with isRemote set. That skips
	 * eligibility stats and the whole real-local-move block: move and gold scoring, the
	 * totalcoinMoveAffected decrement, resending the update and setDoneMove. A collededcoin_index
	 * of -1 means no collided coin. The remaining flags keep moveCoin's -1, 0 and 1 meanings.
	 */
	public void updateMove(int coin_index, int box_index,int collededcoin_index ,int twin , int collidedcoinTwin , int eligible_in,
			int collidedcoinEligible_in,int collidedcoinCountMoved,int selectedMoveIndex){
		if(collededcoin_index == -1){
			moveCoin(coins[coin_index], null, mStack[box_index], mBox[box_index] ,box_index,true,twin ,
					collidedcoinTwin ,eligible_in,collidedcoinEligible_in,collidedcoinCountMoved,selectedMoveIndex);
		}else{
			moveCoin(coins[coin_index], coins[collededcoin_index], mStack[box_index], mBox[box_index] ,box_index,true,twin ,
					collidedcoinTwin ,eligible_in,collidedcoinEligible_in,collidedcoinCountMoved,selectedMoveIndex);
		}
	}
	
	

	/**
	 * Fails when the path gives no box (-1) or the rules refuse the move. On failure a twin's dice
	 * entry is doubled, the same step moveCoin takes for a moving twin. Then a toast is shown and
	 * twinMoving is cleared.
	 */
	public void processAutoMovecoin(Ring coin, TouchEvent pSceneTouchEvent) {
		int CollideswithBoxref =findNextRightBox(coin,false);
		if(CollideswithBoxref == -1 || !checkAndProcessCoinMove(coin, mStack[CollideswithBoxref], mBox[CollideswithBoxref],CollideswithBoxref)){
			if(coin.getTwin()){
				userManager.diceTurnNumbers[userManager.selectedMoveIndex]= userManager.diceTurnNumbers[userManager.selectedMoveIndex] *2;
			}
			showToastOnUIThread(ctx,"Move not allowed",2);
			userManager.twinMoving = false;
		}
	}
	
	
	/**
	 * For an ordinary box, counts the coins each player would hold there after the move, counting
	 * a twin mover as two, and branches on the total. Returns false only when the mover's player
	 * would hold four coins in the box, and that happens before anything moves. Every other path
	 * returns true, including a total with no case or a case where no player meets a branch. Home
	 * boxes never capture or refuse: the coin or twin just moves in.
	 */
	public boolean checkAndProcessCoinMove(Ring coin, Stack newstack, istobox newbox, int boxrefnum) {		
		int[] usergroup = new int[4];
		/*count is coin of same user*/
		int countGroupCoin =0;
		int totalCoinsInCurrentBox =0;
		boolean coinMoved = false;
		int thisCoinuser =0;
		
		if(!newbox.is_home){

			// The outer index is the player and the inner one the coin. user.length serves both as
			// the player count and as the coins per player, while the stride is 4.
			for(int i_index=0;i_index<user.length;i_index++){

				for(j_index=0;j_index<user.length;j_index++){

					if(coins[j_index+(i_index*4)].getmStack()==newstack){
						countGroupCoin++;
						usergroup[i_index]=countGroupCoin;
					}
					if(coins[j_index+(i_index*4)]==coin){
						thisCoinuser = i_index;
					}
				}
				totalCoinsInCurrentBox += countGroupCoin;
				countGroupCoin=0;
			}
			// The moving coin is not yet on newstack unless it already sits in that box, so it is
			// added here: 2 for a twin, since both coins travel, and 1 otherwise.
			if(coin.getTwin()){
				usergroup[thisCoinuser]=usergroup[thisCoinuser]+2;
				totalCoinsInCurrentBox = totalCoinsInCurrentBox + 2;
			}else{
				usergroup[thisCoinuser]=usergroup[thisCoinuser]+1;
				totalCoinsInCurrentBox=totalCoinsInCurrentBox + 1;
			}
			// Example: a single coin moving onto a box holding one opposing coin gives usergroup 1
			// for each player and a total of 2, which takes the kill branch of case 2.
			switch(totalCoinsInCurrentBox){
			case 1:
				/** move coin and return auto move allowed **/
				userManager.totalcoinMoveAffected ++;
				moveCoin(coin, null, newstack, newbox, boxrefnum,false,-1,-1,-1,-1,-1,userManager.selectedMoveIndex);
				break;
			// A total of 2 is a twin moving onto an empty box, or a single joining an own single.
			// A single joining an own single makes both twins through twin=1 and
			// collidedcoinTwin=1. Otherwise it is a single landing on one opposing single, which
			// is a kill.
			case 2:
				for(int i_index=0;i_index<user.length;i_index++){
					if(thisCoinuser == i_index && usergroup[i_index] ==2 ){
						for(j_index=i_index*4;j_index<user.length+(i_index*4);j_index++){
							if(coin.getTwin()){
								userManager.totalcoinMoveAffected = userManager.totalcoinMoveAffected + 2;
								moveTwinCoin(coin,newstack,newbox,boxrefnum);
								coinMoved = true;
								break;
							}else{
								if(coins[j_index].getmStack()==newstack &&
										coins[j_index] != coin ){
									userManager.totalcoinMoveAffected ++;
									moveCoin(coin,coins[j_index] ,newstack, newbox,boxrefnum,false,1,1,-1,-1,-1,userManager.selectedMoveIndex);
									coinMoved = true;
									break;
								}			
							}
						}					
					}else if(usergroup[i_index] ==1  ){
						// The victim is moved to its home stack first, then the mover takes the
						// box. eligible_in=1 makes the mover's player eligible.
						// collidedcoinEligible_in=0 removes the victim's eligibility if all four
						// of its coins are now home and its indicator is lit.
						// collidedcoinCountMoved=0 scores the kill and resets the victim's count.
						for(j_index=i_index*4;j_index<user.length+(i_index*4);j_index++){
							if(coins[j_index].getmStack()==newstack ){
								userManager.totalcoinMoveAffected = userManager.totalcoinMoveAffected + 2;
								userManager.setKilledCoin(true);
								playSound(killSound);
								moveCoin(coins[j_index], null, coins[j_index].gethomemStack() , coins[j_index].gethomemBox(),
										coins[j_index].gethomemBox().boxrefnum,false,-1,-1,-1,-1,-1,userManager.selectedMoveIndex);
								moveCoin(coin,coins[j_index],newstack,newbox,boxrefnum,false,-1,-1,1,0,0,userManager.selectedMoveIndex);
								// Outside CPU mode, every kill sets TIME_TO_SKIP_TURN to
								// SKIP_TIME.
								if(!IstoNetworkManager.mcpuModeExec.cpuMode){
									IstoNetworkManager.TIME_TO_SKIP_TURN = IstoNetworkManager.SKIP_TIME;
								}
								clientManager.sendKilledAndCasualtiesStats(isoMsg.STATS_KILLED_CASUALTIES,coins[j_index].Userno , coin.Userno);
								coinMoved = true;
								break;
							}
						}
					}
					if(coinMoved){
						break; 
					}
				}
				break;
			// A total of 3 never captures. A single moves in when its player will hold 3 (two own
			// coins already there) or 1 (two opposing coins there). A twin moves in beside one
			// opposing coin.
			case 3:
				for(int i_index=0;i_index<user.length;i_index++){
					if(thisCoinuser == i_index  
							&&( usergroup[i_index] == 3 || usergroup[i_index] == 1) && !coin.getTwin()){
						userManager.totalcoinMoveAffected ++;
						moveCoin(coin, null ,newstack, newbox ,boxrefnum,false,-1,-1,-1,-1, -1,userManager.selectedMoveIndex);
						coinMoved= true;
					}else if(thisCoinuser == i_index  
							&& coin.getTwin()){
						
						userManager.totalcoinMoveAffected=userManager.totalcoinMoveAffected + 2;
						moveTwinCoin(coin,newstack,newbox,boxrefnum);
						coinMoved= true;
					}
					if(coinMoved){
						break; 
					}
				}
				break;
			// With four coins, the first player index that meets a branch decides the outcome. The
			// mover's single may pair into a twin and send an opposing pair home. Otherwise it may
			// kill an opposing single, be refused as a fourth own coin, or kill the single beside
			// an opposing three. A twin mover may send an opposing pair home.
			case 4:
				for(int i_index=0;i_index<user.length;i_index++){
					if(thisCoinuser == i_index && usergroup[i_index] == 2 && !coin.getTwin()){
						// The 3 counts the mover plus the two opposing coins sent home. A repeat
						// moveCoin for a coin already in this box changes no position, so it is
						// not a real move and does not count. The pairing call also grants
						// eligibility to the player.
						userManager.totalcoinMoveAffected=userManager.totalcoinMoveAffected +3;
						for(j_index=(i_index*4);j_index<user.length+(i_index*4);j_index++){
							if(coins[j_index].getmStack()==newstack){
								moveCoin(coin,coins[j_index] ,newstack, newbox,boxrefnum,false,1,1,1,1, -1,userManager.selectedMoveIndex);
							}
						}
						for(int k_index=0;k_index<user.length;k_index++){							
							if(usergroup[k_index]==2 && thisCoinuser != k_index){
								for(j_index=(k_index*4);j_index<user.length+(k_index*4);j_index++){
									if(coins[j_index].getmStack()==newstack){
										userManager.setKilledCoin(true);
										playSound(killSound);
										// Passing the victim as its own collided coin, with twin=0
										// and collidedcoinCountMoved=0, untwins it, scores the
										// kill and then resets its count to 0.
										moveCoin(coins[j_index],coins[j_index] ,coins[j_index].gethomemStack() , coins[j_index].gethomemBox(),
												coins[j_index].gethomemBox().boxrefnum,false,0,-1,-1,-1,0,userManager.selectedMoveIndex);
										if(!IstoNetworkManager.mcpuModeExec.cpuMode){
											IstoNetworkManager.TIME_TO_SKIP_TURN = IstoNetworkManager.SKIP_TIME;
										}
										clientManager.sendKilledAndCasualtiesStats(isoMsg.STATS_KILLED_CASUALTIES,coins[j_index].Userno , coin.Userno);
										coinMoved = true;
									}
								}
							}
						}
					}

					else if(thisCoinuser != i_index && usergroup[i_index] == 1){
						// Only the first single of another player found on the box is killed. That
						// gives 2 real moves: the victim going home and the mover.
						userManager.totalcoinMoveAffected=userManager.totalcoinMoveAffected +2;
						for(int k_index=0;k_index<user.length;k_index++){
							if(thisCoinuser != k_index && usergroup[k_index] == 1){
								for(j_index=(k_index*4);j_index<user.length+(k_index*4);j_index++){
									if(coins[j_index].getmStack()==newstack ){
										userManager.setKilledCoin(true);
										playSound(killSound);
										moveCoin(coins[j_index], null, coins[j_index].gethomemStack() , coins[j_index].gethomemBox(),
												coins[j_index].gethomemBox().boxrefnum,false,-1,-1,-1,-1, -1,userManager.selectedMoveIndex);
										moveCoin(coin,coins[j_index],newstack,newbox,boxrefnum,false,-1,-1,1,-1, 0,userManager.selectedMoveIndex);
										if(!IstoNetworkManager.mcpuModeExec.cpuMode){
											IstoNetworkManager.TIME_TO_SKIP_TURN = IstoNetworkManager.SKIP_TIME;
										}
										clientManager.sendKilledAndCasualtiesStats(isoMsg.STATS_KILLED_CASUALTIES,coins[j_index].Userno , coin.Userno);
										coinMoved = true;
										break;
									}
								}
							}
							if(coinMoved){
								break; 
							}
						}
					}else if(thisCoinuser == i_index && usergroup[i_index] ==4){
						/*Restriction code here as four coins can not be kept in one box together*/
						debug_isto(TAG,"Rule says that four coins can not be gathered. Please move somewhere else ...!!!");
						showToastOnUIThread(ctx,"Rule says that four same user coins can't be gathered...!!!",2);
						// The refusal happens before any count or move, since a total of 4 with
						// four own coins leaves no other player in the box. processAutoMovecoin
						// then shows its own toast and restores a twin's dice.
						return false;
					}else if(thisCoinuser != i_index && usergroup[i_index] ==3){
						// Before the move only the other player's coins sit here, so the scan over
						// every player finds its first non-twin coin, the single beside its pair,
						// and kills it.
						userManager.totalcoinMoveAffected=userManager.totalcoinMoveAffected +2;
						for(int k_index=0;k_index<user.length;k_index++){

							for(j_index=(k_index*4);j_index<user.length+(k_index*4);j_index++){

								if(coins[j_index].getmStack()==newstack && !coins[j_index].getTwin() ){
									userManager.setKilledCoin(true);
									playSound(killSound);
									moveCoin(coins[j_index], null, coins[j_index].gethomemStack() , coins[j_index].gethomemBox(),
											coins[j_index].gethomemBox().boxrefnum,false,-1,-1,-1,-1, -1,userManager.selectedMoveIndex);
									moveCoin(coin,coins[j_index],newstack,newbox,boxrefnum,false,-1,-1,1,-1, 0,userManager.selectedMoveIndex);
									if(!IstoNetworkManager.mcpuModeExec.cpuMode){
										IstoNetworkManager.TIME_TO_SKIP_TURN = IstoNetworkManager.SKIP_TIME;
									}
									clientManager.sendKilledAndCasualtiesStats(isoMsg.STATS_KILLED_CASUALTIES,coins[j_index].Userno , coin.Userno);
									coinMoved = true;
									break;
								}
							}
							if(coinMoved){
								break; 
							}
						}
					}else if(thisCoinuser != i_index && usergroup[i_index] ==2 && coin.getTwin()){
						// The 4 counts two opposing coins sent home and the twin's own two moves.
						// Every coin of the first other player holding two here is untwinned and
						// sent home before the twin moves in.
						userManager.totalcoinMoveAffected=userManager.totalcoinMoveAffected +4;
						for(int k_index=0;k_index<user.length;k_index++){
							if(usergroup[k_index]==2 && thisCoinuser != k_index){
								for(j_index=(k_index*4);j_index<user.length+(k_index*4);j_index++){
									if(coins[j_index].getmStack()==newstack ){
										userManager.setKilledCoin(true);
										playSound(killSound);
										moveCoin(coins[j_index],coins[j_index] ,coins[j_index].gethomemStack() , coins[j_index].gethomemBox(),
												coins[j_index].gethomemBox().boxrefnum,false,0,-1,-1,-1,0,userManager.selectedMoveIndex);
										if(!IstoNetworkManager.mcpuModeExec.cpuMode){
											IstoNetworkManager.TIME_TO_SKIP_TURN = IstoNetworkManager.SKIP_TIME;
										}
										clientManager.sendKilledAndCasualtiesStats(isoMsg.STATS_KILLED_CASUALTIES,coins[j_index].Userno , coin.Userno);
									}
								}
								coinMoved = true;
							}
							if(coinMoved){
								break; 
							}
						}
						moveTwinCoin(coin,newstack,newbox,boxrefnum);
					}
					if(coinMoved){
						break; 
					}
				}
				break;
			// With five coins, opposing twin coins on the stack are sent home and the moving twin,
			// or single coin, takes the box.
			case 5:
				// The count is the two opposing twin coins sent home plus the mover's moves: 2 for
				// a twin, 1 for a single. Only coins of other players that are twins are sent
				// home, so an opposing single in the box stays.
				for(int i_index=0;i_index<user.length;i_index++){

					if(thisCoinuser == i_index && (usergroup[i_index] ==2 || usergroup[i_index] ==3)){
						userManager.totalcoinMoveAffected=userManager.totalcoinMoveAffected +(coin.getTwin() ? 4 : 3);
						for(int k_index=0;k_index<user.length;k_index++){
							if(usergroup[k_index]>=2 && thisCoinuser != k_index){
								for(j_index=(k_index*4);j_index<user.length+(k_index*4);j_index++){
									if(coins[j_index].getmStack()==newstack && coins[j_index].getTwin()){
										userManager.setKilledCoin(true);
										playSound(killSound);
										moveCoin(coins[j_index],coins[j_index] ,coins[j_index].gethomemStack() , coins[j_index].gethomemBox(),
												coins[j_index].gethomemBox().boxrefnum,false,0,-1,-1,-1,0,userManager.selectedMoveIndex);
										if(!IstoNetworkManager.mcpuModeExec.cpuMode){
											IstoNetworkManager.TIME_TO_SKIP_TURN = IstoNetworkManager.SKIP_TIME;
										}
										clientManager.sendKilledAndCasualtiesStats(isoMsg.STATS_KILLED_CASUALTIES,coins[j_index].Userno , coin.Userno);
									}
								}
								coinMoved = true;
							}
							if(coinMoved){
								break; 
							}
						}
						if(coin.getTwin())
							moveTwinCoin(coin,newstack,newbox,boxrefnum);
						else
							moveCoin(coin, null ,newstack, newbox ,boxrefnum,false,-1,-1,-1,-1, -1,userManager.selectedMoveIndex);
						coinMoved= true;
					}else if(thisCoinuser == i_index && usergroup[i_index] ==4){
						debug_isto(TAG,"Rule says that four coins can not be gathered by user. Please move somewhere else ...!!!");
						showToastOnUIThread(ctx,"Rule says that four same user coins can't be gathered...!!!",2);
						return false;
					}
					if(coinMoved){
						break; 
					}
				}			
				break;
			}			
		}else{
			// Entering a home box splits a twin: both coins move in, then both lose the twin flag
			// and colour. A coin that comes round onto its own home box counts its moves from 0
			// again, a twin both coins.
			if(newbox == coin.gethomemBox()){
				if(coin.getTwin()) getMyTwinCoin(coin).setCountMoved(0);
				coin.setCountMoved(0);
			}
			if(coin.getTwin()){
				userManager.totalcoinMoveAffected=userManager.totalcoinMoveAffected +2;
				// The partner is fetched before untwinning, because getMyTwinCoin only matches
				// coins whose twin flag is still set on both sides.
				Ring twinCoin = getMyTwinCoin(coin);
				moveTwinCoin(coin,newstack,newbox,boxrefnum);
				debug_isto("IstoTwin","untwin coin= "+coin.Coinno +" twinCoin"+twinCoin.Coinno);
				coin.setTwin(false);
				coin.setColor(coinColor[coin.Userno]);	
				twinCoin.setTwin(false);
				twinCoin.setColor(coinColor[twinCoin.Userno]);

			}else{
				userManager.totalcoinMoveAffected ++;
				debug_isto(TAG,"going in home totalcoinMoveAffected ="+userManager.totalcoinMoveAffected);
				moveCoin(coin,null,newstack, newbox,boxrefnum,false,-1,-1,-1,-1,-1,userManager.selectedMoveIndex);
			}
		}
		return true;
	}

	
	/**
	 * The partner is looked up before the first move, because getMyTwinCoin matches coins by equal
	 * current position and the first moveCoin changes that. Both calls pass -1 flags, so the pair
	 * stays twinned. Each counts as a real move, which is why callers add 2 to
	 * totalcoinMoveAffected.
	 */
	private void moveTwinCoin(Ring coin, Stack newstack,
			istobox newbox, int boxrefnum) {
		Ring twinCoin = getMyTwinCoin(coin);
		moveCoin(coin, null, newstack, newbox, boxrefnum,false,-1,-1,-1,-1,-1,userManager.selectedMoveIndex);
		moveCoin(twinCoin, null, newstack, newbox, boxrefnum,false,-1,-1,-1,-1,-1,userManager.selectedMoveIndex);	
	}
	
	
	/**
	 * Returns the first other coin of the same player at the same position, with both coins
	 * flagged as twins. If none is found it logs and returns null.
	 */
	private Ring getMyTwinCoin(Ring coin) {
		Ring coinToReturn = null;
		for(int i = 0;i<MAX_ISTO_COIN;i++){
			debug_isto(TAG,"coinindex :"+i+" coin.Userno :"+coin.Userno+" coinCurpos :"+coin.getCurPos()
					+" twincoincurPos :"+coins[i].getCurPos()+" coins[i].Userno :"+coins[i].Userno);
			if(coin.Userno == coins[i].Userno && coin.getCurPos() == coins[i].getCurPos()
					&& coin != coins[i] && coins[i].getTwin() && coin.getTwin()){
				coinToReturn = coins[i];
				break;
			}
		}
		if(coinToReturn == null)
			debug_isto(TAG,"Something went wrong with my twin coin, we shouldnt be here..!!");
		return coinToReturn;
	}
	
	/**
	 * Counts the coins of the collided coin's player at that coin's position, itself included, and
	 * returns true at the fourth. It is called right after the victim was sent home, so it reports
	 * whether all four of that player's coins now sit together there.
	 */
	private boolean allCoinBackHome(Ring collidedcoin) {
		
		int noOfCoinBack=0;
		for(int i =0;i<MAX_ISTO_COIN;i++){
			if(coins[i].Userno == collidedcoin.Userno &&
			collidedcoin.getCurPos() == coins[i].getCurPos()){
				noOfCoinBack++;
				if(noOfCoinBack == 4)
				    return true;
			}
		}
		return false;
	}
	
	/**
	 * Moves one coin. For each flag, -1 leaves the thing alone and 1 sets it. Any other value
	 * clears it, or for collidedcoinEligible_in checks for lost eligibility.
	 * collidedcoinCountMoved 0 scores a kill and resets the collided coin's count. A move is real
	 * only when the coin's position changes. Only real moves with isRemote false score, send an
	 * update and lower totalcoinMoveAffected. Any collided flag other than -1, and eligible_in 1,
	 * reads collidedcoin, so callers pass a coin then.
	 */
	private void moveCoin(Ring coin, Ring collidedcoin, Stack<Ring> newstack, istobox newbox, int newboxrefnum,
			boolean isRemote, int twin , int collidedcoinTwin ,int eligible_in , int collidedcoinEligible_in ,int collidedcoinCountMoved,int selectedMoveIndex ) {
		int lastPosition;
		lastPosition= coin.getCurPos();

		int coin_index=0;
		int collededcoin_index = -1;

		boolean coinReallyMoved = false;
		if(quickGame){
			clientManager = quickGameclientManager[quickGameActiveuser];
		}
		// A call for a coin already in the target box skips counting and is not a real move, but
		// the coin is still re-added to the same stack below.
		if(coin.getCurPos() != newboxrefnum){
			coin.setCurPos(newboxrefnum);

			// Moves into the coin's own home box leave countMoved unchanged here;
			// checkAndProcessCoinMove sets it to 0 for such moves.
			if(coin.gethomemBox() != newbox){

				// Past MAX_OUTER_BOX, an eligible coin keeps counting into the inner path. A coin
				// that is not eligible wraps around the outer path: old+dice equal to
				// MAX_OUTER_BOX+1 is its own home box, where checkAndProcessCoinMove sets 0. This
				// matches userPath[index-1] in findNextRightBox.
				if(coin.getCountMoved() + userManager.getDiceTurnCount(selectedMoveIndex) 
						> IstoNetworkManager.MAX_OUTER_BOX ){
					/* eligible coins go on into the inner circle, the others wrap around the outer path */
					if(clientManager.cusers[coin.Userno].eligible_in ){
						debug_isto(TAG,"###Coin : "+coin.Userno+" for Move :"+userManager.getDiceTurnCount(selectedMoveIndex)+
								" with selectIndex :"+selectedMoveIndex
								+" countMoved from :"+coin.getCountMoved());
						coin.setCountMoved(coin.getCountMoved() + userManager.getDiceTurnCount(selectedMoveIndex));
					}
					else{
						// Example: a non-eligible coin at MAX_OUTER_BOX-1 moving 3 gets
						// reMoveCount 2 and a new count of 1. That is the same box
						// findNextRightBox picks as userPath[user][1].
						int reMoveCount = coin.getCountMoved() +userManager.getDiceTurnCount(selectedMoveIndex)
								- IstoNetworkManager.MAX_OUTER_BOX;
						debug_isto(TAG,"##Coin : "+coin.Userno+" for Move :"+userManager.getDiceTurnCount(selectedMoveIndex)+
								" with selectIndex :"+selectedMoveIndex
								+" countMoved from :"+coin.getCountMoved());
						coin.setCountMoved(reMoveCount -1 );

					}

				}else{
					debug_isto(TAG,"###Coin : "+coin.Userno+" for Move :"+userManager.getDiceTurnCount(selectedMoveIndex)+
							" with selectIndex :"+selectedMoveIndex
							+" countMoved from :"+coin.getCountMoved());
					coin.setCountMoved(coin.getCountMoved() + userManager.getDiceTurnCount(selectedMoveIndex));
				}
			}
			coinReallyMoved = true;
		}
		// This runs before this move's own decrement. So a count of 1 means it is the last counted
		// move, and for a twin with twinMoving set, the dice entry is doubled.
		if(coin.getTwin() && userManager.totalcoinMoveAffected == 1 
				&& userManager.twinMoving){
			userManager.diceTurnNumbers[selectedMoveIndex] = userManager.diceTurnNumbers[selectedMoveIndex] *2;
			debug_isto(TAG, "Regaining dicenumbers as this is twin, calling setDoneMove :"+
             userManager.diceTurnNumbers[selectedMoveIndex]);			
		}
		playSound(coinMoveSound);
		/*Remove this coin from its current box*/
		int boxrefnum=coin.getmBox().boxrefnum;
		// The old stack is kept as lastmStack, and the old position is stored on the new box as
		// lastBoxRefNum. Together they let checkStacksizeAndPostCoin re-lay the box just left.
		coin.setLastmStack(coin.getmStack());
		coin.getmStack().remove(coin);
		/*put this coin in new box*/

		newstack.add(coin);

		coin.setmStack(newstack);
		coin.setmBox(newbox);
		coin.getmBox().lastBoxRefNum = lastPosition;

		// twin 1 marks the coin a twin, gives it the player's twin colour and plays the twin
		// sound. Any value other than -1 and 1 untwins it and restores the normal colour.
		if(twin == -1 ){
			//In case not changed
		}
		else if(twin == 1){
			debug_isto("IstoTwin","MoveCoin: twin coin= "+coin.Coinno);
			coin.setTwin(true);
			coin.setColor(twinColor[coin.Userno]);	
			playSound(twinSound);
		}
		else {
			debug_isto("IstoTwin","MoveCoin: untwin coin= "+coin.Coinno);
			coin.setTwin(false);
			coin.setColor(coinColor[coin.Userno]);	
		}
		// Any collidedcoinTwin other than -1 dereferences collidedcoin.
		if(collidedcoinTwin == -1 ){
			//In case not changed
		}
		else if(collidedcoinTwin == 1){
			debug_isto("IstoTwin","MoveCoin: twin collidedcoin= "+collidedcoin.Coinno);
			collidedcoin.setTwin(true);
			collidedcoin.setColor(twinColor[collidedcoin.Userno]);	
			playSound(twinSound);
		}
		else {
			debug_isto("IstoTwin","MoveCoin: untwin collidedcoin= "+collidedcoin.Coinno);
			collidedcoin.setTwin(false);
			collidedcoin.setColor(coinColor[collidedcoin.Userno]);	
		}


		if(eligible_in == -1 ){

			//In case not changed
		}
		else if(eligible_in == 1){

			if(!clientManager.cusers[coin.Userno].eligible_in){
				clientManager.cusers[coin.Userno].setEligible_in(true , coin.Userno);
				if(coin.Userno == 0){
					calAndUpdateCscore(scoreboard.ACTION_ELIGIBLE_IN,userManager.diceTurnNumbers[userManager.selectedMoveIndex],collidedcoin.getCountMoved(),
	    					box_cordinates[newbox.boxrefnum].x_pos_start,
	    					box_cordinates[newbox.boxrefnum].y_pos_start);
				}
				if(!isRemote){
				clientManager.sendMineAndPeersElinStats(isoMsg.STATS_ELIN, true ,coin.Userno);
				}
			}

		}

		// 1 grants eligibility to the collided coin's player, and -1 does nothing. Any other value
		// (0 in the kill calls) revokes it only when all four of that player's coins stand
		// together and its indicator sprite is fully opaque. If the victim is player 0, player 0
		// loses 16 points; if the victim is another player and the mover is player 0, player 0
		// gains 16.
		if(collidedcoinEligible_in == -1){
			
		}else if(collidedcoinEligible_in == 1){

			clientManager.cusers[collidedcoin.Userno].setEligible_in(true , collidedcoin.Userno);
			if(!isRemote){
			clientManager.sendMineAndPeersElinStats(isoMsg.STATS_ELIN, true ,collidedcoin.Userno);
			}
		}

		else if(allCoinBackHome(collidedcoin) 
				&& IsuserEligibleIn(collidedcoin.Userno)){
		    if(collidedcoin.Userno == 0){
		    	calAndUpdateCscore(scoreboard.ACTION_ELIGIBLE_LOSE,userManager.diceTurnNumbers[userManager.selectedMoveIndex],collidedcoin.getCountMoved(),
    					box_cordinates[newbox.boxrefnum].x_pos_start,
    					box_cordinates[newbox.boxrefnum].y_pos_start);
		    }else{
		    	if(coin.Userno == 0)
		    		calAndUpdateCscore(scoreboard.ACTION_ELIGIBLE_LOSE_OPP,userManager.diceTurnNumbers[userManager.selectedMoveIndex],collidedcoin.getCountMoved(),
	    					box_cordinates[newbox.boxrefnum].x_pos_start,
	    					box_cordinates[newbox.boxrefnum].y_pos_start);
		    }
			clientManager.cusers[collidedcoin.Userno].setEligible_in(false , collidedcoin.Userno);
			if(!isRemote){
			clientManager.sendMineAndPeersElinStats(isoMsg.STATS_ELIN, false , collidedcoin.Userno);
			}
		}
		// The kill score reads the victim's count before it is reset to 0, so the order matters.
		// The penalty applies when the victim is player 0, and the bonus when the mover is.
		if(collidedcoinCountMoved == -1){

		}else if(collidedcoinCountMoved == 0){
			if(collidedcoin.getUserno() == 0){
				calAndUpdateCscore(scoreboard.ACTION_KILLED,userManager.diceTurnNumbers[userManager.selectedMoveIndex],collidedcoin.getCountMoved(),
    					box_cordinates[newbox.boxrefnum].x_pos_start,
    					box_cordinates[newbox.boxrefnum].y_pos_start);
			}else if(coin.getUserno() == 0){
				calAndUpdateCscore(scoreboard.ACTION_KILL,userManager.diceTurnNumbers[userManager.selectedMoveIndex],collidedcoin.getCountMoved(),
    					box_cordinates[newbox.boxrefnum].x_pos_start,
    					box_cordinates[newbox.boxrefnum].y_pos_start);
			}
			collidedcoin.setCountMoved(collidedcoinCountMoved);
		}	
		// Re-lays both the box entered and the box left. It then finds the array indices of the
		// moved and collided coins for the update message, with -1 when there is no collided coin.
		if(newstack != null && newbox != null){
			checkStacksizeAndPostCoin(newstack.size(),coin,newbox,isRemote);			
			/*find the indices of the moved coin and the collided coin*/

			for(int x_index = 0; x_index<MAX_ISTO_COIN ;x_index++){
				if(coins[x_index] == coin ){
					coin_index=x_index;
				}if(collidedcoin != null ){
					if(coins[x_index] == collidedcoin ){
						collededcoin_index=x_index;
					}
				}else{
					collededcoin_index=-1;
				}
			}
			if(!isRemote && coinReallyMoved){
				
				if(coin.Userno==0){
					// A count above MAX_OUTER_BOX means the coin is on the inner path, which
					// scores double the dice value. An outer move scores the dice value itself.
					if(coin.getCountMoved() > MAX_OUTER_BOX){
						calAndUpdateCscore(scoreboard.ACTION_INNER_MOVE,userManager.diceTurnNumbers[userManager.selectedMoveIndex],0,
		    					box_cordinates[newbox.boxrefnum].x_pos_start,
		    					box_cordinates[newbox.boxrefnum].y_pos_start);
					}
					else{
						calAndUpdateCscore(scoreboard.ACTION_MOVE,userManager.diceTurnNumbers[userManager.selectedMoveIndex],0,
		    					box_cordinates[newbox.boxrefnum].x_pos_start,
		    					box_cordinates[newbox.boxrefnum].y_pos_start);
					}
				}				
				if(coin.getCurPos()==GOLD_HOME_BOX){
					if(coin.Userno==0){
						if(coin.getTwin()){
							calAndUpdateCscore(scoreboard.ACTION_MOVEIN_TWIN_GOLD,userManager.diceTurnNumbers[userManager.selectedMoveIndex],0,
									box_cordinates[newbox.boxrefnum].x_pos_start,
			    					box_cordinates[newbox.boxrefnum].y_pos_start);
						}else{
							calAndUpdateCscore(scoreboard.ACTION_MOVEIN_GOLD,userManager.diceTurnNumbers[userManager.selectedMoveIndex],0,
									box_cordinates[newbox.boxrefnum].x_pos_start,
			    					box_cordinates[newbox.boxrefnum].y_pos_start);
						}
					}

					playSound(goldCoinSound);
					clientManager.sendGoldCoinStats(isoMsg.STATS_GOLD, coin.Userno);

				}
				if(clientManager.cusers[coin.Userno].totalGoldCoins == 4){
					gameOver = true;
				}
				// When this decrement brings the count to 0 and the game is not over,
				// setDoneMove(false) is called, which ends the move.
				userManager.totalcoinMoveAffected--;

				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				// Quick games send no update event. Other games send the move with the same flags,
				// so peers can replay it through updateMove.
				if(!quickGame)
					userManager.sendUpdateEvent( coin_index,coin.getmBox().boxrefnum,
							collededcoin_index,twin,
							collidedcoinTwin,eligible_in,
							collidedcoinEligible_in,
							collidedcoinCountMoved);
				debug_isto(TAG,"Move affected left :"+userManager.totalcoinMoveAffected+"gold : "+clientManager.cusers[coin.Userno].totalGoldCoins);				
				if (userManager.totalcoinMoveAffected == 0 && !gameOver ) {
					userManager.setDoneMove(false);
				}
			}			

			// This block runs for remote as well as local real moves, so the game-over screen
			// appears whichever side made the winning move.
			if(coinReallyMoved && clientManager.cusers[coin.Userno].totalGoldCoins==4){
				
				gameOver = true;
				IstoNetworkManager.mcpuModeExec.gameState = IstoNetworkManager.mcpuModeExec.GAME_OVER;
				// truncateStringBySpace returns n. When n is 0 the name stays. Otherwise it is cut
				// to its first min(n,10) characters: n of 6 keeps 6, and n of 14 keeps 10.
				if(scoreBoard.truncateStringBySpace
						(clientManager.cusers[coin.Userno].name) != 0 ){
					clientManager.cusers[coin.Userno].name = 
							clientManager.cusers[coin.Userno].name.substring(0, 
									(scoreBoard.truncateStringBySpace
											(clientManager.cusers[coin.Userno].name) < 10) ?  
									scoreBoard.truncateStringBySpace
									(clientManager.cusers[coin.Userno].name) : 10 );
				}
				if(quickGame && coin.Userno==0){
					IstoNetworkManager.scoreBoard.updateHUD("You Won ..!!",0,
							IstoNetworkManager.scoreBoard.PLAYER_NAME_XPOS,
							IstoNetworkManager.scoreBoard.PLAYER_NAME_YPOS, 0);
				}else{
					IstoNetworkManager.scoreBoard.updateHUD(clientManager.cusers[coin.Userno].name+" won ..!!",0,
							IstoNetworkManager.scoreBoard.PLAYER_NAME_XPOS,
							IstoNetworkManager.scoreBoard.PLAYER_NAME_YPOS, 0);
				}
				OnGameOver(coin);
				// OnGameOver has already set method to "post" by this point. This runnable then
				// sleeps 500 ms on the UI thread and sets it to "scorecard" before starting its
				// own task. On API 11 and later the task goes to the thread pool, so it does not
				// wait behind other AsyncTasks in the serial executor.
				ctx.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						try {
							Thread.sleep(500);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						method = "scorecard";
						if (android.os.Build.VERSION.SDK_INT >= 11) {
							new queryToIstoDBTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
						}
						else {
							new queryToIstoDBTask().execute();
						}
					}
				});

			}

		}
	}

	
	/**
	 * True only when the player's eligibility sprite has alpha exactly 1. Player numbers outside 0
	 * to 3 give false.
	 */
	private boolean IsuserEligibleIn(int userno) {
		boolean ret = false;
		switch(userno){
		case 0:
			if(user0el_in.getAlpha() == 1){

				ret = true;
			}
			break;
		case 1:
			if(user1el_in.getAlpha() == 1)
				ret = true;
			break;
		case 2:
			if(user2el_in.getAlpha() == 1)
				ret = true;
			break;
		case 3:
			if(user3el_in.getAlpha() == 1)
				ret = true;
			break;
		}
		return ret;
	}
	
	
	
	/**
	 * On the first game end it loads the background texture from the assets, then builds a sprite
	 * at 0,0 and attaches it. Later calls only show the existing sprite again. The winner and
	 * score texts are built the same way once, with room for 200 and 50 characters.
	 */
	private void OnGameOver(Ring coin) {
		
		if(gameoverbgTexture == null){
			try {
				gameoverbgTexture = new BitmapTexture(((BaseGameActivity) IstoNetworkManager.ctx).getTextureManager(), new IInputStreamOpener() {

					@Override
					public InputStream open() throws IOException{
						return IstoNetworkManager.ctx.getAssets().open("gfx/gameoverbg.png");
					}
				});
			} catch (IOException e) {
				e.printStackTrace();
			}
			gameoverbgTexture.load();
			gameoverbgSprite = new Sprite(0,0, TextureRegionFactory.extractFromTexture(gameoverbgTexture), getVertexBufferObjectManager());
			scene.attachChild(gameoverbgSprite);
		}else{
			gameoverbgSprite.setIgnoreUpdate(false);
			gameoverbgSprite.setVisible(true);
		}
		if(scoreBoard.truncateStringBySpace
				(clientManager.cusers[coin.Userno].name) != 0 ){
			clientManager.cusers[coin.Userno].name = 
					clientManager.cusers[coin.Userno].name.substring(0, 
							(scoreBoard.truncateStringBySpace
									(clientManager.cusers[coin.Userno].name) < 10) ?  
							scoreBoard.truncateStringBySpace
							(clientManager.cusers[coin.Userno].name) : 10 );
		}
		if(IstoNetworkManager.mGameOverText == null){ 

			mGameOverText = new Text(0, 0,scoreBoard.mtimerFont,clientManager.cusers[coin.Userno].name+" won", 200 ,getVertexBufferObjectManager());
			
			mGameOverScore = new Text(0, 0,scoreBoard.mtimerFont,"Score : "+Cscore, 50 ,getVertexBufferObjectManager());

			// Both texts are centred horizontally using the winner text's width. The score text
			// sits at 30 percent of the free height and the winner text at 50 percent.
			mGameOverScore.setPosition((CAMERA_WIDTH-mGameOverText.getWidth())*0.5f, (CAMERA_HEIGHT-mGameOverText.getHeight())*0.3f);
			mGameOverText.setPosition((CAMERA_WIDTH-mGameOverText.getWidth())*0.5f,(CAMERA_HEIGHT-mGameOverText.getHeight())*0.5f);
			
			mGameOverText.setColor(1.0f, 0.8745098f, 0.0f);
			mGameOverScore.setColor(0.54509807f, 0.24313726f, 0.18431373f);

			scene.attachChild(IstoNetworkManager.mGameOverText);
			scene.attachChild(mGameOverScore);
		}else{
			IstoNetworkManager.mGameOverText.setIgnoreUpdate(false);
			IstoNetworkManager.mGameOverText.setVisible(true);
			IstoNetworkManager.mGameOverScore.setIgnoreUpdate(false);
			IstoNetworkManager.mGameOverScore.setVisible(true);

		}
		
        IstoNetworkManager.method = "post";
      //send request and post score
        if((IstoNetworkManager.serverManager) != null){
        	// In a quick game, player 0 winning scores the 64-point win and any other winner
        	// scores the 64-point loss. Both start the database task and refresh the score text.
        	// Networked games with a server manager just hide the score. All three paths then
        	// offer restart or exit.
        	if(quickGame && coin.Userno == 0){
        		IstoNetworkManager.mGameOverText.setText("You Won...!!!");
        		calAndUpdateCscore(scoreboard.ACTION_WIN_GAME,0,0,-1,-1);
	        	if (android.os.Build.VERSION.SDK_INT >= 11) {
		  			new queryToIstoDBTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		  		}
		  		else {
		  			new queryToIstoDBTask().execute();
		  		}
	        	mGameOverScore.setText("Score : "+Cscore);
        	}else if(quickGame){
        		IstoNetworkManager.mGameOverText.setText(clientManager.cusers[coin.Userno].name+" won");
        		calAndUpdateCscore(scoreboard.ACTION_LOST_GAME,0,0,-1,-1);
	        	if (android.os.Build.VERSION.SDK_INT >= 11) {
		  			new queryToIstoDBTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		  		}
	        	else {
		  			new queryToIstoDBTask().execute();
		  		}
	        	mGameOverScore.setText("Score : "+Cscore);
        	}else{
        		IstoNetworkManager.mGameOverText.setText(clientManager.cusers[coin.Userno].name+" won");
        		mGameOverScore.setVisible(false);
        		mGameOverScore.setIgnoreUpdate(true);
        	}
			scoreBoard.showRestartOrExitGameOption();
        }else{
			// Without a server manager the score is hidden and a wait-for-regame message is shown.
			// It reads "You Won" when this device's player number equals the active player number.
			if(IstoNetworkManager.clientManager.myUserno == IstoNetworkManager.clientManager.activeUserNo){
				IstoNetworkManager.mGameOverText.setText("You Won...!!!\nPlease wait \nfor regame...");
			}else
			IstoNetworkManager.mGameOverText.setText(clientManager.cusers[coin.Userno].name
					+" won.\nPlease wait \nfor regame...");
			mGameOverScore.setVisible(false);
			mGameOverScore.setIgnoreUpdate(true);
		}
		
	}




	/**
	 * Scores only in quick games. In CPU mode only ELIGIBLE_LOSE, KILLED and LOST_GAME pass the
	 * check, so the back-to-back calls a CPU-mode kill triggers are filtered out. Each accepted
	 * action animates its difference at xPos,yPos.
	 */
	public void calAndUpdateCscore(int action,int count,int collidedmoveCount,int xPos,int yPos) {
		if(quickGame && 
				(!IstoNetworkManager.mcpuModeExec.cpuMode || action == scoreboard.ACTION_ELIGIBLE_LOSE 
				|| action == scoreboard.ACTION_KILLED || action == scoreboard.ACTION_LOST_GAME)){
			/*0->Asty, 1->Chauka, 2->three Asty, 
			 * 3->outer move, 4->inner move, 
			 * 5->gold, 6->twin gold, 
			 * 7->kill, 8->killed, 9->won, 10->lost,
			 * 11->eligible in, 12->lost eligibility, 13->opponent lost eligibility,
			 * 14->back to back kill, 15->back to back killed
			 * */
			int scorediff =0;
			String plusOrMinus = null;
			int killedFlag = -1;
			// Kill and killed change Cscore inside calcScoreBasedOnCoinpos. Every other case
			// changes it here. An unknown action animates a difference of 0 with a null label.
			switch(action){
			case scoreboard.ACTION_COWRYTHROW_8:
				scorediff = 8;
				Cscore = Cscore+scorediff;
				plusOrMinus ="Asty +";
				break;
			case scoreboard.ACTION_COWRYTHROW_4:
				scorediff = 4;
				Cscore = Cscore+scorediff;
				plusOrMinus ="Chauka +";
				break;
			case scoreboard.ACTION_3_CONSEQUETIVE_COWRYTHROW_8:
				scorediff = 48;
				Cscore = Cscore-scorediff;
				plusOrMinus ="3Asty -";
				break;
			case scoreboard.ACTION_MOVE:
				scorediff = count;
				Cscore = Cscore+scorediff;
				plusOrMinus ="Move +";
				break;
			case scoreboard.ACTION_INNER_MOVE:
				scorediff = count*2;
				Cscore = Cscore+scorediff;
				plusOrMinus ="Inmove +";
				break;
			case scoreboard.ACTION_MOVEIN_GOLD:
				scorediff = 16;
				Cscore = Cscore+scorediff;
				plusOrMinus ="Gold +";
				break;
			case scoreboard.ACTION_MOVEIN_TWIN_GOLD:
				scorediff = 32;
				Cscore = Cscore+scorediff;
				plusOrMinus ="Twingold +";
				break;
			case scoreboard.ACTION_KILL:
				scorediff = calcScoreBasedOnCoinpos(count , collidedmoveCount ,0,xPos,yPos);
				killedFlag = 0 ;
				plusOrMinus ="Kill +";
				break;
			case scoreboard.ACTION_KILLED:
				scorediff = calcScoreBasedOnCoinpos(count , collidedmoveCount ,1,xPos,yPos);
				killedFlag = 1;
				plusOrMinus ="Killed ";
				break;
			case scoreboard.ACTION_WIN_GAME:
				scorediff = 64;
				Cscore = Cscore+scorediff;
				plusOrMinus ="Win +";
				break;
			case scoreboard.ACTION_LOST_GAME:
				scorediff = 64;
				Cscore = Cscore-scorediff;
				plusOrMinus ="Lost -";
				break;
			case scoreboard.ACTION_ELIGIBLE_IN:
				scorediff = 16;
				Cscore = Cscore+scorediff;
				plusOrMinus ="Eligible +";
				break;
			case scoreboard.ACTION_ELIGIBLE_LOSE:
				scorediff = 16;
				Cscore = Cscore-scorediff;
				plusOrMinus ="Lost El -";
				break;
			case scoreboard.ACTION_ELIGIBLE_LOSE_OPP:
				scorediff = 16;
				Cscore = Cscore+scorediff;
				plusOrMinus ="Lost opp el +";
				break;
			case scoreboard.ACTION_BACK_TO_BACK_KILL:
				// The counter has already been raised by the kill or killed that led here. So a
				// second kill or killed in a row gives 2*25 = 50, and a third gives 75.
				scorediff = (scoreBoard.backTobackKillCounter )*25;
				Cscore = Cscore+scorediff;
				plusOrMinus ="BackToBack kill +";
				break;
			case scoreboard.ACTION_BACK_TO_BACK_KILLED:
				scorediff = (scoreBoard.backTobackKillCounter )*-25;
				Cscore = Cscore+scorediff;
				plusOrMinus ="BackToBack Killed ";
				break;
			}
			scoreBoard.animateScoreUpdation(scorediff, plusOrMinus,xPos,yPos);
			// The counter rises on every kill and on every killed alike. The recursive calls pass
			// back-to-back actions, which set no killedFlag, so the recursion stops after one
			// level. Nothing in this method resets the counter.
			if(killedFlag != -1){
				Log.i(TAG, "increase back to back kill/killed counter: "+scoreBoard.backTobackKillCounter);
				scoreBoard.backTobackKillCounter++;
				Log.i(TAG, "increased back to back kill/killed counter: "+scoreBoard.backTobackKillCounter);
				if(scoreBoard.backTobackKillCounter>1)
				if(killedFlag == 0)
					calAndUpdateCscore(scoreboard.ACTION_BACK_TO_BACK_KILL,0,0,xPos,yPos);
				else
					calAndUpdateCscore(scoreboard.ACTION_BACK_TO_BACK_KILLED,0,0,xPos,yPos);
			}
			
		}
	}

	
	/**
	 * count is the dice value and collidedmoveCount is the victim's countMoved. Example with a
	 * dice of 4, a victim at 10 and MAX_OUTER_BOX above 4: a kill gives 8+4+10 = 22 and a killed
	 * gives -(8+10) = -18. A dice value of at least MAX_OUTER_BOX doubles the sum before adding 8.
	 * The result is added to Cscore and returned.
	 */
	private int calcScoreBasedOnCoinpos(int count, int collidedmoveCount , int killed,int xPos,int yPos) {
		int scorediff =0;
		/*we are less than gold count*/
		if(count < IstoNetworkManager.MAX_OUTER_BOX){
			/*killed flag is false*/
			if(killed != 1){
			scorediff = 8+count+collidedmoveCount;
			}else{
				/*killed flag is true*/
				scorediff = 8+collidedmoveCount;
			}
		}else{
			/*we are more than gold count*/
			/*killed flag is false*/
			if(killed != 1 ){
				scorediff = ((count+collidedmoveCount)*2)+8;
			}else{
				/*killed flag is true*/
				scorediff = (collidedmoveCount*2)+8;
			}
		}
		if(killed == 1){
			scorediff *= -1;
		}
		Cscore = Cscore + scorediff;
		return scorediff;
	}
	
	/**
	 * Re-lays the box the coin now sits in from its current stack. It then re-lays the box it
	 * left, using lastBoxRefNum and lastmStack set by moveCoin.
	 */
	private void checkStacksizeAndPostCoin(int size ,Ring coin , istobox box, boolean isRemot) {
		int boxNu=coin.getmBox().boxrefnum;
		int lastBoxNu=coin.getmBox().lastBoxRefNum;
		updateNewStack(boxNu,coin,isRemot);
		updateLastStack(lastBoxNu,coin,isRemot);
	}


	
	/**
	 * Coins of players 0 to totalUsers-1 are made visible and touchable. The others are taken off
	 * their stacks and given a null stack, so stack comparisons in updateStack and
	 * checkAndProcessCoinMove never match them.
	 */
	public void setupCoinsForNoOfUsers() {

		for (int i = 0 ; i<clientManager.totalUsers;i++){
			for (int j = 0 ; j<4;j++){
				coins[(i*4)+j].setIgnoreUpdate(false);
				coins[(i*4)+j].setVisible(true);
				scene.registerTouchArea(coins[(i*4)+j]);
			}
		}
		for (int i = clientManager.totalUsers ; i<4 ; i++){

			for (int j = 0 ; j<4;j++){
				coins[(i*4)+j].getmStack().remove(coins[(i*4)+j]);
				coins[(i*4)+j].setmStack(null);
			}
		}
	}
	

	public void updateNewStack(int boxIndex, Ring coin,boolean isRemot) {
		int noOfCoin = coin.getmStack().size();
		updateStack(coin.getmStack(),boxIndex,noOfCoin,isRemot);
	}

	public void updateLastStack(int boxIndex, Ring coin, boolean isRemot) {
		int noOfCoin = coin.getLastmStack().size();
		updateStack(coin.getLastmStack(),boxIndex,noOfCoin,isRemot);
	}	
	
	/**
	 * Walks the coins in index order. The k-th coin found on mstack goes to slot
	 * coinPosition[noOfCoin-1][k] of box boxIndex. noOfCoin must be the stack's size, at most 13.
	 * For an empty stack no coin matches, so row -1 is never read.
	 */
	public void updateStack(Stack mstack,int boxIndex,int noOfCoin, boolean isRemot){
		int placeCoinAt = 0;
		for(int x_index = 0; x_index<MAX_ISTO_COIN ;x_index++){
			if(coins[x_index].getmStack() == mstack ){
				int xPos = box_cordinates[boxIndex].oneboxCordinates[coinPosition[noOfCoin-1][placeCoinAt]].xPos;
				int yPos = box_cordinates[boxIndex].oneboxCordinates[coinPosition[noOfCoin-1][placeCoinAt]].yPos;
				placeCoinAt++;
				coins[x_index].setPosition(xPos, yPos);
			}
		}
	}
	

	/**
	 * getFreeLocation marks the slot it returns as taken, so each call claims a slot. getCoinYPos
	 * claims one of its own the same way.
	 */
	public int getCoinXPos(Ring coin ){
		int stacksize = coin.getmStack().size();
		boolean is_home = coin.getmBox().is_home;
		int index = 0;
		index = coin.getmBox().boxrefnum;
		int location = getFreeLocation(index);

		return box_cordinates[index].oneboxCordinates[location].xPos;
	}

	
	public int getCoinYPos(Ring coin ){
		int stacksize = coin.getmStack().size();
		boolean is_home = coin.getmBox().is_home;
		int index = 0;
		index = coin.getmBox().boxrefnum;
		int location = getFreeLocation(index);

		return box_cordinates[index].oneboxCordinates[location].yPos;
	}
	
	/**
	 * Finds the box under the coin's last x/y through getBoxID, then marks the coin's last slot in
	 * that box free again.
	 */
	public void updateLastCordinatesStatus(Ring coin){
		int xPos = (int) coin.getlastxPos();
		int yPos = (int) coin.getlastyPos();

		int index = getBoxID(xPos,yPos);
		box_cordinates[index].oneboxCordinates[coin.getlastInBoxID()].status = false; 
	}
	
	
	/**
	 * Returns the first free slot from 0 to 12 and marks it taken. If all 13 are taken the loop
	 * ends and 13 is returned.
	 */
	public int getFreeLocation(int boxIndex){
		int index = 0;

		for(index=0;index<13;index++){
			if(box_cordinates[boxIndex].oneboxCordinates[index].status == false){
				box_cordinates[boxIndex].oneboxCordinates[index].status = true;
				break;
			}
		}
		return index;
	}
	

	/**
	 * Computes the target box the same way findNextRightBox does, without halving for twins. It is
	 * valid only if the coin is not already in the attempted box and that box equals the target.
	 * An eligible coin overshooting MAX_INNER_BOX keeps a target of -1, which no box number
	 * matches.
	 */
	private boolean checkforValidStepMove(Ring coin,int usrAttemptRefnum ) {
		int nextNearboxNoTOAllowedMove = -1;
		boolean isvalid =false;

		if(coin.getCurPos() != usrAttemptRefnum ){
			int count = userManager.diceTurnNumbers[userManager.selectedMoveIndex];
			if(coin.getTwin()){
				count = userManager.diceTurnNumbers[userManager.selectedMoveIndex];
			}
			if(coin.getCountMoved()+count > IstoNetworkManager.MAX_OUTER_BOX){
				if(clientManager.cusers[coin.Userno].eligible_in ){
					if(coin.getCountMoved()+ count <= IstoNetworkManager.MAX_INNER_BOX){
						nextNearboxNoTOAllowedMove = userPath[coin.getUserno()][coin.getCountMoved() + count]; 
					}
				}
				else{
					int index = coin.getCountMoved()+count-IstoNetworkManager.MAX_OUTER_BOX;			
					nextNearboxNoTOAllowedMove = userPath[coin.getUserno()][index-1]; 
				}
			}
			else {			
				nextNearboxNoTOAllowedMove = userPath[coin.getUserno()][coin.getCountMoved()+count]; 
			}
			if(usrAttemptRefnum == nextNearboxNoTOAllowedMove ){
				isvalid = true;
			}
		}
		return isvalid;
	}
	
	
	/**
	 * Maps the coin's count plus the dice entry to a box via userPath. Up to MAX_OUTER_BOX it
	 * indexes directly. Beyond that, an eligible coin continues into the inner path and returns -1
	 * past MAX_INNER_BOX. A non-eligible coin wraps to userPath[index-1]. Example: a non-eligible
	 * coin at MAX_OUTER_BOX-1 with dice 4 gets index 3 and lands on userPath[user][2].
	 */
	public int findNextRightBox(Ring coin , boolean cpuPreCheck ){
		int nextNearboxNoTOAllowedMove = -1;
		if(quickGame){
			clientManager = quickGameclientManager[quickGameActiveuser];
		}
		int count = userManager.diceTurnNumbers[userManager.selectedMoveIndex];
		if(coin.getTwin() && cpuPreCheck){
			// The CPU pre-check scores a twin using half the dice entry, so a dice of 8 moves each
			// twin coin 4 boxes. This matches the dice/2 used in findEligibleCoinInCpuMode.
			count = userManager.diceTurnNumbers[userManager.selectedMoveIndex] /2;
		}
		if(coin.getCountMoved()+count > IstoNetworkManager.MAX_OUTER_BOX ){
			if(clientManager.cusers[coin.Userno].eligible_in ){
				if(coin.getCountMoved()+ count <= IstoNetworkManager.MAX_INNER_BOX){
					nextNearboxNoTOAllowedMove = userPath[coin.getUserno()][coin.getCountMoved() + count]; 
				}
			}
			else{
				int index = coin.getCountMoved()+ count -IstoNetworkManager.MAX_OUTER_BOX;			
				nextNearboxNoTOAllowedMove = userPath[coin.getUserno()][index - 1]; 
			}

		}
		else{
			nextNearboxNoTOAllowedMove = userPath[coin.getUserno()][coin.getCountMoved()+ count]; 
		}
		if( -1 == nextNearboxNoTOAllowedMove ){
			debug_isto(TAG,"nextrightbox : "+nextNearboxNoTOAllowedMove+" triedmove "+count+"countMovedSofar :"+coin.getCountMoved()+
					"TotalValidMove = "+userManager.totalValidMove+"selectedIndex :"+userManager.selectedMoveIndex);
		}
		return nextNearboxNoTOAllowedMove;		
	}

	

	/**
	 * Fills the 13 slots of every box with absolute pixel positions. Slots 0 to 8 sit at x = 6 +
	 * col*96 + slotCol*30 and y = 6 + row*96 + slotRow*30. Slots 9 to 12 use 18 instead of 6. So
	 * for box 0, slot 4 is at 36,36 and slot 9 at 18,18, between the 3x3 points. Every slot starts
	 * free.
	 */
	public void initInBoxCoordinates() {
		int xvalue_init=6;
		int yvalue_init=6;
		int xVal=xvalue_init;
		int yVal=yvalue_init;		
		/*first nine coin places of every box */
		for(int boxRow=0;boxRow<5;boxRow++){
		for(int slotRow=0;slotRow<3;slotRow++){
			for(int boxCol=0;boxCol<5;boxCol++){
					for (int slotCol = 0; slotCol < 3; slotCol++) {						
						box_cordinates[(boxRow*5) +boxCol].oneboxCordinates[slotCol+(slotRow*3)].xPos=xVal;
						box_cordinates[(boxRow*5) +boxCol].oneboxCordinates[slotCol+(slotRow*3)].yPos=yVal;
						box_cordinates[(boxRow*5) +boxCol].oneboxCordinates[slotCol+(slotRow*3)].status=false;
						xVal=xVal+30;
					}
					xVal=xVal+6;
			}
			xVal=xvalue_init;
			yVal=yVal+30;
		}
		yVal=yVal+6;
		}

		xvalue_init = 18;
		yvalue_init = 18;		
		xVal=xvalue_init;
		yVal=yvalue_init;
		/*remaining four coin places of every box */
		for(int boxRow=0;boxRow<5;boxRow++){
		for(int slotRow=0;slotRow<2;slotRow++){
			for(int boxCol=0;boxCol<5;boxCol++){
					for (int slotCol = 0; slotCol < 2; slotCol++) {
						box_cordinates[(boxRow*5) +boxCol].oneboxCordinates[slotCol+9+(slotRow*2)].xPos=xVal;
						box_cordinates[(boxRow*5) +boxCol].oneboxCordinates[slotCol+9+(slotRow*2)].yPos=yVal;
						box_cordinates[(boxRow*5) +boxCol].oneboxCordinates[slotCol+9+(slotRow*2)].status=false;
						xVal=xVal+30;
					}
					xVal=xVal+36;
			}
			xVal=xvalue_init;
			yVal=yVal+30;
		}
		yVal=yVal+36;
		}
	}

	
	/**
	 * Sets the top-left corner of each of the 25 boxes, numbered row*5+col and 96 pixels square.
	 * Box 7, for example, is row 1, column 2 at 192,96.
	 */
	public void initBoxCoordinates(){

		int x_size = 96;
		int x_line_size = 0;
		int xStep =  x_size + x_line_size;
		int xpos = 0;


		int y_size = 96 ;
		int y_line_size = 0;
		int yStep = y_size + y_line_size;
		int ypos = 0 + y_line_size;
		

		for(int row = 0; row<5; row++){
			for(int col = 0; col <5	; col ++){
				
				box_cordinates[(row*5) +col].x_pos_start = xpos;				
				box_cordinates[(row*5) +col].y_pos_start = ypos;
				xpos += 96;

			}
			xpos = 0;
			ypos+=96;
		}
	}
	
	/**
	 * Returns the first box whose 96-pixel square strictly contains the point, so a point on an
	 * edge matches neither box. When none matches, the loop runs out and MAX_ISTO_BOX +
	 * MAX_HOME_ISTO_BOX is returned.
	 */
	public  int getBoxID(int xpos, int ypos ) {
		int n_index=0;
		for(n_index=0;n_index<MAX_ISTO_BOX + MAX_HOME_ISTO_BOX;n_index++){
			if(box_cordinates[n_index].y_pos_start < ypos && (box_cordinates[n_index].y_pos_start+96) >ypos
					&& box_cordinates[n_index].x_pos_start < xpos && (box_cordinates[n_index].x_pos_start+96) >xpos){
				break;
			}
		}


		return n_index;
	}


	/**
	 * Returns null at once when all coins are twins and all remaining dice are odd. Each call
	 * starts at the next coin after the last start, beginning at a random coin and wrapping 3 to
	 * 0. It scans only from that coin up to coin 3. A single needs count+dice within
	 * MAX_INNER_BOX, and a twin needs an even dice with count+dice/2 within it. Each rejected coin
	 * raises triedCount, and once it passes 3 the method always returns null.
	 */
	public Ring getRandomCoinToMove() {
		Ring ring = null;
		if(quickGame){
			clientManager = quickGameclientManager[quickGameActiveuser];
		}
		if(mGameRuleActionManager.checkIfAllmyCoinsTwin() && userManager.checkIfAllRemainingDiceOdd() ){
			debug_isto(TAG, "Your all coins are TWIN, you cant move odd counts, skipping this turn..!!");
			return ring;
		}
		if(triedCoinNo == -1){
			triedCoinNo = codiRollModule.randInt(0, 3);
		}else{
			triedCoinNo++;
			if(triedCoinNo > 3){
				triedCoinNo = 0;
			}
		}
		if(triedCount <= 3){
			for (int i = triedCoinNo; i < 4; i++) {
				/*Check for inner Home Limit*/
				if(coins	[(clientManager.activeUserNo*4)+i].getCountMoved()<IstoNetworkManager.MAX_INNER_BOX
						&& (coins	[(clientManager.activeUserNo*4)+i].getCountMoved()+ userManager.diceTurnNumbers[userManager.selectedMoveIndex]
								<= IstoNetworkManager.MAX_INNER_BOX)&& !coins[(clientManager.activeUserNo*4)+i].getTwin() ){
					ring = coins	[(clientManager.activeUserNo*4)+i];
					break;
				}else if(coins	[(clientManager.activeUserNo*4)+i].getCountMoved()<IstoNetworkManager.MAX_INNER_BOX
						&& coins[(clientManager.activeUserNo*4)+i].getTwin() && userManager.diceTurnNumbers[userManager.selectedMoveIndex]%2 == 0){
					if( (coins	[(clientManager.activeUserNo*4)+i].getCountMoved()+ (userManager.diceTurnNumbers[userManager.selectedMoveIndex]/2))
							<= IstoNetworkManager.MAX_INNER_BOX){
					ring = coins	[(clientManager.activeUserNo*4)+i];
					break;
					}
				}
				triedCount++;
			}	
		}

		return ring;
	}

	/**
	 * Scores every coin of the active player against each of the six dice entries, then lets
	 * getBestCoinToMove pick the highest. It returns null when all coins are twins and all
	 * remaining dice are odd, or when no pair scores.
	 */
	public Ring findEligibleCoinInCpuMode(){
		Ring ring = null;
		int userNo=0; 
		int coinsPerUser =4; 
		int valueCountLength = 6;
		if(quickGame){
			userNo = quickGameActiveuser;
		}else
			userNo =	clientManager.activeUserNo;
		if(quickGame){
			clientManager = quickGameclientManager[quickGameActiveuser];
		}
		if(mGameRuleActionManager.checkIfAllmyCoinsTwin() && userManager.checkIfAllRemainingDiceOdd() ){
			debug_isto(TAG, "Your all coins are TWIN, you cant move odd counts, skipping this turn..!!");
			return ring;
		}
		resetScoreValue(userNo);
		debug_isto(TAG, "FindCoin : ###################userNo : "+userNo+"############################");
		for(int countloop = 0;countloop<valueCountLength;countloop++){
			if(userManager.diceTurnNumbers[countloop] > 0){
				// Selecting the entry first matters, because findNextRightBox and the checks below
				// read the dice through selectedMoveIndex.
				userManager.setSelectedCountIndex(countloop);
				for(int coinloop=0;coinloop<coinsPerUser;coinloop++){
					/*Check for inner Home Limit*/

					if(coins[(clientManager.activeUserNo*4)+coinloop].getCountMoved()<IstoNetworkManager.MAX_INNER_BOX
							&& (coins[(clientManager.activeUserNo*4)+coinloop].getCountMoved() + 
									userManager.diceTurnNumbers[userManager.selectedMoveIndex]
											<= IstoNetworkManager.MAX_INNER_BOX)
							&& !coins[(clientManager.activeUserNo*4)+coinloop].getTwin()){						
						// Setting the score to 0 marks the pair as playable. Pairs left at -1 from
						// resetScoreValue are not.
						coins	[(userNo*4)+coinloop].mSocreCount[countloop] = 0;
						updateCoinPriority(coins[(userNo*4)+coinloop] , userManager.diceTurnNumbers[countloop],countloop);
					}else if(coins[(clientManager.activeUserNo*4)+coinloop].getCountMoved()<IstoNetworkManager.MAX_INNER_BOX
							&& coins[(clientManager.activeUserNo*4)+coinloop].getTwin()
							&& (userManager.diceTurnNumbers[userManager.selectedMoveIndex]%2 == 0 )){
						if( (coins	[(clientManager.activeUserNo*4)+coinloop].getCountMoved()+ (userManager.diceTurnNumbers[userManager.selectedMoveIndex]/2))
								<= IstoNetworkManager.MAX_INNER_BOX){
						coins	[(userNo*4)+coinloop].mSocreCount[countloop] = 0;
						updateCoinPriority(coins[(userNo*4)+coinloop] , userManager.diceTurnNumbers[countloop]/2,countloop);
						}
					}
					
				}
				// When no coin can use this dice entry, its value is taken off totalValidMove and
				// the entry is zeroed, so it is not offered again.
				if(
						coins[(userNo*4)+0].mSocreCount[countloop] == -1 &&
						coins[(userNo*4)+1].mSocreCount[countloop] == -1 &&
						coins[(userNo*4)+2].mSocreCount[countloop] == -1 &&
						coins[(userNo*4)+3].mSocreCount[countloop] == -1 
						){
					userManager.totalValidMove = userManager.totalValidMove - userManager.diceTurnNumbers[userManager.selectedMoveIndex];
					userManager.diceTurnNumbers[countloop] = 0;
				}
			}

		}
		return getBestCoinToMove(userNo);
	}

	/**
	 * Marks every coin and dice pair of the player as unplayable (-1) and clears its kill flag,
	 * before scoring starts.
	 */
	private void resetScoreValue(int userNo) {
		for (int coinIndex = 0; coinIndex < 4; coinIndex++) {
			for(int countIndex = 0;countIndex<6;countIndex++){
				coins[(userNo*4)+coinIndex].mcpuModePriority[countIndex].cpuModeKillPriority = false;
				coins[(userNo*4)+coinIndex].mSocreCount[countIndex] = -1;
			}
		}
	}


	/**
	 * For each coin, scans its six scores and keeps an index whenever a non-negative score is at
	 * least the score at maxIndex. maxIndex starts at 0 and carries over from one coin to the
	 * next. Returns null when every recorded score is -1. Otherwise it keeps coin 0 and switches
	 * only to a later coin with a strictly higher score, so ties go to the lower coin. The chosen
	 * coin's dice index becomes the selected move.
	 */
	private Ring getBestCoinToMove(int userNo) {
		Ring coinToReturn = null;
		int[] mMaxIndexArray = new int[4];
		int[] mMaxCountArray = new int[4];
		int score =-1;
		int maxIndex = 0;
		int retIndex = 0;
		for(int coinIndex=0;coinIndex<4;coinIndex++){			
			mMaxCountArray[coinIndex] = coins[(userNo*4)+coinIndex].mSocreCount[maxIndex];
			for(int countIndex=0;countIndex<6;countIndex++){
				score = coins[(userNo*4)+coinIndex].mSocreCount[countIndex];
				if(score >= 0 ){				
					if(score >= coins[(userNo*4)+coinIndex].mSocreCount[maxIndex]){
						maxIndex = countIndex;
						mMaxIndexArray[coinIndex] = maxIndex;
						mMaxCountArray[coinIndex] = score;
					}
				}
			}
			debug_isto(TAG,"User No = "+ userNo + "Coin No = "+coinIndex +
					"Max number index = "+ mMaxIndexArray[coinIndex] +
					", max score count = "+ mMaxCountArray[coinIndex]);
		}

		if(
				mMaxCountArray[0] == -1 &&
				mMaxCountArray[1] == -1 &&
				mMaxCountArray[2] == -1 &&
				mMaxCountArray[3] == -1 
				){
			coinToReturn = null;
		}
		else{
			/*set first one coin as best coin and compare for others*/
			coinToReturn = coins[(userNo*4)+0];
			retIndex = 0;
			int selectedIndex = mMaxIndexArray[0];
			if(coins[(userNo*4)+1].mSocreCount[mMaxIndexArray[1]] > coinToReturn.mSocreCount[mMaxIndexArray[retIndex]]){
				coinToReturn = coins[(userNo*4)+1];
				selectedIndex = mMaxIndexArray[1];
				retIndex = 1;
			}
			if(coins[(userNo*4)+2].mSocreCount[mMaxIndexArray[2]] > coinToReturn.mSocreCount[mMaxIndexArray[retIndex]]){
				coinToReturn = coins[(userNo*4)+2];
				selectedIndex = mMaxIndexArray[2];
				retIndex = 2;
			}
			if(coins[(userNo*4)+3].mSocreCount[mMaxIndexArray[3]] > coinToReturn.mSocreCount[mMaxIndexArray[retIndex]]){
				coinToReturn = coins[(userNo*4)+3];
				selectedIndex = mMaxIndexArray[3];
				retIndex = 3;
			}
			userManager.setSelectedCountIndex(selectedIndex);
			debug_isto(TAG,"============Selected coin  = "+retIndex);
		}
		return coinToReturn;
	}

	/**
	 * Kill runs before keep-safe because keep-safe reads the kill flag kill sets. Gold-home and
	 * inner-kill scoring apply only to eligible players. The twin check runs last, so its zeroing
	 * overrides every bonus before it.
	 */
	private void updateCoinPriority(Ring coin,int count,int index) {
		updateCoinPriorityForKill(coin,count,index);
		updateCoinPriorityForKeepSafe(coin,count,index);
		if(clientManager.cusers[coin.Userno].eligible_in){
			updateCoinPriorityForGoldHome(coin,count,index);
			updateCoinPriorityForInnerMoveKill(coin,count,index);
		}
		updateCoinPriorityForTwin(coin,count,index);
	}


	/**
	 * Adds 15 once, and sets the kill flag, if the target is not a home box and holds at least one
	 * coin of another player.
	 */
	private void updateCoinPriorityForKill(Ring coin,int count,int index) {
		int nextBoxNumber = findNextRightBox(coin,true);
		int coinValue = IstoNetworkManager.mStack[nextBoxNumber].size();
		if(coinValue !=0){
			for(int i=0;i<coinValue;i++){
				Ring tempCoin = (Ring) mStack[nextBoxNumber].get(i);
				if(tempCoin.Userno != coin.Userno && !mBox[nextBoxNumber].is_home){
					coin.mcpuModePriority[index].cpuModeKillPriority = true;
					coin.mSocreCount[index] = coin.mSocreCount[index] + KILLSCORE; 
					debug_isto(TAG, "Coin at : "+coin.getCurPos()+" Move : "+count+" Add score Kill = "+coin.mSocreCount[index]);
					break;
				}
			}
		}
	}

	/**
	 * A home target adds 27. Otherwise three empty path boxes behind the target add 25. Failing
	 * that, a coin still on the outer path and now in a home box adds 25 minus its count. Example:
	 * count 5 gives 20, and 15 more comes off if the player is eligible and the kill flag is set.
	 * Any other coin adds 25 plus its count.
	 */
	private void updateCoinPriorityForKeepSafe(Ring coin,int count,int index) {
		int nextBoxNumber = findNextRightBox(coin,true);
		/*updating last three loc and home */
		if(mBox[nextBoxNumber].is_home ){
			coin.mSocreCount[index] = coin.mSocreCount[index] + KEEPSAFEHOMESCORE; 
			debug_isto(TAG, "Coin at : "+coin.getCurPos()+" Move : "+count+" Add score keepSafe in home = "+coin.mSocreCount[index]);

		}else if(!mBox[nextBoxNumber].is_home ){
			if(lastThreeLocEmpty(nextBoxNumber,coin,count)){
				coin.mSocreCount[index] = coin.mSocreCount[index] + KEEPSAFENOCOINBEHINDMESCORE; 
				debug_isto(TAG, "Coin at : "+coin.getCurPos()+" Move : "+count+" Add score keepSafe Last3empty = "+coin.mSocreCount[index]);
			}
			else if(coin.getCountMoved() < MAX_OUTER_BOX	 && mBox[coin.curPos].is_home ){
				coin.mSocreCount[index] = coin.mSocreCount[index] + (KEEPSAFENOCOINBEHINDMESCORE - coin.getCountMoved());
				if(clientManager.cusers[coin.Userno].eligible_in  && coin.mcpuModePriority[index].cpuModeKillPriority){
					coin.mSocreCount[index] = coin.mSocreCount[index] - KILLSCORE;
					debug_isto(TAG, "Coin at : "+coin.getCurPos()+" Move : "+count+" Add score keepSafe LessCountMoved OUTER KILL score removed = "+coin.mSocreCount[index]);
				}
				debug_isto(TAG, "Coin at : "+coin.getCurPos()+" Move : "+count+" Add score keepSafe LessCountMoved OUTER = "+coin.mSocreCount[index]);
			}
			else{
				coin.mSocreCount[index] = coin.mSocreCount[index] + (KEEPSAFENOCOINBEHINDMESCORE + coin.getCountMoved());
				debug_isto(TAG, "Coin at : "+coin.getCurPos()+" Move : "+count+" Add score keepSafe LessCountMoved INNER = "+coin.mSocreCount[index]);
			}
		}
	}

	/**
	 * Checks the three path positions just before the coin's next count. For next counts of 1 and
	 * 2 it substitutes path indices 16 and 15 for the negative ones: a next count of 1 checks 0,
	 * 16 and 15. A next count of 0 leaves all three at index 0.
	 */
	private boolean lastThreeLocEmpty(int nextBoxNumber, Ring coin,int count) {
		boolean empty = true;
		int nextCount = coin.getCountMoved()+count;
		int[] userPrevLoc = new int[3];
		if(nextCount<3){
			/* avoiding array index out of bound*/
			switch(nextCount){
			case 1:
				userPrevLoc[0] = 0;
				userPrevLoc[1] = 16;
				userPrevLoc[2] = 15;
				break;
			case 2:
				userPrevLoc[0] = 1;
				userPrevLoc[1] = 0;
				userPrevLoc[2] = 16;
				break;
			}
		}else{
			userPrevLoc[0] = coin.getCountMoved()+count-1;
			userPrevLoc[1] = coin.getCountMoved()+count-2;
			userPrevLoc[2] = coin.getCountMoved()+count-3;
		}
		int firstLastBox = userPath[coin.getUserno()][userPrevLoc[0]];
		int secLastBox = userPath[coin.getUserno()][userPrevLoc[1]];
		int thirdLastBox = userPath[coin.getUserno()][userPrevLoc[2]];
		if(!(IstoNetworkManager.mStack[firstLastBox].size() == 0) || !(IstoNetworkManager.mStack[secLastBox].size() == 0) 
				|| !(IstoNetworkManager.mStack[thirdLastBox].size() == 0)){
			empty = false;
		}
		return empty;
	}

	/**
	 * Adds 75 when the move passes MAX_OUTER_BOX with the three boxes behind the target empty. It
	 * also adds 75 when the move passes MAX_OUTER_BOX-3 from a non-home box while the coin is
	 * still within the outer path.
	 */
	private void updateCoinPriorityForGoldHome(Ring coin, int count, int index) {
		int nextBoxNumber = findNextRightBox(coin,true);

		if ((coin.getCountMoved() + count > MAX_OUTER_BOX && lastThreeLocEmpty(nextBoxNumber,coin,count))
				|| (coin.getCountMoved() + count > MAX_OUTER_BOX - 3 && !mBox[coin.curPos].is_home && coin.getCountMoved() <= MAX_OUTER_BOX)) {
			coin.mSocreCount[index] = coin.mSocreCount[index]+ GOLDHOMESCORE;
			debug_isto(TAG, "Coin at : "+coin.getCurPos()+" Move : "+count+" Add score GoldHome = "+coin.mSocreCount[index]);
		}
	}

	/**
	 * Adds 150 once if the target holds another player's coin and the move ends past
	 * MAX_OUTER_BOX, that is, on the inner path.
	 */
	private void updateCoinPriorityForInnerMoveKill(Ring coin, int count,int index) {
		int nextBoxNumber = findNextRightBox(coin,true);
		int coinValue = IstoNetworkManager.mStack[nextBoxNumber].size();
		if(coinValue !=0){

			for(int i=0;i<coinValue;i++){
				Ring tempCoin = (Ring) mStack[nextBoxNumber].get(i);
				if(tempCoin.Userno != coin.Userno){
					if ((coin.getCountMoved() + count - MAX_OUTER_BOX) > 0) {
						coin.mSocreCount[index] = coin.mSocreCount[index]+ INNERMOVEKILLSCORE ; 
						debug_isto(TAG, "Coin at : "+coin.getCurPos()+" Move : "+count+" Add score InnerMoveKill = "+coin.mSocreCount[index]);
						break;
					} 
				}
			}
		}
	}

	/**
	 * If the target is not a home box and holds an own coin that is not a twin, the score is set
	 * to 0, since that move would form a twin.
	 */
	private void updateCoinPriorityForTwin(Ring coin,int count,int index) {
		int nextBoxNumber = findNextRightBox(coin,true);
		int coinValue = IstoNetworkManager.mStack[nextBoxNumber].size();
		if(coinValue !=0){

			for(int i=0;i<coinValue;i++){
				Ring tempCoin = (Ring) mStack[nextBoxNumber].get(i);
				if(tempCoin.Userno == coin.Userno && !tempCoin.getTwin() &&
						!mBox[nextBoxNumber].is_home){
					coin.mSocreCount[index] = 0 ; 
					debug_isto(TAG, "Coin at : "+coin.getCurPos()+" Move : "+count+" Add score Avoid Twin = "+coin.mSocreCount[index]);
					break;
				}
			}
		}
	}
}
