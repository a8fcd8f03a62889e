/*
 * A dialog click handler that issues the storage permission request whichever button was pressed.
 * The answer reaches the menu activity's onRequestPermissionsResult under code 0, apart from
 * camera's 1.
 */
package com.privitix.photoframes;

import android.Manifest;
import android.content.DialogInterface;

/**
 * The rationale dialog's OK: requests storage with request code 0.
 */
class StoragePermissionDialogListener implements DialogInterface.OnClickListener {
    final MenuActivity activity;

    StoragePermissionDialogListener(MenuActivity menuActivity) {
        activity = menuActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.requestPermissions(new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, 0);
    }
}
