/*
 * Checks Splash's timed hand-off to AndroidLauncher by moving the paused main looper's clock
 * forward by set amounts. With a network, the timer shows the interstitial, and closing it starts
 * the game. Without one, the game starts when the timer ends. Back and destroy before the timer
 * leave nothing to fire.
 */
package com.dalrofen.new_.adventure.redball;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.badlogic.gdx.Gdx;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void closingTheAdOpensTheGameScreen() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // After 2700 ms no dialog has appeared and after another 100 ms one is showing, so the
        // timer fires between 2700 and 2800 ms after setup.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2700));
        assertNull(ShadowDialog.getLatestDialog());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());

        ad.dismiss();
        shadowOf(getMainLooper()).idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(AndroidLauncher.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Building the launcher from the started intent proves that intent opens it; libGDX sets
        // Gdx.app when the launcher initializes, which the next line checks.
        AndroidLauncher launcher = Robolectric.buildActivity(AndroidLauncher.class, next).setup().get();
        assertSame(launcher, Gdx.app);
    }

    @Test
    public void withoutNetworkTheGameOpensWhenTheTimerEnds() {
        // The network goes before Splash exists, so the ad load that Splash starts fails and no
        // dialog ever appears.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class))
                .setActiveNetworkInfo(null);
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2800));
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(AndroidLauncher.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void backBeforeTheTimerEndsOpensNothing() {
        ActivityController<Splash> splash = Robolectric.buildActivity(Splash.class).setup();
        splash.get().onBackPressed();
        // Destroying the activity before the clock passes the timer shows that nothing still fires
        // afterwards.
        splash.pause().stop().destroy();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2800));
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }
}
