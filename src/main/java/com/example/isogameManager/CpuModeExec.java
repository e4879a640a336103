/*
 * Runs a CPU-controlled turn as a small state machine over the static gameState: throw the dice,
 * make one coin move per call, then report the turn as done. Between moves it reschedules
 * execInCpuMode on handler after GAME_CPUMODE_MOVEDELAY, 1500 ms, so moves are spaced out on
 * screen. It calls itself directly when the turn is done. The chain ends once GAME_TURNDONE has
 * sent its message, or at GAME_OVER.
 */
package com.example.isogameManager;

import com.google.example.games.bc.IstoNetworkManager;
import com.google.example.games.bc.Ring;
import com.google.example.games.bc.istobox;

import java.util.Stack;

public class CpuModeExec extends IstoNetworkManager {

	public final int GAME_DICEYETTOTHROW = 1;
    public final int GAME_DICETHROWDONE = 2;
    public final int GAME_YETTOMOVE = 3;
	public final int GAME_TURNDONE = 4;
	public final int GAME_OVER = 5;
	public final int GAME_CPUMODE_MOVEDELAY = 1500;
	public static boolean cpuMode = false;
	public static int gameState;
	
	public void execInCpuMode()
	{
		String TAG = "Isto:cpuModExicution";
		// gameState is static, so mcpuModeExec.gameState and gameState are the same field.
		switch(mcpuModeExec.gameState)
		{
		case GAME_DICEYETTOTHROW:
			// Keeps throwing until throwDice moves gameState off GAME_DICEYETTOTHROW; the loop has
			// no other exit.
			while(true)
			{
				if(mcpuModeExec.gameState != mcpuModeExec.GAME_DICEYETTOTHROW)
				{
					Runnable runner= new Runnable() {
					      public void run() {    
					    	  CpuModeExec.this.execInCpuMode();
					            }
					      };
					      handler.postDelayed(runner, GAME_CPUMODE_MOVEDELAY);
					break;
				}
				mCodiRollModule.throwDice();
			}
			break;
		case GAME_DICETHROWDONE:
		case GAME_YETTOMOVE:
			Ring coin; Stack stack;	istobox box;	int move;
			// Only the first non-zero dice value is handled per call; the break after the move
			// returns, and the delayed call picks up the next value.
			for(int m=0;m <6;m++)
			{
				if (userManager.diceTurnNumbers[m] == 0) continue;
				// Search for eligible coin
				coin = mGameRuleActionManager.findEligibleCoinInCpuMode();
				if(coin == null) {debug_isto(TAG, "Skip the move is not possible with any of user's coin");userManager.setDoneMove(true);mcpuModeExec.gameState = mcpuModeExec.GAME_TURNDONE; execInCpuMode();break;}
				if(coin.getTwin()) // If it is twin,then break it into two times
				{
					// A twin coin moves the value at selectedMoveIndex in halves with integer
					// division, so 4 becomes 2 and 3 becomes 1.
					userManager.diceTurnNumbers[userManager.selectedMoveIndex] = userManager.diceTurnNumbers[userManager.selectedMoveIndex]/2;
					userManager.twinMoving = true;
				}
				move = mGameRuleActionManager.findNextRightBox(coin,false);
				stack = mStack[move];   box=mBox[move];
				// Enforce the move
				mGameRuleActionManager.checkAndProcessCoinMove(coin,stack,box,move);
				if(gameState != GAME_OVER)
				{
					if(gameState != GAME_TURNDONE)
					{
						Runnable runner= new Runnable() {
						      public void run() {    
						    	  CpuModeExec.this.execInCpuMode();
						            }
						      };
						handler.postDelayed(runner, GAME_CPUMODE_MOVEDELAY);
					}
					else {execInCpuMode();}
				}
				break;
			}
			break;
		case GAME_TURNDONE:
			// send user message to server
			if(quickGame) {debug_isto(TAG, "CPU quickgame:sending TURNDONE");  cpuMode =false; ClientManager.sendMsgtoServer(isoMsg.USER_TURNDONE,quickGameActiveuser);}
			else {debug_isto(TAG, "CPU playgame:sending TURNDONE"); clientManager.sendMsgtoServer(isoMsg.USER_TURNDONE,clientManager.myUserno);cpuMode = false;}
			break;
		case GAME_OVER:
			break;
		}
	}
}
