package com.google.ads;

import android.app.Activity;
import android.util.Log;

/** Stand-in for the ad network SDK's interstitial: ready after loadAd, used up by show. */
public class InterstitialAd {
    private static final String TAG = "InterstitialAd";
    private final String adUnitId;
    private boolean ready;

    public InterstitialAd(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        Log.i(TAG, "interstitial requested for " + adUnitId);
        // Ready at once, unlike the real SDK, which is ready only once the ad has arrived.
        ready = true;
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        Log.i(TAG, "interstitial shown for " + adUnitId);
        ready = false;
    }
}
