// Stand-in for Google Mobile Ads' InterstitialAd (no ad network here): it loads when the device is
// online, and shows as a plain full-screen Dialog; closing that ends the ad.
package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

public final class InterstitialAd {

    private final Context context;
    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                    .getActiveNetworkInfo();
            // Success calls no listener here, while the real ad calls onAdLoaded.
            if (network != null && network.isConnected()) {
                loaded = true;
            } else if (adListener != null) {
                adListener.onAdFailedToLoad(2);
            }
        });
    }

    /**
     * It shows a dialog even when nothing is loaded, whereas the real show() then does nothing.
     */
    public void show() {
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView text = new TextView(context);
        text.setText("Ad: " + adUnitId);
        dialog.setContentView(text);
        dialog.setOnDismissListener(d -> {
            loaded = false;
            if (adListener != null) {
                adListener.onAdClosed();
            }
        });
        dialog.show();
    }
}
