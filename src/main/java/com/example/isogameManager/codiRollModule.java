/*
 * Turns a swipe into a cowry throw result, animates four cowry sprites for that throw, and then
 * records the result as a turn value. setStartPos and setEndPos record a swipe. throwDice then
 * gets a count from getCount, which uses the swipe speed or, in a quick game, a random value. In
 * CPU mode throwDice records the count at once through updateMainUI; otherwise startAnimation
 * picks each cowry's head or tail face, frame timings and loop counts, and starts all four sprite
 * animations. Each finish listener shows its final face and increments the shared
 * finishedCowryCount. The fourth one calls resetSprite, which restores the stored positions and,
 * while a game is running, calls updateMainUI.
 */
package com.example.isogameManager;

import android.app.Activity;

import com.google.example.games.bc.IstoNetworkManager;

import java.util.Random;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Builds on IstoNetworkManager, which supplies the scene, the camera size, the game flags and the
 * managers used below.
 */
public class codiRollModule extends IstoNetworkManager {

	/**
	 * Static, so the atlases, regions and sprites are shared by every instance and are built only
	 * once, by createAnimationResource.
	 */
	public static BitmapTextureAtlas texCowry0 = null;
	public static BitmapTextureAtlas texCowry1 = null;
	public static BitmapTextureAtlas texCowry2 = null;
	public static BitmapTextureAtlas texCowry3 = null;
	public static TiledTextureRegion regCowry0 = null;
	public static TiledTextureRegion regCowry1 = null;
	public static TiledTextureRegion regCowry2 = null;
	public static TiledTextureRegion regCowry3 = null;
	public static AnimatedSprite sprCowry0 = null;
	public static AnimatedSprite sprCowry1 = null;
	public static AnimatedSprite sprCowry2 = null;
	public static AnimatedSprite sprCowry3 = null;
	
	/**
	 * Each cowry sheet is cut into 4 columns by 2 rows, giving frames 0..7.
	 */
	static int SPR_COLUMN = 4;
	private static int SPR_ROWS= 2;

	/**
	 * Start positions of the four cowries, forming a square; resetSprite copies them back into the
	 * working positions below.
	 */
	private static final int XPOS_0 = 480;
	private static final int YPOS_0 = 200;
	private static final int XPOS_1 = 545;
	private static final int YPOS_1 = 200;
	private static final int XPOS_2 = 545;
	private static final int YPOS_2 = 260;
	private static final int XPOS_3 = 480;
	private static final int YPOS_3 = 260;

	/**
	 * Working positions, moved on every frame change of a roll and restored only by resetSprite.
	 */
	private static int xPos0 =  XPOS_0;
	private static int yPos0 = YPOS_0;
	private static int xPos1 =  XPOS_1;
	private static int yPos1 =  YPOS_1;
	private static int xPos2 =  XPOS_2;
	private static int yPos2 =  YPOS_2;
	private static int xPos3 = XPOS_3;
	private static int yPos3 =  YPOS_3;

	/**
	 * Pixels taken off the camera width and height to set the right and bottom bounce limits.
	 */
	private static int xPosOffset =320;
	private static int yPosOffset =80;

	/**
	 * Degrees added to each cowry's rotation on every frame change.
	 */
	private static float angle0;
	private static float angle1;
	private static float angle2;
	private static float angle3;

	/**
	 * Passed to randInt as inclusive bounds, so every angle is 0 or 1 degree.
	 */
	private static float angleStart=0 ;
	private static float angleEnd =1;

	/**
	 * Set once a cowry is at the right limit while still left of its start x; after that, each
	 * right-edge hit adds another 90 degrees.
	 */
	public static Boolean allowRotation0 = false;
	public static Boolean allowRotation1 = false;
	public static Boolean allowRotation2 = false;
	public static Boolean allowRotation3 = false;

	/**
	 * Pixel step per frame change. Reaching a side sets it to -10 or +10, and it is not restored
	 * between throws.
	 */
	int xFactor0 = 35;
	int yFactor0 = -15;
	int xFactor1 = 30;
	int yFactor1 = -5;
	int xFactor2 = 20;
	int yFactor2 = -25;
	int xFactor3 = 25;
	int yFactor3 = -10;

