package com.privitix.photoframes;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;

/**
 * Helpers shared by the activities.
 */
public class PhotoUtils {

    public static AlertDialog createAlertDialog(Context context) {
        return new AlertDialog.Builder(context).create();
    }

    public static boolean isApiLevelAtLeast(int apiLevel) {
        return Build.VERSION.SDK_INT >= apiLevel;
    }

    /**
     * The largest power of two that keeps both decoded sides at least the requested size. A
     * 2000x1500 image asked for 540x360 gives 2 (1000x750); 4 would give 500x375.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        while (options.outWidth / (inSampleSize * 2) >= reqWidth
                && options.outHeight / (inSampleSize * 2) >= reqHeight) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }

    /**
     * Sets out to where the view's drawable is drawn inside the view: the image matrix applied to
     * the drawable's bounds, moved by the padding. Without a drawable it is the padded area.
     */
    public static void getDisplayedRect(ImageView imageView, Rect out) {
        Drawable drawable = imageView.getDrawable();
        if (drawable == null) {
            out.set(imageView.getPaddingLeft(), imageView.getPaddingTop(),
                    imageView.getWidth() - imageView.getPaddingRight(),
                    imageView.getHeight() - imageView.getPaddingBottom());
            return;
        }
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        Matrix matrix = imageView.getImageMatrix();
        matrix.mapRect(rect);
        rect.offset(imageView.getPaddingLeft(), imageView.getPaddingTop());
        rect.round(out);
    }

    /** Half the diagonal of a width x height box. */
    public static float hypotHalf(int width, int height) {
        return (float) Math.hypot(width, height) / 2;
    }

    public static AdRequest.Builder buildAdRequest() {
        return new AdRequest.Builder();
    }
}
