/* Stand-in for the Google Mobile Ads sizes: a, the 320x50 banner. */
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize a = new AdSize(320, 50);

    final int width, height;

    AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
