/*
 * Stand-in for the outside horizontal list's item: a picture, its scale type and a label, shown
 * over a background colour.
 */
package com.devsmart.android.ui;

import android.graphics.Bitmap;
import android.widget.ImageView;

public class PictureItem {
    final String label;
    final Bitmap bitmap;
    final ImageView.ScaleType scaleType;
    final int backgroundColor;
    final boolean showLabel;

    public PictureItem(String label, Bitmap bitmap, ImageView.ScaleType scaleType, int backgroundColor, boolean showLabel) {
        this.label = label;
        this.bitmap = bitmap;
        this.scaleType = scaleType;
        this.backgroundColor = backgroundColor;
        this.showLabel = showLabel;
    }
}
