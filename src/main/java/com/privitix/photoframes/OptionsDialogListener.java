/*
 * Maps a tapped row of the overflow dialog to one of four MainActivity actions by the row's
 * position.
 */
package com.privitix.photoframes;

import android.content.DialogInterface;

/**
 * The overflow list: each row runs its action, in the order adjustButtonVisibility fills
 * overflowItems.
 */
class OptionsDialogListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    OptionsDialogListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the tapped row's position, from 0. Any other value does nothing. If the list's
        // rows change order or count, these cases must change with them.
        switch (which) {
            case 0:
                activity.showInfo();
                break;
            case 1:
                activity.shareImage();
                break;
            case 2:
                activity.saveImage();
                break;
            case 3:
                activity.startCamera();
                break;
        }
    }
}
