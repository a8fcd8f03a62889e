/*
 * Answers the multi-select delete confirmation: Yes deletes each collected image URI through the
 * content resolver, one call per URI, and No cancels the dialog. The URI list is fixed when
 * AlbumFragment builds the dialog.
 */
package com.privitix.gallery;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;

import java.util.ArrayList;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final AlbumFragment owner;
    /**
     * Raw list of Uri values; each element is cast back to Uri when it is deleted.
     */
    private final ArrayList uris;

    DeleteConfirmListener(AlbumFragment fragment, ArrayList list) {
        owner = fragment;
        uris = list;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case AlertDialog.BUTTON_POSITIVE:
                for (int i = 0; i < uris.size(); i++) {
                    owner.getActivity().getContentResolver().delete((Uri) uris.get(i), null, null);
                }
                break;
            case AlertDialog.BUTTON_NEGATIVE:
                dialog.cancel();
                break;
            default:
                break;
        }
    }
}
