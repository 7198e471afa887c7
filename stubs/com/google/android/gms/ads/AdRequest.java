// Stand-in for Google Mobile Ads' AdRequest (not served here): a request with no options.
package com.google.android.gms.ads;

public final class AdRequest {

    public static final class Builder {
        /**
         * It takes no targeting options, unlike the real Builder.
         */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
