/*
 * Base activity that owns one interstitial ad. onCreate builds the ad with the unit id from
 * getAdUnitCache, starts a load, and attaches an AdLoadListener. That listener reloads the ad
 * after each close and sets needsReload when a load fails. onStart records when the activity
 * became visible, and onStop shows the ad only if the visit lasted at least one minute, subject to
 * showAd's own throttle.
 */
package com.privitix.photoframes;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class AdActivity  extends AppCompatActivity {
    private com.google.android.gms.ads.InterstitialAd interstitialAd;
    // ASCII bytes of the ad unit id
    public static byte adUnitBytes[] = { 89, 79, 85, 82, 95, 65, 68, 95,
            85, 78, 73, 84, 95, 73, 68 };
    /**
     * Built lazily from adUnitBytes and shared by every instance and by MenuActivity's banner.
     */
    private static String adUnitCache;
    private long startTime;
    /**
     * -1 means this instance has not shown an ad yet, so the first showAd call goes through
     * whatever the interval.
     */
    private long lastShowTime = -1;
    boolean needsReload = false;
    public static String getAdUnitCache()
    {
        try
        {
            // Decoded only once; if decoding throws, the cache stays null and null is returned.
            if (adUnitCache == null) {
                adUnitCache = new String(adUnitBytes, "ascii");
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return adUnitCache;
    }
    @Override
    protected void onStop() {
        long endTime = System.currentTimeMillis();
        long timeOpen = endTime - startTime;
        // 60,000 ms: a visit shorter than one minute shows nothing, and the same value is the
        // minimum gap since the last ad.
        if (timeOpen >= 1 * 60 * 1000L) {
            showAd(1 * 60 * 1000);
        }
        super.onStop();
    }
    @Override
    public void onStart() {
        super.onStart();
        startTime = System.currentTimeMillis();
    }
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        interstitialAd.setAdUnitId(getAdUnitCache());
        loadAdRequest();
        interstitialAd.setAdListener(new AdLoadListener(this));
    }
    @Override
    protected void onResume() {
        super.onResume();
    }
    @Override
    protected void onPause() {
        super.onPause();
    }
    protected void loadAdRequest()
    {
        com.google.android.gms.ads.AdRequest adRequest = PhotoUtils.buildAdRequest().build();
        interstitialAd.loadAd(adRequest);
    }
    protected boolean isAdReady()
    {
        // Set by AdLoadListener after a failed load, so this check starts a new load before
        // reporting readiness.
        if (needsReload) {
            loadAdRequest();
        }
        return interstitialAd.isLoaded();
    }
    protected void showAd(int showInterval)
    {
        // A first show or a non-positive interval skips throttling. Example: with interval 60000
        // and the last show at t=100000, a call at t=150000 is skipped (gap 50000), while a call
        // at t=170000 shows the ad and moves lastShowTime to 170000.
        if ((lastShowTime == -1) || (showInterval <= 0)) {
            lastShowTime = System.currentTimeMillis();
            interstitialAd.show();
        }
        else {
            long currentTime = System.currentTimeMillis();
            if (showInterval < currentTime - lastShowTime) {
                interstitialAd.show();
                lastShowTime = currentTime;
            }
        }
    }
}
