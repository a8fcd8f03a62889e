/* Stand-in for the Google Mobile Ads request and its builder (PhotoUtils.buildAdRequest). */
package com.google.android.gms.ads;

public final class AdRequest {
    AdRequest() {
    }

    public static final class Builder {
        /** Builds the request. */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
