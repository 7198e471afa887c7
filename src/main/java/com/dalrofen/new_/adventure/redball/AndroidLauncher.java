/*
 * Hosts the libGDX game view in a full-screen activity, lays a banner ad over it, keeps an
 * interstitial ad loaded, and reports screens and events to Google Analytics. The game talks back
 * through integer codes passed to sendMessage. These are queued on a Handler bound to the main
 * thread, and handleMessage then shows or hides the banner, shows or reloads the interstitial,
 * opens store or share pages, or finishes the activity. onCreate must run first, because it builds
 * the layout and ad objects and assigns the static tracker that trackScreen and sendEvent use. The
 * back key opens a quit dialog instead of closing the activity.
 */
package com.dalrofen.new_.adventure.redball;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.creativadev.games.chickenworld.ChickenWorld;
import com.creativadev.games.chickenworld.IHandler;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class AndroidLauncher extends AndroidApplication implements IHandler {

    public static final int SHOW_BANNER_CENTER = 1;
    public static final int HIDE_BANNER = 2;
    public static final int SHOW_BANNER_BOTTOM = 3;
    public static final int SHOW_BANNER_TOP = 4;
    public static final int INIT_BANNER = 5;
    public static final int LOAD_REVMOB = 6;
    public static final int LOAD_ADMOB = 7;

    /**
     * Banner placed at the top centre. It is created in onCreate and stays hidden until a show
     * code arrives; the show, hide, dispose and lifecycle methods all null-check it.
     */
    private AdView mAdView;
    private final String admobId = "YOUR_BANNER_AD_UNIT_ID";
    private final String admobIdFull = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    private final String analyticsId = "YOUR_ANALYTICS_TRACKING_ID";
    private RelativeLayout mainLayout;
    private ChickenWorld chickenWorld;
    /**
     * One instance serves the whole activity. loadFullAdmob loads into it again after each close,
     * and code 125 checks isLoaded before showing it.
     */
    private InterstitialAd interstitialAd;
    private Handler handler;
    /**
     * Static and assigned at the end of onCreate, so trackScreen and sendEvent need onCreate to
     * have run first.
     */
    public static Tracker tracker;

    public AndroidLauncher() {
        // Dispatches message codes sent by the game through sendMessage()
        handler = new Handler() {

            public void handleMessage(Message msg) {
                // Several codes share one action: 111, 112, 113, 115 and 124 hide the banner,
                // while 114, 117 and 118 show it. Codes not listed here fall through and are
                // ignored.
                if (msg.what == 111) {
                    hideBanner();
                } else if (msg.what == 112) {
                    hideBanner();
                } else if (msg.what == 113) {
                    hideBanner();
                } else if (msg.what == 114) {
                    showBanner();
                } else if (msg.what == 115) {
                    hideBanner();
                } else if (msg.what == 117) {
                    showBanner();
                } else if (msg.what == 118) {
                    showBanner();
                } else if (msg.what == 116) {
                    // onDestroy also queues 116 so that the banner is released.
                    dispose();
                } else if (msg.what == 119) {
                    rateGame();
                } else if (msg.what == 120) {
                    shareFacebook();
                } else if (msg.what == 121) {
                    loadMoreGames();
                } else if (msg.what == 122) {
                    // Code 122 has no purchase flow of its own; buyGame opens the same store
                    // rating page as 119.
                    buyGame();
                } else if (msg.what == 123) {
                    exitGame();
                } else if (msg.what == 124) {
                    hideBanner();
                } else if (msg.what == 128) {
                    loadFullAdmob();
                } else if (msg.what == 125) {
                    // Code 125 shows the interstitial only when one is ready. Otherwise it starts
                    // a load so that a later 125 can show it, and nothing is shown this time.
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    } else {
                        loadFullAdmob();
                    }
                }
            }
        };
    }

    /**
     * Replaces the default back behaviour, so back never closes the game directly and opens the
     * quit dialog instead.
     */
    public void onBackPressed() {
        showQuitDialog(this);
    }

    private void exitGame() {
        finish();
    }

    private void buyGame() {
        rateGame();
    }

    private void shareFacebook() {
        // Opens the web sharer in a browser with the app's store page as the u parameter.
        // Uri.encode escapes the ':', '/', '?' and '=' of that link so it stays a single query
        // value.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/sharer/sharer.php?u="
                + Uri.encode("https://play.google.com/store/apps/details?id=" + getPackageName())));
        startActivity(browserIntent);
    }

    private void rateGame() {
       // The market scheme targets the store app. If no installed app handles it,
       // ActivityNotFoundException is caught and the call does nothing.
       Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + getApplicationContext().getPackageName()));
        try {
            startActivity(browserIntent);
        } catch (ActivityNotFoundException e) {
        }
    }

    private void loadMoreGames() {
        // Searches the store for the publisher's other listings. Like rateGame, it quietly does
        // nothing when no app can handle the market scheme.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:SamplePublisher"));
        try {
            startActivity(browserIntent);
        } catch (ActivityNotFoundException e) {
        }
    }

    /**
     * Each call issues a fresh request and installs a new listener. On close the listener reloads,
     * so the next code 125 finds an ad ready. A failed load is not retried here; the next code 125
     * or 128 triggers another attempt.
     */
    private void loadFullAdmob() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new AdListener() {
            public void onAdClosed() {
                super.onAdClosed();
                loadFullAdmob();
            }

            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }
        });
    }

    private void hideBanner() {
        Gdx.app.log("LauncherAndroid", "removing banner");
        if (mAdView != null) {
            mAdView.setVisibility(View.GONE);
        }
    }

    private void showBanner() {
        Gdx.app.log("LauncherAndroid", "showing banner bottom");
        if (mAdView != null) {
            mAdView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Releases only the banner. It is reached through code 116 on the handler.
     */
    public void dispose() {
        if (mAdView != null) {
            mAdView.destroy();
            Gdx.app.log("AdsManager", "admob destroyed");
        }
    }

    /**
     * Button roles differ from their labels. The positive button only dismisses, the neutral one
     * opens the https store page in a browser instead of using the market scheme, and the negative
     * one finishes the activity.
     */
    private void showQuitDialog(final Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder
                .setTitle("Quit game?")
                .setMessage("If you enjoy using " + getResources().getString(R.string.app_name) +
                        ", please take a moment to rate it. Thanks for your support!")
                .setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setNeutralButton("Rate", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        final String appPackageName = context.getPackageName();
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName));
                        context.startActivity(browserIntent);
                    }
                })
                .setNegativeButton("Quit", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Title removal has to be requested before setContentView adds content, which is why it
        // comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

        mainLayout = new RelativeLayout (this);
        chickenWorld = new ChickenWorld(this);

        // initializeForView builds the libGDX view that runs the game. The view is added to the
        // layout below.
        View chickenWorldView = initializeForView(chickenWorld);

        // The banner starts loading now but stays GONE, so nothing appears until a show code makes
        // it visible.
        mAdView = new AdView(this);
        mAdView.setAdUnitId(admobId);
        mAdView.setAdSize(AdSize.BANNER);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.setBackgroundColor(Color.TRANSPARENT);
        mAdView.setVisibility(View.GONE);

        // The game view is added before the banner, so the banner, added second, is drawn above
        // it.
        mainLayout.addView(chickenWorldView);

        RelativeLayout.LayoutParams adsParams =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Anchors the wrap-content banner to the top edge and centres it horizontally.
        adsParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        adsParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        mainLayout.addView(mAdView, adsParams);

        setContentView(mainLayout);

        // The interstitial needs its unit id set before loadFullAdmob makes the first request.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(admobIdFull);
        loadFullAdmob();

        tracker = GoogleAnalytics.getInstance(this).newTracker(analyticsId);
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resume and pause are forwarded to the banner so its ad work follows the activity's
        // state.
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mAdView != null) {
            mAdView.pause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Code 116 is queued, so dispose runs on a later pass of the main thread's message loop,
        // not inside this call.
        sendMessage(116);
        super.onDestroy();
        if (mAdView != null) {
            mAdView.destroy();
        }
    }

    @Override
    public void trackScreen(String screenName) {
        // The screen name is set on the tracker first, so the screen-view hit that follows, and
        // later hits, carry it.
        tracker.setScreenName(screenName);
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public void sendEvent(String event) {
        // Every event goes under the fixed category "game", with the given string as its action.
        tracker.send(new HitBuilders.EventBuilder().setCategory("game").setAction(event).build());
    }

    /**
     * Posts an empty message whose what field is the code. handleMessage processes these later on
     * the main thread, in the order they were sent.
     */
    public void sendMessage(int code) {
        handler.sendEmptyMessage(code);
    }

}
