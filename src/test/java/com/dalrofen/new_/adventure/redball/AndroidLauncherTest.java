/*
 * Drives AndroidLauncher under Robolectric: each test gets a fresh activity from setUp, sends it
 * message codes or lifecycle calls, and then checks the banner view, dialogs, started intents and
 * log lines. Posted work runs only when the main looper idles, so each helper that sets work going
 * idles the looper before anything is checked.
 */
package com.dalrofen.new_.adventure.redball;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowDialog.getLatestDialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.surfaceview.GLSurfaceView20;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {

    private static final String GAME = "com.dalrofen.new_.adventure.redball";

    /**
     * Built in a field initializer, so JUnit's new instance per test gives every test its own
     * activity.
     */
    private final ActivityController<AndroidLauncher> controller = Robolectric.buildActivity(AndroidLauncher.class);
    private AndroidLauncher launcher;
    private View banner;

    @Before
    public void setUp() {
        launcher = controller.setup().get();
        // Assumes the content view's first child holds the game surface at index 0 and the banner
        // at index 1, as the first test checks.
        banner = ((ViewGroup) ((ViewGroup) launcher.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
    }

    private void send(int code) {
        launcher.sendMessage(code);
        shadowOf(getMainLooper()).idle();
    }

    private static boolean logged(String tag, String message) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.equals(message));
    }

    private static void close(Dialog ad) {
        ad.dismiss();
        // Idling lets the dismiss listener run, which marks the ad unloaded and calls onAdClosed.
        shadowOf(getMainLooper()).idle();
    }

    private void closeWithoutNetwork(Dialog ad) {
        ConnectivityManager connectivity = launcher.getSystemService(ConnectivityManager.class);
        android.net.NetworkInfo online = connectivity.getActiveNetworkInfo();
        // The network is off only during the dismiss, so a load that the close starts finds no
        // network when its posted check runs in the idle; later steps get the network back.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        close(ad);
        shadowOf(connectivity).setActiveNetworkInfo(online);
    }

    private void assertOpens(int code, String page) {
        send(code);
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(page, intent.getDataString());
    }

    private static AlertDialog click(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        shadowOf(getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void gameScreenHoldsTheGameAndALoadingHiddenTopBanner() {
        assertTrue((launcher.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertTrue(((ViewGroup) banner.getParent()).getChildAt(0) instanceof GLSurfaceView20);
        assertEquals(View.GONE, banner.getVisibility());
        int[] rules = ((RelativeLayout.LayoutParams) banner.getLayoutParams()).getRules();
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_TOP]);
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_HORIZONTAL]);
        assertTrue(logged("AdView", "loadAd YOUR_BANNER_AD_UNIT_ID"));
    }

    @Test
    public void bannerCodesShowOrHideItAndOthersChangeNothing() {
        // After 111 hides the banner, 114, 117 and 118 must each show it; after 114 shows it, each
        // code of the next loop must hide it, and 126 must leave it shown.
        for (int code : new int[] {114, 117, 118}) {
            send(111);
            send(code);
            assertEquals(View.VISIBLE, banner.getVisibility());
        }
        for (int code : new int[] {111, 112, 113, 115, 124}) {
            send(114);
            send(code);
            assertEquals(View.GONE, banner.getVisibility());
        }
        send(114);
        send(126);
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test
    public void interstitialCodesShowALoadedAdOrLoadOne() {
        send(125); // the ad that onCreate loaded
        Dialog first = getLatestDialog();
        close(first);
        // Closing the first ad must have loaded another, so this 125 shows a new dialog.
        send(125);
        Dialog second = getLatestDialog();
        assertNotSame(first, second);
        assertTrue(second.isShowing());

        closeWithoutNetwork(second);
        // The load that the close started failed, so this 125 shows nothing; the next 125 shows a
        // new dialog, so this call must have started a load.
        send(125);
        assertSame(second, getLatestDialog());
        send(125);
        Dialog third = getLatestDialog();
        assertNotSame(second, third);

        closeWithoutNetwork(third);
        // After another failed load, 128 must leave a loaded ad, since the following 125 shows a
        // new dialog.
        send(128);
        send(125);
        assertNotSame(third, getLatestDialog());
    }

    @Test
    public void pageCodesOpenTheirPages() {
        // 119 and 122 both open the game's store details page; 120 opens a sharer page whose u
        // parameter is the URL-encoded web store page.
        assertOpens(119, "market://details?id=" + GAME);
        assertOpens(121, "market://search?q=pub:SamplePublisher");
        assertOpens(120, "https://www.facebook.com/sharer/sharer.php?u=https%3A%2F%2Fplay.google.com"
                + "%2Fstore%2Fapps%2Fdetails%3Fid%3D" + GAME);
        assertOpens(122, "market://details?id=" + GAME);
    }

    @Test
    public void lifecycleDestroyAndExitReachTheBanner() {
        // Clearing drops the loadAd line from setup, so the checks see only the lines this test
        // wrote.
        ShadowLog.clear();
        controller.pause().resume();
        assertTrue(logged("AdView", "pause YOUR_BANNER_AD_UNIT_ID"));
        assertTrue(logged("AdView", "resume YOUR_BANNER_AD_UNIT_ID"));
        send(116);
        assertTrue(logged("AdView", "destroy YOUR_BANNER_AD_UNIT_ID"));
        send(123);
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void backAsksBeforeQuitting() {
        // Back shows the quit dialog instead of finishing: positive only closes it, neutral opens
        // the web store page, and negative finishes the activity.
        launcher.onBackPressed();
        ShadowAlertDialog quit = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("Quit game?", quit.getTitle());
        assertTrue(quit.getMessage().toString().contains("Red Ball New Adventure"));
        assertFalse(click(DialogInterface.BUTTON_POSITIVE).isShowing());
        assertFalse(launcher.isFinishing());

        launcher.onBackPressed();
        click(DialogInterface.BUTTON_NEUTRAL);
        assertEquals("https://play.google.com/store/apps/details?id=" + GAME,
                shadowOf(launcher).getNextStartedActivity().getDataString());

        launcher.onBackPressed();
        click(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void analyticsSendOneHitEach() {
        launcher.trackScreen("menu");
        launcher.sendEvent("level_start");
        // Two lines mean one hit per call. The event line still names "menu" because the tracker
        // keeps the screen set by trackScreen, and its keys come sorted by the TreeMap.
        assertEquals(2, ShadowLog.getLogsForTag("Tracker").size());
        assertTrue(logged("Tracker", "YOUR_ANALYTICS_TRACKING_ID menu {type=screenview}"));
        assertTrue(logged("Tracker", "YOUR_ANALYTICS_TRACKING_ID menu {action=level_start, category=game, type=event}"));
    }
}
