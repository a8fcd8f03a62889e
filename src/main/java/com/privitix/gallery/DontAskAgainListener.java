/*
 * Handles the OK button of the multi-select tip. It always clears the activity's tip flag, and
 * only when the checkbox is ticked does it store true under "dialog" in the "PH" preferences,
 * which AlbumFragment checks before showing the tip again.
 */
package com.privitix.gallery;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.CheckBox;

class DontAskAgainListener implements DialogInterface.OnClickListener {
    final AlbumFragment owner;

    private final CheckBox checkBox;

    DontAskAgainListener(AlbumFragment fragment, CheckBox box) {
        owner = fragment;
        checkBox = box;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ((AlbumDetailActivity) owner.getActivity()).disableTips();
        if (checkBox.isChecked()) {
            SharedPreferences.Editor editor = owner.getActivity().getSharedPreferences("PH", Activity.MODE_PRIVATE).edit();
            editor.putBoolean("dialog", true);
            editor.commit();
        }
    }

}
