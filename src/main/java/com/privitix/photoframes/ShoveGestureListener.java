package com.privitix.photoframes;

import unnamed.ShoveGestureDetector;

/**
 * MainActivity's listener for the ShoveGestureDetector. The photo's matrix has no tilt, so the
 * shove is taken and changes nothing.
 */
class ShoveGestureListener implements ShoveGestureDetector.OnShoveGestureListener {
    final MainActivity activity;

    ShoveGestureListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public boolean onShove(ShoveGestureDetector detector) {
        return true;
    }
}
