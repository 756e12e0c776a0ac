/*
 * Runs the app's MainActivity under Robolectric and checks what the game reaches through it: the
 * banner and interstitial ads, analytics sessions, the quit dialog, screen metrics and process
 * shutdown. Each test starts the activity with launch(). It then drives the activity's entry
 * points with call(), which finds them by name whatever their access, as native code would.
 * Results are read from the activity's views or from the messages that the ad and analytics
 * classes log, which log() gathers per tag. The static MainActivity.thiz links the calls to an
 * activity: launch sets it and errorPaths clears it.
 */
package com.cysatia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Starts the app as Android does: the package's launcher intent, through onCreate, onStart and onResume. */
    private static ActivityController<? extends Activity> launch() throws Exception {
        // Resolves the activity class from the manifest's launcher intent instead of naming
        // MainActivity, so the tests follow whatever activity the launcher entry points to. If no
        // launcher activity is declared, the intent is null and getComponent throws a
        // NullPointerException.
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<?> activity = Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(activity.asSubclass(Activity.class), intent).setup();
    }

    /** Calls a method of MainActivity reflectively, as the native game does through JNI. */
    private static Object call(Object target, String name, Object... args) throws Exception {
        // Takes the first declared method with that name, whatever its parameters, so an
        // overloaded name would pick whichever one getDeclaredMethods happens to list first.
        // Static methods are called with a null target.
        for (Method method : MainActivity.class.getDeclaredMethods()) {
            if (method.getName().equals(name)) {
                // Needed so that private methods can be invoked; invoke wraps anything the method
                // throws in an InvocationTargetException.
                method.setAccessible(true);
                return method.invoke(target, args);
            }
        }
        throw new NoSuchMethodException(name);
    }

    /**
     * Joins every message logged under the tag during this test, one per line, so an expected
     * string must match the whole history and not just the last entry.
     */
    private static String log(String tag) {
        StringBuilder text = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            text.append(item.msg).append('\n');
        }
        return text.toString();
    }

    @Test
    public void launch_showsGameWithHiddenBannerAndRequestsAds() throws Exception {
        MainActivity activity = (MainActivity) launch().get();

        assertSame(activity, MainActivity.thiz);
        assertEquals(activity.getString(R.string.app_name), activity.getTitle());
        // The banner must be added straight to the window's content FrameLayout, which is why its
        // layout params can be cast to FrameLayout.LayoutParams.
        assertSame(activity.findViewById(android.R.id.content), activity.adview.getParent());
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                ((FrameLayout.LayoutParams) activity.adview.getLayoutParams()).gravity);
        assertEquals(View.GONE, activity.adview.getVisibility());
        // Exactly one banner request is expected after launch.
        assertEquals("banner requested for YOUR_ADMOB_PUBLISHER_ID\n", log("AdView"));
        assertEquals("interstitial requested for YOUR_ADMOB_PUBLISHER_ID\n", log("InterstitialAd"));
        // The second copy binds its native method the same way.
        Robolectric.buildActivity(com.android.cysatia.MainActivity.class).setup();
    }

    @Test
    public void analyticsSession_startsOnStartAndEndsOnStop() throws Exception {
        ActivityController<? extends Activity> controller = launch();
        assertEquals("session started with key YOUR_FLURRY_API_KEY\n", log("FlurryAgent"));

        // ActivityController needs pause before stop. Stopping is what ends the session, appending
        // a second line after the start line.
        controller.pause().stop();
        assertEquals("session started with key YOUR_FLURRY_API_KEY\nsession ended\n", log("FlurryAgent"));
    }

    @Test
    public void bannerOnRequest_showsAndHidesBanner() throws Exception {
        MainActivity activity = (MainActivity) launch().get();

        call(null, "showBannerAd", true);
        assertEquals(View.VISIBLE, activity.adview.getVisibility());

        call(null, "showBannerAd", false);
        assertEquals(View.GONE, activity.adview.getVisibility());
    }

    @Test
    public void interstitial_showsLoadedAdOnce() throws Exception {
        launch();
        // call returns a boxed Boolean, so the test compares it with an autoboxed true instead of
        // using assertTrue.
        assertEquals(true, call(null, "isInterstitialADReady"));

        call(null, "showInterstitialAD");
        // endsWith is used because the log also holds the request line from launch.
        assertTrue(log("InterstitialAd").endsWith("interstitial shown for YOUR_ADMOB_PUBLISHER_ID\n"));
        assertEquals(false, call(null, "isInterstitialADReady"));
    }

    @Test
    public void reload_requestsNewBannerAndInterstitial() throws Exception {
        MainActivity activity = (MainActivity) launch().get();
        // Uses up the interstitial first, so a ready state after loadAD proves that a fresh one
        // was requested.
        call(null, "showInterstitialAD");

        activity.loadAD();
        assertEquals(true, call(null, "isInterstitialADReady"));
        // Two requests are expected: one from launch and one from the reload.
        assertEquals("banner requested for YOUR_ADMOB_PUBLISHER_ID\n".repeat(2), log("AdView"));
        assertTrue(log("InterstitialAd").endsWith("interstitial requested for YOUR_ADMOB_PUBLISHER_ID\n"));
    }

    @Test
    public void quitDialog_confirmEndsGameAndCancelKeepsIt() throws Exception {
        MainActivity activity = (MainActivity) launch().get();

        call(null, "showExitDialog2");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Quit Game?", shadowOf(dialog).getMessage());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Button clicks dismiss the dialog through a posted message, so the main looper must run
        // before isShowing and isFinishing reflect the click.
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        call(null, "showExitDialog2");
        // Confirming must finish the activity.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void screenFacts_giveDisplaySizeAndDensity() throws Exception {
        MainActivity activity = (MainActivity) launch().get();
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();

        assertEquals(metrics.widthPixels, call(activity, "getScreenWidth"));
        assertEquals(metrics.heightPixels, call(activity, "getScreenHeight"));
        assertEquals(metrics.densityDpi, call(activity, "getDesnity"));
        assertEquals("Nexus", call(null, "normalizeString", "Nexus"));
    }

    @Test
    public void close_killsOwnProcess() throws Exception {
        // Drives the full lifecycle down to destroy. ShadowProcess records the killed pid instead
        // of ending the test JVM.
        launch().pause().stop().destroy();

        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void errorPaths_doNothingWithoutActivityOrAd() throws Exception {
        // With no activity set, none of these calls may throw or show a dialog, and the ad counts
        // as not ready.
        MainActivity.thiz = null;
        call(null, "showBannerAd", true);
        call(null, "showInterstitialAD");
        call(null, "showExitDialog2");
        assertEquals(false, call(null, "isInterstitialADReady"));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // The cast makes the varargs pass one null argument instead of a null array.
        assertEquals("unknown", call(null, "normalizeString", (Object) null));

        launch();
        call(null, "showInterstitialAD");
        // The second show must find the ad used up and do nothing.
        call(null, "showInterstitialAD");
        // Each occurrence splits the log once and is followed by text, so one show gives two
        // pieces, which counts as 1.
        assertEquals(1, log("InterstitialAd").split("interstitial shown").length - 1);
    }
}
