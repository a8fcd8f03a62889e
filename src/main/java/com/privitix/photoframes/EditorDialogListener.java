package com.privitix.photoframes;

import android.content.DialogInterface;
import android.content.Intent;

import java.io.File;

/**
 * The buttons of the editor's exit and error dialogs. Yes to "save before exit?" saves and, when
 * a file was written, returns its path to the menu as result code 2 with extra toast_file, then
 * finishes; No finishes; the error dialogs' OK closes the dialog.
 */
class EditorDialogListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    EditorDialogListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                // The menu toasts the saved path, so the editor's own toast is left out of this save.
                activity.suppressSaveToast = true;
                File saveFile = activity.exportImage(false);
                activity.suppressSaveToast = false;
                if (saveFile != null) {
                    Intent data = new Intent();
                    data.putExtra("toast_file", saveFile.getAbsolutePath());
                    activity.setResult(2, data);
                    activity.finish();
                }
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                activity.finish();
                break;
            default:
                dialog.dismiss();
                break;
        }
    }
}