	static int throwVelocity = 40;

	static int  decFactor ;
	static int  decConstant = 50;

	/**
	 * Per-cowry durations, in milliseconds, for frames 0..7, given to AnimatedSprite.animate.
	 */
	long[][] speedArray = new long[4][8];

	/**
	 * Counts finished cowry animations in the current throw; throwDice resets it, and reaching 4
	 * ends the throw.
	 */
	static int finishedCowryCount = 0;

	String TAG = "Isto:cordiRollModule";

	/**
	 * Records the swipe's start point and time; setEndPos must follow before calVelocity gives a
	 * real speed.
	 */
	public void setStartPos(float x, float y) {
		startXPos = x;
		startYPos = y;
		startTime = System.currentTimeMillis();
	}

	public void setEndPos(float x, float y){
		endXPos = x;
		endYPos = y;
		endTime =System.currentTimeMillis(); 
	}

	/**
	 * Set from System.currentTimeMillis, so calVelocity yields pixels per millisecond.
	 */
	double endTime;
	double startTime;

	float startXPos;
	float startYPos;

	float endXPos;
	float endYPos;

	/**
	 * Last speed from calVelocity; initSpeedArray and updateRollCount read it. A quick game does
	 * not recompute it, so they see the previous value.
	 */
	float velocity;

	/**
	 * Result of the last getCount; updateMainUI records it as the turn value.
	 */
	int diceCount = 1;
	
	String spriteNmae = "gfx/spr/img2.png"; 
	
	int cowryAtlasWidth = 650;
	int cowryAtlasHeight = 450;
	
	/**
	 * Loop counts for the cowry animations, rewritten for each throw by updateRollCount.
	 */
	static int[] rollCount = {3, 3, 3, 3};
	
	/**
	 * Each value is both a coin state and the frame index shown for that face.
	 */
	final int headValue = 4;
	final int tailValue = 7;
	
	static int animationDone = 0;
	
	static int defultSpeedElement = 150;
	
	/**
	 * Per-cowry face (headValue or tailValue), set by defineCoinState and read when each animation
	 * finishes.
	 */
	int[] coinState = new int[4];

	/**
	 * One duration for each frame 0..4, the span played for a head face.
	 */
	long[] headArray = {100, 100, 100, 100, 100};

	static int maxVelocity = 120;

	// Maps the swipe velocity (or a random value in quick game) to a dice count
	public int getCount() {

		int result = 1;
		float  count;

		// The non-quick path calls calVelocity, which zeroes the stored swipe points. A second
		// read without a new swipe therefore falls back to the random speed.
		if (!quickGame){
			count = (calVelocity() * 100 );
		}else {
			count = creatCountNumber(0, 99);
		}

		// Bounds are exclusive, so a count of exactly 10, 25, 35, 45, 55, 65 or 80, or any count
		// of 0 or less, goes to the final else. creatCountNumber excludes High, so (2, 4) gives 2
		// or 3.
		if (count > 0 && count < 10) {
			result = creatCountNumber(2, 4);
		} else if (count > 10 && count < 25) {
			result = creatCountNumber(1, 5);
		} else if (count > 25 && count < 35) {
			result = creatCountNumber(1, 4);
		} else if (count > 35 && count < 45) {
			result = creatCountNumber(2, 3);
		} else if (count > 45 && count < 55) {
			result = creatCountNumber(2, 4);
		} else if (count > 55 && count < 65) {
			result = creatCountNumber(1, 4);
		} else if (count > 65 && count < 80) {
			result = creatCountNumber(1, 2);
		} else if (count > 80) {
			// count % 2 truncates to 0 or 1, so 8 needs an even integer part. For example, 84.3
			// gives 0 and so 8, while 85.5 gives 1 and leaves the result at 1.
			int icount = (int) (count%2);
			if(icount%3 == 0)
			{
				result = 8; //higher scores
			}
		} else {
			result = creatCountNumber(1, 3);
		}
		return result;
	}

