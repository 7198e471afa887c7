// Stand-in for Google Mobile Ads' AdListener (not served here): the callbacks this app overrides.
package com.google.android.gms.ads;

/**
 * Only two callbacks are here; the real listener also has onAdLoaded and onAdOpened.
 */
public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
