package com.privitix.photoframes;

import android.view.ScaleGestureDetector;

/**
 * Pinching scales the photo: fitScale is the scale that updateImageMatrix draws with.
 */
class ScaleGestureListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    final MainActivity activity;

    ScaleGestureListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        activity.fitScale *= detector.getScaleFactor();
        return true;
    }
}
