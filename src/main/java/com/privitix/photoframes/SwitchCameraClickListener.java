/*
 * Handles the switch-camera button by stopping and releasing the current camera, then opening the
 * next id and binding it to the preview, all under the activity's lock.
 */
package com.privitix.photoframes;

import android.hardware.Camera;
import android.view.View;

import java.io.IOException;

/**
 * Releases the open camera and opens the next one, wrapping after the last, for the preview.
 */
class SwitchCameraClickListener implements View.OnClickListener {
    final MainActivity activity;

    SwitchCameraClickListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        // The activity is the same lock CameraRestartRunnable takes, so a restart and a switch
        // can't both hold a camera at once.
        synchronized (activity) {
            if (activity.camera != null) {
                activity.camera.stopPreview();
                activity.camera.release();
                activity.camera = null;
            }
            // With two cameras the ids go 0, 1, 0, 1 and so on.
            activity.cameraId = (activity.cameraId + 1) % Camera.getNumberOfCameras();
            // If open throws, camera stays null. If only setCamera fails, the camera is open but
            // not previewing.
            try {
                activity.camera = Camera.open(activity.cameraId);
                activity.cameraPreview.setCamera(activity.camera);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }
}
