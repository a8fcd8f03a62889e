package com.privitix.photoframes;

import android.content.DialogInterface;

/**
 * "Save before share?": Yes saves and shares the saved file, No shares a temporary file.
 */
class ConfirmDialogListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    ConfirmDialogListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            activity.launchShareIntent(true);
        } else if (which == DialogInterface.BUTTON_NEGATIVE) {
            activity.launchShareIntent(false);
        }
    }
}
