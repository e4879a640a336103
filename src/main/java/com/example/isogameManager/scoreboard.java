/*
 * Builds and refreshes the game's scoreboard on an AndEngine scene and HUD: the turn-name and
 * timer texts, six selectable move-count slots, per-seat icons with four stat columns, the dice,
 * skip and ranking buttons, a running score with a popup for the change, and the end-of-game
 * ranking and restart screens. It works almost entirely through state inherited from
 * IstoNetworkManager, such as scene, ctx, clientManager, userManager, serverManager and quickGame.
 * The usual entry is createScoreLayout, which loads the fonts and then calls initScoreTable.
 * initScoreTable calls createSkipAndScoreButton and then createScoreBoard. Most widgets are built
 * once and kept in fields, often static ones, so a null field means "not built yet" and later
 * calls only re-show and reset them. hideScoreLayout undoes this by hiding entities, stopping
 * their updates and unregistering touch areas, without detaching anything.
 */
package com.example.isogameManager;

import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import com.google.android.gms.games.multiplayer.Participant;
import com.google.example.games.bc.IstoNetworkManager;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.font.StrokeFont;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.bitmap.BitmapTexture;
import org.andengine.opengl.texture.region.TextureRegionFactory;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.adt.io.in.IInputStreamOpener;
import org.andengine.util.color.Color;

/**
 * Most of the fields and helpers used below, including scene, ctx, coins, the managers, the
 * textures and the eligibleInfoList-style arrays, come from IstoNetworkManager and are not
 * declared in this class.
 */
public class scoreboard extends IstoNetworkManager {

	public scoreboard() 
	{
		super();
	}

	/**
	 * RGB parts in the 0..1 range that AndEngine's setColor takes. In the move slots the two sets
	 * swap roles: the selected count's text gets the movesel colour over a moveunsel (white)
	 * background, and every other slot gets white text over a movesel background.
	 */
	public final float movesel_r = 0.54509807f,movesel_g = 0.24313726f,movesel_b = 0.18431373f;
	final float moveunsel_r = 1,moveunsel_g = 1,moveunsel_b = 1;
	/**
	 * Colour of the turn timer text created in updateTimerCountOnHUD.
	 */
	final float timer_r = 0.6901961f,timer_g = 0.00f,timer_b = 0.00f;
	/**
	 * Used for the "Your Score" line on the ranking HUD.
	 */
	public final float gameover_r = 1.00f,gameover_g = 0.8745098f,gameover_b = 0.0f;
	/**
	 * Colour of the popup texts in animateUserUpdate and animateScoreUpdation.
	 */
	public final float scoreupdate_r = 1.00f,scoreupdate_g = 0.84313726f,scoreupdate_b = 0.0f;

	/**
	 * The four fonts are created together in initFont. A null mFont is the only test for whether
	 * any of them exist yet.
	 */
	public StrokeFont mtimerFont;
	private StrokeFont mactionFont;
	private StrokeFont mnormalFont;

	private final int ELIGIBILITY = 1;//eligible for turn in
	/**
	 * Property code that updateHUD sends to updateThisTurnCountOnHUD. Property 0 selects the
	 * turn-name text instead.
	 */
	protected final int COUNT = 2;
	/**
	 * These static texts are shared by every scoreboard instance. Each one is created on first use
	 * and reused after that, so a non-null value means it is already attached to scene or to the
	 * score sprite.
	 */
	public static Text turnNameInfo = null;
	public static Text thisturnTimerCount = null;
	public static  Text scoreUpdateDisp = null;
	public static Text userUpdateDisp = null;
	public static Text scoreDisp = null;
	/**
	 * The two arrays run in parallel. thisTurnCount[i] is the number drawn over the touchable
	 * background moveselunselbg[i], and i is the slot index that userManager.setSelectedCountIndex
	 * receives.
	 */
	public static Text thisTurnCount[] = new Text[6];
	public static Sprite moveselunselbg[] = new Sprite[6];
	ITexture user1StateIcon,user2StateIcon;
	public static int backTobackKillCounter = 0;
	/**
	 * These are fixed scene pixel positions for the skip, dice-throw, score and ranking widgets.
	 */
	private static final int SKIP_BTN_XPOS = 500;
	private static final int SKIP_BTN_YPOS = 150;
	private static final int DICE_THROW_BTN_XPOS = 480;
	private static final int DICE_THROW_BTN_YPOS = 200;
	private static final int SCORE_DISP_XPOS = 663;
	private static final int SCORE_DISP_YPOS = 250;
	private static final int RANKING_DISP_XPOS = 663;
	private static final int RANKING_DISP_YPOS = 120;
	public ButtonSprite moveSel0btn;
	public ButtonSprite moveunSel0btn;

	/**
	 * Icons for seats one to four in the stat table. Once created they are only re-shown, never
	 * rebuilt.
	 */
	public static Sprite muser1StateIcon = null;
	public static Sprite muser2StateIcon = null;
	public static Sprite muser3StateIcon = null;
	public static Sprite muser4StateIcon = null;
	
	/**
	 * Public action codes numbered 0 through 15, one distinct int per game event.
	 */
	public static final int ACTION_COWRYTHROW_8 = 0;
	public static final int ACTION_COWRYTHROW_4 = 1;
	public static final int ACTION_3_CONSEQUETIVE_COWRYTHROW_8 = 2;
	public static final int ACTION_MOVE = 3;
	public static final int ACTION_INNER_MOVE = 4;
	public static final int ACTION_MOVEIN_GOLD = 5;
	public static final int ACTION_MOVEIN_TWIN_GOLD = 6;
	public static final int ACTION_KILL = 7;
	public static final int ACTION_KILLED = 8;
	public static final int ACTION_WIN_GAME = 9;
	public static final int ACTION_LOST_GAME = 10;
	public static final int ACTION_ELIGIBLE_IN = 11;
	public static final int ACTION_ELIGIBLE_LOSE = 12;
	public static final int ACTION_ELIGIBLE_LOSE_OPP = 13;
	public static final int ACTION_BACK_TO_BACK_KILL = 14;
	public static final int ACTION_BACK_TO_BACK_KILLED = 15;
	/**
	 * While this is true, createScoreBoard builds the seat icons and the stat columns.
	 */
	private boolean enableScoreboard = true;

	/**
	 * Shows a fresh ranking HUD with the top score and the player's own score, then adds the OK
	 * and Toppers buttons. The old background texture and both texts are dropped first, so the
	 * null checks below are true on every call here. The top scorer's name is cut to 10
	 * characters: a 12-character name "ABCDEFGHIJKL" becomes "(ABCDEFGHIJ) " followed by TopScore.
	 */
	public void showUserScoreStats()
	{
		initFont();
		// Any visible HUD is cleared before this one replaces it through setHUD below.
		clearAllHudsIfvisible();
		// The previous background texture is unloaded before its field is nulled. Otherwise the
		// texture manager would keep the old texture loaded with nothing left to reference it.
		if(mGameRuleActionManager.rankingbgTexture != null) mGameRuleActionManager.rankingbgTexture.unload();
		mGameRuleActionManager.rankingbgTexture = null;
		mGameRankingText = null;
		mGameRankingScoreText = null;
		rankingInfoHud = new HUD();

		if(mGameRuleActionManager.rankingbgTexture == null)
		{
			try {
				// BitmapTexture reads the PNG through the opener, so the asset is opened from
				// ctx's assets when the texture needs the bitmap. An IOException is printed and
				// execution continues.
				mGameRuleActionManager.rankingbgTexture = new BitmapTexture(((BaseGameActivity) ctx).getTextureManager(), new IInputStreamOpener() {
					@Override
					public InputStream open() throws IOException {
						return ctx.getAssets().open("gfx/gameoverbg.png");
					}
				});
			} catch (IOException e) {
				e.printStackTrace();
			}
			// The texture is loaded before its region is extracted, and the sprite at 0,0 covers
			// the HUD as its backdrop.
			mGameRuleActionManager.rankingbgTexture.load();
			mGameRuleActionManager.rankingbgSprite = new Sprite(0, 0, TextureRegionFactory.extractFromTexture(mGameRuleActionManager.rankingbgTexture), getVertexBufferObjectManager());
			rankingInfoHud.attachChild(mGameRuleActionManager.rankingbgSprite);
		}


		if(mGameRankingText == null)
		{
			if(TopScoreName.length()>10)
			{
				// The last argument, 200, is the Text's character capacity. The "\n" puts the name
				// and score on a second line.
				mGameRankingText = new Text(0, 0, scoreBoard.mactionFont, "Top Score : "+"\n("+TopScoreName.substring(0, 10)+") "+TopScore, 200, getVertexBufferObjectManager());

			}
			else
			{
				mGameRankingText = new Text(0, 0, scoreBoard.mactionFont, "Top Score : "+"\n("+TopScoreName.substring(0,TopScoreName.length())+") "+TopScore, 200, getVertexBufferObjectManager());
			}

			// This Text has a capacity of 50 characters, and "Your Score : " already takes 13 of
			// them.
			mGameRankingScoreText = new Text(0, 0, scoreBoard.mactionFont, "Your Score : "+YourTopScore, 50,getVertexBufferObjectManager());
			// Each text is centred horizontally with (CAMERA_WIDTH - width) * 0.5, so a
			// 200-pixel-wide text on an 800-pixel camera sits at x = 300. The 0.30 vertical factor
			// puts the player's score above the top-score text, which is centred at 0.5.
			mGameRankingScoreText.setPosition((CAMERA_WIDTH - mGameRankingScoreText.getWidth()) *0.5f, (CAMERA_HEIGHT - mGameRankingScoreText.getHeight()) *0.30f);
			mGameRankingText.setPosition((CAMERA_WIDTH - mGameRankingText.getWidth()) *0.5f, (CAMERA_HEIGHT - mGameRankingText.getHeight()) *0.5f);
			mGameRankingText.setColor(Color.GREEN);
			mGameRankingScoreText.setColor(scoreBoard.gameover_r,scoreBoard.gameover_g,scoreBoard.gameover_b);

			rankingInfoHud.attachChild(mGameRankingText);
			rankingInfoHud.attachChild(mGameRankingScoreText);
		}

		// showOkOption attaches to rankingInfoHud, so it must run after the HUD was created above.
		showOkOption();

		// Setting the HUD on the camera is what makes the ranking screen appear over the game
		// scene.
		mCamera.setHUD(rankingInfoHud);
	}

