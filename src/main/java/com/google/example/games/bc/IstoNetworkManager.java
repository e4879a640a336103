/*
 * Runs a four-player board game on an AndEngine scene and links it to Google Play Games real-time
 * rooms, a local quick game against computer players, and an HTTP score server. onCreateResources
 * loads the textures, sounds and board structures, and onCreateScene places the 25 boxes and 16
 * coins. Menu buttons, built lazily by setMainScreenView and setSignInView, lead either to
 * startQuickGame or to room creation, which passes through onActivityResult and the room callbacks
 * and ends in startGame. Most state is static and is shared with the other game classes, which
 * read fields such as scene, coins, mBox, clientManager and ctx. Each server request must set the
 * static method field just before a queryToIstoDBTask is created. A repeating CountDownTimer
 * drives turn timeouts, and MyTask makes the active player's home box blink.
 */
package com.google.example.games.bc;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.opengl.GLSurfaceView;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.example.isogameManager.ClientManager;
import com.example.isogameManager.CpuModeExec;
import com.example.isogameManager.IstoSettings;
import com.example.isogameManager.ServerManager;
import com.example.isogameManager.UserManager;
import com.example.isogameManager.codiRollModule;
import com.example.isogameManager.isoMsg;
import com.example.isogameManager.scoreboard;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesActivityResultCodes;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.Multiplayer;
import com.google.android.gms.games.multiplayer.OnInvitationReceivedListener;
import com.google.android.gms.games.multiplayer.Participant;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessage;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessageReceivedListener;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.games.multiplayer.realtime.RoomConfig;
import com.google.android.gms.games.multiplayer.realtime.RoomStatusUpdateListener;
import com.google.android.gms.games.multiplayer.realtime.RoomUpdateListener;
import com.google.example.games.basegameutils.GoogleBaseGameActivity;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.AutoWrap;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.bitmap.BitmapTexture;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.IGameInterface;
import org.andengine.util.adt.io.in.IInputStreamOpener;
import org.andengine.util.color.Color;
import org.andengine.util.debug.Debug;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Example game using Google Play Games real-time multiplayer API. 
 */

