package com.dalrofen.new_.adventure.redball;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.surfaceview.GLSurfaceView20;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {

    private AndroidLauncher launcher;
    private RelativeLayout layout;

    @Before
    public void setUp() {
        launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        layout = (RelativeLayout) ((ViewGroup) launcher.findViewById(android.R.id.content)).getChildAt(0);
    }

    private void send(int code) {
        launcher.sendMessage(code);
        shadowOf(getMainLooper()).idle();
    }

    private static boolean logged(String tag, String message) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.equals(message));
    }

    @Test
    public void gameScreenHoldsTheGameAndAHiddenTopBannerAndLoadsAds() {
        assertTrue((launcher.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertTrue(layout.getChildAt(0) instanceof GLSurfaceView20);
        AdView banner = (AdView) layout.getChildAt(1);
        assertEquals(View.GONE, banner.getVisibility());
        int[] rules = ((RelativeLayout.LayoutParams) banner.getLayoutParams()).getRules();
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_TOP]);
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_HORIZONTAL]);
        assertTrue(logged("AdView", "loadAd YOUR_BANNER_AD_UNIT_ID"));

        send(125);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
