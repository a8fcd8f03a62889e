/*
 * Ad callbacks for an AdActivity: once the interstitial is closed a fresh ad is loaded, and a
 * failed load marks the activity for reload.
 */
package com.privitix.photoframes;

class AdLoadListener extends com.google.android.gms.ads.AdListener {
    final AdActivity activity;

    AdLoadListener(AdActivity adActivity) {
        activity = adActivity;
    }

    @Override
    public void onAdClosed() {
        activity.loadAdRequest();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        activity.needsReload = true;
    }
}
