package com.privitix.photoframes;

import unnamed.RotateGestureDetector;

/**
 * MainActivity's listener for the RotateGestureDetector: the photo turns with the line between
 * the two fingers.
 */
class RotateGestureListener implements RotateGestureDetector.OnRotateGestureListener {
    final MainActivity activity;

    RotateGestureListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public boolean onRotate(RotateGestureDetector detector) {
        activity.rotation += detector.getRotationDegreesDelta();
        return true;
    }
}
