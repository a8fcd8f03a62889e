package com.privitix.photoframes;

import android.view.View;

/**
 * The shutter: the open camera takes a picture into the activity's picture callback.
 */
class TakePictureClickListener implements View.OnClickListener {
    final MainActivity activity;

    TakePictureClickListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        if (activity.camera != null) {
            activity.camera.takePicture(null, null, activity.pictureCallback);
        }
    }
}