public class IstoNetworkManager extends GoogleBaseGameActivity 
implements View.OnClickListener, RealTimeMessageReceivedListener, RoomStatusUpdateListener, 
RoomUpdateListener, OnInvitationReceivedListener, IOnSceneTouchListener, 
GLSurfaceView.Renderer{
	
	public static String userupdate;
	/**
	 * 1 while a signed-in session is open (set in onSignInSucceeded and onStart) and 0 once it is
	 * closed in onPause or on exit; sent as the "online" form field with every server request.
	 */
	public static int online;
	/**
	 * Seconds of play added up from startTime at each session close. A "post" that gets a response
	 * sets it back to 0, so the next post carries only time gathered since then.
	 */
	public static long totalTimeSpent;
	/**
	 * Text returned by the "communication" request. It is shown during a quick game unless it
	 * equals "No communication".
	 */
	public static String Communication;
	/**
	 * Version string returned by the "version" request. updateIstoVersionMsg compares it with the
	 * installed package's versionName.
	 */
	public static String Version;
	/**
	 * Sent to the server as "Tscore" with every request.
	 */
	public static int Tscore;
	/**
	 * Sent as "Cscore" with every request; resetScoreVars sets it to 0 at the start of each quick
	 * game and restart.
	 */
	public static int Cscore;
	/**
	 * Filled together with TopScore and TopScoreName from a "get" response, then shown through
	 * scoreBoard.showUserScoreStats.
	 */
	public static int YourTopScore;
	public static int TopScore;
	/**
	 * Wall-clock millisecond timestamp at which the current session began; 0 means no session is
	 * open. onPause, and the exit dialog, convert the gap to seconds and add it to totalTimeSpent.
	 */
	public static long startTime;
	/**
	 * Ad counters sent with every request. resetIstoServerPostVars sets them to 0 after a "post"
	 * response, after each sign-in result and when the scene is created.
	 */
	static int adLoaded, adOpened, interstitialLoaded, interstitialOpened;

	/**
	 * Background task that sends the player's counters to the score server and, depending on the
	 * static method field, reads back scores, the top-five board, the current version or a
	 * message. The field is read when the task is created, so each task sends the request that
	 * was set for it, even when another task is started right after it.
	 */
	public class queryToIstoDBTask extends AsyncTask<Void, Void, Boolean>
	{
		final String method = IstoNetworkManager.method;

		/**
		 * Does the whole request on the task's worker thread in three stages: send the form, read
		 * the body into result, then parse it according to the method snapshot. A failure in one
		 * stage is logged and the next stage still runs with whatever it has, so a null stream or
		 * a null result ends up as a logged exception rather than a crash.
		 */
		private void scorequery ()
		{
			Log.i(TAG, "scorequery called");
			// When the device is offline no request is made at all. A skipped "post" leaves
			// totalTimeSpent and the ad counters untouched, so their values are added into the
			// next post that goes through.
			if(((IstoNetworkManager) ctx).isNetworkOnline () != true)
				return;
			InputStream is = null;
			String result = null;
			// All methods send the same form, so every request, including "get" or "version", also
			// reports the counters and the time spent.
			ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("method", method));
			nameValuePairs.add(new BasicNameValuePair("playerDisplayName", playerDisplayName));
			nameValuePairs.add(new BasicNameValuePair("username", playerId));
			nameValuePairs.add(new BasicNameValuePair("online", Integer.toString(online)));
			nameValuePairs.add(new BasicNameValuePair("lastlogindate", lastlogindate));
			nameValuePairs.add(new BasicNameValuePair("Cscore",Integer.toString(Cscore)));
			nameValuePairs.add(new BasicNameValuePair("Tscore",Integer.toString(Tscore)));
			
			nameValuePairs.add(new BasicNameValuePair("bannerLoadCnt",Integer.toString(adLoaded)));
			nameValuePairs.add(new BasicNameValuePair("bannerOpenCnt",Integer.toString(adOpened)));
			nameValuePairs.add(new BasicNameValuePair("interstitialLoadCnt",Integer.toString(interstitialLoaded)));
			nameValuePairs.add(new BasicNameValuePair("interstitialOpenCnt",Integer.toString(interstitialOpened)));
			nameValuePairs.add(new BasicNameValuePair("timespent",Long.toString(totalTimeSpent)));

			try
			{
				HttpClient httpclient = new DefaultHttpClient();
				// The endpoint comes from the "isto.server.url" system property, with a built-in
				// default address when the property is not set.
				HttpPost httppost = new HttpPost(System.getProperty("isto.server.url", "https://isto-server.example/players.php"));
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				// If execute throws, is stays null; the read stage then fails on the null stream
				// ("Fail 2"), result stays null, and the JSON branches below fail on a null result
				// ("Fail 3").
				HttpResponse response = httpclient.execute(httppost);
				HttpEntity entity = response.getEntity();
				is = entity.getContent();
				Log.e("pass 1", "connection success ");
			}catch(Exception e)
			{
				Log.e("Fail 1", e.toString());
			}

			try
			{
				// The body is read as ISO-8859-1, one line at a time, and a newline is appended
				// after each line. JSONObject treats the trailing newline as whitespace.
				BufferedReader reader = new BufferedReader(new InputStreamReader(is,"iso-8859-1"),8);
				StringBuilder sb = new StringBuilder();
				String line = null;
				while ((line = reader.readLine()) != null)
				{
					sb.append(line + "\n");
				}
				is.close();
				result=sb.toString();
				Log.e("pass 2", "connection success ");
			}
			catch(Exception e)
			{
				Log.e("Fail 2", e.toString());
			}

			try
			{
				Log.i(TAG, "method " + method);
				Log.i(TAG, "result " + result);
				// Each branch expects a JSON object with the keys it reads. A missing key throws a
				// JSONException, which the catch below logs, but fields assigned before that key
				// keep their new values. For example, if "YourTopScore" is absent, TopScore is
				// already updated while YourTopScore and TopScoreName keep their old values.
				if( method == "get" )
				{
					JSONObject json_data = new JSONObject(result);
					Log.i(TAG, "Get successfull");
					TopScore = json_data.getInt("TopScore");
					YourTopScore = json_data.getInt("YourTopScore");
					TopScoreName = json_data.getString("TopScoreName");
					Log.i(TAG, "Fields retrieved");
					// Reached only after all three fields parse, so the stats display never sees a
					// half-updated set.
					scoreBoard.showUserScoreStats();
				}
				else if (method == "scorecard")
				{
					// Slots 0 to 4 take the top five (keys R0 to R4, N0 to N4, S0 to S4). Slot 5
					// takes the player's own entry from the RI, NI and SI keys, and
					// updateScoreBoard decides from Rank[5] whether that row is shown.
					JSONObject json_data = new JSONObject(result);
					Rank[0] = json_data.getInt("R0");
					Name[0] = json_data.getString("N0");
					Score[0] = json_data.getInt("S0");

					Rank[1] = json_data.getInt("R1");
					Name[1] = json_data.getString("N1");
					Score[1] = json_data.getInt("S1");

					Rank[2] = json_data.getInt("R2");
					Name[2] = json_data.getString("N2");
					Score[2] = json_data.getInt("S2");

					Rank[3] = json_data.getInt("R3");
					Name[3] = json_data.getString("N3");
					Score[3] = json_data.getInt("S3");

					Rank[4] = json_data.getInt("R4");
					Name[4] = json_data.getString("N4");
					Score[4] = json_data.getInt("S4");

					Rank[5] = json_data.getInt("RI");
					Name[5] = json_data.getString("NI");
					Score[5] = json_data.getInt("SI");
					// Builds the score HUD only after all eighteen fields parsed; a failure part
					// way leaves the arrays partly updated and no board shown.
					updateScoreBoard();
				}

				else if (method == "version")
				{
					JSONObject json_data = new JSONObject(result);
					Version = json_data.getString("Version");
					updateIstoVersionMsg();
				}
				else if (method == "communication")
				{
					JSONObject json_data = new JSONObject(result);
					Communication = json_data.getString("communication");
					// The message appears only in a quick game and only when it differs from the
					// server's "No communication" reply. It uses icon 0 (money).
					if((!Communication.equals("No communication")) && quickGame == true)
						showToastOnUIThread (ctx, Communication, 0);
				}

				else if (method == "post" && result != null)
				{
					totalTimeSpent = 0;
					((IstoNetworkManager) ctx).resetIstoServerPostVars();
				}
			}
			catch(Exception e)
			{
				Log.e("Fail 3", e.toString());
			}
		}


		@Override
		protected Boolean doInBackground(Void... params) {

			// The task defines no onPostExecute, so the returned value is never read; all results
			// reach the game through static fields and direct calls inside scorequery.
			scorequery();
			return null;
		}

	
	}

	public static final int ISTO_USER_UPDATE_FREQ = 60;
	static final boolean ENABLE_DEBUG = true;
	/**
	 * Loaded into mSecondsLeft by resetGameVars whenever a room is created or joined.
	 */
	static final int GAME_DURATION = 20; // game duration, seconds.
	public static final String TAG = "IstoGame";
	public static final String TWINTAG = "IstoTwin";

	/**
	 * The camera is 800 by 480. The fixed pixel positions used for buttons, HUDs and arrows
	 * throughout this class assume this landscape size.
	 */
	public static int CAMERA_WIDTH = 800;
	public static int CAMERA_HEIGHT = 480;
	/**
	 * The 20 plain boxes and 5 home boxes make the 25 board cells, indexed 0 to 24. userPath steps
	 * by 1 and by 5 between neighbours, which matches a 5 by 5 grid read row by row, with 12 in
	 * the centre.
	 */
	public static int MAX_ISTO_BOX = 20;
	public static int MAX_ISTO_COIN = 16;
	public static int MAX_HOME_ISTO_BOX = 5;
	public static int MAX_OUTER_BOX = 15;
	public static int MAX_INNER_BOX = 24;
	/**
	 * Seconds a room player gets per turn. onTick counts TIME_TO_SKIP_TURN down once per second on
	 * the active player's device, and at 0 the turn is handed to CPU mode.
	 */
	public static int SKIP_TIME = 30;
	public static int TIME_TO_SKIP_TURN = SKIP_TIME;
	/**
	 * Ticks the thrown cowries stay on screen. When it reaches 0 while ANIMATION_RUNNING is set,
	 * onTick calls resetCowry.
	 */
	public static int TIME_TO_DISPLAY_COWRY = 5;
	/**
	 * The centre box, which is the last step of every userPath row. handleTouchtocoins ignores
	 * touches on coins that already sit here.
	 */
	public static int GOLD_HOME_BOX_INDEX = 12;
	public static boolean ANIMATION_RUNNING = false;

	/**
	 * Passed as the maximum to the select-opponents screen, so a room holds the local player plus
	 * up to three others, which fits the four user slots.
	 */
	public static int ISTO_MAX_PLAYER = 3; // excluding local user
	public static int ISTO_MIN_PLAYER = 1;

	/**
	 * Indexed by user number 0 to 3. onCreateScene uses the same colour order for the entry arrows
	 * and for each user's coins.
	 */
	public static final Color[] coinColor = {
		Color.GREEN, Color.BLUE, Color.YELLOW, Color.RED
	};
	/**
	 * Half-intensity versions of the four coin colours, in the same user order.
	 */
	public static final Color[] twinColor = {
		new Color(0.0f, 0.5f, 0.0f), new Color(0.0f, 0.0f, 0.5f), 
		new Color(0.5f, 0.5f, 0.0f), new Color(0.5f, 0.0f, 0.0f)
	};

	/** Quick game allowed or not. true = allowed, false = not allowed.*/
	public static boolean quickGame = false;
	/** signed in user index for quick game.*/
	public static int quickGameActiveuser = -1;
	/** timer instance.*/
	public static myTimerClass testTimer = null;

	/**
	 * One stack per board box, holding the coins that currently sit in it. onCreateScene pushes
	 * each coin onto its home box's stack and also records that stack as the coin's home stack.
	 */
	public static Stack[] mStack = new Stack[MAX_ISTO_BOX + MAX_HOME_ISTO_BOX];
	public static istobox[] mBox = new istobox[MAX_ISTO_BOX + MAX_HOME_ISTO_BOX];
	public static Ring[] coins = new Ring[MAX_ISTO_COIN];

	/**
	 * One coordinate record per box. Each holds 13 coin slots, and the four odd slots 1, 3, 5 and
	 * 7 are where a user's coins are first placed.
	 */
	static box_cordinates[] box_cordinates = new box_cordinates[MAX_ISTO_BOX
	                                                            + MAX_HOME_ISTO_BOX];

	static boolean mSoundStatus = true;
	public static Activity ctx = null;
	/**
	 * Per-user text rows for the statistics panel, indexed by user number.
	 * initializeDynamicScorecard sets every entry back to null.
	 */
	public static Text[] eligibleInfoList = new Text[4];
	public static Text[] killedInfoList = new Text[4];
	public static Text[] casualtiesInfoList = new Text[4];
	public static Text[] goldInfoList = new Text[4];

	/**
	 * A single final scene held for the life of the process. Other classes attach to it, and
	 * onCreateScene adds the board to it again each time the engine builds its scene.
	 */
	public static final Scene scene = new Scene();

	// Local Audio related fields.
	public Sound StartupSound;
	public static Sound playerTurnSound;
	public static Sound killSound;
	public static Sound goldCoinSound;
	public static Sound playerTimeOut;
	public static Sound autoTurnSound;
	public static Sound twinSound;
	public static Sound cowrySound;
	public static Sound InvalidMoveSound;
	public static Sound coinMoveSound;
	public static Sound turnDoneSound;
	public static Sound statSound;
	public static Sound runningTone;

	/**
	 * Null until a room is created or joined. initializeDynamicScorecard and the room callbacks
	 * decide when it is replaced; handleTouchtocoins and onTick read it without a null check once
	 * a game has started.
	 */
	public static ClientManager clientManager = null;
	/**
	 * Four client managers for the quick game, created together on the first quick game and reused
	 * afterwards.
	 */
	public static ClientManager[] quickGameclientManager = new ClientManager[4];
	public static ServerManager serverManager = null;
	public static UserManager userManager = new UserManager();

	public static codiRollModule mCodiRollModule = new codiRollModule();
	public static scoreboard scoreBoard = new scoreboard();
	public static GameRuleActionManager mGameRuleActionManager = new GameRuleActionManager();
	public static GameStatistic gameStatistic = new GameStatistic();
	public static CpuModeExec mcpuModeExec = new CpuModeExec();
	public static IstoSettings mistoSettings = new IstoSettings();

	/** Room ID where the currently active game is taking place; null if we're
	 *  not playing. 
	 */
	public static String mRoomId = null;

	/** Player ID used to post values to isto server.*/
	public static String playerId = null;
	public static String playerDisplayName = null;
	public static String TopScoreName = null;

	/**
	 * Selects the server request: "get", "scorecard", "version", "communication" or "post". Each
	 * queryToIstoDBTask takes its value when it is created, so it must be set just before.
	 */
	public static String method = null;
	/**
	 * Formatted as "EEE, d MMM yyyy, HH:mm" when a session opens, and sent with every request.
	 */
	public static String lastlogindate = null;

	// The participants in the currently active game
	public static ArrayList<Participant> mParticipants = null;

	// My participant ID in the currently active game
	public static String mMyId = null;

	public static TimerHandler mTimerHandler = null;

	// Flag set on Accepting invitation
	static boolean mAcceptUnderProcess = false;
	// Flag set when user is done adding client information at server.
	public static boolean usersAdded = false;
	/**
	 * Set when the waiting room returns RESULT_OK.
	 */
	public static boolean waitingRoomOk = false;
	/** Request code we use when invoking other Activities to the UI to capture the results. */
	public static final int RC_SELECT_PLAYERS = 10000;
	public static final int RC_INVITATION_INBOX = 10001;
	public static final int RC_WAITING_ROOM = 10002;

	// Main menu buttons
	protected static ButtonSprite btnSignIn = null;
	protected static ButtonSprite btnRestartGame = null;
	protected static ButtonSprite btnSignOut = null;
	protected static ButtonSprite btnQuickGame = null;
	protected static ButtonSprite btnInviteFriend = null;
	protected static ButtonSprite btnCheckInvitation = null;
	protected static ButtonSprite btnHowToPlay = null;
	protected static ButtonSprite btnSound = null;
	//Help menu sprite
	protected static Sprite howToPlaybgpage1Sprite = null;
	protected static Sprite howToPlaybgpage2Sprite = null;
	protected static Sprite howToPlaybgpage3Sprite = null;
	protected static Sprite howToPlaybgpageNextSprite = null;
	protected static Sprite howToPlaybgpagePrevSprite = null;
	protected static Sprite howToPlaybgpageDoneSprite = null;

	public static Sprite scoreUpdateSprite = null;
	public static Sprite userRankingSprite = null;
	public static Text mGameRankingText = null;
	public static Text mGameRankingScoreText = null;
	public static Text mGameOverText = null;
	public static Text mGameOverScore= null;
	public static ITextureRegion scoreTextureRegion;

	/**
	 * At most one blinking task exists: startQuickGame cancels the previous one before starting a
	 * new one, and onDestroy cancels the last.
	 */
	static MyTask istoAsyncUpdate = null;

	// Main game buttons
	protected static ButtonSprite btnDiceThrow = null;
	public static ButtonSprite btnSkipTurn = null;

	/**
	 * Banner size in pixels; getBannerSize works out its own sizes from the screen diagonal.
	 */
	private static int ADVBANNER_WIDTH = 239;
	private static int ADVBANNER_HIGHT = 50;

	public static Camera mCamera;
	static Engine mEngine;
	public static EngineOptions mEngineOption;

	public static Font mFont;
	protected static Font mScoreFont;
	public static ITextureRegion mSignInButton;
	public static ITextureRegion mSignOutButton;
	public static ITextureRegion mbtnQuickGame;
	public static ITextureRegion mCheckInvitationButton;
	public static ITextureRegion mHowToPlayButton;
	public static ITextureRegion mcodeThrowButton;
	public static ITextureRegion mInviteFriendButton;
	public static ITextureRegion mSkipTurnButton;
	public static ITextureRegion mScoreDispSprite;
	public static ITextureRegion mRankingDispSprite;
	public static ITextureRegion mRestartGame;
	protected static Rectangle rankInfoOKBtn;
	protected static Rectangle rankInfoListBtn;
	public static ITextureRegion mMuteGame;
	public static ITextureRegion mBooster;
	public static ITextureRegion mMoney;
	public static ITextureRegion mWarning;
	public static ITextureRegion mNetwork;

	// ===========================================================
	// Fields
	// ===========================================================

	public static ITextureRegion mBackgroundTextureRegion;
	public static ITextureRegion mleftarrowTextureRegion;
	public static ITextureRegion mrightarrowTextureRegion;
	public static ITextureRegion muparrowTextureRegion;
	public static ITextureRegion mdownarrowTextureRegion;

	public static ITextureRegion mboxTextureRegion;
	public static ITextureRegion mhomeboxTextureRegion;
	public static ITextureRegion muser0homeboxTextureRegion;
	public static ITextureRegion muser1homeboxTextureRegion;
	public static ITextureRegion muser2homeboxTextureRegion;
	public static ITextureRegion muser3homeboxTextureRegion;

	// Entry arrows of each user on the board.
	public static Sprite user0el_in;
	public static Sprite user1el_in;
	public static Sprite user2el_in;
	public static Sprite user3el_in;

	private static Font muserInfoMsgFont;

	/**
	 * Holds the exit confirmation dialog built when BACK is pressed.
	 */
	AlertDialog.Builder builder;
	private Object context;
	int i_index;
	int j_index;
	public Engine mAndEngine;
	boolean debug_on = false;
	public String roomId = "";
	/**
	 * One texture and one region per user. onCreateResources loads the same image into all four,
	 * and each user's colour comes from setColor in onCreateScene.
	 */
	ITexture[] user = new ITexture[4];
	ITextureRegion[] coinRegion = new ITextureRegion[4];
	// Box indexes visited by the coins of each user, from entry to the gold home box.
	int[][] userPath = {
		{2, 1, 0, 5, 10, 15, 20, 21, 22, 23, 24, 19, 14, 9, 4, 3, 8, 13, 18, 17, 16, 11, 6, 7, 12},
		{10, 15, 20, 21, 22, 23, 24, 19, 14, 9, 4, 3, 2, 1, 0, 5, 6, 7, 8, 13, 18, 17, 16, 11, 12},
		{14, 9, 4, 3, 2, 1, 0, 5, 10, 15, 20, 21, 22, 23, 24, 19, 18, 17, 16, 11, 6, 7, 8, 13, 12},
		{22, 23, 24, 19, 14, 9, 4, 3, 2, 1, 0, 5, 10, 15, 20, 21, 16, 11, 6, 7, 8, 13, 18, 17, 12}
	};
	boolean mExplicitSignOut = false;
	boolean mInSignInFlow = false;
	/**
	 * Created during construction on the main thread, so runnables posted to it run on the UI
	 * thread.
	 */
	protected Handler handler = new Handler();
	protected final int NAME = 0;
	String mIncomingInvitationId = null;
	AlertDialog.Builder mInvitationAlertDialog = null;
	private long thisTime=0;
	private long prevTime=0;
	private boolean firstTap=true;
	protected static final long DOUBLE_CLICK_MAX_DELAY = 1000;

	/**
	 * -1 means no screen has been recorded.
	 */
	int mCurScreen = -1;

	/**
	 * Handles the exit dialog. Yes during a running game ends that game but keeps the activity
	 * open; Yes outside a game closes the session and calls finish. In both cases a room game
	 * leaves its room first, while a quick game has no room to leave.
	 */
	DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			switch (which) {
			case DialogInterface.BUTTON_POSITIVE:
				if (quickGame != true)
					leaveRoom();
				if(mGameRuleActionManager.gameStarted)
				{
					mGameRuleActionManager.gameStarted=false;
					gameStatistic.resetGameStatistics();
					releaseSound(StartupSound);
					clearAllHudsIfvisible();
				}   
				else
				{
					// Zero means there is no open session, for example after a failed sign-in, so
					// there is no time to post.
					if(startTime != 0){
					//calculate time spent in ISTO.
					long end = Calendar.getInstance().getTimeInMillis();
					// Integer division by 1000 drops partial seconds: a session of 125,900 ms adds
					// 125.
					totalTimeSpent += (end - startTime)/1000;
					startTime = 0; // posted here, so the following onPause posts it no more
					online = 0;
					method = "post";
					// On Honeycomb and later, AsyncTask runs tasks one after another by default.
					// The thread pool lets this post run alongside other server tasks and the
					// MyTask loop.
					if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
						new queryToIstoDBTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					else
						new queryToIstoDBTask().execute();
					}
					clearAllHudsIfvisible();
					// finish is called whether or not a post was sent, and onPause still runs
					// afterwards for the rest of the teardown.
					finish();
				}
				break;

			case DialogInterface.BUTTON_NEGATIVE:
				break;
			}
		}
	};

	/**
	 * Accept joins the room through acceptInviteToRoom and then forgets the id. Reject does
	 * nothing, so the invitation stays in the player's inbox.
	 */
	DialogInterface.OnClickListener inviteClickListener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			switch (which) {
			case DialogInterface.BUTTON_POSITIVE:
				acceptInviteToRoom(mIncomingInvitationId);
				mIncomingInvitationId = null;
				break;

			case DialogInterface.BUTTON_NEGATIVE:
				break;
			}
		}
	};

	// MAIN GAME RELATED
	// count of remaining seconds
	int mSecondsLeft = -1;

	// the points we accumulated in the game
	int mScore = 0;
	// local scores of the other participants
	Map<String, Integer> mParticipantScore = new HashMap<String, Integer>();
	// set of all participants who finished
	Set<String> mFinishedParticipants = new HashSet<String>();

	/**
	 * Logs only while debug_on is true, and nothing in this class sets it true, so these messages
	 * are off by default. Log.i calls elsewhere always print.
	 */
	public void debug_isto(String tag, String msg) {

		if(debug_on)
			Log.i(tag, msg);
	}

	@Override
	public EngineOptions onCreateEngineOptions() {

			Camera camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
			mCamera = camera;

			mEngineOption = new EngineOptions(true,
					ScreenOrientation.LANDSCAPE_FIXED,
					new FillResolutionPolicy(), camera);
			mEngineOption.getAudioOptions().setNeedsSound(true);
			mEngineOption.getAudioOptions().setNeedsMusic(true);
			mEngineOption.getTouchOptions().setTouchEventIntervalMilliseconds(1);
			mEngine = new Engine(mEngineOption);
			return mEngineOption; 
	}

	private void clearResources() {
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		// Returning false leaves scene-level touches unhandled. Coins and buttons react through
		// their own registered touch areas instead.
		return false;

	}

	@Override
	public void onCreateResources(IGameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback) throws Exception {
		debug_isto(TAG, "In function : onCreateResources");
		try{
			/** gfx/background.png */

			final ITexture backgroundTexture = new BitmapTexture(getTextureManager(),
					new IInputStreamOpener() {
				@Override
				public InputStream open() throws IOException {
					return getAssets().open("gfx/background.png");
				}
			});

			/** gfx/box.png */
			final ITexture boxTexture = new BitmapTexture(getTextureManager(),
					new IInputStreamOpener() {
				@Override
				public InputStream open() throws IOException {
					return getAssets().open("gfx/box.png");
				}
			});

			/** gfx/homebox.png */
			final ITexture homeboxTexture = new BitmapTexture(getTextureManager(),
					new IInputStreamOpener() {
				@Override
				public InputStream open() throws IOException {
					return getAssets().open("gfx/homebox.png");
				}
			});
			/** gfx/user0homebox.png */
			final ITexture user0homeboxTexture = new BitmapTexture(getTextureManager(),
					new IInputStreamOpener() {
				@Override
				public InputStream open() throws IOException {
					return getAssets().open("gfx/user0homebox.png");
				}
			});
			/** gfx/user1homebox.png */
			final ITexture user1homeboxTexture = new BitmapTexture(getTextureManager(),
					new IInputStreamOpener() {
				@Override
				public InputStream open() throws IOException {
					return getAssets().open("gfx/user1homebox.png");
				}
			});
			/** gfx/user2homebox.png */
			final ITexture user2homeboxTexture = new BitmapTexture(getTextureManager(),
					new IInputStreamOpener() {
				@Override
				public InputStream open() throws IOException {
					return getAssets().open("gfx/user2homebox.png");
				}
			});
			/** gfx/user3homebox.png */
			final ITexture user3homeboxTexture = new BitmapTexture(getTextureManager(),
					new IInputStreamOpener() {
				@Override
				public InputStream open() throws IOException {
					return getAssets().open("gfx/user3homebox.png");
				}
			});
			/** gfx/leftarrow.png */
			final ITexture leftarrowTexture = new BitmapTexture(getTextureManager(),
					new IInputStreamOpener() {
				@Override
				public InputStream open() throws IOException {
					return getAssets().open("gfx/leftarrow.png");
				}
			});
			final ITexture rightarrowTexture = new BitmapTexture(getTextureManager(),
					new IInputStreamOpener() {
				@Override
				public InputStream open() throws IOException {
					return getAssets().open("gfx/rightarrow.png");
				}
			});
			final ITexture uparrowTexture = new BitmapTexture(getTextureManager(),
					new IInputStreamOpener() {
				@Override
				public InputStream open() throws IOException {
					return getAssets().open("gfx/uparrow.png");
				}
			});
			final ITexture downarrowTexture = new BitmapTexture(getTextureManager(),
					new IInputStreamOpener() {
				@Override
				public InputStream open() throws IOException {
					return getAssets().open("gfx/downarrow.png");
				}
			});
			final ITexture codeThrowButtonTexture = new BitmapTexture(getTextureManager(),
					new IInputStreamOpener() {
				@Override
				public InputStream open() throws IOException {
					return getAssets().open("gfx/ThrowButton.png");
				}
			});
			final ITexture btnSignInTexture = new BitmapTexture(getTextureManager(),
					new IInputStreamOpener() {
				@Override
				public InputStream open() throws IOException {
					return getAssets().open("gfx/sign_in_button.png");
				}
			});
			final ITexture btnSignOutTexture = new BitmapTexture(getTextureManager(),
					new IInputStreamOpener() {
				@Override
				public InputStream open() throws IOException {
					return getAssets().open("gfx/sign_out_button.png");
				}
			});
			final ITexture btnQuickGameTexture = new BitmapTexture(getTextureManager(),
					new IInputStreamOpener() {
				@Override
				public InputStream open() throws IOException {
					return getAssets().open("gfx/quickgame.png");
				}
			});
			final ITexture btnInviteFriendTexture = new BitmapTexture(getTextureManager(),
					new IInputStreamOpener() {
				@Override
				public InputStream open() throws IOException {
					return getAssets().open("gfx/invite_friend_button.png");
				}
			});
			final ITexture btnCheckInvitationTexture = new BitmapTexture(getTextureManager(),
					new IInputStreamOpener() {
				@Override
				public InputStream open() throws IOException {
					return getAssets().open("gfx/show_invitation_button.png");
				}
			});
			final ITexture btnHowToPlayITexture = new BitmapTexture(getTextureManager(),
					new IInputStreamOpener() {
				@Override
				public InputStream open() throws IOException {
					return getAssets().open("gfx/how_to_play.png");
				}
			});
			final ITexture btnSkipTurnTexture = new BitmapTexture(getTextureManager(),
					new IInputStreamOpener() {
				@Override
				public InputStream open() throws IOException {
					return getAssets().open("gfx/skip.png");
				}
			});
			final ITexture scoreDispTexture = new BitmapTexture(getTextureManager(),
					new IInputStreamOpener() {
				@Override
				public InputStream open() throws IOException {
					return getAssets().open("gfx/scoredisp.png");
				}
			});
			final ITexture rankingDispTexture = new BitmapTexture(getTextureManager(),
					new IInputStreamOpener() {
				@Override
				public InputStream open() throws IOException {
					return getAssets().open("gfx/rankingdisp.png");
				}
			});
			final ITexture btnRestartGameTexture = new BitmapTexture(getTextureManager(),
					new IInputStreamOpener() {
				@Override
				public InputStream open() throws IOException {
					return getAssets().open("gfx/restart_game.png");
				}
			});
			final ITexture btnMuteTexture = new BitmapTexture(getTextureManager(),
					new IInputStreamOpener() {
				@Override
				public InputStream open() throws IOException {
					return getAssets().open("gfx/mute.png");
				}
			});
			/** gfx/user0.png is used for the coins of every user */     
				user[0] = new BitmapTexture(getTextureManager(),
					new IInputStreamOpener() {
				@Override
				public InputStream open() throws IOException {
					return getAssets().open("gfx/user0.png");
				}
			});

					user[1] = new BitmapTexture(getTextureManager(),
						new IInputStreamOpener() {
							@Override
							public InputStream open() throws IOException {
								return getAssets().open("gfx/user0.png");
							}
						});
			
						user[2] = new BitmapTexture(getTextureManager(),
							new IInputStreamOpener() {
								@Override
								public InputStream open() throws IOException {
									return getAssets().open("gfx/user0.png");
								}
							});
								
							user[3] = new BitmapTexture(getTextureManager(),
								new IInputStreamOpener() {
									@Override
									public InputStream open() throws IOException {
										return getAssets().open("gfx/user0.png");
									}
								});
			

			final ITexture boosterTexture = new BitmapTexture(getTextureManager(),
					new IInputStreamOpener() {
				@Override
				public InputStream open() throws IOException {
					return getAssets().open("gfx/booster.png");
				}
			});
			final ITexture moneyTexture = new BitmapTexture(getTextureManager(),
					new IInputStreamOpener() {
				@Override
				public InputStream open() throws IOException {
					return getAssets().open("gfx/money.png");
				}
			});
			final ITexture warningTexture = new BitmapTexture(getTextureManager(),
					new IInputStreamOpener() {
				@Override
				public InputStream open() throws IOException {
					return getAssets().open("gfx/warning.png");
				}
			});
			final ITexture networkTexture = new BitmapTexture(getTextureManager(),
					new IInputStreamOpener() {
				@Override
				public InputStream open() throws IOException {
					return getAssets().open("gfx/network.png");
				}
			});
			backgroundTexture.load();
			boxTexture.load();
			homeboxTexture.load();
			user0homeboxTexture.load();
			user1homeboxTexture.load();
			user2homeboxTexture.load();
			user3homeboxTexture.load();
			leftarrowTexture.load();
			rightarrowTexture.load();
			uparrowTexture.load();
			downarrowTexture.load();
			codeThrowButtonTexture.load();
			btnSignInTexture.load();
			btnSignOutTexture.load();
			btnQuickGameTexture.load();
			btnInviteFriendTexture.load();
			btnCheckInvitationTexture.load();
			btnHowToPlayITexture.load();
			btnSkipTurnTexture.load();
			scoreDispTexture.load();
			rankingDispTexture.load();
			btnRestartGameTexture.load();
			btnMuteTexture.load();
			boosterTexture.load();
			moneyTexture.load();
			warningTexture.load();
			networkTexture.load();
			// Uses the i_index field as the loop counter. All four user textures are loaded, and
			// each gets a region covering the whole image.
			for (i_index=0; i_index<user.length; i_index++){

				user[i_index].load();
				
				coinRegion[i_index] = TextureRegionFactory.extractFromTexture(user[i_index]);  
			}

			mBackgroundTextureRegion = TextureRegionFactory.extractFromTexture(backgroundTexture);
			mboxTextureRegion = TextureRegionFactory.extractFromTexture(boxTexture);
			mhomeboxTextureRegion = TextureRegionFactory.extractFromTexture(homeboxTexture);
			muser0homeboxTextureRegion = TextureRegionFactory.extractFromTexture(user0homeboxTexture);
			muser1homeboxTextureRegion = TextureRegionFactory.extractFromTexture(user1homeboxTexture);
			muser2homeboxTextureRegion = TextureRegionFactory.extractFromTexture(user2homeboxTexture);
			muser3homeboxTextureRegion = TextureRegionFactory.extractFromTexture(user3homeboxTexture);
			mleftarrowTextureRegion = TextureRegionFactory.extractFromTexture(leftarrowTexture);
			mrightarrowTextureRegion = TextureRegionFactory.extractFromTexture(rightarrowTexture);
			muparrowTextureRegion = TextureRegionFactory.extractFromTexture(uparrowTexture);
			mdownarrowTextureRegion = TextureRegionFactory.extractFromTexture(downarrowTexture);
			mcodeThrowButton = TextureRegionFactory.extractFromTexture(codeThrowButtonTexture);
			mSignInButton = TextureRegionFactory.extractFromTexture(btnSignInTexture);
			mSignOutButton = TextureRegionFactory.extractFromTexture(btnSignOutTexture);
			mbtnQuickGame = TextureRegionFactory.extractFromTexture(btnQuickGameTexture);
			mCheckInvitationButton = TextureRegionFactory.extractFromTexture(btnCheckInvitationTexture);
			mHowToPlayButton = TextureRegionFactory.extractFromTexture(btnHowToPlayITexture);
			mInviteFriendButton = TextureRegionFactory.extractFromTexture(btnInviteFriendTexture);
			mSkipTurnButton = TextureRegionFactory.extractFromTexture(btnSkipTurnTexture);
			mScoreDispSprite = TextureRegionFactory.extractFromTexture(scoreDispTexture);
			mRankingDispSprite = TextureRegionFactory.extractFromTexture(rankingDispTexture);
			mRestartGame = TextureRegionFactory.extractFromTexture(btnRestartGameTexture);
			mMuteGame = TextureRegionFactory.extractFromTexture(btnMuteTexture);
			mBooster = TextureRegionFactory.extractFromTexture(boosterTexture);
			mMoney = TextureRegionFactory.extractFromTexture(moneyTexture);
			mWarning = TextureRegionFactory.extractFromTexture(warningTexture);
			mNetwork = TextureRegionFactory.extractFromTexture(networkTexture);
			//build box
			for(i_index = 0 ; i_index < MAX_ISTO_BOX + MAX_HOME_ISTO_BOX ; i_index++)
			{
				if(i_index == 2 || i_index == 10 || i_index == GOLD_HOME_BOX_INDEX
						|| i_index == 14 || i_index == 22){
					mBox[i_index] = new istobox();
					mBox[i_index].boxrefnum = i_index;
					mBox[i_index].is_home = true;
				}
				else{
					mBox[i_index] = new istobox();
					mBox[i_index].boxrefnum = i_index;
					mBox[i_index].is_home = false;
				}
				mStack[i_index] = new Stack();

			}

			//create box cordinates data structure for each box.
			int i;
			// The 13 slots per box are filled in by GameRuleActionManager.initInBoxCoordinates
			// below.
			for (i = 0; i < MAX_ISTO_BOX + MAX_HOME_ISTO_BOX; i++)
			{
				box_cordinates[i] = new box_cordinates();
				for (int j = 0; j < 13; j ++)
				{
					box_cordinates[i].oneboxCordinates[j] = new cordinets();		
				}
			}
			// Score count texts start empty, and initializeDynamicScorecard clears them again.
			for (i = 0; i < 6; i++)
			{
				scoreboard.thisTurnCount[i] = null;
			}
			// initialize the coordinates of inbox coins
			mGameRuleActionManager.initInBoxCoordinates();
			// initialize the coordinates of each box on the isto box
			mGameRuleActionManager.initBoxCoordinates();       
			// Both helpers build fonts and full-screen backgrounds that the score board and the
			// info messages reuse later.
			createRankScoreNameDisplay();
			createUserInfoMsgResources();
		}catch(IOException e){
			Debug.e(e);
		}

		// Several sounds share a file: playerTimeOut and autoTurnSound both use autoTurnSound.mp3,
		// and twinSound and InvalidMoveSound reuse goldCoinSound.mp3. If one file fails, the
		// sounds after it stay null; playSound logs a null sound instead of playing it, and
		// stopSound and loopSound skip it.
		try {
			StartupSound = SoundFactory.createSoundFromAsset(getSoundManager(), getApplicationContext(), "snd/StartupSound.mp3");
			playerTurnSound = SoundFactory.createSoundFromAsset(getSoundManager(), getApplicationContext(), "snd/playerTurnSound.mp3");
			killSound = SoundFactory.createSoundFromAsset(getSoundManager(), getApplicationContext(), "snd/killSound.mp3");
			goldCoinSound = SoundFactory.createSoundFromAsset(getSoundManager(), getApplicationContext(), "snd/goldCoinSound.mp3");
			playerTimeOut = SoundFactory.createSoundFromAsset(getSoundManager(), getApplicationContext(), "snd/autoTurnSound.mp3");
			autoTurnSound = SoundFactory.createSoundFromAsset(getSoundManager(), getApplicationContext(), "snd/autoTurnSound.mp3");
			twinSound = SoundFactory.createSoundFromAsset(getSoundManager(), getApplicationContext(), "snd/goldCoinSound.mp3");
			cowrySound = SoundFactory.createSoundFromAsset(getSoundManager(), getApplicationContext(), "snd/cowrySound.mp3");
			InvalidMoveSound = SoundFactory.createSoundFromAsset(getSoundManager(), getApplicationContext(), "snd/goldCoinSound.mp3");
			coinMoveSound = SoundFactory.createSoundFromAsset(getSoundManager(), getApplicationContext(), "snd/coinMoveSound.mp3");
			turnDoneSound = SoundFactory.createSoundFromAsset(getSoundManager(), getApplicationContext(), "snd/turn_over.mp3");
			statSound = SoundFactory.createSoundFromAsset(getSoundManager(), getApplicationContext(), "snd/statSound.mp3");

		} catch (IOException e) {
			e.printStackTrace();
		}

		// The engine waits for this call before it goes on to onCreateScene, so it must run even
		// when loading failed.
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}


	@Override
	public void onCreateScene(
			IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback) throws Exception {
		int i = 0;
		debug_isto(TAG, "onCreateScene :" + i);

		Sprite backgroundSprite = new Sprite(0, 0, mBackgroundTextureRegion, getVertexBufferObjectManager());
		scene.attachChild(backgroundSprite);

		/* Build up movement vector.*/

		user0el_in = new Sprite(322, 68, mdownarrowTextureRegion, getVertexBufferObjectManager());
		user0el_in.setColor(Color.GREEN);
		user0el_in.setAlpha(0.2f);
		scene.attachChild(user0el_in);

		user3el_in = new Sprite(130, 336, muparrowTextureRegion, getVertexBufferObjectManager());
		user3el_in.setColor(Color.RED);
		user3el_in.setAlpha(0.2f);
		scene.attachChild(user3el_in);

		user1el_in = new Sprite(66, 130, mrightarrowTextureRegion, getVertexBufferObjectManager());
		user1el_in.setColor(Color.BLUE);
		user1el_in.setAlpha(0.2f);
		scene.attachChild(user1el_in);

		user2el_in = new Sprite(336, 322, mleftarrowTextureRegion, getVertexBufferObjectManager());
		user2el_in.setColor(Color.YELLOW);
		user2el_in.setAlpha(0.2f);
		scene.attachChild(user2el_in);

		/* Now build up the box on the Game field.*/
		for ( i_index=0; i_index< MAX_HOME_ISTO_BOX + MAX_ISTO_BOX ; i_index++)
		{
			//create sprite and add it to scene.
			if (mBox[i_index].is_home == true)
			{
				ITextureRegion tempRegion ;  
				switch (i_index)
				{
				case 2:
					tempRegion = muser0homeboxTextureRegion;
					break;                                  
				case 10:                                    
					tempRegion = muser1homeboxTextureRegion;
					break;                                  
				case 14:                                    
					tempRegion = muser2homeboxTextureRegion;
					break;                                  
				case 22:                                    
					tempRegion = muser3homeboxTextureRegion;
					break;
				default:
					tempRegion = mhomeboxTextureRegion;
				}
				mBox[i_index].mBox = new Sprite(box_cordinates[i_index].x_pos_start, box_cordinates[i_index].y_pos_start,tempRegion, getVertexBufferObjectManager());
				scene.attachChild(mBox[i_index].mBox);
			}//end of if
			else{
				mBox[i_index].mBox = new Sprite(box_cordinates[i_index].x_pos_start, box_cordinates[i_index].y_pos_start,mboxTextureRegion, getVertexBufferObjectManager());
				scene.attachChild(mBox[i_index].mBox);
			}
		}//end of for loop

		// k_index counts the non-gold home boxes in index order, which gives box 2 to user 0, 10
		// to user 1, 14 to user 2 and 22 to user 3. The coin number is k_index*4 + j_index; for
		// example, box 14 (k_index 2) with j_index 3 gives coin 11, placed in slot 7.
		int xPosition;
		int yPosition;
		int k_index = 0;// used as counter for home mBox


		for ( i_index=0; i_index< MAX_HOME_ISTO_BOX + MAX_ISTO_BOX ; i_index++)
		{
			if(mBox[i_index].is_home == true && i_index != GOLD_HOME_BOX_INDEX){
				for (int j_index=0; j_index< user.length; j_index++)
				{
					xPosition=box_cordinates[i_index].oneboxCordinates[( j_index* 2 ) + 1].xPos;
					yPosition=box_cordinates[i_index].oneboxCordinates[( j_index* 2 ) + 1].yPos;

					// Every coin routes its touches to handleTouchtocoins, passing itself, so one
					// method enforces the move rules for all 16 coins.
					coins[j_index + k_index*4 ] = new Ring(1,xPosition,yPosition,coinRegion[k_index], getVertexBufferObjectManager()){
						@Override
						public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, 
								final float pTouchAreaLocalX,
								final float pTouchAreaLocalY){

							return handleTouchtocoins(this, pSceneTouchEvent);
						}
					};//end of coins[] = new Ring;
					coins[k_index*4 + j_index ].setColor(coinColor[k_index]);
					scene.attachChild(coins[k_index * 4 + j_index]);
					mStack[i_index].add(coins[k_index * 4 + j_index]);
					coins[k_index * 4 + j_index].setmStack(mStack[i_index]);
					coins[k_index * 4 + j_index].setmBox(mBox[i_index]);
					coins[k_index * 4 + j_index].setCurPos(mBox[i_index].boxrefnum);
					coins[k_index * 4 + j_index].setUserno(k_index);
					coins[k_index * 4 + j_index].setCoinno(k_index * 4 + j_index);
					coins[k_index * 4 + j_index].setlastInBoxID(j_index*2+1);
					coins[k_index * 4 + j_index].sethomemStack(mStack[i_index]);
					coins[k_index * 4 + j_index].sethomemBox(mBox[i_index]);
					// Coins start hidden and skip updates.
					coins[k_index*4 + j_index].setVisible(false);
					coins[k_index*4 + j_index].setIgnoreUpdate(true);
				}//end of j for loop
				k_index++;
			}//end of if is_home
			
		}//end of i for loop

		// Clears every lazily built reference first, so the help pages and menu buttons below are
		// created afresh for this scene rather than reused from an earlier one.
		initializeDynamicScorecard();
		helpMenudisplay();
		scene.setTouchAreaBindingOnActionDownEnabled(true);
		// ctx must be set before any server helper runs, because those helpers cast it back to
		// IstoNetworkManager.
		ctx =IstoNetworkManager.this; 
		resetIstoServerPostVars();

		sceneCreated = true;
		pOnCreateSceneCallback.onCreateSceneFinished(scene);
		// The startup tune loops until stopSound is called when a game begins or the activity
		// pauses.
		loopSound(StartupSound,true);
		playSound(StartupSound);
	}


	/**
	 * Called after each successful "post" response and on every sign-in result, so each post
	 * reports only the ad events since the last one.
	 */
	private void resetIstoServerPostVars() {
		adLoaded = interstitialLoaded = adOpened = interstitialOpened = 0; 
	}



	/**
	 * Returns false only when no game is running, or when in a quick game the coin does not belong
	 * to user 0, the local human; the touch then goes on to other handlers. In every other case it
	 * returns true, even when the move is refused, so nothing underneath reacts. ACTION_DOWN
	 * enlarges the coin to 2.0 and tries the move, and ACTION_UP shrinks it to 1.5.
	 */
	private boolean handleTouchtocoins(Ring coin, TouchEvent pSceneTouchEvent)
	{
		boolean handled = true;
		if (mGameRuleActionManager.gameStarted != true || (quickGame == true && coin.Userno != 0)){
			handled = false;
			debug_isto(TAG, "DontTouch : quickGame : " + quickGame + " coinUser: " + coin.Userno);
			return handled;
		}
		// clientManager is used without a null check here, so a started game must already have
		// one.
		debug_isto(TAG,"activeuser = " + clientManager.activeUserNo + "myuserno = " + clientManager.myUserno + "coinUserno =" + coin.getUserno());
		// Only the active local user may move own coins that are not already in the gold home box.
		if(clientManager.activeUserNo != clientManager.myUserno
				|| clientManager.myUserno != coin.getUserno()
				|| coin.getCurPos() == GOLD_HOME_BOX_INDEX){
			return handled;
		}
		switch (pSceneTouchEvent.getAction())
		{
		case TouchEvent.ACTION_UP:
			coin.setScale(1.5f);
			if(iscoinToastVisible)
				iscoinToastVisible = false;
			break;

		case TouchEvent.ACTION_DOWN:
			coin.setScale(2.0f);
			// After more than one throw the player must first pick which count to use; the toast
			// flag stops the same hint from piling up on repeated taps.
			if( (UserManager.selectedMoveIndex == -1)&& (UserManager.noOftimeDiceThrown > 1) ){
				if(iscoinToastVisible == false){
					showToastOnUIThread (ctx, "Select the Move you want to proceed with", 2);
					iscoinToastVisible = true;
				}
				break;
			}

			// With exactly one throw and no choice made, the first count is used automatically. A
			// zero first count means nothing has been thrown yet, and a pending 8 means the throw
			// turn must be finished first.
			if (UserManager.selectedMoveIndex == -1 )
			{
				if (( UserManager.diceTurnNumbers[0] == 0 ) || ( UserManager.noOfTimes8Thrown != 0 ))
				{
					if(UserManager.diceTurnNumbers[0] == 0 )
						showToastOnUIThread (ctx, "Please throw cowries first to get count.", 2);
					else
						showToastOnUIThread (ctx, "Your last Cowry count was 8, please complete Cowry throw turn first...!!", 2);
					break;
				}
				UserManager.selectedMoveIndex = 0;
			}

			// Twin coins move together, so the count must split evenly. For example, a 6 is halved
			// to 3 and twinMoving is set, while a 5 is refused with a toast.
			if (( coin.getTwin() == true) && (( UserManager.diceTurnNumbers[UserManager.selectedMoveIndex] % 2 ) != 0))
			{
				debug_isto(TWINTAG , "Odd move for twin not allowed..!! coinno :" + coin.Coinno + "move going for:" + UserManager.diceTurnNumbers[UserManager.selectedMoveIndex] + "selectedIndex :" +UserManager.selectedMoveIndex);
				if(iscoinToastVisible == false){
					showToastOnUIThread (ctx, "Odd move for twin not allowed..!!", 2);
					iscoinToastVisible = true;
				}
				break;
			}

			if((coin.getTwin() == true) && (( UserManager.diceTurnNumbers[UserManager.selectedMoveIndex] % 2 ) == 0)){
				UserManager.diceTurnNumbers[UserManager.selectedMoveIndex] = UserManager.diceTurnNumbers[UserManager.selectedMoveIndex] / 2;
				UserManager.twinMoving = true;
			}
			// The touch position is recorded after the move is processed.
			mGameRuleActionManager.processAutoMovecoin(coin,
					pSceneTouchEvent);
			coin.setlastxPos(pSceneTouchEvent.getX());
			coin.setlastyPos(pSceneTouchEvent.getY());
			break;
		}
		return handled;
	}


	/**
	 * Drops the references to every sprite, text and font that the menus, score layout and
	 * game-over screen create lazily. The null checks in setMainScreenView, setSignInView,
	 * helpMenudisplay and the scoreboard then build fresh objects. It also drops the server and
	 * client managers.
	 */
	private void initializeDynamicScorecard() {

		// initialize dynamic scorecard during start of game and assign null to all other sprite buttons.

		mFont = null;

		scoreboard.turnNameInfo = null;
		scoreboard.thisturnTimerCount = null;

		int i;
		for(i = 0 ; i < 6 ; i++)
			scoreboard.thisTurnCount[i] = null;

		btnSignIn = null;
		btnRestartGame = null;
		btnSignOut = null;
		btnQuickGame = null;
		btnInviteFriend = null;
		btnCheckInvitation = null;
		btnHowToPlay = null;
		howToPlaybgpage1Sprite = null;
		howToPlaybgpage2Sprite = null;
		howToPlaybgpage3Sprite = null;
		howToPlaybgpageNextSprite = null;
		howToPlaybgpagePrevSprite = null;
		howToPlaybgpageDoneSprite = null;
		btnDiceThrow = null;
		btnSkipTurn = null;
		scoreUpdateSprite = null;
		userRankingSprite = null;
		scoreboard.muser1StateIcon = null;
		scoreboard.muser2StateIcon = null;
		scoreboard.muser3StateIcon = null;
		scoreboard.muser4StateIcon = null;
		scoreBoard.mkillIcon = null;
		scoreBoard.meligInIcon = null;
		scoreBoard.mcasuIcon = null;
		scoreBoard.mgoldIcon = null;
		scoreBoard.moveSel0btn = null;
		scoreBoard.moveunSel0btn = null;
		for(i = 0 ; i < 4 ; i++)
		{
			eligibleInfoList[i] = null;
			killedInfoList[i] = null;
			casualtiesInfoList[i] = null;
			goldInfoList[i] = null;
		}

		mGameRuleActionManager.gameoverbgTexture = null;
		mGameOverText = null;
		mGameOverScore = null;
		codiRollModule.texCowry0 = null;
		codiRollModule.texCowry3 = null;
		mTimerHandler = null;
		serverManager = null;
		clientManager = null;
	}



	@Override
	public void onPopulateScene(Scene pScene, IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception {
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	/**
	 * Messages exchanged between players are handed over to the user manager.
	 */
	@Override
	public void onRealTimeMessageReceived(RealTimeMessage rtm) {
		// The payload is decoded as UTF-8 and the whole string goes to parseChatMsg. The sender id
		// is read but not used, so the message text alone must tell the receiver who it concerns.
		byte[] buf = rtm.getMessageData();
		String str = null;
		rtm.getSenderParticipantId();
		try {
			str = new String(buf, "UTF-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		userManager.parseChatMsg(str);
	}

	/*
	 * COMMUNICATIONS SECTION. Methods that implement the game's network
	 * protocol.
	 */

	/** broadcast messages to all players or specified player. */
	public void broadcastScore(String msg,String participantId){


		// With a null participantId the message goes to every participant except ourselves whose
		// status is JOINED. With an id it goes straight to that participant without a status
		// check. Both paths use reliable delivery with no callback, and mParticipants must already
		// be filled by a room callback.
		if(participantId == null)
		{ 
			for (Participant p : mParticipants) {
				// Don't send message to yourself.
				if (p.getParticipantId().equals(mMyId))
					continue;
				// Don't send message to users who are not connected.
				if (p.getStatus() != Participant.STATUS_JOINED)
					continue;

				// String.getBytes uses the platform default charset, which is UTF-8 on Android, so
				// it matches the decoding in onRealTimeMessageReceived.
				byte[] buf = msg.getBytes();
				Games.RealTimeMultiplayer.sendReliableMessage(getApiClient(),
						null, buf, mRoomId, p.getParticipantId());
			}
		}
		else
		{
			byte[] buf = msg.getBytes();
			Games.RealTimeMultiplayer.sendReliableMessage(getApiClient(),
					null, buf, mRoomId, participantId);
		}
	}

	/**
	 * Set while a room is being created or joined; leaveRoom clears it.
	 */
	void keepScreenOn() {
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	void stopKeepingScreenOn() {
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	@Override
	public void onClick(View v) {

	}
	/**
	 * Does nothing while CpuModeExec.cpuMode is set, so turns played automatically raise no
	 * messages. Otherwise the message is drawn on the UI thread through ShowInfoMessageToUser with
	 * the given icon code.
	 */
	public void showToastOnUIThread(final Activity ctx,final String alertMessage,
			final int icon) {
		if( CpuModeExec.cpuMode != true)
			ctx.runOnUiThread(new Runnable() {
				public void run() {
					ShowInfoMessageToUser(alertMessage,icon);
				}
			});
	}

	/*****************************************
	 ********** ON-GAME MENU HANDLER
	 ******************************************
	 */

	/**
	 * Hides the sign in button and restores the main screen buttons:
	 * quick game, invite friend, check invitation, how to play, sign out and sound.
	 **/
	public void setMainScreenView()
	{
		if(btnSignIn != null)
		{
			btnSignIn.setIgnoreUpdate(true);
			btnSignIn.setVisible(false);
			scene.unregisterTouchArea(btnSignIn);
		}
		if (btnQuickGame != null)
		{
			btnQuickGame.setIgnoreUpdate(false);
			btnQuickGame.setVisible(true);
			scene.registerTouchArea(btnQuickGame);
		}
		else
		{
			btnQuickGame = new ButtonSprite(540, 110 ,mbtnQuickGame,getVertexBufferObjectManager()) {
				@Override
				public boolean onAreaTouched(final TouchEvent pAreaTouchEvent, 
						final float pTouchAreaLocalX, 
						final float pTouchAreaLocalY) { 
					if(mGameRuleActionManager.gameStarted == true)
						return true;
					switch(pAreaTouchEvent.getAction()) {
					case TouchEvent.ACTION_DOWN:
						btnQuickGame.setScale(1.2f);
						break;
					case TouchEvent.ACTION_UP:
						btnQuickGame.setScale(1.0f);
						// quickGame must be set before startQuickGame, because the code it runs
						// and the timer check this flag.
						quickGame = true;
						debug_isto(TAG,
								"Start game Thread: "
										+ Thread.currentThread());
						startQuickGame();
						break;
					}
					return super.onAreaTouched(pAreaTouchEvent, pTouchAreaLocalX,
							pTouchAreaLocalY);
				}
			};
			scene.registerTouchArea(btnQuickGame);
			scene.attachChild(btnQuickGame);
		}

		if(btnInviteFriend != null)
		{
			btnInviteFriend.setIgnoreUpdate(false);
			btnInviteFriend.setVisible(true);
			scene.registerTouchArea(btnInviteFriend);
		}
		else
		{
			btnInviteFriend = new ButtonSprite(540, 190,mInviteFriendButton, getVertexBufferObjectManager())
			{
				@Override
				public boolean onAreaTouched(final TouchEvent pAreaTouchEvent,
						final float pTouchAreaLocalX, final float pTouchAreaLocalY)
				{
					if(mGameRuleActionManager.gameStarted == true)
						return true;
					switch (pAreaTouchEvent.getAction())
					{
					case TouchEvent.ACTION_DOWN:
						btnInviteFriend.setScale(1.2f);
						break;
					case TouchEvent.ACTION_UP:
						btnInviteFriend.setScale(1.0f);
						// show list of invitable players
						Intent intent = Games.RealTimeMultiplayer.getSelectOpponentsIntent(getApiClient(), ISTO_MIN_PLAYER, ISTO_MAX_PLAYER, false);
						startActivityForResult(intent, RC_SELECT_PLAYERS);
						break;
					}
					return super.onAreaTouched(pAreaTouchEvent, pTouchAreaLocalX,
							pTouchAreaLocalY);
				}
			};

			scene.registerTouchArea(btnInviteFriend);
			scene.attachChild(btnInviteFriend);
		}

		if(btnCheckInvitation != null)
		{
			btnCheckInvitation.setIgnoreUpdate(false);
			btnCheckInvitation.setVisible(true);
			scene.registerTouchArea(btnCheckInvitation);
		}
		else
		{
			btnCheckInvitation = new ButtonSprite(540, 270,
					mCheckInvitationButton, getVertexBufferObjectManager())
			{
				@Override
				public boolean onAreaTouched(final TouchEvent pAreaTouchEvent,
						final float pTouchAreaLocalX, final float pTouchAreaLocalY)
				{
					if(mGameRuleActionManager.gameStarted == true)
						return true;
					switch(pAreaTouchEvent.getAction())
					{
					case TouchEvent.ACTION_DOWN:
						btnCheckInvitation.setScale(1.2f);
						break;
					case TouchEvent.ACTION_UP:
						btnCheckInvitation.setScale(1.0f);
						// show list of pending invitations
						Intent intent = Games.Invitations.getInvitationInboxIntent(getApiClient());
						if(getApiClient() == null)
							debug_isto(TAG, "API clietn null");
						if(intent == null)
							debug_isto(TAG, "intent is  null");
						btnCheckInvitation.setScale(1.0f);
						startActivityForResult(intent, RC_INVITATION_INBOX);
						break;
					}
					return super.onAreaTouched(pAreaTouchEvent, pTouchAreaLocalX,
							pTouchAreaLocalY);
				}
			};
			scene.registerTouchArea(btnCheckInvitation);
			scene.attachChild(btnCheckInvitation);
		}



		if(btnHowToPlay != null)
		{
			btnHowToPlay.setIgnoreUpdate(false);
			btnHowToPlay.setVisible(true);
			scene.registerTouchArea(btnHowToPlay);
		}
		else
		{
			btnHowToPlay = new ButtonSprite(540, 350, mHowToPlayButton, getVertexBufferObjectManager())
			{
				@Override
				public boolean onAreaTouched(final TouchEvent pAreaTouchEvent,
						final float pTouchAreaLocalX, final float pTouchAreaLocalY)
				{
					if(mGameRuleActionManager.gameStarted == true)
						return true;
					switch (pAreaTouchEvent.getAction())
					{
					case TouchEvent.ACTION_DOWN:
						btnHowToPlay.setScale(1.2f);
						break;
					case TouchEvent.ACTION_UP:
						btnHowToPlay.setScale(1.0f);
						// Opens the help at page 1. The Prev, Next and Done areas are registered
						// only here, and Done or onPause unregisters them again.
						disableAllButtons();
						curHowToPlayPage = 1;
						disableHowToPlayAsyncPage(curHowToPlayPage);
						scene.registerTouchArea(howToPlaybgpagePrevSprite);
						scene.registerTouchArea(howToPlaybgpageNextSprite);
						scene.registerTouchArea(howToPlaybgpageDoneSprite);
						break;
					}
					return super.onAreaTouched(pAreaTouchEvent, pTouchAreaLocalX,
							pTouchAreaLocalY);
				}
			};
			scene.registerTouchArea(btnHowToPlay);
			scene.attachChild(btnHowToPlay);
		}

		if(btnSignOut != null)
		{
			btnSignOut.setIgnoreUpdate(false);
			btnSignOut.setVisible(true);
			scene.registerTouchArea(btnSignOut);
		}
		else
		{
			btnSignOut = new ButtonSprite(540, 30,mSignOutButton, getVertexBufferObjectManager()) {
				@Override
				public boolean onAreaTouched(final TouchEvent pAreaTouchEvent,
						final float pTouchAreaLocalX, final float pTouchAreaLocalY)
				{
					if(mGameRuleActionManager.gameStarted == true)
						return true;
					switch(pAreaTouchEvent.getAction())
					{
					case TouchEvent.ACTION_DOWN:
						btnSignOut.setScale(1.2f);
						break;
					case TouchEvent.ACTION_UP:
						btnSignOut.setScale(1.0f);
						// Signs out, disconnects the client and switches to the sign-in view,
						// clearing gameStarted so the sign-in button answers touches.
						signOut();
						getApiClient().disconnect();
						btnSignOut.setVisible(false);
						btnSignOut.setIgnoreUpdate(true);
						scene.unregisterTouchArea(btnSignOut);
						disableAllButtons ();
						setSignInView();
						mGameRuleActionManager.gameStarted=false;
						break;
					}
					return super.onAreaTouched(pAreaTouchEvent, pTouchAreaLocalX,
							pTouchAreaLocalY);
				}
			};
			scene.registerTouchArea(btnSignOut);
			scene.attachChild(btnSignOut);
		}
		if(btnSound != null)
		{
			btnSound.setIgnoreUpdate(false);
			btnSound.setVisible(true);
			scene.registerTouchArea(btnSound);
		}
		else
		{
			btnSound = new ButtonSprite(744,10,mMuteGame, getVertexBufferObjectManager()) {
				@Override
				public boolean onAreaTouched(final TouchEvent pAreaTouchEvent,
						final float pTouchAreaLocalX, final float pTouchAreaLocalY)
				{
					switch(pAreaTouchEvent.getAction())
					{
					case TouchEvent.ACTION_DOWN:
						btnSound.setScale(2.0f);
						break;
					case TouchEvent.ACTION_UP:
						btnSound.setScale(1.5f);
						// Muting stops whatever tone was last played or stopped and dims the
						// button to half alpha. Unmuting replays only when that tone was the
						// startup music, since game sounds are short effects.
						if(mSoundStatus == true)
						{
							// disableSound
							debug_isto(TAG, "======Sound Disable=====");
							stopSound(runningTone);
							btnSound.setAlpha(0.5f);
							mSoundStatus = false;
						}
						else{
							// enableSound
							debug_isto(TAG, "======Sound Enable=====");
							mSoundStatus = true;
							btnSound.setAlpha(1.0f);
							if(runningTone == StartupSound)
								playSound(runningTone);
						}
						break;
					}
					return super.onAreaTouched(pAreaTouchEvent, pTouchAreaLocalX,
							pTouchAreaLocalY);
				}
			};
			scene.registerTouchArea(btnSound);
			scene.attachChild(btnSound);
			btnSound.setScale(1.5f);
		}
	}


	/**
	 * Hides and unregisters the five menu buttons. The sign-in button and the sound toggle are
	 * left alone, so sound can still be switched during a game.
	 */
	public void disableAllButtons() {

		if(btnQuickGame != null)
		{
			btnQuickGame.setVisible(false);
			btnQuickGame.setIgnoreUpdate(true);
			scene.unregisterTouchArea(btnQuickGame);
		}
		if(btnInviteFriend != null)
		{
			btnInviteFriend.setVisible(false);
			btnInviteFriend.setIgnoreUpdate(true);
			scene.unregisterTouchArea(btnInviteFriend);
		}
		if(btnCheckInvitation != null) 
		{
			btnCheckInvitation.setVisible(false);
			btnCheckInvitation.setIgnoreUpdate(true);
			scene.unregisterTouchArea(btnCheckInvitation);
		}
		if(btnHowToPlay != null) 
		{
			btnHowToPlay.setVisible(false);
			btnHowToPlay.setIgnoreUpdate(true);
			scene.unregisterTouchArea(btnHowToPlay);
		}
		if(btnSignOut != null)
		{
			btnSignOut.setVisible(false);
			btnSignOut.setIgnoreUpdate(true);
			scene.unregisterTouchArea(btnSignOut);
		}

	}



	/**
	 * Hides the main screen buttons and shows the Sign In button.
	 **/
	public void setSignInView()
	{
		if(btnSignOut != null)
		{
			btnSignOut.setVisible(false);
			btnSignOut.setIgnoreUpdate(true);
			scene.unregisterTouchArea(btnSignOut);
		}
		if(btnInviteFriend != null)
		{
			btnInviteFriend.setVisible(false);
			btnInviteFriend.setIgnoreUpdate(true);
			scene.unregisterTouchArea(btnInviteFriend);
		}
		if(btnQuickGame != null)
		{
			btnQuickGame.setVisible(false);
			btnQuickGame.setIgnoreUpdate(true);
			scene.unregisterTouchArea(btnQuickGame);
		}
		if(btnCheckInvitation != null)
		{
			btnCheckInvitation.setVisible(false);
			btnCheckInvitation.setIgnoreUpdate(true);
			scene.unregisterTouchArea(btnCheckInvitation);
		}
		if(btnHowToPlay != null)
		{
			btnHowToPlay.setVisible(false);
			btnHowToPlay.setIgnoreUpdate(true);
			scene.unregisterTouchArea(btnHowToPlay);
		}
		if(btnSignIn != null)
		{
			btnSignIn.setVisible(true);
			btnSignIn.setIgnoreUpdate(false);
			scene.registerTouchArea(btnSignIn);
		}
		else
		{
			btnSignIn = new ButtonSprite(540,30,mSignInButton, getVertexBufferObjectManager()) {
				@Override
				public boolean onAreaTouched(final TouchEvent pAreaTouchEvent,
						final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
					if(mGameRuleActionManager.gameStarted == true)
						return true;
					switch(pAreaTouchEvent.getAction()) {
					case TouchEvent.ACTION_DOWN:
						btnSignIn.setScale(1.2f);
						break;
					case TouchEvent.ACTION_UP:
						btnSignIn.setScale(1.0f);
						// A sign-in is attempted only with a network connection; otherwise the
						// network warning (icon 3) is shown.
						if(isNetworkOnline() == true){
							getApiClient().connect();
							beginUserInitiatedSignIn();
						}
						else
							ShowInfoMessageToUser("ISTO cant connect to internet, please enable internet access.", 3);
						break;
					}
					return super.onAreaTouched(pAreaTouchEvent, pTouchAreaLocalX,
							pTouchAreaLocalY);
				}
			};

			scene.registerTouchArea(btnSignIn);
			scene.attachChild(btnSignIn);
		}
	}

	@Override
	public void onSignInFailed() {
		// Sign in has failed. So show the user the sign-in button.
		Log.i(TAG, "Sign-in failed.");

		((IstoNetworkManager) ctx).resetIstoServerPostVars();
		startTime = 0;
		
		if(isNetworkOnline () == true)
			((IstoNetworkManager) ctx).ShowInfoMessageToUser("Please make sure google play services installed or updated from play store in order to play ISTO.", 2);
		else{
			((IstoNetworkManager) ctx).ShowInfoMessageToUser("ISTO cant connect to internet, please check internet connection.", 3);
		} 
		// Waits 4 seconds, without holding the thread, so the message can be read before the
		// sign-in view replaces the menu, unless the player has signed in meanwhile.
		handler.postDelayed(new Runnable() {//runs on the UI thread.
			public void run() {
				if(quickGame != true && isSignedIn() == false)
					setSignInView ();
			}
		}, 4000); 
	}

	@Override
	public void onSignInSucceeded() {
		((IstoNetworkManager) ctx).resetIstoServerPostVars();

		if(isNetworkOnline () != true)
			((IstoNetworkManager) ctx).ShowInfoMessageToUser("ISTO cant connect to internet, please check internet connection.", 3);
		
		getApiClient().connect();

		playerId = Games.Players.getCurrentPlayerId(getApiClient());
		//fetch player display name, so as to use it for retrieving game update for particular user.
		playerDisplayName = 
				Games.Players.getCurrentPlayer(getApiClient()).getDisplayName();
		online = 1;
		// An already open session, for example one opened in onStart, keeps its start time, so
		// repeated sign-in callbacks do not restart the count.
		if(startTime == 0){
		startTime = Calendar.getInstance().getTimeInMillis();
		DateFormat df = new SimpleDateFormat("EEE, d MMM yyyy, HH:mm");
	    lastlogindate = df.format(Calendar.getInstance().getTime());
		}
		logUserloginInfo ();

		// register listener so we are notified if we receive an invitation to play while we are in the game
		Games.Invitations.registerInvitationListener(getApiClient(), this);
		
		if (getInvitationId() != null  ) {
			//User is coming from invitation
			if(btnSignIn != null)
			{
				btnSignIn.setIgnoreUpdate(true);
				btnSignIn.setVisible(false);
				scene.unregisterTouchArea(btnSignIn);
			}
			
			acceptInviteToRoom(getInvitationId());
		}
		else{
			// Posted to the UI thread through ctx, which onStart has already set.
			ctx.runOnUiThread(new Runnable() {//to call from non GUI thread to GUI thread.
				public void run() {
					if(quickGame != true)
						switchToMainScreen ();
				}
			}); 
		}
	}


	// Function which return proper AdSize to fit screen.
	AdSize getBannerSize () {
		AdSize adSize = AdSize.SMART_BANNER;
		DisplayMetrics dm = getResources().getDisplayMetrics();
		double dpi = dm.density * 160;
		double x = Math.pow(dm.widthPixels / dpi, 2);
		double y = Math.pow(dm.heightPixels / dpi, 2);
		double screenInches = Math.sqrt(x+y);
		debug_isto("IstoGame","Screnn size = " + screenInches);
		if ( screenInches > 8.0 ){
			adSize = new AdSize(550,70);
		}else if ( screenInches > 6.0 ){
			adSize = new AdSize(420,60);
		}else if ( screenInches > 4.0 ){
			adSize = new AdSize(239,50);
		}else if ( screenInches > 3.5 ){
			adSize = new AdSize(215,40);
		}else {
			adSize = new AdSize(215,35);
		}

		return adSize;
	}

	/**
	 * On Honeycomb and later the thread pool lets this post run alongside other server tasks and
	 * the blinking task.
	 */
	public void postVarToIstoServer() {
		method = "post";
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			new queryToIstoDBTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		else
			new queryToIstoDBTask().execute();
	}

	public boolean isNetworkOnline() {
		boolean status = false;
		try{
			ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			// The device counts as online if mobile or Wi-Fi is connected. Any exception counts as
			// offline.
			NetworkInfo netInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			if (netInfo != null && netInfo.getState()==NetworkInfo.State.CONNECTED) {
				status= true;
			}else {
				netInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
				if(netInfo!=null && netInfo.getState()==NetworkInfo.State.CONNECTED)
					status= true;
			}
		}catch(Exception e){
			e.printStackTrace();  
			return false;
		}
		return status;  
	}

	/**
	 * Always stops the countdown and lets the screen turn off. Only when in a room does it leave
	 * the room and reset the client's user list. It returns to the menu only outside a quick game,
	 * and drops serverManager in every case.
	 */
	public void leaveRoom() {
		mSecondsLeft = 0;
		stopKeepingScreenOn();
		if (mRoomId != null) {
			Log.d(TAG, "Leaving room.");
			Games.RealTimeMultiplayer.leave(getApiClient(), this, mRoomId);
			mRoomId = null;
			mParticipants = null;
			if(clientManager != null)
				clientManager.usersinit();
		}
		if(!quickGame)
			switchToMainScreen();
		serverManager = null;
		
		System.gc();
	}


	void showWaitingRoom(Room room) {
		// For simplicity, we require everyone to join the game before we start it
		// (this is signaled by Integer.MAX_VALUE).
		final int MIN_PLAYERS = Integer.MAX_VALUE;
		Intent i = Games.RealTimeMultiplayer.getWaitingRoomIntent(getApiClient(), room, MIN_PLAYERS);

		// show waiting room UI
		startActivityForResult(i, RC_WAITING_ROOM);
	}
	@Override
	public void onInvitationReceived(Invitation invitation) {
		mInvitationAlertDialog = new AlertDialog.Builder(ctx);
		if(mGameRuleActionManager.gameStarted != true)
		{
			if(mInvitationAlertDialog != null)
			{
				mIncomingInvitationId = invitation.getInvitationId();
				mInvitationAlertDialog.setTitle("Isto");
				mInvitationAlertDialog.setMessage(invitation.getInviter().getDisplayName() + ""
						+ " is inviting you").setPositiveButton("Accept",
								inviteClickListener).setNegativeButton("Reject", inviteClickListener).show();

			}
		}
	}

	@Override
	public void onInvitationRemoved(String invitationId) {
		if(mGameRuleActionManager.gameStarted != true )
		{
			if (mIncomingInvitationId != null && mIncomingInvitationId.equals(invitationId)) {
				mIncomingInvitationId = null;
				if(btnCheckInvitation != null)
					btnCheckInvitation.setScale(1.0f);
			}
		}
	}

	// Accept the given invitation.
	void acceptInviteToRoom(String invId) {
		// accept the invitation
		Log.d(TAG, "Accepting invitation: " + invId);
		// Joining goes through the spinner, keeping the screen on, resetting the game variables
		// and setting the accept flag. The outcome arrives in onJoinedRoom, and later in
		// onRoomConnected and onConnectedToRoom.
		RoomConfig.Builder roomConfigBuilder = RoomConfig.builder(this);
		roomConfigBuilder.setInvitationIdToAccept(invId)
		.setMessageReceivedListener(this)
		.setRoomStatusUpdateListener(this);
		LoadingClientwait();
		keepScreenOn();
		resetGameVars();
		mAcceptUnderProcess = true;
		Games.RealTimeMultiplayer.join(getApiClient(), roomConfigBuilder.build());
	}

	// Back key asks before closing Isto; call and power keys leave the current room.
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent e)
	{
		debug_isto(TAG, "KeyDown code =" + keyCode);
		// BACK asks before closing. CALL or POWER leave the room and either end the running game or
		// exit the process.
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			// The dialog is built on ctx, and its buttons are handled by dialogClickListener.
			this.builder = new AlertDialog.Builder(ctx);
			builder.setTitle("Isto");
			builder.setMessage("Are you sure you want to close Isto?")
			.setPositiveButton("Yes", dialogClickListener)
			.setNegativeButton("No", dialogClickListener).show();
		}
		if( (keyCode == KeyEvent.KEYCODE_CALL) || ( keyCode == KeyEvent.KEYCODE_POWER) )
		{
			leaveRoom();
			if(mGameRuleActionManager.gameStarted)
			{
				gameStatistic.resetGameStatistics();
				mGameRuleActionManager.gameStarted=false;
				releaseSound(StartupSound);
				return true;
			}
			else
				System.exit(0);
		}
		return super.onKeyDown(keyCode, e);
	}
	@Override
	public void onStart() {
		if ( (getApiClient() != null) && (getApiClient().isConnected())) {
			debug_isto("BaseGameActivity","GameHelper: client was already connected on onStart()");
		} else {
			debug_isto("BaseGameActivity", "Connecting client.");
			getApiClient().connect();
		}
		if(playerId!=null){
			startTime = Calendar.getInstance().getTimeInMillis();
		DateFormat df = new SimpleDateFormat("EEE, d MMM yyyy, HH:mm");
	    lastlogindate = df.format(Calendar.getInstance().getTime());
			online = 1;
			logUserloginInfo ();
		}
		ctx =IstoNetworkManager.this;
		super.onStart();
	}

	/**
	 * Called before every create or join; the timers and scores it clears belong only to the room
	 * flow.
	 */
	void resetGameVars() {
		mSecondsLeft = GAME_DURATION;
		mScore = 0;
		mParticipantScore.clear();
		mFinishedParticipants.clear();
	}

	/*
	 * CALLBACKS SECTION. This section shows how we implement the several games
	 * API callbacks.
	 */

	// Called when we are connected to the room. We're not ready to play yet! (maybe not everybody
	// is connected yet).
	@Override
	public void onConnectedToRoom(Room room) {
		// When the device that created the room (which holds serverManager) connects, it adds
		// itself as a player using its own participant id; assignClientIds later adds the others.
		if(mInvitationAlertDialog != null)
			debug_isto(TAG, "dismiss_dialog");
		
		mRoomId = room.getRoomId();
		mParticipants = room.getParticipants();
		mMyId = room.getParticipantId(Games.Players.getCurrentPlayerId(getApiClient()));

		if( serverManager != null)
		{
			debug_isto(TAG, "onConnectedToRoom:call function addMorePlayer");
			userManager.addMorePlayer(mMyId);
		}
		Log.d(TAG, "Room ID: " + mRoomId);
		Log.d(TAG, "My ID " + mMyId);
		Log.d(TAG,"<< CONNECTED TO ROOM>>");
	}

	// Called when we have left the room.
	@Override
	public void onLeftRoom(int statusCode, String roomId) {

		Log.d(TAG, "onLeftRoom, code " + statusCode);
	}

	// Called when we get disconnected from the room.
	@Override
	public void onDisconnectedFromRoom(Room room) {
		// Clearing mRoomId makes a later leaveRoom skip the leave call.
		mRoomId = null;
		dismissLoadingMessage();
	}

	// Return to the main screen after a room error.
	void showGameError() {
		switchToMainScreen();
	}
	// Called when room has been created
	@Override
	public void onRoomCreated(int statusCode, Room room) {
		Log.d(TAG, "onRoomCreated");
		if (statusCode != GamesStatusCodes.STATUS_OK) {
			Log.e(TAG, "*** Error: onRoomCreated, status " + statusCode);
			showGameError();
			dismissLoadingMessage();
			return;
		}
		if (serverManager == null)
			serverManager = new ServerManager();
		if (clientManager == null)
			clientManager = new ClientManager();
		// save room ID so we can leave cleanly before the game starts.
		mRoomId = room.getRoomId();

		// show the waiting room UI
		showWaitingRoom(room);
	}

	// Called when room is fully connected.
	@Override
	public void onRoomConnected(int statusCode, Room room) {
		if (statusCode != GamesStatusCodes.STATUS_OK) {
			Log.e(TAG, "*** Error: onRoomConnected, status " + statusCode);
			showGameError();
			dismissLoadingMessage();
			return;
		}
		dismissLoadingMessage();
		updateRoom(room);
	}

	@Override
	public void onJoinedRoom(int statusCode, Room room) {
		if (statusCode != GamesStatusCodes.STATUS_OK) {
			Log.e(TAG, "*** Error: onRoomConnected, status " + statusCode);
			showGameError();
			dismissLoadingMessage();
			return;
		}
		if(clientManager == null)
		{
			clientManager = new ClientManager();
			debug_isto(TAG, "onJoinedRoom:clientManager.myUserno = " + clientManager.myUserno);
		}
		// show the waiting room UI
		showWaitingRoom(room);
	}

	@Override
	public void onPeerDeclined(Room room, List<String> peers) {
		updateRoom(room);
	}

	@Override
	public void onPeerInvitedToRoom(Room room, List<String> peers) {
		updateRoom(room);
	}
	@Override
	public void onP2PDisconnected(String participant) {
	}
	@Override
	public void onP2PConnected(String participant) {
	}

	@Override
	public void onPeerJoined(Room room, List<String> peers) {
		updateRoom(room);
	}

	@Override
	public void onPeerLeft(Room room, List<String> peersWhoLeft) {

		boolean serverGone = false;
		Log.d(TAG, "onPeerLeft called");
		mParticipants = room.getParticipants();
		for ( String p:peersWhoLeft){
			if(p.equals(clientManager.cusers[0].playerId))
				serverGone = true;
			int userNoWhoLeft = clientManager.Removeuser(p);

			if( serverManager != null )
			{
				// Counted after Removeuser, so 1 means the host is now alone.
				if(clientManager.totalUsers == 1){
					mGameRuleActionManager.gameStarted = false;
					if(testTimer != null)
						testTimer.cancel();
					gameStatistic.resetGameStatistics();
					break;
				}
				else {
					if(clientManager.activeUserNo == userNoWhoLeft){
						// skip the turn of the user who left
						serverManager.processMsgFromClient(isoMsg.USER_TURNDONE,userNoWhoLeft);
					}
					gameStatistic.resetUserStatistics(userNoWhoLeft);
					switch (userNoWhoLeft)
					{
					case 0:
						scoreboard.muser1StateIcon.setVisible(false);
						scene.detachChild(scoreboard.muser1StateIcon);
						break;
					case 1:
						scoreboard.muser2StateIcon.setVisible(false);
						scene.detachChild(scoreboard.muser2StateIcon);
						break;
					case 2:
						scoreboard.muser3StateIcon.setVisible(false);
						scene.detachChild(scoreboard.muser3StateIcon);
						break;
					case 3:
						scoreboard.muser4StateIcon.setVisible(false);
						scene.detachChild(scoreboard.muser4StateIcon);
						break;
					default:
						break;
					}
				}
			}
			else
			{
				if(serverGone != true){
				gameStatistic.resetUserStatistics(userNoWhoLeft);
				switch (userNoWhoLeft)
				{
				case 0:
					scoreboard.muser1StateIcon.setVisible(false);
					break;
				case 1:
					scoreboard.muser2StateIcon.setVisible(false);
					break;
				case 2:
					scoreboard.muser3StateIcon.setVisible(false);
					break;
				case 3:
					scoreboard.muser4StateIcon.setVisible(false);
					break;
				default: 
					break;
				}}
				else {
					mGameRuleActionManager.gameStarted = false;
					if(testTimer != null)
						testTimer.cancel();
					gameStatistic.resetGameStatistics();
					break;
				}
			}
		}
	updateRoom(room);
	}

	@Override
	public void onRoomAutoMatching(Room room) {
		// we update the player list, but we don't change screens
		updateRoom(room);
	}
	@Override
	public void onRoomConnecting(Room room) {
		Log.d(TAG, "onRoomConnecting(" + room + ")");
		// we update the player list, but we don't change screens
		updateRoom(room);
	}

	// Adds every joined participant except ourselves that is not yet known to the server.
	void assignClientIds()
	{
		for (Participant p : mParticipants) {

			if(p.getParticipantId().equals(mMyId))
				continue;

			if(p.getStatus() == Participant.STATUS_JOINED && ServerManager.checkIfUserAlreadyAdded(p.getParticipantId()) != true)
				userManager.addMorePlayer(p.getParticipantId());
		}
	}

	@Override
	public void onPeersConnected(Room room, List<String> peers) {
		updateRoom(room);
	}
	@Override
	public void onPeersDisconnected(Room room, List<String> peers) {
		updateRoom(room);
	}
	/**
	 * Only refreshes the participant list, and ignores a null room.
	 */
	void updateRoom(Room room) {
		if (room != null) {
			mParticipants = room.getParticipants();
		}
	}

	/*
	 * MISC SECTION. Miscellaneous methods.
	 */

	public void startQuickGame(){
		debug_isto(TAG, "Actual start of game =" +  StartupSound + ": this.startupsound" + StartupSound);
		stopSound(StartupSound);
		resetScoreVars();
		isIstoVersionUpdateRequired();
		getIstoOffers();
		// disable all other buttons.
		mGameRuleActionManager.gameStarted=true;
		mGameRuleActionManager.gameOver=false;
		disableAllButtons();
		ctx.runOnUiThread(new Runnable() {//to call from non GUI thread to GUI thread.
			public void run() {

				if(serverManager == null)
				{
					serverManager = new ServerManager();
					// startNewTimer only constructs the countdown; onResume starts it while a game
					// is running.
					startNewTimer();
				}

				if( quickGameclientManager[0] == null){
					for (int i=0; i < 4; i++)
						quickGameclientManager[i] = new ClientManager();
				}
				// Adds four players with ids "0" to "3" each time this block runs.
				for (int i=0; i < 4; i++)
					userManager.addMorePlayer(Integer.toString(i));

			}
		}); 
		// The handler posts to the UI thread 100 ms later, so the layout is built after the setup
		// block posted just above.
		handler.postDelayed(new Runnable() {
			public void run() {
				scoreBoard.createScoreLayout();

			}
		},100);
		
		mCodiRollModule.createAnimationResource(ctx);
				
		// cancel(true) interrupts the old task's sleep. The interrupt is logged, and its loop
		// exits on the next isCancelled check.
		if(istoAsyncUpdate != null)
			istoAsyncUpdate.cancel(true);
		istoAsyncUpdate = new MyTask (ctx);
		istoAsyncUpdate.execute();
	}	
	private void resetScoreVars() {
		Cscore = 0;
		
	}
	/**
	 * Sends a "get", which reports the login and fetches the top scores; the method value is taken
	 * when the task is created just below.
	 */
	public void logUserloginInfo (){
		method = "get";
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			new queryToIstoDBTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		else
			new queryToIstoDBTask().execute();
	}
	/**
	 * Builds a 10 s countdown with 1 s ticks, cancelling the previous one. Because onFinish starts
	 * the current timer again, a started timer ticks every second until cancelled.
	 */
	public void startNewTimer() {
		if(testTimer != null)
		{
			testTimer.cancel();
			testTimer = null;
			System.gc();
		}
		testTimer = new myTimerClass(10000, 1000);
	}

	/**
	 * Clears quickGame so that onTick uses the room timeout path. Only the host assigns the joined
	 * players and builds the score layout and animations here; other devices just start the timer,
	 * hide the menu and drop the spinner.
	 */
	public void startGame(boolean multiplayer) {
		debug_isto(TAG, "Actual start of game");
		stopSound(StartupSound);
		getIstoOffers();
		if(quickGame == true)
			quickGame = false;

		mGameRuleActionManager.gameStarted=true;
		mGameRuleActionManager.gameOver=false;

		startNewTimer();
		disableAllButtons();
		if(serverManager != null)
		{
			assignClientIds();
			scoreBoard.createScoreLayout();
			mCodiRollModule.createAnimationResource(this);
		}
		dismissLoadingMessage();
	}


	/**
	 * 0 means the help is hidden; 1 to 3 is the page shown.
	 */
	static int curHowToPlayPage = 0;

	public class myTimerClass extends CountDownTimer
	{
		public myTimerClass(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			// Starts whichever timer testTimer holds when this one runs out, so the ticking
			// carries on past the 10 s limit.
			testTimer.start();
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Nothing counts down outside a running game; the log marks ticks that arrive after a
			// game ended.
			if(mGameRuleActionManager.gameStarted == true)
			{
				if(quickGame == true){
					// In a quick game only the cowry display time counts down, and the > 0 check
					// stops it at 0. TIME_TO_SKIP_TURN is not decremented on this path.
					if(TIME_TO_DISPLAY_COWRY > 0){
						TIME_TO_DISPLAY_COWRY--;
						if( (( TIME_TO_DISPLAY_COWRY  == 0 ) && ( ANIMATION_RUNNING == true )) 
								|| (TIME_TO_SKIP_TURN == 0))
							mCodiRollModule.resetCowry();
					}
				}
				else {
					// In a room game only the active player's device counts down. For example,
					// from 30 the skip counter reaches 0 on the 30th tick, and the turn then
					// passes to CPU mode. The >= 0 check keeps negative counts off the HUD until
					// something else resets the counter.
					if(clientManager.myUserno == clientManager.activeUserNo){
						TIME_TO_SKIP_TURN--;
						TIME_TO_DISPLAY_COWRY--;
						if( (( TIME_TO_DISPLAY_COWRY  == 0 ) && ( ANIMATION_RUNNING == true )) || (TIME_TO_SKIP_TURN == 0))
							mCodiRollModule.resetCowry();

						if(TIME_TO_SKIP_TURN == 0)
						{
							// turn timed out, let the CPU play it
							CpuModeExec.cpuMode = true;
							mcpuModeExec.execInCpuMode();
						}
						else if (TIME_TO_SKIP_TURN >= 0)
						{
							scoreBoard.updateTimerCountOnHUD(String.valueOf (TIME_TO_SKIP_TURN),715,360);
						}
					}
				}
			}else
				debug_isto(TAG,"IstoSyncErrata: Exited Game still timer Running for fraction of time");

		}// end of onTick()
	}//end of timer class


	/**
	 * Toggles the active user's home box between 0.2 and 1.0 alpha every 500 ms, one blink per
	 * second, until the task is cancelled by the next quick game or when the activity is destroyed.
	 */
	private class MyTask extends AsyncTask<Void,Void,Void>
	{
		/**
		 * dimmed is read and flipped only inside the runnable, so every change happens on the UI
		 * thread.
		 */
		boolean dimmed = false; private Activity activity;

		public MyTask(Activity activity)
		{
			this.activity = activity;
		}


		@Override
		protected Void doInBackground(Void... params)
		{   
			// Each pass posts one alpha change and then sleeps 500 ms, so the box spends half a
			// second dimmed and half a second lit.
			while (!isCancelled()){

				activity.runOnUiThread(new Runnable() {

							public void run() {
								if (dimmed == false){
									istoGUIasynctask(0.2f);
									dimmed = true;
								}
								else{
									istoGUIasynctask(1.0f);
									dimmed = false;
								}
							}
						});


				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					Log.e(TAG, "local Thread error", e);
				} 
			}//end of while
			return null;
		}
	} //end of MyTask


	/**
	 * Maps the active user to their start box: 0 to 2, 1 to 10, 2 to 14, 3 to 22. Any other value
	 * leaves boxNum at 0, so box 0 blinks. curActiveuser starts at -1 on every call, so unless
	 * activeUserNo is -1 all four start boxes return to full alpha first, which clears the dimming
	 * left on a box whose user is no longer active.
	 */
	public void istoGUIasynctask(float pAlpha) {
		// home box of the active user blinks with the given alpha
		int boxNum = 0; 

		int curActiveuser = -1;
		if( clientManager != null)
		{
			switch (clientManager.activeUserNo)
			{
			case 0:
				boxNum = 2;
				break;
			case 1:
				boxNum = 10;
				break;
			case 2:
				boxNum = 14;
				break;
			case 3:
				boxNum = 22;
				break;
			default:
				break;
			}
			if(curActiveuser != clientManager.activeUserNo)
			{
				mBox[2].mBox.setAlpha(1.0f);
				mBox[10].mBox.setAlpha(1.0f);
				mBox[14].mBox.setAlpha(1.0f);
				mBox[22].mBox.setAlpha(1.0f);
				curActiveuser = clientManager.activeUserNo;
			}
			mBox[boxNum].mBox.setAlpha(pAlpha);
		}
	}

	/**
	 * Scales the cowries or the selectable move counts and coins as hints
	 * for the logged in player, depending on the current game state.
	 */
	private void istoLoggedInPlayerHints(float pAlpha) {

		if( pAlpha < 1)
			pAlpha +=1.3f;
		switch(CpuModeExec.gameState)
		{
		case 1:
			if(pAlpha > 1.0f)
				pAlpha -=0.3f;
			codiRollModule.sprCowry0.setScale(pAlpha);
			codiRollModule.sprCowry1.setScale(pAlpha);
			codiRollModule.sprCowry2.setScale(pAlpha);
			codiRollModule.sprCowry3.setScale(pAlpha);
			break;
		case 2:
		case 3:

			for (int i = 0; i < 6; i++)
			{
				if(scoreboard.thisTurnCount[i] != null)
					if(scoreboard.thisTurnCount[i].getText() != "0")
						scoreboard.thisTurnCount[i].setScale(pAlpha);
			}
			coins[0].setScale(pAlpha);
			coins[1].setScale(pAlpha);
			coins[2].setScale(pAlpha);
			coins[3].setScale(pAlpha);
			break;}
	}

	
	/**
	 * In a room game the host sends a restart message to the players and waits 100 ms on the
	 * calling thread, while other players hide their skip and throw buttons. A quick game skips
	 * both. The statistics, score layout and cowry animation are then rebuilt for everyone.
	 */
	public void restartGame(boolean multiplayer) {
		stopSound(StartupSound);
		resetScoreVars();

		mGameRuleActionManager.gameStarted=true;
		mGameRuleActionManager.gameOver=false;
		if (quickGame != true)
		{
			if( serverManager != null)
			{
				userManager.sendRestartMessageToPlayers();
				try {Thread.sleep(100);} catch (InterruptedException e) {
					e.printStackTrace();}
			}
			else {

				btnSkipTurn.setVisible(false);
				btnSkipTurn.setIgnoreUpdate(true);
				scene.unregisterTouchArea(btnSkipTurn);
				btnDiceThrow.setVisible(false);
				btnDiceThrow.setIgnoreUpdate(true);
				scene.unregisterTouchArea(btnDiceThrow);
			}}
		gameStatistic.restartGameStatistics();
		disableAllButtons();
		scoreBoard.createScoreLayout();
		mCodiRollModule.createAnimationResource(this);

	}



	private static Rectangle userInfoOKBtn;
	static HUD userInfoHud;
	static HUD scoreHud;
	protected static HUD rankingInfoHud;
	private static Text userInfoText, userInfoOKText;
	private static Text scoreText;

	/**
	 * Builds a 32 px bold monospace white font in a 256 by 256 atlas and a full-screen background
	 * from gfx/finish.png. ShowInfoMessageToUser reuses both.
	 */
	void createUserInfoMsgResources() {
		final BitmapTextureAtlas mFontTexture = new BitmapTextureAtlas(getTextureManager(), 256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		muserInfoMsgFont = new Font(getFontManager(), mFontTexture, Typeface.create(Typeface.MONOSPACE, Typeface.BOLD), 32, true, Color.WHITE);
		muserInfoMsgFont.load();
				BitmapTextureAtlas mBitmapTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 800, 480, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			    TextureRegion mNextTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlas, this, "gfx/finish.png", 0, 0);
			    userInfoBkgScreen = new Sprite(0,0, mNextTextureRegion, this.getVertexBufferObjectManager());
			    mBitmapTextureAtlas.load();
	}

	static Sprite userInfoBkgScreen;


	/**
	 * Builds the same font and background separately for the score board, so the two overlays do
	 * not share a background sprite.
	 */
	void createRankScoreNameDisplay()
	{
		final BitmapTextureAtlas mFontTexture = new BitmapTextureAtlas(getTextureManager(), 256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		mScoreFont = new Font(getFontManager(), mFontTexture, Typeface.create(Typeface.MONOSPACE, Typeface.BOLD),32, true, Color.WHITE);
		mScoreFont.load(); 
		BitmapTextureAtlas mBitmapTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 800, 480, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	    TextureRegion mNextTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlas, this, "gfx/finish.png", 0, 0);
	    scoreBkgScreen = new Sprite(0,0, mNextTextureRegion, this.getVertexBufferObjectManager());
	    mBitmapTextureAtlas.load();
	}

	static Sprite scoreBkgScreen;
	// icon: 0 money, 1 booster, 2 warning, 3 network
	private void ShowInfoMessageToUser(String msg, int icon) {

		float msgXPos = 225;
		float msgYPos = 100;
		clearAllHudsIfvisible ();
			userInfoHud = new HUD();
				userInfoHud.attachChild(userInfoBkgScreen);
				switch(icon)
				{
				case 0:
					msgIcon = new Sprite(0, msgYPos, mMoney, this.getVertexBufferObjectManager());
					userInfoHud.attachChild(msgIcon);
					break;
				case 1:
					msgIcon = new Sprite(0, msgYPos, mBooster, this.getVertexBufferObjectManager());
					userInfoHud.attachChild(msgIcon);
					break;
				case 2:
					msgIcon = new Sprite(0, msgYPos, mWarning, this.getVertexBufferObjectManager());
					userInfoHud.attachChild(msgIcon);
					break;
				case 3:
					msgIcon = new Sprite(0, msgYPos, mNetwork, this.getVertexBufferObjectManager());
					userInfoHud.attachChild(msgIcon);
					break;
				}
				Text userInfoText = new Text(msgXPos-10, msgYPos, muserInfoMsgFont,msg, IstoNetworkManager.this.getVertexBufferObjectManager());
				userInfoText.setColor(1.0f, 0.8745098f, 0.0f);
				userInfoText.setAutoWrap(AutoWrap.WORDS);
				userInfoText.setAutoWrapWidth(500);
				userInfoHud.attachChild(userInfoText);
				msgYPos+= 15;
				userInfoOKBtn = new Rectangle(320, 330, 120, 60, this.getVertexBufferObjectManager())
				{
					@Override
					public boolean onAreaTouched(final TouchEvent touchEvent, float pTouchAreaLocalX,
							final float pTouchAreaLocalY) {

						if (touchEvent.isActionUp())
						{
							userInfoHud.setIgnoreUpdate(true);
							userInfoHud.unregisterTouchArea(userInfoOKBtn);
							userInfoHud.setVisible(false);
							userInfoHud.detachChildren();
							userInfoHud = null;
						}
						return true;
					}
				};
				userInfoOKBtn.setColor(0.54509807f, 0.24313726f, 0.18431373f);
		
				userInfoOKText = new Text(40, 15, muserInfoMsgFont,"OK", IstoNetworkManager.this.getVertexBufferObjectManager());
				userInfoHud.attachChild(userInfoOKBtn);
				userInfoOKBtn.attachChild(userInfoOKText);
				userInfoHud.registerTouchArea(userInfoOKBtn);
			userInfoHud.setIgnoreUpdate(false);
			mCamera.setHUD(userInfoHud);
	}

	private static Text[] scoreForuser = new Text[6];
	/**
	 * Slot 0 to 4 hold the top five from the "scorecard" response, and slot 5 holds the player's
	 * own entry.
	 */
	static int[] Rank = new int[6];
	static String[] Name = new String[6];
	static int[] Score = new int[6];
	static boolean sceneCreated = false;
	public static boolean iscoinToastVisible = false;
	static Sprite msgIcon;
	private static Rectangle scoreBoardOKBtn;

	/**
	 * Builds fixed-width columns by padding each value with 31 spaces and cutting it to 6
	 * characters for rank, 7 for score and 15 for name. For example, rank 3, score 1250 and name
	 * "abc" give "3     1250   abc" followed by spaces. The player's own row 5 appears only when
	 * its rank is above 5, and any row whose rank equals the player's own is drawn in yellow.
	 */
	public void updateScoreBoard()
	{
		float scoreXPos = 150;
		float scoreYPos = 60;
		String padding = "                               ";
		Text[] scoreForuser = new Text[6];
		clearAllHudsIfvisible ();
		scoreHud = new HUD();
				scoreHud.attachChild(scoreBkgScreen);
				
				Text scoreText = new Text(scoreXPos-10, scoreYPos, mScoreFont,(("Rank"+padding).substring(0,6)) + (("Score"+padding).substring(0,7))+ "Player", this.getVertexBufferObjectManager());
				scoreText.setColor(0.54509807f, 0.24313726f, 0.18431373f);
				scoreHud.attachChild(scoreText);
				scoreYPos+=15;
				for (int i = 0 ; i < 6 ; i++)
				{
					// the own entry (index 5) is shown only when it is outside the top five
					if( (i == 5) && (Rank[5] <= 5)){
						break;
					}
					scoreForuser[i] = new Text(scoreXPos, scoreYPos+(i+1)*35, mScoreFont, (String.valueOf(Rank[i])+padding).substring(0,6) + (String.valueOf(Score[i])+padding).substring(0,7)+  (String.valueOf(Name[i])+padding).substring(0,15), this.getVertexBufferObjectManager());
					if(Rank[5] == Rank[i]){
						scoreForuser[i].setColor(Color.YELLOW);
					}
					scoreHud.attachChild(scoreForuser[i]);
				}//end of score for
				Text contactInfoTouser = new Text(0, 5,mScoreFont, "Know your prize: whatsapp - +910000000000", this.getVertexBufferObjectManager());
				contactInfoTouser.setColor(Color.GREEN);
				scoreHud.attachChild(contactInfoTouser);
				scoreBoardOKBtn = new Rectangle(320, 330, 120, 60, this.getVertexBufferObjectManager())
				{
					@Override
					public boolean onAreaTouched(final TouchEvent touchEvent, float pTouchAreaLocalX,
							final float pTouchAreaLocalY) {

						if (touchEvent.isActionUp())
						{
							scoreHud.setIgnoreUpdate(true);
							scoreHud.unregisterTouchArea(scoreBoardOKBtn);
							scoreHud.setVisible(false);
							scoreHud.detachChildren();
							scoreHud = null;
							ctx.runOnUiThread(new Runnable() {
								public void run() {
									// Closing the board shows a full-screen ad, but only in a
									// quick game.
									if( quickGame)
										showInterstitial();
								}
							});
						}
						return true;
					}
				};
				scoreBoardOKBtn.setColor(0.54509807f, 0.24313726f, 0.18431373f);
				Text okText = new Text(40, 15, mScoreFont,"OK", this.getVertexBufferObjectManager());
				scoreHud.attachChild(scoreBoardOKBtn);
				scoreBoardOKBtn.attachChild(okText);
				scoreHud.registerTouchArea(scoreBoardOKBtn);
			scoreHud.setIgnoreUpdate(false);
			mCamera.setHUD(scoreHud);
	}

	@Override
	protected void onResume()
	{
		Log.i("TAG", " isto onResume");
		super.onResume();
		startAppAd.onResume();
		if(StartupSound != null)
		{
			loopSound(StartupSound,true);
			playSound(StartupSound);
		}
		if(mGameRuleActionManager.gameStarted)
			testTimer.start();
	}


	@Override
	protected void onDestroy() {
		if(istoAsyncUpdate != null)
			istoAsyncUpdate.cancel(true);
		super.onDestroy();
	}

	@Override
	protected void onPause() {

		if(startTime != 0){
		//calculate time spent in ISTO.
		long end = Calendar.getInstance().getTimeInMillis();
		totalTimeSpent += (end - startTime)/1000;
		online = 0;
		method = "post";
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			new queryToIstoDBTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		else
			new queryToIstoDBTask().execute();
		}
		clearAllHudsIfvisible();
		if(mGameRuleActionManager.gameStarted)
		{
			boolean gameOver = mGameRuleActionManager.gameOver;
		}
		super.onPause();
		
		stopSound(StartupSound);
		loopSound(StartupSound,false);
		// The timer is cancelled only while a game runs; onResume restarts it under the same
		// condition.
		if(mGameRuleActionManager.gameStarted)testTimer.cancel();
		
	if(quickGame != true){
		if(mGameRuleActionManager.gameStarted)
			gameStatistic.resetGameStatistics();
		dismissLoadingMessage();
		curHowToPlayPage = 0;
		disableHowToPlayAsyncPage(curHowToPlayPage);
		scene.unregisterTouchArea(howToPlaybgpagePrevSprite);
		scene.unregisterTouchArea(howToPlaybgpageNextSprite);
		scene.unregisterTouchArea(howToPlaybgpageDoneSprite);
	}
	}

	/**
	 * Each of the three overlays is torn down the same way and set to null, and the null checks
	 * elsewhere rely on this, so it is safe to call when none is shown.
	 */
	protected void clearAllHudsIfvisible() {
		if(userInfoHud != null)
		{
			userInfoHud.setIgnoreUpdate(true);
			userInfoHud.unregisterTouchArea(userInfoOKBtn);
			userInfoHud.setVisible(false);
			userInfoHud.detachChildren();
			userInfoHud = null;
		}
		if(scoreHud != null)
		{
			scoreHud.setIgnoreUpdate(true);
			scoreHud.unregisterTouchArea(scoreBoardOKBtn);
			scoreHud.setVisible(false);
			scoreHud.detachChildren();
			scoreHud = null;
		}
		if(rankingInfoHud != null)
		{
			rankingInfoHud.setIgnoreUpdate(true);
			rankingInfoHud.unregisterTouchArea(rankInfoOKBtn);
			rankingInfoHud.unregisterTouchArea(rankInfoListBtn);
			rankingInfoHud.setVisible(false);
			rankingInfoHud.detachChildren();
			rankingInfoHud = null;
		}
	}

	/**
	 * Runs on the UI thread through ctx and does nothing when no spinner is showing, so repeated
	 * calls from several room callbacks are harmless.
	 */
	void dismissLoadingMessage() {
		ctx.runOnUiThread(new Runnable() {
			public void run() {
				if(mProgress != null) {
					mProgress.dismiss();
					mProgress = null;
				}
			}
		});
	}


	/**
	 * Builds the three help pages and the Prev, Next and Done buttons once, each in its own try,
	 * so a missing image loses only that sprite. All of them end up hidden. Their touch areas are
	 * registered only when How to Play is pressed.
	 */
	private void helpMenudisplay()
	{
		if (howToPlaybgpage1Sprite == null)
		{
			try {
				BitmapTexture btnHowToPlaypage1ITexture = new BitmapTexture(getTextureManager(),
						new IInputStreamOpener() {
					@Override
					public InputStream open() throws IOException {
						return getAssets().open("gfx/how_to_playpage1.png");
					}
				});
				btnHowToPlaypage1ITexture.load();
				howToPlaybgpage1Sprite= new Sprite(0, 0, TextureRegionFactory.extractFromTexture(btnHowToPlaypage1ITexture),this.getVertexBufferObjectManager());
				scene.attachChild(howToPlaybgpage1Sprite);
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				BitmapTexture btnHowToPlaypage2ITexture = new BitmapTexture(getTextureManager(),
						new IInputStreamOpener() {
					@Override
					public InputStream open() throws IOException {
						return getAssets().open("gfx/how_to_playpage2.png");
					}
				});
				btnHowToPlaypage2ITexture.load();
				howToPlaybgpage2Sprite= new Sprite(0, 0, TextureRegionFactory.extractFromTexture(btnHowToPlaypage2ITexture),this.getVertexBufferObjectManager());
				scene.attachChild(howToPlaybgpage2Sprite);
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				BitmapTexture btnHowToPlaypage3ITexture = new BitmapTexture(getTextureManager(),
						new IInputStreamOpener() {
					@Override
					public InputStream open() throws IOException {
						return getAssets().open("gfx/how_to_playpage3.png");
					}
				});
				btnHowToPlaypage3ITexture.load();
				howToPlaybgpage3Sprite= new Sprite(0, 0, TextureRegionFactory.extractFromTexture(btnHowToPlaypage3ITexture),this.getVertexBufferObjectManager());
				scene.attachChild(howToPlaybgpage3Sprite);
			} catch (IOException e) {
				e.printStackTrace();
			}
			//****************************************
			try {
				BitmapTexture btnHowToPlayNextITexture = new BitmapTexture(getTextureManager(),
						new IInputStreamOpener() {
					@Override
					public InputStream open() throws IOException {
						return getAssets().open("gfx/next.png");
					}
				});
				btnHowToPlayNextITexture.load();
				howToPlaybgpageNextSprite= new Sprite(670, 300, TextureRegionFactory.extractFromTexture(btnHowToPlayNextITexture),this.getVertexBufferObjectManager()){
				@Override
				public boolean onAreaTouched(final TouchEvent pAreaTouchEvent, 
						final float pTouchAreaLocalX, 
						final float pTouchAreaLocalY) { 
					if(mGameRuleActionManager.gameStarted == true)
						return true;
					switch(pAreaTouchEvent.getAction()) {
					case TouchEvent.ACTION_UP:
						curHowToPlayPage += 1;
						// Next wraps from page 3 back to page 1, although the Next button is
						// hidden on page 3.
						if(curHowToPlayPage == 4) curHowToPlayPage = 1;
						disableHowToPlayAsyncPage(curHowToPlayPage);
						break;
					}
					return super.onAreaTouched(pAreaTouchEvent, pTouchAreaLocalX,
							pTouchAreaLocalY);
				}};
				scene.attachChild(howToPlaybgpageNextSprite);
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				ITexture btnHowToPlayPrevITexture = new BitmapTexture(getTextureManager(),
						new IInputStreamOpener() {
					@Override
					public InputStream open() throws IOException {
						return getAssets().open("gfx/prev.png");
					}
				});
				btnHowToPlayPrevITexture.load();
				howToPlaybgpagePrevSprite= new Sprite(450, 300, TextureRegionFactory.extractFromTexture(btnHowToPlayPrevITexture),this.getVertexBufferObjectManager())
				{
					@Override
					public boolean onAreaTouched(final TouchEvent pAreaTouchEvent, 
							final float pTouchAreaLocalX, 
							final float pTouchAreaLocalY) { 
						if(mGameRuleActionManager.gameStarted == true)
							return true;
						switch(pAreaTouchEvent.getAction()) {
						case TouchEvent.ACTION_UP:
							curHowToPlayPage -= 1;
							// Prev wraps from page 1 to page 3, although Prev is hidden on page 1.
							if(curHowToPlayPage == 0) curHowToPlayPage = 3;
							disableHowToPlayAsyncPage(curHowToPlayPage);
							break;
						}
						return super.onAreaTouched(pAreaTouchEvent, pTouchAreaLocalX,
								pTouchAreaLocalY);
					}};
					scene.attachChild(howToPlaybgpagePrevSprite);
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				ITexture btnHowToPlayDoneITexture = new BitmapTexture(getTextureManager(),
						new IInputStreamOpener() {
					@Override
					public InputStream open() throws IOException {
						return getAssets().open("gfx/done.png");
					}
				});
				btnHowToPlayDoneITexture.load();
				howToPlaybgpageDoneSprite= new Sprite(560, 300, TextureRegionFactory.extractFromTexture(btnHowToPlayDoneITexture),this.getVertexBufferObjectManager()){
					@Override
					public boolean onAreaTouched(final TouchEvent pAreaTouchEvent, 
							final float pTouchAreaLocalX, 
							final float pTouchAreaLocalY) { 
						if(mGameRuleActionManager.gameStarted == true)
							return true;
						switch(pAreaTouchEvent.getAction()) {
						case TouchEvent.ACTION_UP:
							// Done hides everything, unregisters the three areas and shows the
							// menu only for a signed-in player.
							curHowToPlayPage = 0;
							disableHowToPlayAsyncPage(curHowToPlayPage);
							scene.unregisterTouchArea(howToPlaybgpagePrevSprite);
							scene.unregisterTouchArea(howToPlaybgpageNextSprite);
							scene.unregisterTouchArea(howToPlaybgpageDoneSprite);
							if(isSignedIn() != false){
								setMainScreenView();
							}
							break;
						}
						return super.onAreaTouched(pAreaTouchEvent, pTouchAreaLocalX,
								pTouchAreaLocalY);
					}};
					scene.attachChild(howToPlaybgpageDoneSprite);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		else 
			debug_isto(TAG, "Not NUll");
		disableHowToPlayAsyncPage(0);
	}


	/**
	 * For page p, only help page p is shown. Next is hidden on page 3 and on 0, Prev on page 1 and
	 * on 0, and Done only on 0. For example, page 2 shows page 2 with all three buttons, and page
	 * 0 hides everything.
	 */
	private void disableHowToPlayAsyncPage(int curHowToPlayPage) {
		if((howToPlaybgpage1Sprite != null) && (curHowToPlayPage != 1) ){
			howToPlaybgpage1Sprite.setIgnoreUpdate(true);
			howToPlaybgpage1Sprite.setVisible(false);
		} else if (howToPlaybgpage1Sprite != null){
			howToPlaybgpage1Sprite.setVisible(true);
			howToPlaybgpage1Sprite.setIgnoreUpdate(false);
		}
		if((howToPlaybgpage2Sprite != null) && (curHowToPlayPage != 2) ){
			howToPlaybgpage2Sprite.setIgnoreUpdate(true);
			howToPlaybgpage2Sprite.setVisible(false);
		} else if (howToPlaybgpage2Sprite != null){
			howToPlaybgpage2Sprite.setVisible(true);
			howToPlaybgpage2Sprite.setIgnoreUpdate(false);
		}
		if((howToPlaybgpage3Sprite != null) && (curHowToPlayPage != 3) ){
			howToPlaybgpage3Sprite.setIgnoreUpdate(true);
			howToPlaybgpage3Sprite.setVisible(false);
		} else if (howToPlaybgpage3Sprite != null){
			howToPlaybgpage3Sprite.setVisible(true);
			howToPlaybgpage3Sprite.setIgnoreUpdate(false);
		}
		if((howToPlaybgpageNextSprite != null) && ((curHowToPlayPage == 3 ) ||(curHowToPlayPage == 0)) ){
			howToPlaybgpageNextSprite.setIgnoreUpdate(true);
			howToPlaybgpageNextSprite.setVisible(false);
		}
		else if (howToPlaybgpageNextSprite != null){
			howToPlaybgpageNextSprite.setVisible(true);
			howToPlaybgpageNextSprite.setIgnoreUpdate(false);
		}

		if((howToPlaybgpagePrevSprite != null) && ((curHowToPlayPage == 1) ||(curHowToPlayPage == 0)) ){
			howToPlaybgpagePrevSprite.setIgnoreUpdate(true);
			howToPlaybgpagePrevSprite.setVisible(false);
		}
		else if (howToPlaybgpagePrevSprite != null){
			howToPlaybgpagePrevSprite.setVisible(true);
			howToPlaybgpagePrevSprite.setIgnoreUpdate(false);
		}

		if((howToPlaybgpageDoneSprite != null) && (curHowToPlayPage == 0 ) ){
			howToPlaybgpageDoneSprite.setIgnoreUpdate(true);
			howToPlaybgpageDoneSprite.setVisible(false);
		}
		else if (howToPlaybgpageDoneSprite != null){
			howToPlaybgpageDoneSprite.setVisible(true);
			howToPlaybgpageDoneSprite.setIgnoreUpdate(false);
		}

	}

	/**
	 * Records the sound as runningTone even when muted, so unmuting can tell whether the startup
	 * tune should resume. Playback happens on the UI thread.
	 */
	protected void playSound(final Sound mSound)
	{	
		runningTone = mSound;
		if ( mSoundStatus == true ){
			IstoNetworkManager.this.runOnUiThread(new Runnable() {
				public void run() {
					if (mSound != null)
						mSound.play();
					else
						debug_isto(TAG, "######Play Sound null object#####");
				}
			});
		}
	}
	/**
	 * Also records the sound as runningTone; while muted nothing is stopped, since muting already
	 * stopped the running tone.
	 */
	protected void stopSound(final Sound mSound)
	{
		runningTone = mSound;
		if ((mSoundStatus == true ) && ( mSound != null)){
			mSound.stop();
		}
	}
	/**
	 * Looping is changed only while sound is on, so a loop set during mute is not applied.
	 */
	protected void loopSound(final Sound mSound,boolean startStop)
	{
		runningTone = mSound;
		if ((mSoundStatus == true ) && ( mSound != null)){
			mSound.setLooping(startStop);
		}
	}
	protected void releaseSound(final Sound mSound){
		mSound.isReleased();
	}

	//OPENGL HANDLER. 
	@Override
	public void onDrawFrame(GL10 gl) {
	}

	/**
	 * Each surface change redraws the menu for the current sign-in state.
	 */
	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		debug_isto(TAG,"onSurfaceChanged");

		switchToMainScreen();
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		debug_isto(TAG,"onSurfaceCreated");
	}

	//[START]Play animation on coins. 
	private final int coinCount = MAX_ISTO_COIN;
	private final int coinAtlasWidth = 650;//X cordinates.
	private final int coinAtlasHeight = 180;//Y Cordinates
	private final int SPR_COLUMN = 7;
	private final int SPR_ROWS = 1;
	private int[] coinXPosition = new int[coinCount];
	private int[] coinYPosition = new int[coinCount];
	final int XPOSINDEX = 0; final int YPOSINDEX = 1;
	private final int START_INDEX = 0;	private final int STOP_INDEX = 8;
	private final int IMOTION1_START_INDEX = 0; private final int IMOTION2_START_INDEX = 0;
	public BitmapTextureAtlas[] coinBitmapTexture = new BitmapTextureAtlas[coinCount];
	public TiledTextureRegion[] coinTiledTexture = new TiledTextureRegion[coinCount];
	public AnimatedSprite[] coinAnimatedSprite = new AnimatedSprite[coinCount];
	public String spriteName = "gfx/spr/smily1.png";


	/**
	 * Creates each coin's atlas and tiles only once; positions are recomputed on every call.
	 */
	public void createCoinAnimationResource() {

		initAnimationCoinPosition();
		for(int i = 0; i < coinCount; i++)
		{
			if(coinBitmapTexture[i] == null){
				coinBitmapTexture[i] = new BitmapTextureAtlas(getTextureManager(), coinAtlasWidth, coinAtlasHeight, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
				coinTiledTexture[i] = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(coinBitmapTexture[i], this.getAssets(), spriteName, 10, 10, SPR_COLUMN, SPR_ROWS);
				coinBitmapTexture[i].load();
			}
		}
	}

	boolean attachCoinAnimationResource() {

		for(int i = 0 ; i < coinCount ; i++) {

			// Each animated coin follows the finger on down and move and always takes the touch.
			coinAnimatedSprite[i] = new AnimatedSprite(coinXPosition[i] , coinYPosition[i], coinTiledTexture[i], this.getVertexBufferObjectManager())
			{
				@Override  // function onAreaTouched will be called only when a sprite is touched
				public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
					final float touchX = pSceneTouchEvent.getX();
					final float touchY = pSceneTouchEvent.getY();

					switch(pSceneTouchEvent.getAction()) {
					case TouchEvent.ACTION_DOWN:
						this.setPosition(touchX , touchY);
						break;

					case TouchEvent.ACTION_MOVE:
						this.setPosition(touchX , touchY);

						break;
					}
					return true;
				}
			};
			scene.attachChild(coinAnimatedSprite[i]);
			scene.registerTouchArea(coinAnimatedSprite[i]);
		}
		resetAnimatedCoin();
		animateCoin();
		return true; 
	}

	/**
	 * Colours coin i*4 + j with user i's colour, so coins 0 to 3 belong to user 0 and 12 to 15 to
	 * user 3.
	 */
	private void resetAnimatedCoin() {
		for(int i = 0; i < 4; i++)
			for(int j = 0; j < 4; j++)
				coinAnimatedSprite[i * 4 + j].setColor(animatedCoinColor[i]);
	}

	/**
	 * Frame time is i*5 + 100 ms, from 100 ms for coin 0 to 175 ms for coin 15, so the coins drift
	 * out of step.
	 */
	private void animateCoin() {
		for(int i = 0 ; i < coinCount ; i++)
			coinAnimatedSprite[i].animate(i * 5 + 100);
	}

	/**
	 * Places coin i at (11i, 11i), along a diagonal ending at (165, 165) for coin 15.
	 */
	private void initAnimationCoinPosition() {
		Log.i(TAG, "In function initAnimationCoinPosition" );
		for(int i = 0; i < coinCount; i++){
			coinXPosition[i] = i * 10 + i; 
			coinYPosition[i] = i * 10 + i; 
		}
	}

	// Not in use as of now
	void performAnimation(){}
	void startAnimation(Ring coin){}
	void stopAnimation(){}

	/** 
	 * Colors of the animated coins of each user.
	 */
	public static final Color[] animatedCoinColor =
		{
		new Color(0.2f, 1.0f, 0.2f), 
		new Color(0.2f, 0.2f, 1.0f), 
		new Color(1.0f, 1.0f, 0.2f), 
		new Color(1.0f, 0.2f, 0.2f)
		};
	//[END]Play animation on coins.

	/*****************************************
	 ********** END OF ON-GAME MENU HANDLER 
	 ******************************************
	 */
	static StartAppAd startAppAd;

	@Override
	protected void onSetContentView() {
		mRenderSurfaceView = new RenderSurfaceView(this);
		mRenderSurfaceView.setRenderer(getEngine(), this);
		final ViewGroup.LayoutParams surfaceViewLayoutParams = new ViewGroup.LayoutParams(GoogleBaseGameActivity.createSurfaceViewLayoutParams());
		debug_isto(TAG, "In funcion OnSetContaitView");

		StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
		
		startAppAd = new StartAppAd(this);

		createInterstitialAd();
		
		new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.RIGHT);
		FrameLayout frameLayout = new FrameLayout(this);
		final FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
		frameLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);
			setContentView(frameLayout, frameLayoutLayoutParams);
	}
	
	protected void createInterstitialAd() {
    }

	/**
	 * Shows the current ad and then loads the next, so the following call has one ready.
	 */
	public void showInterstitial() {
		
        //show interstitial:
        startAppAd.showAd(); // show the ad
        startAppAd.loadAd(); // load the next ad
    }


	/**
	 * Chooses between the menu and the sign-in button by the current sign-in state.
	 */
	void switchToMainScreen(){
		if (isSignedIn() != false) {
			debug_isto(TAG, "switchToMainScreen : main menu");
			setMainScreenView();
		} else {
			debug_isto(TAG, "switchToMainScreen : set signin btn");
			setSignInView();
		}
	}

	/**
	 * Sends a "version" request only when online. The answer is compared in updateIstoVersionMsg.
	 */
	private void isIstoVersionUpdateRequired() {
		if(((IstoNetworkManager) ctx).isNetworkOnline () == true){
			method = "version";
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
				new queryToIstoDBTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			else
				new queryToIstoDBTask().execute();	}
	}
	
	/**
	 * Sends a "communication" request only when online; its text is shown by scorequery during a
	 * quick game.
	 */
	private void getIstoOffers() {

		if(((IstoNetworkManager) ctx).isNetworkOnline () == true){
			method = "communication";
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
				new queryToIstoDBTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			else
				new queryToIstoDBTask().execute();	}
	}

	/**
	 * When the server reported no version, the equals call returns false and the null check then
	 * blocks the message; a message appears only when a reported version differs from the
	 * installed one.
	 */
	private void updateIstoVersionMsg() {
		PackageManager manager = this.getPackageManager();
		PackageInfo info;
		try {
			info = manager.getPackageInfo(getPackageName(), 0);
			if(!info.versionName.equals(Version) && Version != null)
				showToastOnUIThread (ctx, "Update for Isto " + Version + " is avaialbe on play store, your current version is " + info.versionName + ".",2);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}


	@Override
	public void onActivityResult(int requestCode, int responseCode,
			Intent intent) {
		super.onActivityResult(requestCode, responseCode, intent);

		switch (requestCode) {
		case RC_SELECT_PLAYERS:
			// we got the result from the "select players" UI -- ready to create the room
			handleSelectPlayersResult(responseCode, intent);
			break;
		case RC_INVITATION_INBOX:
			// we got the result from the "select invitation" UI (invitation inbox). We're
			// ready to accept the selected invitation:
			handleInvitationInboxResult(responseCode, intent);
			break;
		case RC_WAITING_ROOM:
			// we got the result from the "waiting room" UI.
			if (responseCode == Activity.RESULT_OK) {
				waitingRoomOk = true;
				// ready to start playing
				if(serverManager != null || ((usersAdded == true) && !mGameRuleActionManager.gameStarted))
				{
					Log.d(TAG, "Starting game (waiting room returned OK).");
					startGame(true);
				}
			} else if (responseCode == GamesActivityResultCodes.RESULT_LEFT_ROOM) {
				// player indicated that they want to leave the room
				Log.d(TAG, "player left.");
				leaveRoom();
			} else if (responseCode == Activity.RESULT_CANCELED) {
				// Dialog was cancelled (user pressed back key, for instance). In our game,
				// this means leaving the room too.
				Log.d(TAG, "UI cancelled. mAcceptUnderProcess : " +  mAcceptUnderProcess);
				leaveRoom();
				showToastOnUIThread (ctx, "You left game", 2);
			}
			break;
		}
	}

	private ProgressDialog mProgress = null;
	/**
	 * Both spinners share mProgress, so while one is showing the other call does nothing and the
	 * first message stays. Neither can be cancelled by the user; dismissLoadingMessage removes
	 * them.
	 */
	void LoadingServerwait() {
		if(mProgress == null) {
			mProgress = new ProgressDialog(this);
			mProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgress.setMessage("Creating Istoserver, Please wait...");

			mProgress.setCancelable(false);
			mProgress.show();
		}
	}

	void LoadingClientwait() {
		if(mProgress == null) {
			mProgress = new ProgressDialog(this);
			mProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgress.setMessage("Connecting Istoserver, Please wait...");

			mProgress.setCancelable(false);
			mProgress.show();
		}
	}

	/**
	 * A cancelled picker leaves any room and returns to the menu. On success the spinner is shown,
	 * auto-match criteria are added only when the picker asked for at least one auto-matched
	 * player (with exclusive mask 0), and the room is created. The result arrives in
	 * onRoomCreated.
	 */
	private void handleSelectPlayersResult(int response, Intent data) {
		if (response != Activity.RESULT_OK) {
			Log.w(TAG, "*** select players UI cancelled, " + response);
			leaveRoom();
			if( mInvitationAlertDialog != null)
				debug_isto(TAG, "dismiss_dialog");
			switchToMainScreen();
			return;
		}
		

		LoadingServerwait();
		Log.d(TAG, "Select players UI succeeded.");

		// get the invitee list
		final ArrayList<String> invitees =
				data.getStringArrayListExtra(Games.EXTRA_PLAYER_IDS);
		// get auto-match criteria
		Bundle autoMatchCriteria = null;
		int minAutoMatchPlayers =
				data.getIntExtra(Multiplayer.EXTRA_MIN_AUTOMATCH_PLAYERS, 0);
		int maxAutoMatchPlayers =
				data.getIntExtra(Multiplayer.EXTRA_MAX_AUTOMATCH_PLAYERS, 0);
		if (minAutoMatchPlayers > 0 || maxAutoMatchPlayers > 0) {
			autoMatchCriteria = RoomConfig.createAutoMatchCriteria(
					minAutoMatchPlayers, maxAutoMatchPlayers, 0);
		}

		Log.d(TAG, "Creating room...");
		RoomConfig.Builder rtmConfigBuilder = RoomConfig.builder(this);
		rtmConfigBuilder.addPlayersToInvite(invitees);
		rtmConfigBuilder.setMessageReceivedListener(this);
		rtmConfigBuilder.setRoomStatusUpdateListener(this);
		if (autoMatchCriteria != null) {
			rtmConfigBuilder.setAutoMatchCriteria(autoMatchCriteria);
		}
		keepScreenOn();
		resetGameVars();
		Games.RealTimeMultiplayer.create(getApiClient(), rtmConfigBuilder.build());
		Log.d(TAG, "Room created, waiting for it to be ready...");
	}

	// Handle the result of the invitation inbox UI, where the player can pick an invitation to accept. We react by accepting the selected invitation, if any.
	private void handleInvitationInboxResult(int response, Intent data) {
		if (response != Activity.RESULT_OK) {
			Log.w(TAG, "*** invitation inbox UI cancelled, " + response);
			switchToMainScreen();
			return;
		}
		// acceptInviteToRoom calls LoadingClientwait again, which does nothing because this
		// spinner is already showing.
		LoadingClientwait();
		Log.d(TAG, "Invitation inbox UI succeeded.");
		Invitation inv = data.getExtras().getParcelable(Multiplayer.EXTRA_INVITATION);
		// accept invitation
		acceptInviteToRoom(inv.getInvitationId());
	}
}
