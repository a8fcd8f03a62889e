/*
 * Process-wide holder of the 38 frame drawable ids, indexed 0 to 37, and of the one bitmap
 * currently in use. getInstance creates the single instance on its first call. setCurrentBitmap
 * recycles the bitmap it replaces. loadScaledBitmap decodes an asset image downsampled toward half
 * the screen size.
 */
package com.privitix.photoframes;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;

import java.io.IOException;
import java.io.InputStream;

/**
 * 管理各個相框的相關資訊 FrameManager is a singleton class.
 *
 */
public class FrameManager {
    /**
     * Index i holds the drawable fr(i+1)_s, and the length 38 is what getFrameCount reports.
     */
    private int[] frameResourceIds = new int[38];
    private static FrameManager instance;
    private Bitmap currentBitmap;

    private FrameManager() {
        frameResourceIds[0] = R.drawable.fr1_s;
        frameResourceIds[1] = R.drawable.fr2_s;
        frameResourceIds[2] = R.drawable.fr3_s;
        frameResourceIds[3] = R.drawable.fr4_s;
        frameResourceIds[4] = R.drawable.fr5_s;
        frameResourceIds[5] = R.drawable.fr6_s;
        frameResourceIds[6] = R.drawable.fr7_s;
        frameResourceIds[7] = R.drawable.fr8_s;
        frameResourceIds[8] = R.drawable.fr9_s;
        frameResourceIds[9] = R.drawable.fr10_s;
        frameResourceIds[10] = R.drawable.fr11_s;
        frameResourceIds[11] = R.drawable.fr12_s;
        frameResourceIds[12] = R.drawable.fr13_s;
        frameResourceIds[13] = R.drawable.fr14_s;
        frameResourceIds[14] = R.drawable.fr15_s;
        frameResourceIds[15] = R.drawable.fr16_s;
        frameResourceIds[16] = R.drawable.fr17_s;
        frameResourceIds[17] = R.drawable.fr18_s;
        frameResourceIds[18] = R.drawable.fr19_s;
        frameResourceIds[19] = R.drawable.fr20_s;
        frameResourceIds[20] = R.drawable.fr21_s;
        frameResourceIds[21] = R.drawable.fr22_s;
        frameResourceIds[22] = R.drawable.fr23_s;
        frameResourceIds[23] = R.drawable.fr24_s;
        frameResourceIds[24] = R.drawable.fr25_s;
        frameResourceIds[25] = R.drawable.fr26_s;
        frameResourceIds[26] = R.drawable.fr27_s;
        frameResourceIds[27] = R.drawable.fr28_s;
        frameResourceIds[28] = R.drawable.fr29_s;
        frameResourceIds[29] = R.drawable.fr30_s;
        frameResourceIds[30] = R.drawable.fr31_s;
        frameResourceIds[31] = R.drawable.fr32_s;
        frameResourceIds[32] = R.drawable.fr33_s;
        frameResourceIds[33] = R.drawable.fr34_s;
        frameResourceIds[34] = R.drawable.fr35_s;
        frameResourceIds[35] = R.drawable.fr36_s;
        frameResourceIds[36] = R.drawable.fr37_s;
        frameResourceIds[37] = R.drawable.fr38_s;
    }

    public static FrameManager getInstance() {
        // Created lazily; the instance lives for the process, so the id table is filled once.
        if (instance == null) {
            instance = new FrameManager();
        }
        return instance;
    }

    public int getFrameResourceId(int index) {
        // The index must be between 0 and getFrameCount()-1; any other value throws
        // ArrayIndexOutOfBoundsException.
        return frameResourceIds[index];
    }

    public int getFrameCount() {
        return frameResourceIds.length;
    }

    public void setCurrentBitmap(Bitmap bitmap) {
        // The previous bitmap is recycled before it is replaced, so any other holder must not draw
        // it afterwards; passing in the same bitmap that is already stored recycles the one being
        // kept.
        if (currentBitmap != null)
            currentBitmap.recycle();
        currentBitmap = bitmap;
    }

    public Bitmap getCurrentBitmap() {
        return currentBitmap;
    }

    /**
     * Two-pass decode: the first pass reads only the image bounds, and the second decodes with a
     * sample size from PhotoUtils.calculateInSampleSize against half the screen. Example: on a
     * 1080x1920 screen the target is 540x960.
     */
    public static Bitmap loadScaledBitmap(Context context, String filename) {
        DisplayMetrics displayMetrics = context.getResources()
                .getDisplayMetrics();
        int halfWidth = displayMetrics.widthPixels / 2;
        int halfHeight = displayMetrics.heightPixels / 2;
        BitmapFactory.Options options = new BitmapFactory.Options();
        InputStream inputStream = null;
        try {
            inputStream = context.getAssets().open(filename);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // With inJustDecodeBounds set, decodeStream fills outWidth and outHeight without
        // allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(inputStream, null, options);
        options.inSampleSize = PhotoUtils
                .calculateInSampleSize(options, halfWidth, halfHeight);
        try {
            // The bounds pass consumes the asset stream, so it is closed and reopened for the real
            // decode.
            inputStream.close();
            inputStream = context.getAssets().open(filename);
        } catch (IOException e) {
            e.printStackTrace();
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeStream(inputStream, null, options);
        try {
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }
}
