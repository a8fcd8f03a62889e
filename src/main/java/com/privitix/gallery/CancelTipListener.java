/*
 * Treats cancelling the tip dialog, such as with the back key, as an answer by clearing the
 * activity's tip flag, then dismisses the dialog.
 */
package com.privitix.gallery;

import android.content.DialogInterface;

class CancelTipListener implements DialogInterface.OnCancelListener {
    final AlbumFragment owner;

    CancelTipListener(AlbumFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        ((AlbumDetailActivity) owner.getActivity()).disableTips();
        dialog.dismiss();
    }
}
