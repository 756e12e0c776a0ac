package com.google.ads;

import android.app.Activity;
import android.util.Log;
import android.view.View;

/** Stand-in for the ad network SDK's banner: an empty view of the ad's size that logs its requests. */
public class AdView extends View {
    private final AdSize adSize;
    private final String adUnitId;

    public AdView(Activity activity, AdSize adSize, String adUnitId) {
        super(activity);
        this.adSize = adSize;
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        // Only logs the request; unlike the real SDK, no ad is fetched or drawn.
        Log.i("AdView", "banner requested for " + adUnitId);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(AdSize.toPixels(adSize.width, getContext()),
                adSize.getHeightInPixels(getContext()));
    }
}