	/**
	 * Builds two filled rectangles on rankingInfoHud. Both act only on touch-up and both return
	 * true, so the touch is consumed. Each one tears the HUD down. OK then shows an interstitial
	 * in a quick game, and Toppers starts a database query with method set to "scorecard". After
	 * either one, rankingInfoHud is null and showUserScoreStats must run again before this HUD can
	 * reappear.
	 */
	public void showOkOption()
	{
		rankInfoOKBtn=null;
		rankInfoListBtn=null;
		// The positions are in HUD coordinates. The labels attached below are placed relative to
		// the rectangle.
		rankInfoOKBtn = 
				new Rectangle(250, 330, 120, 60, getVertexBufferObjectManager())
		{
			@Override
			public boolean onAreaTouched(final TouchEvent touchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) 
			{
				if(touchEvent.isActionUp())
				{
					// The teardown order is: stop updates, unregister both touch areas, hide,
					// detach children, and only then drop the reference. This stops a late touch
					// from reaching a detached button.
					rankingInfoHud.setIgnoreUpdate(true);
					rankingInfoHud.unregisterTouchArea(rankInfoOKBtn);
					rankingInfoHud.unregisterTouchArea(rankInfoListBtn);
					rankingInfoHud.setVisible(false);
					rankingInfoHud.detachChildren();
					rankingInfoHud = null;
					// The follow-up work is posted to the Android UI thread because the touch
					// callback runs on the engine's thread.
					ctx.runOnUiThread(new Runnable() {
						@Override
						public void run() 
						{
							if(quickGame){
								showInterstitial();
							}
						}
					});
				}
				return true;
			}
		};
		rankInfoListBtn = 
				new Rectangle(380, 330, 180, 60, getVertexBufferObjectManager())
		{
			@Override
			public boolean onAreaTouched(final TouchEvent touchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) 
			{ 
				if(touchEvent.isActionUp())
				{
					rankingInfoHud.setIgnoreUpdate(true);
					rankingInfoHud.unregisterTouchArea(rankInfoOKBtn);
					rankingInfoHud.unregisterTouchArea(rankInfoListBtn);
					rankingInfoHud.setVisible(false);
					rankingInfoHud.detachChildren();
					rankingInfoHud = null;
					ctx.runOnUiThread(new Runnable() {
						@Override
						public void run() 
						{
							// The inherited method field is set before the task starts, on the UI
							// thread where the task is created.
							method = "scorecard";
							// From API 11, executeOnExecutor with THREAD_POOL_EXECUTOR runs the
							// query in parallel with other AsyncTasks. Older platforms lack that
							// method, so plain execute() is used there.
							if (Build.VERSION.SDK_INT >= 11) {
								new queryToIstoDBTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);	
							}else{
								new queryToIstoDBTask().execute();
							}
						}
					});
				}

				return true;
			}
		};