	/**
	 * Returns a value from Low up to High - 1; High equal to Low makes nextInt throw.
	 */
	private int creatCountNumber(int Low, int High){

		Random r = new Random();
		return r.nextInt(High-Low) + Low;
	}

	public float getVelocity() {
		return calVelocity();
	}

	/**
	 * For example, a 300-pixel swipe over 500 ms gives 0.6, so getCount sees 60 and returns 1 to
	 * 3.
	 */
	private float calVelocity() {

		float xDiff= endXPos - startXPos;
		float yDiff = endYPos - startYPos;

		double timeDiff = endTime - startTime;

		velocity = (float) (Math.sqrt((xDiff*xDiff) + (yDiff*yDiff))/timeDiff) ;

		// Computed from the raw speed before the fallback below, so a zero speed divides by zero
		// in float.
		decFactor = (int) ((decConstant* 50 ) / velocity); 

		// A zero or negative speed, such as no movement, or an end time not after the start, is
		// replaced by a random 0.30 to 0.80.
		if (velocity <= 0 || timeDiff <= 0)
			velocity = randInt(30, 80) / 100.0F;

		// The points are zeroed but the times are kept, so each swipe is measured only once.
		endXPos = 0;
		startXPos = 0;
		endYPos = 0;
		startYPos = 0;

	    return velocity;
	}

	private void resetVelocity() {

	}

