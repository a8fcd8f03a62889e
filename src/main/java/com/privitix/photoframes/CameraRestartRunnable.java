package com.privitix.photoframes;

import android.hardware.Camera;
import android.view.View;

import java.io.IOException;

/**
 * Opens the activity's camera off the UI thread, unless the activity has been paused meanwhile.
 * If the preview is showing, the camera is handed to it on the UI thread.
 */
class CameraRestartRunnable implements Runnable {
    final MainActivity activity;

    CameraRestartRunnable(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void run() {
        // The same lock as onPause, so a pause can't release a camera that is half opened.
        synchronized (activity) {
            if (activity.paused) {
                return;
            }
            try {
                activity.camera = Camera.open(activity.cameraId);
            } catch (RuntimeException e) {
                e.printStackTrace();
                return;
            }
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                synchronized (activity) {
                    if (activity.camera != null && activity.cameraPreview.getVisibility() == View.VISIBLE) {
                        try {
                            activity.cameraPreview.setCamera(activity.camera);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }
}
