package com.privitix.photoframes;

import android.content.DialogInterface;

/**
 * The buttons of the "really exit?" dialog: Yes finishes the menu, No closes the dialog.
 */
class ExitConfirmDialogListener implements DialogInterface.OnClickListener {
    final MenuActivity activity;

    ExitConfirmDialogListener(MenuActivity menuActivity) {
        activity = menuActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            activity.finish();
        } else {
            dialog.dismiss();
        }
    }
}
