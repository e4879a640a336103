package com.startapp.android.publish;

import android.app.Activity;
import android.util.Log;

/** Stand-in for the ad network's SDK set-up; no ad server is reached, the call is logged. */
public class StartAppSDK {
	public static void init(Activity pActivity, String pAppId, boolean pReturnAds) {
		Log.i("StartAppSDK", "init " + pAppId + " returnAds=" + pReturnAds);
	}
}
