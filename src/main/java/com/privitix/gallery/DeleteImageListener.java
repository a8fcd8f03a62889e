/*
 * Answers the single-image delete confirmation in ImagePreviewActivity. Yes deletes the previewed
 * image's URI and then returns to the parent screen, so the preview does not stay open on a
 * removed image; No cancels the dialog.
 */
package com.privitix.gallery;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.NavUtils;

class DeleteImageListener implements DialogInterface.OnClickListener {
    final ImagePreviewActivity activity;

    DeleteImageListener(ImagePreviewActivity previewActivity) {
        activity = previewActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case AlertDialog.BUTTON_POSITIVE:
                activity.getContentResolver().delete(activity.imageUri, null, null);
                NavUtils.navigateUpTo(activity, NavUtils.getParentActivityIntent(activity));
                break;
            case AlertDialog.BUTTON_NEGATIVE:
                dialog.cancel();
                break;
            default:
                break;
        }
    }
}
