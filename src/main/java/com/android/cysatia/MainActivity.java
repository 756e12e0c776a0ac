/*
 * Runs a Cocos2d-x game activity that loads the native "game" library, adds a banner ad and an
 * interstitial ad, and records Flurry analytics sessions. onCreate stores the instance in the
 * static thiz, so the static methods, which take no activity argument, can reach the ads. Those
 * methods post view changes to the UI thread with runOnUiThread. The banner is created hidden, and
 * its pixel height is passed to native code through setADHeight before the view is added.
 */
package com.android.cysatia;

import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.flurry.android.FlurryAgent;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.ads.InterstitialAd;

import org.cocos2dx.lib.Cocos2dxActivity;

public class MainActivity extends Cocos2dxActivity {
	
	static{
		// The library is loaded when the class is initialised, so the native methods declared
		// below are bound before onCreate calls setADHeight.
		System.loadLibrary("game");
	}
	
	static final String TAG = "cocos2d";
	static final String FLURRY_ID = "YOUR_FLURRY_API_KEY";
	static final String AD_ID = "YOUR_ADMOB_PUBLISHER_ID";

	public static MainActivity thiz = null;
	public static ImageView imageView = null;
	public AdView adview = null;
	public InterstitialAd interstitial = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must be set before any static ad or dialog method is used, because each of them
		// does nothing, or returns false, while thiz is null.
		thiz = this;
 
		// The banner is created first and then the interstitial; each starts loading as soon as it
		// is built.
		createBannerAD(AD_ID);
		createInterstitialAD(AD_ID);

	}
	
	@Override
    protected void onStart() {
        super.onStart();

        // Each onStart opens a Flurry session that the matching onStop ends.
        FlurryAgent.onStartSession(this, FLURRY_ID);
    }

    @Override
    protected void onStop() {
        super.onStop();

        FlurryAgent.onEndSession(this);

    }
    
    private void createBannerAD(String adid) {
        // The height is measured in pixels for this device's screen and sent to the native side
        // before the banner view exists.
        AdSize adsize = AdSize.createAdSize(AdSize.BANNER, this);
        int height = adsize.getHeightInPixels(this);

        // tell the native side how much space the banner takes
        setADHeight(height);

        adview = new AdView(this, AdSize.BANNER, adid);
        // The view wraps its content and is anchored to the bottom centre, on top of the game
        // view.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams( FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER);
        addContentView(adview, params);
        // The banner stays hidden until showBannerAd(true), but the load below still runs.
        adview.setVisibility( View.GONE);

        loadBannerAD();
    }

    private void createInterstitialAD(String adid) {
        interstitial = new InterstitialAd(this, adid);

        loadInterstitialAD();
    }

    /**
     * This requests fresh ads for both; it needs onCreate to have created adview and interstitial
     * first.
     */
    public void loadAD(){
    	loadBannerAD();
    	loadInterstitialAD();
    }

    private void loadBannerAD() {
        adview.loadAd(new AdRequest());
    }

    public void loadInterstitialAD(){
    	interstitial.loadAd(new AdRequest());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The whole process ends after destruction, so native state and static fields such as thiz
        // do not carry over into a later launch.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
    
    private int getScreenWidth(){
        Display display = getWindowManager().getDefaultDisplay();
        return display.getWidth();
    }
    
    private int getScreenHeight(){
        Display display = getWindowManager().getDefaultDisplay();
        return display.getHeight();
    }
    
    private int getDesnity(){
    	return getResources().getDisplayMetrics().densityDpi;
    }
    
    private void SetManufactuer(String manufactuer) {
    	
    }
    
    private void SetModel(String model) {
    	
    }
    
    private void SetSdk(int sdk) {
		
	}
    
    private static String normalizeString(String str)
    {
        // Only null becomes "unknown"; any other string, including an empty one, is returned
        // unchanged.
        return (str == null)? "unknown" : str;
    }
    
    private static void showBannerAd(final boolean show) {
    	if(thiz != null) {
    		// The visibility change is posted to the UI thread, so it is applied there whatever
    		// thread calls this.
    		thiz.runOnUiThread(new Runnable(){
				public void run() {
					if(show) {
						thiz.adview.setVisibility(View.VISIBLE);
					}
					else {
						thiz.adview.setVisibility(View.GONE);
					}
				}
    		});
    	}
	}
    
    private static void showInterstitialAD() {
    	// Readiness is checked on the calling thread; if the ad has not loaded yet, the call does
    	// nothing.
    	if(thiz != null && thiz.interstitial.isReady()) {
    		thiz.runOnUiThread(new Runnable(){
				public void run() {
					thiz.interstitial.show();
				}
    		});
    	}
	}	
	
	private static void showExitDialog2() {
		if(thiz != null) {
			// The dialog is shown with an empty title.
			thiz.showExitDialog("", "Quit Game?");
		}
	}

	private static boolean isInterstitialADReady() {
		// This returns false until onCreate has run and the interstitial has finished loading.
		return thiz != null && thiz.interstitial != null && thiz.interstitial.isReady();
	}
	
	/**
	 * This is implemented in the native game library loaded above.
	 */
	private native static void setADHeight(int height);
	
	public native static void setBillingSupport(boolean supported);
}
