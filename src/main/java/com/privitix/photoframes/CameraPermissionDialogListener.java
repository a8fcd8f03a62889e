/*
 * A dialog click handler that issues the camera permission request whichever button was pressed.
 * The answer reaches the menu activity's onRequestPermissionsResult under code 1, apart from
 * storage's 0.
 */
package com.privitix.photoframes;

import android.Manifest;
import android.content.DialogInterface;

/**
 * The rationale dialog's OK: requests the camera with request code 1.
 */
class CameraPermissionDialogListener implements DialogInterface.OnClickListener {
    final MenuActivity activity;

    CameraPermissionDialogListener(MenuActivity menuActivity) {
        activity = menuActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.requestPermissions(new String[] { Manifest.permission.CAMERA }, 1);
    }
}
