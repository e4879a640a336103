package com.startapp.android.publish;

import android.content.Context;
import android.util.Log;

/** Stand-in for the ad network's interstitial ad; nothing is fetched or shown, each call is logged. */
public class StartAppAd {
	public StartAppAd(Context pContext) {
	}

	public void onResume() {
		Log.i("StartAppAd", "onResume");
	}

	public void loadAd() {
		Log.i("StartAppAd", "loadAd");
	}

	public void showAd() {
		Log.i("StartAppAd", "showAd");
	}
}
