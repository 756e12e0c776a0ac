package com.google.ads;

import android.content.Context;

/** Stand-in for the ad network SDK's ad size, in dp. */
public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);

    final int width;
    final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static AdSize createAdSize(AdSize adSize, Context context) {
        return adSize;
    }

    public int getHeightInPixels(Context context) {
        return toPixels(height, context);
    }

    static int toPixels(int dp, Context context) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