	public void createAnimationResource(Activity activity) 
	{
		
		// Texture, region and sprite are built together for all four cowries; a non-null first
		// atlas means all of them already exist.
		if (texCowry0 == null) 
		{
			
			
			texCowry0 = new BitmapTextureAtlas(getTextureManager(), cowryAtlasWidth, cowryAtlasHeight, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			// Each cowry gets its own atlas, and the sheet is placed at a different offset in
			// each: (10,10), (50,10), (10,50) and (50,50).
			regCowry0 = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(texCowry0, activity.getAssets(), spriteNmae , 10, 10, SPR_COLUMN, SPR_ROWS);

			texCowry0.load();
			sprCowry0 = new AnimatedSprite(xPos0, yPos0, regCowry0, this.getVertexBufferObjectManager());

			scene.attachChild(sprCowry0);

			texCowry1 = new BitmapTextureAtlas(getTextureManager(), cowryAtlasWidth, cowryAtlasHeight, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			regCowry1 = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(texCowry1, activity.getAssets(), spriteNmae , 50, 10, SPR_COLUMN, SPR_ROWS);
			texCowry1.load();
			sprCowry1 = new AnimatedSprite(xPos1, yPos1, regCowry1, this.getVertexBufferObjectManager());
			scene.attachChild(sprCowry1);

			texCowry2 = new BitmapTextureAtlas(this.getTextureManager(), cowryAtlasWidth, cowryAtlasHeight, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			regCowry2 = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(texCowry2, activity.getAssets(), spriteNmae, 10 , 50, SPR_COLUMN, SPR_ROWS);	
			texCowry2.load();
			sprCowry2 = new AnimatedSprite(xPos2, yPos2, regCowry2, this.getVertexBufferObjectManager());
			scene.attachChild(sprCowry2);

			if (texCowry3 == null) 
			{
				texCowry3 = new BitmapTextureAtlas(getTextureManager(), cowryAtlasWidth, cowryAtlasHeight, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			}

			regCowry3 = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(texCowry3, activity.getAssets(), spriteNmae, 50 , 50, SPR_COLUMN, SPR_ROWS);
			texCowry3.load();
			sprCowry3 = new AnimatedSprite(xPos3, yPos3, regCowry3, this.getVertexBufferObjectManager());
			scene.attachChild(sprCowry3);

			// Places the new sprites in their start pose and hides them if no server manager is
			// set.
			resetCowryModule();
		}
	}

	// Decides which cowries land as head or tail for the given count
	private void defineCoinState(int count) 
	{
		// randInt includes both ends, so this picks index 0..3.
		int randomNumber = randInt(0, 3);

		// The number of tails equals the count for 1 to 4, and 8 means no tails. Any other count
		// leaves the faces from the previous throw.
		switch(count)
		{
		case 1:

			coinState[0] = headValue;
			coinState[1] = headValue;
			coinState[2] = headValue;
			coinState[3] =  headValue;
			coinState[randomNumber] =tailValue;

			break;
		case 2: 
			coinState[0] = headValue;
			coinState[1] = headValue;
			coinState[2] = headValue;
			coinState[3] =  headValue;
			coinState[randomNumber] = tailValue;
			
			// Puts the second tail next to the first, wrapping from index 3 to index 0.
			if((randomNumber+1) == 4)
			{
				coinState[0] = tailValue;
			}else{
				coinState[randomNumber+1] = tailValue;
			}
			break; 
		case 3: 
			coinState[0] = tailValue;
			coinState[1] = tailValue;
			coinState[2] = tailValue;
			coinState[3] = tailValue;
			coinState[randomNumber] = headValue;
			break; 
		case 4: 
			coinState[0] = tailValue;
			coinState[1] = tailValue;
			coinState[2] = tailValue;
			coinState[3] =  tailValue;
			break; 
		case 8: 
			coinState[0] = headValue;
			coinState[1] = headValue;
			coinState[2] = headValue;
			coinState[3] =  headValue;
			break;
		default: 
			break; 
		}
	}

	/**
	 * Frame 4 is the head face and frame 7 is the tail face. headArray holds 5 durations for
	 * frames 0..4 and tailFrameDurations holds 8 for frames 0..7; each array's length must match its
	 * frame span.
	 */
	public void stopAnimation(int cowry) 
	{
		long[] tailFrameDurations = {100, 100, 100, 100, 100, 100, 100, 100};


		// Plays frames 0 up to the chosen face once; an index outside 0..3 does nothing.
		switch (cowry) 
		{
		case 0:
			if (coinState[0] == headValue) {
				sprCowry0.animate(headArray, 0, headValue, 1);
			} else {
				sprCowry0.animate(tailFrameDurations, 0, tailValue, 1);
			}
			break;
		case 1:
			if (coinState[1] == headValue) {
				sprCowry1.animate(headArray, 0, headValue, 1);
			} else {
				sprCowry1.animate(tailFrameDurations, 0, tailValue, 1);
			}
			break;
		case 2:
			if (coinState[2] == headValue) {
				sprCowry2.animate(headArray, 0, headValue, 1);
			} else {
				sprCowry2.animate(tailFrameDurations, 0, tailValue, 1);
			}
			break;
		case 3:
			if (coinState[3] == headValue) {
				sprCowry3.animate(headArray, 0, headValue, 1);
			} else {
				sprCowry3.animate(tailFrameDurations, 0, tailValue, 1);
			}
			break; 
		default:
			break; 
		}
	}

	public void makeCowryVisible(boolean state) 
	{
		
		// Only the first sprite is checked, because createAnimationResource creates all four
		// together.
		if(sprCowry0 != null){
			if (state) 
			{
				sprCowry0.setIgnoreUpdate(!state);
				sprCowry1.setIgnoreUpdate(!state);
				sprCowry2.setIgnoreUpdate(!state);
				sprCowry3.setIgnoreUpdate(!state);
				
				sprCowry0.setVisible(state);
				sprCowry1.setVisible(state);
				sprCowry2.setVisible(state);
				sprCowry3.setVisible(state);
			}
			else
			{
				sprCowry0.setVisible(state);
				sprCowry1.setVisible(state);
				sprCowry2.setVisible(state);
				sprCowry3.setVisible(state);
				
				sprCowry0.setIgnoreUpdate(!state);
				sprCowry1.setIgnoreUpdate(!state);
				sprCowry2.setIgnoreUpdate(!state);
				sprCowry3.setIgnoreUpdate(!state);
			}
		}
	}


	public void zoomCowry(float zoomfactor) 
	{
	}

	public void initSclae(float scale) 
	{
	}

	/**
	 * Requires createAnimationResource to have run; the sprites are used without a null check.
	 */
	public void scaleCowry(float scale) 
	{
		sprCowry0.setScale(scale);
		sprCowry1.setScale(scale);
		sprCowry2.setScale(scale);
		sprCowry3.setScale(scale);
	}

	public void resetCowryModule() 
	{
		if (sprCowry0 != null) {
			setCowryPosition();
		}
		// With no server manager the cowries start hidden, and startAnimation shows them when a
		// roll begins.
		if(IstoNetworkManager.serverManager == null)
		{
			makeCowryVisible(false);
		}
	}

	private void initSpeedArray() 
	{
		for(int iIndex=0; iIndex<4;iIndex++)
		{
			randInt(10,30);
			for(int jIndex=0; jIndex<8;jIndex++)
			{
				// Every frame lasts 30 ms when velocity exceeds 120, otherwise 50 ms.
				if(velocity > 120)
					speedArray[iIndex][jIndex] = 30;
				else
					speedArray[iIndex][jIndex] = 50;
			}
		}

		// Rerolled here and in resetSprite, so each throw may spin at 0 or 1 degree per frame.
		angle0 = randInt((int)angleStart, (int)angleEnd);
		angle1 = randInt((int)angleStart, (int)angleEnd);
		angle2 = randInt((int)angleStart, (int)angleEnd);
		angle3 = randInt((int)angleStart, (int)angleEnd);
	}

	private void updateSpeedArray(int index) {

		// Adds decFactor to frames 0..6 only; the duration of frame 7 is left as it was.
		for(int iCount = 0; iCount<7; iCount++) {
			speedArray[index][iCount] = speedArray[index][iCount] + decFactor; 
		}
	}

	private void mSleep(int ms) {

		// An interruption only prints the stack trace, so the sleep may end early without notice.
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) 
		{
			e.printStackTrace();
		}
	}

	public void resetCowry() 
	{

		// Moves the sprites to the working positions; these equal the start positions only once
		// resetSprite has run.
		ANIMATION_RUNNING = false;
		setCowryPosition();
	}

	private void setCowryPosition() 
	{
		
		// Start pose: the four cowries are turned 45, 135, 225 and 315 degrees and show frame 0.
		sprCowry0.setRotation(45.0f);
		sprCowry1.setRotation(135.0f);
		sprCowry2.setRotation(225.0f);
		sprCowry3.setRotation(315.0f);

		sprCowry0.setPosition(xPos0, yPos0);
		sprCowry1.setPosition(xPos1, yPos1);
		sprCowry2.setPosition(xPos2, yPos2);
		sprCowry3.setPosition(xPos3, yPos3);

		sprCowry0.setCurrentTileIndex(0);
		sprCowry1.setCurrentTileIndex(0);
		sprCowry2.setCurrentTileIndex(0);
		sprCowry3.setCurrentTileIndex(0);
	}

	private static int dummy = 2;

	private void resetSprite() 
	{
		// Shortens the display time from the 10 set in startAnimation. Only the stored positions
		// are restored below; the sprites stay where they landed until setCowryPosition runs.
		TIME_TO_DISPLAY_COWRY = 2;
		debug_isto(TAG, "In function resetSprite ");

		// RESET
		xPos0 = XPOS_0;
		yPos0 = YPOS_0;
		xPos1 = XPOS_1;
		yPos1 = YPOS_1;
		xPos2 = XPOS_2;
		yPos2 = YPOS_2;
		xPos3 = XPOS_3;
		yPos3 = YPOS_3;
		
		angle0 = randInt((int)angleStart, (int)angleEnd);
		angle1 = randInt((int)angleStart, (int)angleEnd);
		angle2 = randInt((int)angleStart, (int)angleEnd);
		angle3 = randInt((int)angleStart, (int)angleEnd);
		
		if(mGameRuleActionManager.gameStarted) updateMainUI(); // a roll outlasting its game counts for nothing
	}

	/**
	 * Both ends are inclusive, unlike creatCountNumber; for example, randInt(30, 80) gives 30..80.
	 */
	public static int randInt(int min, int max) {
		Random rand = new Random();
		return rand.nextInt((max - min) + 1) + min;
	}

	public void startAnimation(int count) 
	{

		// The order matters: faces, frame timings and loop counts must be set before the four
		// animate calls read them.
		TIME_TO_DISPLAY_COWRY = 10;
		ANIMATION_RUNNING = true;
		
		if (!sprCowry0.isVisible()) 
		{
			makeCowryVisible(true);
		}

		defineCoinState(count);

		initSpeedArray();
		updateRollCount();
		animateSprite0();
		animateSprite1();
		animateSprite2();
		animateSprite3();	
	}
	
	/**
	 * For velocity 0.6, (int)(0.06) is 0 and lowVal drops to 0, so each loop count is 0..3. For
	 * velocity 45, the range is 1..7.
	 */
	private void updateRollCount(){

		int lowVal = 3;
		int highVal = 3;
		if(velocity < 30) lowVal = 0;
		for(int i= 0; i < 4; i++){
			rollCount[i] = randInt(((int)(velocity/10)-lowVal), ((int)(velocity/10))+highVal);
		}
	}

	public void throwDice() 
	{
		// getCount runs before initSpeedArray, so the speed it measures picks this throw's frame
		// durations.
		playSound(cowrySound);
		diceCount = getCount();
		
		debug_isto(TAG, "getCount : " + diceCount +"Active User :" + quickGameActiveuser + "Mode : " + mcpuModeExec.cpuMode );
		
		// Must be zeroed before the animations start, or the fourth finish would not reach exactly
		// 4.
		finishedCowryCount = 0;
		initSpeedArray();

		// In CPU mode nothing is animated, and the count is recorded straight away.
		if(mcpuModeExec.cpuMode == true ){
			updateMainUI();
		}else {
			startAnimation(diceCount);
		}	
	}
	
	private void updateMainUI() {

		debug_isto(TAG, "count  = " + diceCount);
		int i;
		
		// In a quick game the active player's client manager is chosen before stats are sent.
		if(quickGame){
			IstoNetworkManager.clientManager= IstoNetworkManager.quickGameclientManager[IstoNetworkManager.quickGameActiveuser]; 
		}
		
		// Finds the first free turn slot, which holds 0.
		for (i=0; i < UserManager.diceTurnNumbers.length; i++) {
			if (UserManager.diceTurnNumbers[i] == 0) {					
				break;
			}   
		}

		// No free turn slot left
		if (i >= UserManager.diceTurnNumbers.length) {
			return;
		}

		userManager.setDiceTurnCount(i,  diceCount);
		
		// Counts consecutive 8s; any other value resets the streak.
		if(UserManager.diceTurnNumbers[i] == 8)
		{
			UserManager.noOfTimes8Thrown++;
		}else{
			UserManager.noOfTimes8Thrown = 0;
			
		}
		
		UserManager.noOftimeDiceThrown++;
		userManager.setKilledCoin(false);

		clientManager.sendMineAndPeersMovesStats(isoMsg.STATS_MOVES, i,  diceCount);
		
		// A third 8 in a row clears the current slot and the two before it, sends 0 for each, and
		// takes 3 * 8 = 24 off totalValidMove.
		if (UserManager.noOfTimes8Thrown == 3) {

			userManager.setDiceTurnCount(i,  0);
			
			clientManager.sendMineAndPeersMovesStats(isoMsg.STATS_MOVES, i,  0);
			
			userManager.setDiceTurnCount(i - 1,  0);
			clientManager.sendMineAndPeersMovesStats(isoMsg.STATS_MOVES, i - 1,  0);
			
			userManager.setDiceTurnCount(i - 2,  0);
			clientManager.sendMineAndPeersMovesStats(isoMsg.STATS_MOVES, i - 2,  0);
			
			UserManager.totalValidMove -= UserManager.noOfTimes8Thrown * 8;
			UserManager.noOfTimes8Thrown = 0;
			// Resetting the throw counter here also keeps the skip check below from firing,
			// because it needs exactly 1.
			UserManager.noOftimeDiceThrown= 0;
		}

		// The turn is skipped only on its first throw, when the rule manager says no move can
		// continue.
		if (mGameRuleActionManager.checkIfTurnShouldContinue(diceCount) == false && UserManager.noOftimeDiceThrown == 1)
		{

			showToastOnUIThread(ctx, "All coin Twin and move is odd, skipping turn ...!!!",  2);

			debug_isto(TAG, "All coins are twin, not possible to move, leave this turn..!!");

			userManager.setDoneMove(true);
		}
	}

	private void animateSprite3() 
	{
		// This cowry always plays frames 0..7 once, while the other three use rollCount.
		sprCowry3.animate(speedArray[3], 0, 7, 1, new AnimatedSprite.IAnimationListener() {

			@Override
			public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {

				// Leaves the sprite on its decided face; the fourth finish, in any order, calls
				// resetSprite.
				if(coinState[3] == headValue)
				{
					sprCowry3.setCurrentTileIndex(headValue);
				}else
				{
					sprCowry3.setCurrentTileIndex(tailValue);
				}

				finishedCowryCount++;
				if (finishedCowryCount == 4) {

					resetSprite();
				}
			}

			@Override
			public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite,
                                                int pOldFrameIndex, int pNewFrameIndex) {

				// The sprite is drawn at the current position before the step is added, so it
				// shows where the previous frame left it.
				sprCowry3.setPosition(xPos3, yPos3);
				sprCowry3.setRotation(sprCowry3.getRotation() + angle3);

				// At the right limit (camera width minus 320) the step becomes -10; at x below 0
				// it becomes +10 and the sprite turns 90 degrees.
				if ((xPos3 >= CAMERA_WIDTH-xPosOffset)) 
				{
					xFactor3 = -10;
					if(allowRotation3)
					{
						sprCowry3.setRotation(sprCowry3.getRotation() + 90);
					}
					// This holds only when the right limit is left of the start x, which means a
					// camera narrower than 800.
					if ((xPos3 < XPOS_3) ) 
					{
						allowRotation3 = true;
					}
				}
				else if (xPos3 < 0) 
				{
					xFactor3 = 10;
					sprCowry3.setRotation(sprCowry3.getRotation() + 90);
				}

				xPos3 = xPos3 + xFactor3;

				// Vertical bounce: the step's sign flips at 0 or at camera height minus 80, with a
				// 90-degree turn. For example, sprite 0 starts at y 200 and moves 15 upward per
				// frame.
				if ((yPos3 >= CAMERA_HEIGHT-yPosOffset) || (yPos3 < 0)) 
				{
					sprCowry3.setRotation(sprCowry3.getRotation() + 90);
					yFactor3 = yFactor3 * -1;
				}
				yPos3 = yPos3 + yFactor3;
			}

			@Override
			public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite,
                                                int pRemainingLoopCount, int pInitialLoopCount) {

			}

			@Override
			public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {

			}
		});
	}

	private void animateSprite0() {


		// Loops rollCount[0] times through frames 0..7, using this cowry's row of speedArray.
		sprCowry0.animate(speedArray[0], 0, 7, rollCount[0], new AnimatedSprite.IAnimationListener() {

			@Override
			public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {

				if(coinState[0] == headValue)
				{
					sprCowry0.setCurrentTileIndex(headValue);
				}else
				{
					sprCowry0.setCurrentTileIndex(tailValue);
				}

				finishedCowryCount++;
				if (finishedCowryCount == 4) {

					resetSprite();
				}
			}

			@Override
			public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite,
                                                int pOldFrameIndex, int pNewFrameIndex) {

				// Same movement rules as the last cowry: draw, then rotate by angle0, bounce at
				// the limits, and step by xFactor0 and yFactor0.
				sprCowry0.setPosition(xPos0, yPos0);
				sprCowry0.setRotation(sprCowry0.getRotation() + angle0);

				if ((xPos0 >= CAMERA_WIDTH-xPosOffset) ) 
				{
					xFactor0 = -10;
					if(allowRotation0)
					{
						sprCowry0.setRotation(sprCowry0.getRotation() + 90);
					}
					if (xPos0 < XPOS_0) 
					{
						allowRotation0 = true;
					}
				}
				else if (xPos0 < 0) 
				{
					xFactor0 = 10;
					sprCowry0.setRotation(sprCowry0.getRotation() + 90);
				}

				xPos0 = xPos0 + xFactor0;

				if ((yPos0 >= CAMERA_HEIGHT-yPosOffset) || (yPos0 < 0)) {

					sprCowry0.setRotation(sprCowry0.getRotation() + 90);
					yFactor0 = yFactor0 * -1;

				}
				yPos0 = yPos0 + yFactor0;

			}

			@Override
			public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite,
                                                int pRemainingLoopCount, int pInitialLoopCount) {

			}

			@Override
			public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {

			}
		});
	}

	private void animateSprite1() {

		// Loops rollCount[1] times; on each frame change it uses xFactor1, yFactor1 and angle1.
		sprCowry1.animate(speedArray[1], 0, 7, rollCount[1], new AnimatedSprite.IAnimationListener() {

			@Override
			public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {

				if(coinState[1] == headValue)
				{
					sprCowry1.setCurrentTileIndex(headValue);
				}else 
				{
					sprCowry1.setCurrentTileIndex(tailValue);
				}

				finishedCowryCount++;
				if (finishedCowryCount == 4) {

					resetSprite();
				}
			}

			@Override
			public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex,
                                                int pNewFrameIndex) {

				sprCowry1.setPosition(xPos1, yPos1);
				sprCowry1.setRotation(sprCowry1.getRotation() + angle1);

				if ((xPos1 >= CAMERA_WIDTH-xPosOffset)) 
				{
					xFactor1 = -10;
					if(allowRotation1)
					{
						sprCowry1.setRotation(sprCowry1.getRotation() + 90);
					}
					// The right-edge test for enabling extra rotation compares with XPOS_0, which
					// is 480.
					if (xPos1 < XPOS_0) 
					{
						allowRotation1 = true;
					}
				}
				else if (xPos1 < 0) 
				{
					xFactor1 = 10;
					sprCowry1.setRotation(sprCowry1.getRotation() + 90);

				}

				xPos1 = xPos1 + xFactor1;

				if ((yPos1 >= CAMERA_HEIGHT-yPosOffset) || (yPos1 < 0)) 
				{
					sprCowry1.setRotation(sprCowry1.getRotation() + 90);
					yFactor1 = yFactor1 * -1;

				}
				yPos1 = yPos1 + yFactor1;

			}

			@Override
			public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite,
                                                int pRemainingLoopCount, int pInitialLoopCount) {

			}

			@Override
			public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {

			}
		});
	}

	private void animateSprite2() 
	{
		// Loops rollCount[2] times; on each frame change it uses xFactor2, yFactor2 and angle2.
		sprCowry2.animate(speedArray[2], 0, 7, rollCount[2], new AnimatedSprite.IAnimationListener() {

			@Override
			public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {

				if(coinState[2] == headValue)
				{
					sprCowry2.setCurrentTileIndex(headValue);
				}else
				{
					sprCowry2.setCurrentTileIndex(tailValue);
				}

				finishedCowryCount++;
				if (finishedCowryCount == 4) {

					resetSprite();
				}
			}

			@Override
			public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex,
                                                int pNewFrameIndex) {

				sprCowry2.setPosition(xPos2, yPos2);
				sprCowry2.setRotation(sprCowry2.getRotation() + angle2);

				if ((xPos2 >= CAMERA_WIDTH-xPosOffset)) 
				{
					xFactor2 = -10;
					if(allowRotation2)
					{
						sprCowry2.setRotation(sprCowry2.getRotation() + 90);
					}
					// Here too the test compares with XPOS_0 (480), which is also the x of cowry
					// 3.
					if (xPos2 < XPOS_0) 
					{
						allowRotation2 = true;
					}
				}
				else if (xPos2 < 0) 
				{
					xFactor2 = 10;
					sprCowry2.setRotation(sprCowry2.getRotation() + 90);
				}

				xPos2 = xPos2 + xFactor2;

				if ((yPos2 >= CAMERA_HEIGHT-yPosOffset) || (yPos2 < 0)) 
				{
					sprCowry2.setRotation(sprCowry2.getRotation() + 90);
					yFactor2 = yFactor2 * -1;

				}
				yPos2 = yPos2 + yFactor2;

			}

			@Override
			public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite,
                                                int pRemainingLoopCount, int pInitialLoopCount) {

			}

			@Override
			public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {

			}
		});
	}

}
