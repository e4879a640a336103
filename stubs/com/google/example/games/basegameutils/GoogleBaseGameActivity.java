package com.google.example.games.basegameutils;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.Multiplayer;

import org.andengine.ui.activity.BaseGameActivity;

/**
 * Stand-in for the play games sign-in helper activity; no sign-in service is reached. Sign-in is
 * the device's state, shared by every object of the game: a user-initiated sign-in signs the local
 * player in (id and name from the system properties isto.player.id and isto.player.name), and after
 * each onStart a player who signed in and has not signed out is signed in again by itself;
 * otherwise the game is told the sign-in failed. Both callbacks come on the main thread.
 */
public abstract class GoogleBaseGameActivity extends BaseGameActivity {
	private static final GoogleApiClient sApiClient = new GoogleApiClient();
	private static boolean sSignedIn;

	public abstract void onSignInFailed();
	public abstract void onSignInSucceeded();

	@Override
	protected void onStart() {
		super.onStart();
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (sSignedIn)
					onSignInSucceeded();
				else
					onSignInFailed();
			}
		});
	}

	public GoogleApiClient getApiClient() { return sApiClient; }
	public boolean isSignedIn() { return sSignedIn; }

	/**
	 * Here sign-in always succeeds; the real helper connects to the games service and can fail.
	 */
	public void beginUserInitiatedSignIn() {
		sSignedIn = true;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				onSignInSucceeded();
			}
		});
	}

	public void signOut() {
		sSignedIn = false;
	}

	/** The id of the invitation the game was opened with, else null. */
	public String getInvitationId() {
		Invitation invitation = getIntent() == null ? null
				: (Invitation) getIntent().getParcelableExtra(Multiplayer.EXTRA_INVITATION);
		return invitation == null ? null : invitation.getInvitationId();
	}
}
