package com.privitix.photoframes;

import android.graphics.PointF;

import unnamed.MoveGestureDetector;

/**
 * MainActivity's listener for the MoveGestureDetector: the photo's centre follows the fingers'
 * focus.
 */
class MoveGestureListener implements MoveGestureDetector.OnMoveGestureListener {
    final MainActivity activity;

    MoveGestureListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public boolean onMove(MoveGestureDetector detector) {
        PointF delta = detector.getFocusDelta();
        activity.centerX += delta.x;
        activity.centerY += delta.y;
        return true;
    }
}
