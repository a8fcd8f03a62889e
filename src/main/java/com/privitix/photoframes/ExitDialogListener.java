package com.privitix.photoframes;

import android.content.DialogInterface;

/**
 * The only button of the permission-denied dialog: the menu finishes.
 */
class ExitDialogListener implements DialogInterface.OnClickListener {
    final MenuActivity activity;

    ExitDialogListener(MenuActivity menuActivity) {
        activity = menuActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
