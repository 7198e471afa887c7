/*
 * Shows a full-screen interstitial at launch, then hands over to AndroidLauncher. onCreate
 * requests the ad and starts a 2.8-second timer. When the timer ends, a ready ad is shown and
 * closing it opens the launcher; an ad that has not loaded yet is skipped and the launcher opens
 * at once. Both paths finish this activity, so back does not return to it.
 */
package com.dalrofen.new_.adventure.redball;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Splash extends Activity {
    private InterstitialAd interstitialAd;
    private CountDownTimer countDownTimer;
    private final String admobIdFull = "YOUR_SPLASH_INTERSTITIAL_AD_UNIT_ID";

    private void loadFullAdmob() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(admobIdFull);
        // The listener is set before loadAd, so the close handler is in place before the ad can be
        // shown.
        interstitialAd.setAdListener(new AdListener() {
            public void onAdClosed() {
                super.onAdClosed();
                Intent intent = new Intent(Splash.this, AndroidLauncher.class);
                startActivity(intent);
                finish();
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    private void showFullAdmob() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            Intent intent = new Intent(this, AndroidLauncher.class);
            startActivity(intent);
            finish();
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadFullAdmob();

        // Runs 2800 ms in total with 1000 ms ticks. The ticks do nothing and only onFinish acts,
        // so an ad that loads after 2.8 seconds is never shown here.
        countDownTimer = new CountDownTimer(2800, 1000) {
            public void onTick(long millisUntilFinished) {

            }

            public void onFinish() {
                showFullAdmob();
            }
        };
        countDownTimer.start();
    }

    protected void onDestroy() {
        // Cancelling stops onFinish from starting the launcher after this activity has already
        // been closed.
        countDownTimer.cancel();
        super.onDestroy();
    }
}