		rankInfoOKBtn.setColor(movesel_r ,movesel_g,movesel_b);
		rankInfoListBtn.setColor(movesel_r ,movesel_g,movesel_b);
		// The offsets 40,15 and 23,15 are local to each rectangle, because the texts are attached
		// as its children.
		Text menuTextOK = new Text(40, 15, mScoreFont, "OK", getVertexBufferObjectManager());
		Text menuTextList = new Text(23, 15, mScoreFont, "Toppers", getVertexBufferObjectManager());
		rankingInfoHud.attachChild(rankInfoOKBtn);
		rankingInfoHud.attachChild(rankInfoListBtn);
		rankInfoOKBtn.attachChild(menuTextOK);
		rankInfoListBtn.attachChild(menuTextList);
		// Without these registrations the HUD would never call the rectangles' onAreaTouched.
		rankingInfoHud.registerTouchArea(rankInfoOKBtn);
		rankingInfoHud.registerTouchArea(rankInfoListBtn);
		// Clears any ignore-update flag left on the HUD, so it updates again.
		rankingInfoHud.setIgnoreUpdate(false);
	}
	/**
	 * Creates four stroke fonts in one pass, each on its own 256 by 256 bilinear,
	 * premultiplied-alpha atlas, and only when mFont is still null. The arguments -1, 2, -1 give
	 * fill colour, stroke width and stroke colour. As a packed ARGB int, -1 is opaque white.
	 */
	private void initFont()
	{
		if(mFont == null)
		{
			// Asset names given to FontFactory after this call resolve under the "font/" folder.
			FontFactory.setAssetBasePath("font/");

			final ITexture mainFontTexture = new BitmapTextureAtlas(((BaseGameActivity) ctx).getTextureManager(), 256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			mFont = FontFactory.createStrokeFromAsset(((BaseGameActivity) ctx).getFontManager(), mainFontTexture,ctx.getAssets(), "font.ttf", 40f, true , -1, 2, -1);
			mFont.load();

			final ITexture timerFontTexture = new BitmapTextureAtlas(((BaseGameActivity) ctx).getTextureManager(), 256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			mtimerFont = FontFactory.createStrokeFromAsset(((BaseGameActivity) ctx).getFontManager(), timerFontTexture,ctx.getAssets(), "font.ttf", 40f, true , -1, 2, -1);
			mtimerFont.load();

			final ITexture normalFontTexture = new BitmapTextureAtlas(((BaseGameActivity) ctx).getTextureManager(), 256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			mnormalFont = FontFactory.createStrokeFromAsset(((BaseGameActivity) ctx).getFontManager(), normalFontTexture,ctx.getAssets(), "normal.ttf", 32f, true , -1, 2, -1);
			mnormalFont.load();

			final ITexture actionFontTexture = new BitmapTextureAtlas(((BaseGameActivity) ctx).getTextureManager(), 256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			mactionFont = FontFactory.createStrokeFromAsset(((BaseGameActivity) ctx).getFontManager(), actionFontTexture,ctx.getAssets(), "actionfont.ttf", 32f, true , -1, 2, -1);
			mactionFont.load();
		}
		
	}
	/**
	 * Creates the skip button and the score sprite once. The skip button is left hidden, frozen
	 * and unregistered, so other code must register it before it responds. On touch-down it grows
	 * to 1.2 times its size; on release it shrinks back, hides itself and either hands the turn to
	 * CPU mode (quick game) or sets TIME_TO_SKIP_TURN to 1. The score sprite is shown only in a
	 * quick game, and the ranking sprite is set up last.
	 */
	private void createSkipAndScoreButton()
	{
		if(btnSkipTurn == null)
		{
			btnSkipTurn = new ButtonSprite(SKIP_BTN_XPOS, SKIP_BTN_YPOS,mSkipTurnButton, getVertexBufferObjectManager()) 
			{
				@Override
				public boolean onAreaTouched(TouchEvent pAreaTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) 
				{
					switch (pAreaTouchEvent.getAction()) 
					{
					case TouchEvent.ACTION_UP:
						btnSkipTurn.setScale(1f);
						debug_isto("IstoGame", "Skip button pressed");
						if(btnSkipTurn != null)
						{
							btnSkipTurn.setIgnoreUpdate(true);
							btnSkipTurn.setVisible(false);
						}
						// A quick game runs the CPU turn directly. Otherwise the skip is left to
						// the code that reads TIME_TO_SKIP_TURN.
						if(quickGame)
						{
							mcpuModeExec.cpuMode = true;
							mcpuModeExec.execInCpuMode();	
						}
						else
						{
							TIME_TO_SKIP_TURN = 1;	
						}
						break;
					case TouchEvent.ACTION_DOWN:
						btnSkipTurn.setScale(1.2f);
						break;
					default:
						break;
					}
					// Delegating to the ButtonSprite keeps its own pressed and normal state
					// handling after the custom action.
					return super.onAreaTouched(pAreaTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
				}
			};
			// Register, attach, hide and unregister leaves the button in the scene graph but
			// inert. This is the same state hideScoreLayout puts it in.
			scene.registerTouchArea(btnSkipTurn);
			scene.attachChild(btnSkipTurn);
			btnSkipTurn.setVisible(false);
			btnSkipTurn.setIgnoreUpdate(true);
			scene.unregisterTouchArea(btnSkipTurn);
		}

		if(scoreUpdateSprite == null)
		{
			scoreUpdateSprite =  new Sprite(SCORE_DISP_XPOS, SCORE_DISP_YPOS,mScoreDispSprite, getVertexBufferObjectManager());
			scene.attachChild(scoreUpdateSprite);
			scoreUpdateSprite.setVisible(false);
			scoreUpdateSprite.setIgnoreUpdate(true);	
		}
		// Visibility is reapplied on every call, so switching between quick and online games
		// updates a sprite that already exists.
		if(quickGame)
		{
			scoreUpdateSprite.setIgnoreUpdate(false);
			scoreUpdateSprite.setVisible(true);
		}
		else
		{
			scoreUpdateSprite.setVisible(false);
			scoreUpdateSprite.setIgnoreUpdate(true);
		}
		createuserRankingSprite();
	}

	/**
	 * Creates the ranking button once and then shows it only for quick games. Unlike the skip
	 * button, it acts on touch-down: it enlarges to 1.2 and calls logUserloginInfo. Touch-up only
	 * restores the scale.
	 */
	private void createuserRankingSprite()
	{
		if(userRankingSprite == null)
		{
			userRankingSprite = new ButtonSprite(RANKING_DISP_XPOS, RANKING_DISP_YPOS,mRankingDispSprite, getVertexBufferObjectManager()) 
			{
				@Override
				public boolean onAreaTouched(TouchEvent pAreaTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) 
				{
					switch (pAreaTouchEvent.getAction()) 
					{
					case TouchEvent.ACTION_UP:
						userRankingSprite.setScale(1f);
						break;
					case TouchEvent.ACTION_DOWN:
						userRankingSprite.setScale(1.2f);
						logUserloginInfo();
						break;
					default:
						break;
					}
					return super.onAreaTouched(pAreaTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
				}
			};
			scene.registerTouchArea(userRankingSprite);
			scene.attachChild(userRankingSprite);
			userRankingSprite.setVisible(false);
			userRankingSprite.setIgnoreUpdate(true);
		}
		if(quickGame)
		{
			userRankingSprite.setIgnoreUpdate(false);
			userRankingSprite.setVisible(true);
		}
		else
		{
			userRankingSprite.setVisible(false);
			userRankingSprite.setIgnoreUpdate(true);
		}

	}

	/**
	 * Sets up the dice-throw button, the skip and score widgets, and each seat's coins. In an
	 * online game it also copies participant display names into clientManager.cusers, and when
	 * (serverManager and clientManager) or quickGame holds it shows "Your Turn", sends all users'
	 * stats, waits 100 ms and sends USER_ACTIVE. createScoreBoard runs at the end whether or not
	 * that block ran.
	 */
	public void initScoreTable() throws IOException
	{
		if(btnDiceThrow == null)
		{
			btnDiceThrow = new ButtonSprite(DICE_THROW_BTN_XPOS, DICE_THROW_BTN_YPOS,mcodeThrowButton, getVertexBufferObjectManager()) 
			{
				@Override
				public boolean onAreaTouched(TouchEvent pAreaTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) 
				{
					switch (pAreaTouchEvent.getAction()) 
					{
					case TouchEvent.ACTION_UP:
						// The start and end touch points are passed to mCodiRollModule on
						// touch-down and touch-up, which gives it the path of the throw.
						mCodiRollModule.setEndPos(pTouchAreaLocalX, pTouchAreaLocalY);
						// A throw is refused only when both halves hold: the turn is over or the
						// player is not eligible, and the dice was already thrown or it is another
						// user's turn. For example, if the turn is over but noOftimeDiceThrown is
						// 0 and activeUserNo equals myUserno, the second half is false and the
						// throw goes ahead.
						if((userManager.isTurnOver() || !userManager.isEligibaleForTurn()) && (UserManager.noOftimeDiceThrown != 0 || clientManager.activeUserNo != clientManager.myUserno))
						{
							showToastOnUIThread(ctx, "Cant throw cowry, move is pending or turn is over...!!!",2);
						}
						else 
						{
							mCodiRollModule.setEndPos(pTouchAreaLocalX, pTouchAreaLocalY);
							// The cowry is zoomed to 2 before the throw and back to 1 after it.
							mCodiRollModule.zoomCowry(2f);
							mCodiRollModule.throwDice();
							mCodiRollModule.zoomCowry(1f);
							// A successful throw restarts the skip countdown at SKIP_TIME.
							TIME_TO_SKIP_TURN = SKIP_TIME;
						}
						break;
					case TouchEvent.ACTION_DOWN:
						mCodiRollModule.setStartPos(pTouchAreaLocalX, pTouchAreaLocalY);
						// This is the same refusal test, negated, so a start position is recorded
						// only when a throw would be accepted.
						if(!((userManager.isTurnOver() || !userManager.isEligibaleForTurn()) && (UserManager.noOftimeDiceThrown != 0 || clientManager.activeUserNo != clientManager.myUserno)))
						{
							mCodiRollModule.setStartPos(pTouchAreaLocalX, pTouchAreaLocalY);
						}
						break;
					default:
						break;
					}
					return super.onAreaTouched(pAreaTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
				}
			};
			// Like the skip button, the dice button is left attached but hidden and unregistered
			// until other code enables it.
			scene.registerTouchArea(btnDiceThrow);
			scene.attachChild(btnDiceThrow);
			btnDiceThrow.setVisible(false);
			btnDiceThrow.setIgnoreUpdate(true);
			scene.unregisterTouchArea(btnDiceThrow);
		}

		createSkipAndScoreButton();
		debug_isto("IstoGame", "serverManager :"+serverManager+"clientManager :"+clientManager+"quickGame :"+quickGame);
		// && binds tighter than ||, so this reads as (serverManager != null && clientManager !=
		// null) || quickGame.
		if(serverManager != null && clientManager != null || quickGame)
		{
			int user=0,j=0;
			if(!quickGame)
			{
				// Seat coins live in a flat array with four per seat at index seat*4+coin, so seat
				// 2, coin 3 is coins[11]. The outer loop over participants is needed only to match
				// display names to seats by participant id.
				for (Participant p : mParticipants)
				{
					for(j=0;j<clientManager.totalUsers;j++)
					{
						debug_isto("IstoGame","Registering for user : "+(j));
						// Each seat's coins are registered once, in the first participant's pass.
						if(p == mParticipants.get(0))
						for(int coin =0;coin<4;coin++)
						{
							coins[j*4+coin].setIgnoreUpdate(false);
							coins[j*4+coin].setVisible(true);
							scene.registerTouchArea(coins[j*4+coin]);					
						}
						if(p.getParticipantId().equals(clientManager.cusers[j].playerId))
						{
							// A seat takes the participant's display name only when that
							// participant's id equals the seat's stored playerId. Seats with no
							// matching participant keep their current name.
							clientManager.cusers[j].name = p.getDisplayName();
						}

					}					
				}
				// Coins of unused seats, from totalUsers up to MAX_USER, are taken out of their
				// stacks. Their stack reference is nulled so that board logic no longer sees them.
				for(user=clientManager.totalUsers;user<userManager.MAX_USER;user++)
				{
					// With totalUsers 2 and MAX_USER 4, seats 2 and 3 are cleared, which means
					// coins 8 to 15.
					for(int coin =0;coin<4;coin++)
					{
						coins[user*4+coin].getmStack().remove(coins[user*4+coin]);
						coins[user*4+coin].setmStack(null);					
					}
				}
			}
			else
			{
				// Quick games take the seat count from quickGameclientManager[0]. They skip the
				// name mapping and the stack removal.
				for(j=0;j<quickGameclientManager[0].totalUsers;j++)
				{
					debug_isto("IstoGame","Registering for user : "+(j));
					for(int coin =0;coin<4;coin++)
					{
						coins[j*4+coin].setIgnoreUpdate(false);
						coins[j*4+coin].setVisible(true);
						scene.registerTouchArea(coins[j*4+coin]);
					}
				}				
			}

			// Property 0 in updateHUD writes "Your Turn" to the turn-name text at
			// PLAYER_NAME_XPOS, PLAYER_NAME_YPOS.
			updateHUD("Your Turn",0,PLAYER_NAME_XPOS,PLAYER_NAME_YPOS,0);
			userManager.sendAllUsersStats();
			// Sleeping blocks the calling thread for 100 ms, which puts at least that gap between
			// the stats message and the USER_ACTIVE message.
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			// The USER_ACTIVE message is sent with argument 0 and no payload.
			serverManager.sendMsgtoClient(isoMsg.USER_ACTIVE,0,null);
		}
		createScoreBoard();
	}
	/**
	 * These are the default screen position of the turn-name text, passed to updateHUD from
	 * initScoreTable.
	 */
	public int PLAYER_NAME_XPOS=500;
	public int PLAYER_NAME_YPOS=7;

	/**
	 * Builds the seat icons and the four stat columns, then primes the score display. In a quick
	 * game clientManager is first replaced by quickGameclientManager[0], so totalUsers and cusers
	 * below come from the local game. That replacement must stay ahead of the column builders.
	 */
	protected void createScoreBoard()
	{
		if(quickGame)
		{
			clientManager =  quickGameclientManager[0];
		}
		if(enableScoreboard)
		{
			// A failed icon load is printed, and the stat columns are still built.
			try {createUserStateIcon();} catch (IOException e) {e.printStackTrace();}

			createSecondScoreColumn();//eligible in
			createThirdScoreColumn();//killed
			createFourthScoreColumn();//casualties
			createFifthScoreColumn();//gold count
		}
		if(quickGame)
		{
			// A diff of 0 with position -1,-1 creates scoreDisp on the first call. On later calls
			// it refreshes the score shown.
			animateScoreUpdation(0,"",-1,-1);
		}

	}

	/**
	 * Places the seat icons in a column at x 500, starting at y 145 and 40 pixels apart, and
	 * places four header icons along y 100. Icons that already exist are re-shown instead of
	 * reloaded. Seat three appears only when totalUsers is above 2, and seat four only when it is
	 * above 3.
	 */
	public void createUserStateIcon() throws IOException
	{	
		int iconXPos=500;
		int headerIconYPos=100;
		// The rows fall at y 145, 185, 225 and 265. The stat texts use 100 + (seat+1)*40, which is
		// 140, 180, 220 and 260, so they sit 5 pixels above each icon.
		int muser1stateposy = 100+45;
		int muser2stateposy = 100+45+40;
		int muser3stateposy = 100+45+40+40;
		int muser4stateposy = 100+45+40+40+40;

		if(muser1StateIcon == null)
		{
			user1StateIcon = new BitmapTexture(((BaseGameActivity) ctx).getTextureManager(), new IInputStreamOpener() {
				@Override
				public InputStream open() throws IOException {
					return ctx.getAssets().open("gfx/user0.png");
				}
			});
			user1StateIcon.load();
			muser1StateIcon = new Sprite(iconXPos, muser1stateposy, TextureRegionFactory.extractFromTexture(user1StateIcon), getVertexBufferObjectManager());
			scene.attachChild(muser1StateIcon);
		}
		else
		{
			muser1StateIcon.setIgnoreUpdate(false);
			muser1StateIcon.setVisible(true);
		}

		if(muser2StateIcon == null)
		{
			user2StateIcon = new BitmapTexture(((BaseGameActivity) ctx).getTextureManager(), new IInputStreamOpener() {
				@Override
				public InputStream open() throws IOException {
					return ctx.getAssets().open("gfx/user1.png");
				}
			});
			user2StateIcon.load();
			muser2StateIcon = new Sprite(iconXPos, muser2stateposy, TextureRegionFactory.extractFromTexture(user2StateIcon), getVertexBufferObjectManager());
			scene.attachChild(muser2StateIcon);
		}
		else
		{
			muser2StateIcon.setIgnoreUpdate(false);
			muser2StateIcon.setVisible(true);
		}
		// If a later game has fewer users, any third or fourth icon built earlier stays hidden
		// from the last hideScoreLayout, because nothing here re-shows it.
		if(clientManager.totalUsers>2)
		{
			if(muser3StateIcon == null)
			{
				final ITexture user3StateIcon = new BitmapTexture(((BaseGameActivity) ctx).getTextureManager(), new IInputStreamOpener() {
					@Override
					public InputStream open() throws IOException {
						return ctx.getAssets().open("gfx/user2.png");
					}
				});
				user3StateIcon.load();
				muser3StateIcon = new Sprite(iconXPos, muser3stateposy, TextureRegionFactory.extractFromTexture(user3StateIcon), getVertexBufferObjectManager());
				scene.attachChild(muser3StateIcon);
			}
			else
			{
				muser3StateIcon.setIgnoreUpdate(false);
				muser3StateIcon.setVisible(true);
			}
		}
		if(clientManager.totalUsers>3)
		{		
			//add 4th user
			if(muser4StateIcon == null)
			{
				ITexture user4StateIcon = new BitmapTexture(((BaseGameActivity) ctx).getTextureManager(), new IInputStreamOpener() {
					@Override
					public InputStream open() throws IOException {
						return ctx.getAssets().open("gfx/user3.png");
					}
				});
				user4StateIcon.load();
				muser4StateIcon = new Sprite(iconXPos, muser4stateposy, TextureRegionFactory.extractFromTexture(user4StateIcon), getVertexBufferObjectManager());
				scene.attachChild(muser4StateIcon);
			}
			else
			{
				muser4StateIcon.setIgnoreUpdate(false);
				muser4StateIcon.setVisible(true);
			}

		}


		// The header icons fall at x 550 (eligible), 600 (kill), 650 (casualties) and 700 (gold).
		// Each stat column's text starts 10 pixels to the right of its header.
		iconXPos=550;
		int headerColumnSpacing=50;
		if(mkillIcon == null)
		{
			ITexture kill = new BitmapTexture(((BaseGameActivity) ctx).getTextureManager(), new IInputStreamOpener() {
				@Override
				public InputStream open() throws IOException {
					return ctx.getAssets().open("gfx/killed.png");
				}
			});
			kill.load();
			mkillIcon = new Sprite(iconXPos+headerColumnSpacing, headerIconYPos, TextureRegionFactory.extractFromTexture(kill), getVertexBufferObjectManager());
			scene.attachChild(mkillIcon);
		}
		else
		{
			mkillIcon.setIgnoreUpdate(false);
			mkillIcon.setVisible(true);
		}

		if(meligInIcon == null)
		{
			ITexture eligIn = new BitmapTexture(((BaseGameActivity) ctx).getTextureManager(), new IInputStreamOpener() {
				@Override
				public InputStream open() throws IOException {
					return ctx.getAssets().open("gfx/eligiblein.png");
				}
			});
			eligIn.load();		
			meligInIcon = new Sprite(iconXPos, headerIconYPos , TextureRegionFactory.extractFromTexture(eligIn), getVertexBufferObjectManager());
			scene.attachChild(meligInIcon);
		}
		else
		{
			meligInIcon.setIgnoreUpdate(false);
			meligInIcon.setVisible(true);
		}

		if(mcasuIcon == null)
		{
			ITexture casu = new BitmapTexture(((BaseGameActivity) ctx).getTextureManager(), new IInputStreamOpener() {
				@Override
				public InputStream open() throws IOException {
					return ctx.getAssets().open("gfx/casualties.png");
				}
			});
			casu.load();
			mcasuIcon = new Sprite(iconXPos+2*headerColumnSpacing, headerIconYPos, TextureRegionFactory.extractFromTexture(casu), getVertexBufferObjectManager());
			scene.attachChild(mcasuIcon);
		}
		else
		{
			mcasuIcon.setIgnoreUpdate(false);
			mcasuIcon.setVisible(true);
		}

		if(mgoldIcon == null)
		{
			ITexture gold = new BitmapTexture(((BaseGameActivity) ctx).getTextureManager(), new IInputStreamOpener() {
				@Override
				public InputStream open() throws IOException {
					return ctx.getAssets().open("gfx/gold.png");
				}
			});
			gold.load();
			mgoldIcon = new Sprite(iconXPos+3*headerColumnSpacing, headerIconYPos, TextureRegionFactory.extractFromTexture(gold), getVertexBufferObjectManager());
			scene.attachChild(mgoldIcon);

		}
		else
		{
			mgoldIcon.setIgnoreUpdate(false);
			mgoldIcon.setVisible(true);
		}
	}

	/**
	 * The four header icons are created in createUserStateIcon. The column builders use them only
	 * on their reuse path.
	 */
	public Sprite 
	mkillIcon=null,
	meligInIcon=null,
	mcasuIcon=null,
	mgoldIcon=null;

	private int COUNT_XPOS_REF = 500;
	private int COUNT_XPOS_OFFSET= 500,	COUNT_YPOS= 7;

	/**
	 * Added to the y of every stat row. It stays 0 in this code, so it leaves every row's y
	 * unchanged.
	 */
	int offset=0;
	/**
	 * Builds the gold column for each seat below totalUsers. A new text starts with the seat's
	 * totalGoldCoins and has a capacity of 15 characters. A text that already exists is re-shown
	 * with "0", not the seat's current total, and the gold header is re-shown with it.
	 */
	private void createFifthScoreColumn() 
	{
		int x =710,y = 100;
		for(int col=0; col<clientManager.totalUsers ;col++)
		{
			if(goldInfoList[col] == null)
			{
				goldInfoList[col] = new Text(x,offset+y+(col+1)*40, mnormalFont, Integer.toString(clientManager.cusers[col].totalGoldCoins), 15,getVertexBufferObjectManager());
				scene.attachChild(goldInfoList[col]);
			}
			else
			{
				mgoldIcon.setIgnoreUpdate(false);
				mgoldIcon.setVisible(true);
				goldInfoList[col].setIgnoreUpdate(false);
				goldInfoList[col].setVisible(true);
				goldInfoList[col].setText(Integer.toString(0));
			}
		}
	}
	/**
	 * Builds the casualties column with the same layout as the gold column. New texts show
	 * totalcasualties, and reused ones are reset to "0".
	 */
	private void createFourthScoreColumn() 
	{
		int x =660,y = 100;
		for(int col=0; col<clientManager.totalUsers ;col++)
		{
			if(casualtiesInfoList[col] == null)
			{
				casualtiesInfoList[col] = new Text(x,offset+y+(col+1)*40, mnormalFont, Integer.toString(clientManager.cusers[col].totalcasualties), 15,getVertexBufferObjectManager());
				scene.attachChild(casualtiesInfoList[col]);
			}
			else
			{
				mcasuIcon.setIgnoreUpdate(false);
				mcasuIcon.setVisible(true);
				casualtiesInfoList[col].setIgnoreUpdate(false);
				casualtiesInfoList[col].setVisible(true);
				casualtiesInfoList[col].setText(Integer.toString(0));
			}
		}
	}
	/**
	 * Builds the kill column at x 610. New texts show totalKilled, and reused ones are reset to
	 * "0".
	 */
	private void createThirdScoreColumn() 
	{
		int x = 610,y = 100;
		for(int col=0; col<clientManager.totalUsers ;col++)
		{
			if(killedInfoList[col] == null)
			{			
				killedInfoList[col] = new Text(x,offset+y+(col+1)*40, mnormalFont, Integer.toString(clientManager.cusers[col].totalKilled), 15,getVertexBufferObjectManager());
				scene.attachChild(killedInfoList[col]);
			}
			else
			{
				mkillIcon.setIgnoreUpdate(false);
				mkillIcon.setVisible(true);
				killedInfoList[col].setIgnoreUpdate(false);
				killedInfoList[col].setVisible(true);
				killedInfoList[col].setText(Integer.toString(0));
			}
		}
	}
	/**
	 * Builds the eligibility column at x 560 using "Y" or "N" texts with a capacity of 5. A new
	 * text reflects the seat's eligible_in flag, and a reused one is reset to "N".
	 */
	private void createSecondScoreColumn() 
	{
		debug_isto("IstoGame", "createSecondScoreColumn, users ="+clientManager.totalUsers);
		int x = 560,y = 100;
		for(int col=0; col<clientManager.totalUsers ;col++)
		{
			if(eligibleInfoList[col] == null)
			{
				if(clientManager.cusers[col].eligible_in == false)
				{
					eligibleInfoList[col] = new Text(x,offset+y+(col+1)*40, mnormalFont, "N", 5,getVertexBufferObjectManager());
				}
				else
				{
					eligibleInfoList[col] = new Text(x,offset+y+(col+1)*40, mnormalFont, "Y", 5,getVertexBufferObjectManager());
				}
				scene.attachChild(eligibleInfoList[col]);
			}
			else
			{
				meligInIcon.setIgnoreUpdate(false);
				meligInIcon.setVisible(true);
				eligibleInfoList[col].setIgnoreUpdate(false);
				eligibleInfoList[col].setVisible(true);
				eligibleInfoList[col].setText("N");
			}
		}
	}


	/**
	 * Routes a HUD update by property: 0 goes to the turn-name text and COUNT (2) to the
	 * move-count slots. Any other value, including 1, does nothing. indexPos is used only by the
	 * count path and must be 0 to 5 there.
	 */
	public void updateHUD(String curInfo,int property,int xPos,int yPos,int indexPos)
	{
		switch(property)
		{
		case 0:
			updateNameOnHUD(curInfo, xPos, yPos);
			break;
		case COUNT:
			updateThisTurnCountOnHUD(curInfo,xPos,yPos,indexPos);
			break;
		default:
			break;						
		}
	}

	/**
	 * The position is used only when the text is first created, and later calls keep the original
	 * spot. The text holds at most 30 characters.
	 */
	void updateNameOnHUD(String userNameToUpdate,int xPos,int yPos)
	{
		if(turnNameInfo == null)
		{
			turnNameInfo = new Text(xPos,yPos, mFont, userNameToUpdate, 30,getVertexBufferObjectManager());
			turnNameInfo.setColor(movesel_r,movesel_g,movesel_b);
			scene.attachChild(turnNameInfo);
		}
		else
		{
			turnNameInfo.setIgnoreUpdate(false);
			turnNameInfo.setVisible(true);
		}
		turnNameInfo.setText(userNameToUpdate);
	}

	/**
	 * The first call creates the timer text hidden and frozen, with the given count set but not
	 * visible. Only the second and later calls show it. The text holds 5 characters.
	 */
	public void updateTimerCountOnHUD(String countToUpdate,int xPos,int yPos)
	{
		if(thisturnTimerCount == null)
		{
			thisturnTimerCount = new Text(xPos,yPos, mtimerFont, countToUpdate, 5,getVertexBufferObjectManager());
			thisturnTimerCount.setColor(timer_r,timer_g,timer_b);
			scene.attachChild(thisturnTimerCount);
			thisturnTimerCount.setVisible(false);
			thisturnTimerCount.setIgnoreUpdate(true);
		}
		else
		{
			thisturnTimerCount.setIgnoreUpdate(false);
			thisturnTimerCount.setVisible(true);
		}
		thisturnTimerCount.setText(countToUpdate);
	}

	/**
	 * The first call only creates a hidden popup text. Later calls show it, queue two one-second
	 * ScaleModifiers and then block the calling thread for 1.5 seconds before hiding it again.
	 */
	public void animateUserUpdate(String update)
	{
		if (userUpdateDisp == null) 
		{
			userUpdateDisp =new Text(180,310, mactionFont,update,50, getVertexBufferObjectManager());
			userUpdateDisp.setColor(scoreupdate_r,scoreupdate_g,scoreupdate_b);
			userUpdateDisp.setText(update);
			userUpdateDisp.setIgnoreUpdate(true);
			userUpdateDisp.setVisible(false);
			scene.attachChild(userUpdateDisp);
		} 
		else 
		{
			userUpdateDisp.setText(update);
			userUpdateDisp.setVisible(true);
			userUpdateDisp.setIgnoreUpdate(false);
			userUpdateDisp.registerEntityModifier(new ScaleModifier(1f, 1f, 1.2f));
			userUpdateDisp.registerEntityModifier(new ScaleModifier(1f, 1, 1f));

			// The text was made visible just above, so this branch runs every time and the sleep
			// always happens.
			if(userUpdateDisp.isVisible())
			{
				try {
					Thread.sleep(1500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				userUpdateDisp.setIgnoreUpdate(true);
				userUpdateDisp.setVisible(false);
			}
		}
	}
	/**
	 * Updates the score on the UI thread. The first call creates scoreDisp as a child of
	 * scoreUpdateSprite, showing "000", plus a hidden diff text, and shows no popup. Later calls
	 * place the diff text at the given point, or at 180,310 for -1,-1, show plusOrMinus followed
	 * by scorediff, pad Cscore to three digits, pulse both texts and hide the diff after 1.5
	 * seconds. scoreUpdateSprite must already exist, which createSkipAndScoreButton ensures when
	 * it runs before createScoreBoard.
	 */
	public void animateScoreUpdation(final int scorediff,final String plusOrMinus,final int updatedMovexPos,final int updatedMoveyPos)
	{
		ctx.runOnUiThread(new Runnable() {
			@Override
			public void run() 
			{
				if (scoreDisp == null) 
				{
					// Position 20,40 is relative to scoreUpdateSprite. The initial Cscore text is
					// replaced by "000" straight away.
					scoreDisp =new Text(20,40, mtimerFont,Integer.toString(Cscore),50, getVertexBufferObjectManager());
					scoreDisp.setColor(movesel_r,movesel_g,movesel_b);
					scoreDisp.setText("000");
					scoreDisp.setVisible(true);
					scoreDisp.setIgnoreUpdate(false);
					scoreUpdateSprite.attachChild(scoreDisp);

					scoreUpdateDisp =new Text(180,310, mactionFont,plusOrMinus+Integer.toString(scorediff),50, getVertexBufferObjectManager());
					scoreUpdateDisp.setColor(scoreupdate_r,scoreupdate_g,scoreupdate_b);
					scoreUpdateDisp.setText(plusOrMinus+Integer.toString(scorediff));
					scoreUpdateDisp.setIgnoreUpdate(true);
					scoreUpdateDisp.setVisible(false);
					scene.attachChild(scoreUpdateDisp);
				} 
				else 
				{
					// -1,-1 means the default position
					if(updatedMovexPos == -1 &&  updatedMoveyPos == -1)
					{
						scoreUpdateDisp.setX(180);
						scoreUpdateDisp.setY(310);
					}
					else
					{
						scoreUpdateDisp.setX(updatedMovexPos);
						scoreUpdateDisp.setY(updatedMoveyPos);
					}
					scoreUpdateDisp.setText(plusOrMinus+Integer.toString(scorediff));
					scoreUpdateDisp.setVisible(true);
					scoreUpdateDisp.setIgnoreUpdate(false);
					scoreUpdateDisp.registerEntityModifier(new ScaleModifier(1f, 1f, 1.2f));
					scoreUpdateDisp.registerEntityModifier(new ScaleModifier(1f, 1, 1f));
					String updatedScore = Integer.toString(Cscore);		
					// Scores shorter than three digits are zero-padded: 7 becomes "007" and 42
					// becomes "042". Three or more digits, such as 123 or 1234, are shown
					// unchanged.
					switch(Integer.toString(Cscore).length())
					{
					case 1:
						updatedScore = "00"+updatedScore;
						break;
					case 2:
						updatedScore = "0"+updatedScore;
						break;
					default:
						break;
					}
					scoreDisp.setText(updatedScore);
					scoreDisp.setVisible(true);
					scoreDisp.setIgnoreUpdate(false);
					scoreDisp.registerEntityModifier(new ScaleModifier(1f, 1f, 1.2f));
					scoreDisp.registerEntityModifier(new ScaleModifier(1f, 1, 1f));
					if(scoreUpdateDisp.isVisible())
					{
						// The diff text hides 1.5 s later, without holding the UI thread.
						handler.postDelayed(new Runnable() {
							public void run() {
								scoreUpdateDisp.setIgnoreUpdate(true);
								scoreUpdateDisp.setVisible(false);
							}
						}, 1500);
					}
				}
			}
		});		

	}

	/**
	 * The first call builds all six count slots, each a Text over a scaled-up touchable sprite.
	 * Slot 0 shows count and the others show "0". Later calls re-show the slots and register them
	 * again. Every call then writes count into slot indexPos and paints that slot as unselected. A
	 * touch on slot i selects it only when its dice count is non-zero, no 8 throw is pending, the
	 * count is not odd while all the player's coins are twin, it is this device's turn, the action
	 * is touch-down and i is not already selected.
	 */
	void updateThisTurnCountOnHUD(String count,int xPos,int yPos,int indexPos)
	{
		// Sprite positions come out at xPos, xPos+50, xPos+100, xPos+150, xPos+200 and xPos+250.
		// Texts sit at xPos+2 plus 50 per slot, except the sixth at xPos+251, and 8 pixels above
		// the sprites.
		int initMoveSelxPos = xPos + 15,initMoveSelyPos = yPos + 15;
		
		int movetxtxPos = xPos + 2,movetxtyPos = yPos + 7;

		if(thisTurnCount[0] == null)
		{
			try 
			{
				ITexture movselTexture = new BitmapTexture(getTextureManager(), new IInputStreamOpener() 
				{
					@Override
					public InputStream open() throws IOException 
					{
						return ctx.getAssets().open("gfx/user0.png");
					}
				});
				movselTexture.load();

				// This is the only slot that starts with the passed count. Its capacity is 10
				// characters.
				thisTurnCount[0] = new Text(movetxtxPos,movetxtyPos, mnormalFont,count, 10,getVertexBufferObjectManager());
				moveselunselbg[0] = new Sprite(xPos,initMoveSelyPos, TextureRegionFactory.extractFromTexture(movselTexture), getVertexBufferObjectManager())
				{		
					@Override
					public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
					{
						// A zero count means nothing can be selected, and a pending 8 throw blocks
						// every slot until the throw turn is finished.
						if(userManager.diceTurnNumbers[0] != 0 && UserManager.noOfTimes8Thrown<1)
						{
							// When all the player's coins are twin, an odd count is swallowed with
							// no selection, so only even counts can be picked.
							if(mGameRuleActionManager.checkIfAllmyCoinsTwin() && userManager.diceTurnNumbers[0]%2 != 0)
							{
								debug_isto("IstoGame","Your All coins are Twin, You can not move odd counts, please select and Move even counts..!!");
								return true;
							}	
							else if(clientManager.activeUserNo == clientManager.myUserno)
							{
								switch (pAreaTouchEvent.getAction()) 
								{
								case TouchEvent.ACTION_DOWN:

									// Selecting again an already selected slot skips the sound and
									// animation. Otherwise the chosen count grows to 1.5 over one
									// second, the others shrink back to 1, and the colour pairs
									// are swapped as described at the colour fields.
									if(userManager.selectedMoveIndex != 0)
									{
										userManager.setSelectedCountIndex(0);	
										playSound(statSound);
										thisTurnCount[0].registerEntityModifier(new ScaleModifier(1f, 1f, 1.5f));
										thisTurnCount[1].registerEntityModifier(new ScaleModifier(1f, 1, 1f));
										thisTurnCount[2].registerEntityModifier(new ScaleModifier(1f, 1, 1f));
										thisTurnCount[3].registerEntityModifier(new ScaleModifier(1f, 1, 1f));
										thisTurnCount[4].registerEntityModifier(new ScaleModifier(1f, 1, 1f));
										thisTurnCount[5].registerEntityModifier(new ScaleModifier(1f, 1, 1f));
										
										thisTurnCount[0].setColor(movesel_r,movesel_g,movesel_b);
										moveselunselbg[0].setColor(moveunsel_r,moveunsel_g,moveunsel_b);

										thisTurnCount[1].setColor(moveunsel_r,moveunsel_g,moveunsel_b);
										thisTurnCount[2].setColor(moveunsel_r,moveunsel_g,moveunsel_b);
										thisTurnCount[3].setColor(moveunsel_r,moveunsel_g,moveunsel_b);
										thisTurnCount[4].setColor(moveunsel_r,moveunsel_g,moveunsel_b);
										thisTurnCount[5].setColor(moveunsel_r,moveunsel_g,moveunsel_b);
										
										moveselunselbg[1].setColor(movesel_r,movesel_g,movesel_b);
										moveselunselbg[2].setColor(movesel_r,movesel_g,movesel_b);
										moveselunselbg[3].setColor(movesel_r,movesel_g,movesel_b);
										moveselunselbg[4].setColor(movesel_r,movesel_g,movesel_b);
										moveselunselbg[5].setColor(movesel_r,movesel_g,movesel_b);
										
									}
									break;
								default:
									break;
								}
							}
							return super.onAreaTouched(pAreaTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
						}
						else if(UserManager.noOfTimes8Thrown>=1)
						{
							debug_isto("IstoGame", "Your last Dice thrown count was 8, please complete your dice throw turn first...!!");
							// For slot 0 the pending-8 case also shows a toast. Slots 1 to 5 only
							// log it.
							showToastOnUIThread(ctx, "Your last Cowry count was 8, please complete Cowry throw turn first...!!",2);
						}
						else
						{
							Log.i("IstoGame", "Invalid Move selected or count is"+userManager.diceTurnNumbers[0]+"in selected Move 1");
						}
						return true;
					}

				};
				scene.attachChild(moveselunselbg[0]);
			}
			catch (IOException e) 
			{
				e.printStackTrace();
			}

			thisTurnCount[0].setColor(moveunsel_r,moveunsel_g,moveunsel_b);
			// The touch area is registered before the number text is attached, so the sprite
			// receives the touch whatever the draw order is.
			scene.registerTouchArea(moveselunselbg[0]);
			scene.attachChild(thisTurnCount[0]);

			try 
			{

				ITexture movselTexture = new BitmapTexture(getTextureManager(), new IInputStreamOpener() 
				{
					@Override
					public InputStream open() throws IOException 
					{
						return ctx.getAssets().open("gfx/user0.png");
					}
				});
				movselTexture.load();

				thisTurnCount[1] = new Text(movetxtxPos+50,movetxtyPos, mnormalFont,"0", 10,getVertexBufferObjectManager());
				moveselunselbg[1] = new Sprite(initMoveSelxPos+35,initMoveSelyPos, TextureRegionFactory.extractFromTexture(movselTexture), getVertexBufferObjectManager())
				{		
					@Override
					public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
					{
						if(userManager.diceTurnNumbers[1] != 0 && UserManager.noOfTimes8Thrown<1)
						{
							
							if(mGameRuleActionManager.checkIfAllmyCoinsTwin() && userManager.diceTurnNumbers[1]%2 != 0)
							{
								return true;
							}	
							else if(clientManager.activeUserNo == clientManager.myUserno)
							{
								switch (pAreaTouchEvent.getAction()) 
								{
								case TouchEvent.ACTION_DOWN:

									if(userManager.selectedMoveIndex != 1)
									{
										playSound(statSound);

										userManager.setSelectedCountIndex(1);
										thisTurnCount[0].registerEntityModifier(new ScaleModifier(1f, 1f, 1f));
										thisTurnCount[1].registerEntityModifier(new ScaleModifier(1f, 1, 1.5f));
										thisTurnCount[2].registerEntityModifier(new ScaleModifier(1f, 1, 1f));
										thisTurnCount[3].registerEntityModifier(new ScaleModifier(1f, 1, 1f));
										thisTurnCount[4].registerEntityModifier(new ScaleModifier(1f, 1, 1f));
										thisTurnCount[5].registerEntityModifier(new ScaleModifier(1f, 1, 1f));
										thisTurnCount[1].setColor(movesel_r,movesel_g,movesel_b);
										moveselunselbg[1].setColor(moveunsel_r,moveunsel_g,moveunsel_b);
										thisTurnCount[0].setColor(moveunsel_r,moveunsel_g,moveunsel_b);
										thisTurnCount[2].setColor(moveunsel_r,moveunsel_g,moveunsel_b);
										thisTurnCount[3].setColor(moveunsel_r,moveunsel_g,moveunsel_b);
										thisTurnCount[4].setColor(moveunsel_r,moveunsel_g,moveunsel_b);
										thisTurnCount[5].setColor(moveunsel_r,moveunsel_g,moveunsel_b);
										
										moveselunselbg[0].setColor(movesel_r,movesel_g,movesel_b);
										moveselunselbg[2].setColor(movesel_r,movesel_g,movesel_b);
										moveselunselbg[3].setColor(movesel_r,movesel_g,movesel_b);
										moveselunselbg[4].setColor(movesel_r,movesel_g,movesel_b);
										moveselunselbg[5].setColor(movesel_r,movesel_g,movesel_b);
									}
									break;
								default:
									break;
								}
							}
							return super.onAreaTouched(pAreaTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
						}
						else if(UserManager.noOfTimes8Thrown>=1)
						{
							debug_isto("IstoGame", "Your last Dice thrown count was 8, please complete your dice throw turn first...!!");
						}
						else
						{
							debug_isto("IstoGame", "Invalid Move selected or count is"+userManager.diceTurnNumbers[1]+"in selected Move 2");
						}
						return true;
					}

				};
				scene.attachChild(moveselunselbg[1]);
			}
			catch (IOException e) 
			{
				e.printStackTrace();
			}

			thisTurnCount[1].setColor(moveunsel_r,moveunsel_g,moveunsel_b);
			scene.registerTouchArea(moveselunselbg[1]);
			scene.attachChild(thisTurnCount[1]);

			try 
			{

				ITexture movselTexture = new BitmapTexture(getTextureManager(), new IInputStreamOpener() 
				{
					@Override
					public InputStream open() throws IOException 
					{
						return ctx.getAssets().open("gfx/user0.png");
					}
				});
				movselTexture.load();


				thisTurnCount[2] = new Text(movetxtxPos+100,movetxtyPos, mnormalFont,"0", 10,getVertexBufferObjectManager());
				moveselunselbg[2] = new Sprite(initMoveSelxPos+85,initMoveSelyPos, TextureRegionFactory.extractFromTexture(movselTexture), getVertexBufferObjectManager())
				{		
					@Override
					public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
					{
						if(userManager.diceTurnNumbers[2] != 0 && UserManager.noOfTimes8Thrown<1)
						{
							if(mGameRuleActionManager.checkIfAllmyCoinsTwin() && userManager.diceTurnNumbers[2]%2 != 0)
							{
								return true;
							}	
							else if(clientManager.activeUserNo == clientManager.myUserno)
							{
								switch (pAreaTouchEvent.getAction()) 
								{
								case TouchEvent.ACTION_DOWN:

									if(userManager.selectedMoveIndex != 2)
									{
										playSound(statSound);
										userManager.setSelectedCountIndex(2);
										thisTurnCount[0].registerEntityModifier(new ScaleModifier(1f, 1f, 1f));
										thisTurnCount[1].registerEntityModifier(new ScaleModifier(1f, 1, 1f));
										thisTurnCount[2].registerEntityModifier(new ScaleModifier(1f, 1, 1.5f));
										thisTurnCount[3].registerEntityModifier(new ScaleModifier(1f, 1, 1f));
										thisTurnCount[4].registerEntityModifier(new ScaleModifier(1f, 1, 1f));
										thisTurnCount[5].registerEntityModifier(new ScaleModifier(1f, 1, 1f));
										thisTurnCount[2].setColor(movesel_r,movesel_g,movesel_b);
										moveselunselbg[2].setColor(moveunsel_r,moveunsel_g,moveunsel_b);
										thisTurnCount[0].setColor(moveunsel_r,moveunsel_g,moveunsel_b);
										thisTurnCount[1].setColor(moveunsel_r,moveunsel_g,moveunsel_b);
										thisTurnCount[3].setColor(moveunsel_r,moveunsel_g,moveunsel_b);
										thisTurnCount[4].setColor(moveunsel_r,moveunsel_g,moveunsel_b);
										thisTurnCount[5].setColor(moveunsel_r,moveunsel_g,moveunsel_b);
										
										
										moveselunselbg[0].setColor(movesel_r,movesel_g,movesel_b);
										moveselunselbg[1].setColor(movesel_r,movesel_g,movesel_b);
										moveselunselbg[3].setColor(movesel_r,movesel_g,movesel_b);
										moveselunselbg[4].setColor(movesel_r,movesel_g,movesel_b);
										moveselunselbg[5].setColor(movesel_r,movesel_g,movesel_b);
									}
									break;
								default:
									break;
								}
							}
							return super.onAreaTouched(pAreaTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
						}
						else if(UserManager.noOfTimes8Thrown>=1)
						{
							debug_isto("IstoGame", "Your last Dice thrown count was 8, please complete your dice throw turn first...!!");
						}
						else
						{
							debug_isto("IstoGame", "Invalid Move selected or count is"+userManager.diceTurnNumbers[2]+"in selected Move 3");
						}
						return true;
					}

				};
				scene.attachChild(moveselunselbg[2]);
			}
			catch (IOException e) 
			{
				e.printStackTrace();
			}



			thisTurnCount[2].setColor(moveunsel_r,moveunsel_g,moveunsel_b);
			scene.registerTouchArea(moveselunselbg[2]);
			scene.attachChild(thisTurnCount[2]);

			try 
			{

				ITexture movselTexture = new BitmapTexture(getTextureManager(), new IInputStreamOpener() 
				{
					@Override
					public InputStream open() throws IOException 
					{
						return ctx.getAssets().open("gfx/user0.png");
					}
				});
				movselTexture.load();



				thisTurnCount[3] = new Text(movetxtxPos+150,movetxtyPos, mnormalFont,"0", 10,getVertexBufferObjectManager());
				moveselunselbg[3] = new Sprite(initMoveSelxPos+135,initMoveSelyPos, TextureRegionFactory.extractFromTexture(movselTexture), getVertexBufferObjectManager())
				{		
					@Override
					public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
					{
						if(userManager.diceTurnNumbers[3] != 0 && UserManager.noOfTimes8Thrown<1)
						{
							
							if(mGameRuleActionManager.checkIfAllmyCoinsTwin() && userManager.diceTurnNumbers[3]%2 != 0)
							{
								return true;
							}	
							else if(clientManager.activeUserNo == clientManager.myUserno)
							{
								switch (pAreaTouchEvent.getAction()) 
								{
								case TouchEvent.ACTION_DOWN:

									if(userManager.selectedMoveIndex != 3)
									{
										playSound(statSound);
										userManager.setSelectedCountIndex(3);
										thisTurnCount[0].registerEntityModifier(new ScaleModifier(1f, 1f, 1f));
										thisTurnCount[1].registerEntityModifier(new ScaleModifier(1f, 1, 1f));
										thisTurnCount[2].registerEntityModifier(new ScaleModifier(1f, 1, 1f));
										thisTurnCount[3].registerEntityModifier(new ScaleModifier(1f, 1, 1.5f));
										thisTurnCount[4].registerEntityModifier(new ScaleModifier(1f, 1, 1f));
										thisTurnCount[5].registerEntityModifier(new ScaleModifier(1f, 1, 1f));
										thisTurnCount[3].setColor(movesel_r,movesel_g,movesel_b);
										moveselunselbg[3].setColor(moveunsel_r,moveunsel_g,moveunsel_b);
										thisTurnCount[0].setColor(moveunsel_r,moveunsel_g,moveunsel_b);
										thisTurnCount[2].setColor(moveunsel_r,moveunsel_g,moveunsel_b);
										thisTurnCount[1].setColor(moveunsel_r,moveunsel_g,moveunsel_b);
										thisTurnCount[4].setColor(moveunsel_r,moveunsel_g,moveunsel_b);
										thisTurnCount[5].setColor(moveunsel_r,moveunsel_g,moveunsel_b);
										
										
										moveselunselbg[0].setColor(movesel_r,movesel_g,movesel_b);
										moveselunselbg[1].setColor(movesel_r,movesel_g,movesel_b);
										moveselunselbg[2].setColor(movesel_r,movesel_g,movesel_b);
										moveselunselbg[4].setColor(movesel_r,movesel_g,movesel_b);
										moveselunselbg[5].setColor(movesel_r,movesel_g,movesel_b);
									}
									break;
								default:
									break;
								}
							}
							return super.onAreaTouched(pAreaTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
						}
						else if(UserManager.noOfTimes8Thrown>=1)
						{
							debug_isto("IstoGame", "Your last Dice thrown count was 8, please complete your dice throw turn first...!!");
						}
						else
						{
							debug_isto("IstoGame", "Invalid Move selected or count is"+userManager.diceTurnNumbers[3]+"in selected Move 4");
						}
						return true;
					}

				};
				scene.attachChild(moveselunselbg[3]);
			}
			catch (IOException e) 
			{
				e.printStackTrace();
			}



			thisTurnCount[3].setColor(moveunsel_r,moveunsel_g,moveunsel_b);
			scene.registerTouchArea(moveselunselbg[3]);
			scene.attachChild(thisTurnCount[3]);

			try 
			{

				ITexture movselTexture = new BitmapTexture(getTextureManager(), new IInputStreamOpener() 
				{
					@Override
					public InputStream open() throws IOException 
					{
						return ctx.getAssets().open("gfx/user0.png");
					}
				});
				movselTexture.load();

				

				thisTurnCount[4] = new Text(movetxtxPos+200,movetxtyPos, mnormalFont,"0", 10,getVertexBufferObjectManager());
				moveselunselbg[4] = new Sprite(initMoveSelxPos+185,initMoveSelyPos, TextureRegionFactory.extractFromTexture(movselTexture), getVertexBufferObjectManager())
				{		
					@Override
					public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
					{
						if(userManager.diceTurnNumbers[4] != 0 && UserManager.noOfTimes8Thrown<1)
						{
							

							if(mGameRuleActionManager.checkIfAllmyCoinsTwin() && userManager.diceTurnNumbers[4]%2 != 0)
							{
								return true;
							}	
							else if(clientManager.activeUserNo == clientManager.myUserno)
							{
								switch (pAreaTouchEvent.getAction()) 
								{
								case TouchEvent.ACTION_DOWN:

									if(userManager.selectedMoveIndex != 4)
									{
										playSound(statSound);
										userManager.setSelectedCountIndex(4);
										thisTurnCount[0].registerEntityModifier(new ScaleModifier(1f, 1f, 1f));
										thisTurnCount[1].registerEntityModifier(new ScaleModifier(1f, 1, 1f));
										thisTurnCount[2].registerEntityModifier(new ScaleModifier(1f, 1, 1f));
										thisTurnCount[3].registerEntityModifier(new ScaleModifier(1f, 1, 1f));						
										thisTurnCount[4].registerEntityModifier(new ScaleModifier(1f, 1, 1.5f));							
										thisTurnCount[5].registerEntityModifier(new ScaleModifier(1f, 1, 1f));
										thisTurnCount[4].setColor(movesel_r,movesel_g,movesel_b);
										moveselunselbg[4].setColor(moveunsel_r,moveunsel_g,moveunsel_b);
										thisTurnCount[0].setColor(moveunsel_r,moveunsel_g,moveunsel_b);
										thisTurnCount[2].setColor(moveunsel_r,moveunsel_g,moveunsel_b);
										thisTurnCount[3].setColor(moveunsel_r,moveunsel_g,moveunsel_b);
										thisTurnCount[1].setColor(moveunsel_r,moveunsel_g,moveunsel_b);
										thisTurnCount[5].setColor(moveunsel_r,moveunsel_g,moveunsel_b);
										
										
										moveselunselbg[0].setColor(movesel_r,movesel_g,movesel_b);
										moveselunselbg[1].setColor(movesel_r,movesel_g,movesel_b);
										moveselunselbg[2].setColor(movesel_r,movesel_g,movesel_b);
										moveselunselbg[3].setColor(movesel_r,movesel_g,movesel_b);
										moveselunselbg[5].setColor(movesel_r,movesel_g,movesel_b);
									}
									break;
								default:
									break;
								}
							}
							return super.onAreaTouched(pAreaTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
						}
						else if(UserManager.noOfTimes8Thrown>=1)
						{
							debug_isto("IstoGame", "Your last Dice thrown count was 8, please complete your dice throw turn first...!!");
						}
						else
						{
							debug_isto("IstoGame", "Invalid Move selected or count is"+userManager.diceTurnNumbers[4]+"in selected Move 5");
						}
						return true;
					}

				};
				scene.attachChild(moveselunselbg[4]);
			}
			catch (IOException e) 
			{
				e.printStackTrace();
			}

			thisTurnCount[4].setColor(moveunsel_r,moveunsel_g,moveunsel_b);
			scene.registerTouchArea(moveselunselbg[4]);
			scene.attachChild(thisTurnCount[4]);
			try 
			{

				ITexture movselTexture = new BitmapTexture(getTextureManager(), new IInputStreamOpener() 
				{
					@Override
					public InputStream open() throws IOException 
					{
						return ctx.getAssets().open("gfx/user0.png");
					}
				});
				movselTexture.load();



				thisTurnCount[5] = new Text(movetxtxPos+249,movetxtyPos, mnormalFont,"0", 10,getVertexBufferObjectManager());
				moveselunselbg[5] = new Sprite(initMoveSelxPos+235,initMoveSelyPos, TextureRegionFactory.extractFromTexture(movselTexture), getVertexBufferObjectManager())
				{		
					@Override
					public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
					{
						if(userManager.diceTurnNumbers[5] != 0 && UserManager.noOfTimes8Thrown<1)
						{
							
							if(mGameRuleActionManager.checkIfAllmyCoinsTwin() && userManager.diceTurnNumbers[5]%2 != 0)
							{
								return true;
							}	
							else if(clientManager.activeUserNo == clientManager.myUserno)
							{
								switch (pAreaTouchEvent.getAction()) 
								{
								case TouchEvent.ACTION_DOWN:

									if(userManager.selectedMoveIndex != 5)
									{
										playSound(statSound);
										userManager.setSelectedCountIndex(5);
										thisTurnCount[0].registerEntityModifier(new ScaleModifier(1f, 1f, 1f));
										thisTurnCount[1].registerEntityModifier(new ScaleModifier(1f, 1, 1f));
										thisTurnCount[2].registerEntityModifier(new ScaleModifier(1f, 1, 1f));
										thisTurnCount[3].registerEntityModifier(new ScaleModifier(1f, 1, 1f));						
										thisTurnCount[4].registerEntityModifier(new ScaleModifier(1f, 1, 1f));							
										thisTurnCount[5].registerEntityModifier(new ScaleModifier(1f, 1, 1.5f));
										thisTurnCount[5].setColor(movesel_r,movesel_g,movesel_b);
										moveselunselbg[5].setColor(moveunsel_r,moveunsel_g,moveunsel_b);
										thisTurnCount[0].setColor(moveunsel_r,moveunsel_g,moveunsel_b);
										thisTurnCount[2].setColor(moveunsel_r,moveunsel_g,moveunsel_b);
										thisTurnCount[3].setColor(moveunsel_r,moveunsel_g,moveunsel_b);
										thisTurnCount[4].setColor(moveunsel_r,moveunsel_g,moveunsel_b);
										thisTurnCount[1].setColor(moveunsel_r,moveunsel_g,moveunsel_b);
										
										
										moveselunselbg[0].setColor(movesel_r,movesel_g,movesel_b);
										moveselunselbg[1].setColor(movesel_r,movesel_g,movesel_b);
										moveselunselbg[2].setColor(movesel_r,movesel_g,movesel_b);
										moveselunselbg[3].setColor(movesel_r,movesel_g,movesel_b);
										moveselunselbg[4].setColor(movesel_r,movesel_g,movesel_b);
									}
									break;
								default:
									break;
								}
							}
							return super.onAreaTouched(pAreaTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
						}
						else if(UserManager.noOfTimes8Thrown>=1)
						{
							debug_isto("IstoGame", "Your last Dice thrown count was 8, please complete your dice throw turn first...!!");
						}
						else
						{
							debug_isto("IstoGame", "Invalid Move selected or count is"+userManager.diceTurnNumbers[5]+"in selected Move 6");
						}
						return true;
					}

				};
				scene.attachChild(moveselunselbg[5]);
			}
			catch (IOException e) 
			{
				e.printStackTrace();
			}
			thisTurnCount[5].setColor(moveunsel_r,moveunsel_g,moveunsel_b);
			scene.registerTouchArea(moveselunselbg[5]);
			scene.attachChild(thisTurnCount[5]);
			// The backgrounds are drawn at twice their texture size, while the numbers stay at
			// scale 1.
			for(int h=0;h<6;h++)
			{
				thisTurnCount[h].setScale(1f);
				moveselunselbg[h].setScale(2f);
			}
		}
		else
		{
			// hideScoreLayout unregisters the slot sprites, so the reuse path registers them again
			// here.
			for(int h=0;h<6;h++)
			{
				moveselunselbg[h].setIgnoreUpdate(false);
				thisTurnCount[h].setVisible(true);
				moveselunselbg[h].setVisible(true);
				scene.registerTouchArea(moveselunselbg[h]);
			}
		}
		// The updated slot is painted unselected, and its scale is eased back to 1 over one
		// second.
		thisTurnCount[indexPos].setColor(moveunsel_r,moveunsel_g,moveunsel_b);
		moveselunselbg[indexPos].setColor(movesel_r,movesel_g,movesel_b);
		thisTurnCount[indexPos].setText(count);
		thisTurnCount[indexPos].registerEntityModifier(new ScaleModifier(1f, 1f, 1f));
	}

	/**
	 * Fonts must load before initScoreTable, because every Text it creates uses mFont,
	 * mnormalFont, mtimerFont or mactionFont. An IOException from the table is printed and not
	 * rethrown.
	 */
	public void createScoreLayout()
	{
		initFont();
		try {
			initScoreTable();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Hides and freezes each scoreboard widget that exists and unregisters the touch areas of the
	 * slots, skip and dice buttons. Nothing is detached or nulled, so the create methods later
	 * find the widgets and re-show them.
	 */
	public void hideScoreLayout()
	{
		if(turnNameInfo != null)
		{
			turnNameInfo.setVisible(false);
			turnNameInfo.setIgnoreUpdate(true);
		}

		if(thisturnTimerCount != null)
		{
			thisturnTimerCount.setVisible(false);
			thisturnTimerCount.setIgnoreUpdate(true);
		}

		// The slot backgrounds are checked through thisTurnCount only, because the first
		// updateThisTurnCountOnHUD call fills both arrays together.
		for(int i=0;i<6;i++)
		{
			if(thisTurnCount[i] != null)
			{
				thisTurnCount[i].setVisible(false);
				moveselunselbg[i].setVisible(false);
				moveselunselbg[i].setIgnoreUpdate(true);
				scene.unregisterTouchArea(moveselunselbg[i]);
			}
		}

		// The score and ranking sprites are hidden inside this block because
		// createSkipAndScoreButton creates all three together.
		if(btnSkipTurn != null)
		{
			btnSkipTurn.setVisible(false);
			btnSkipTurn.setIgnoreUpdate(true);
			scene.unregisterTouchArea(btnSkipTurn);
			
			scoreUpdateSprite.setIgnoreUpdate(true);
			scoreUpdateSprite.setVisible(false);
			
			userRankingSprite.setIgnoreUpdate(true);
			userRankingSprite.setVisible(false);
		}
		if(muser1StateIcon != null)
		{
			muser1StateIcon.setVisible(false);
			muser1StateIcon.setIgnoreUpdate(true);
		}
		if(muser2StateIcon != null)
		{
			muser2StateIcon.setVisible(false);
			muser2StateIcon.setIgnoreUpdate(true);
		}
		if(muser3StateIcon != null)
		{
			muser3StateIcon.setVisible(false);
			muser3StateIcon.setIgnoreUpdate(true);
		}
		if(muser4StateIcon != null)
		{
			muser4StateIcon.setVisible(false);
			muser4StateIcon.setIgnoreUpdate(true);
		}
		if(meligInIcon != null)
		{
			meligInIcon.setVisible(false);
			meligInIcon.setIgnoreUpdate(true);
		}
		if(mkillIcon != null)
		{
			mkillIcon.setVisible(false);
			mkillIcon.setIgnoreUpdate(true);
		}
		if(mcasuIcon != null)
		{
			mcasuIcon.setVisible(false);
			mcasuIcon.setIgnoreUpdate(true);
		}
		if(mgoldIcon != null)
		{
			mgoldIcon.setVisible(false);
			mgoldIcon.setIgnoreUpdate(true);
		}

		// Up to four seats are covered. Only eligibleInfoList is null-checked, because
		// createScoreBoard builds the four stat arrays for the same seats.
		for(int i=0;i<4;i++)
		{
			if(eligibleInfoList[i] != null)
			{
				eligibleInfoList[i].setVisible(false);
				eligibleInfoList[i].setIgnoreUpdate(true);

				killedInfoList[i].setVisible(false);
				killedInfoList[i].setIgnoreUpdate(true);

				casualtiesInfoList[i].setVisible(false);
				casualtiesInfoList[i].setIgnoreUpdate(true);

				goldInfoList[i].setVisible(false);
				goldInfoList[i].setIgnoreUpdate(true);
			}
		}
		if(btnDiceThrow!= null)
		{
			btnDiceThrow.setVisible(false);
			btnDiceThrow.setIgnoreUpdate(true);
			scene.unregisterTouchArea(btnDiceThrow);

			// The cowry is hidden along with the dice button.
			mCodiRollModule.makeCowryVisible(false);
		}
	}
	
	/**
	 * Only when serverManager is set, shows a restart button, building it once and then re-showing
	 * and re-registering it, and requests an interstitial each time. Releasing the button clears
	 * the game-started and game-over flags, hides itself, the game-over texts and the background,
	 * and calls restartGame(true).
	 */
	public void showRestartOrExitGameOption()
	{
		if(serverManager != null)
		{
			if(btnRestartGame == null)
			{
				btnRestartGame = new ButtonSprite(300, 300,mRestartGame, getVertexBufferObjectManager()) 
				{
					@Override
					public boolean onAreaTouched(TouchEvent pAreaTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) 
					{
						switch (pAreaTouchEvent.getAction()) 
						{
						case TouchEvent.ACTION_UP:
							mGameRuleActionManager.gameStarted = false;

							mGameRuleActionManager.gameOver = false;
							btnRestartGame.setVisible(false);
							btnRestartGame.setIgnoreUpdate(true);
							scene.unregisterTouchArea(btnRestartGame);

							mGameOverText.setVisible(false);
							mGameOverText.setIgnoreUpdate(true);
							mGameOverScore.setVisible(false);
							mGameOverScore.setIgnoreUpdate(true);
							mGameRuleActionManager.gameoverbgSprite.setVisible(false);
							mGameRuleActionManager.gameoverbgSprite.setIgnoreUpdate(true);

							restartGame(true);
							break;
						default:
							break;
						}
						return super.onAreaTouched(pAreaTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
					}
				};
				scene.registerTouchArea(btnRestartGame);
				scene.attachChild(btnRestartGame);
			}
			else
			{
				btnRestartGame.setIgnoreUpdate(false);
				btnRestartGame.setVisible(true);
				scene.registerTouchArea(btnRestartGame);
			}
			showInterstitial();
		}
	}

	
	/**
	 * Returns the index of the first whitespace character, so "Ab Cd" gives 2. A null name, a name
	 * with no whitespace and a name that starts with a space all return 0, and callers cannot tell
	 * these cases apart.
	 */
	public Integer truncateStringBySpace(String name)
	{
		if(name!=null)
		{
			for (int i = 0; i < name.length(); i++) 
			{
				if (Character.isWhitespace(name.charAt(i))) 
				{
					debug_isto("IstoGame", "truncateStringBySpace : "+i);
					return i; 
				}
			}
		}
		debug_isto("IstoGame", "truncateStringBySpace end");
		return 0; 
	}
}
