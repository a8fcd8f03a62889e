package com.privitix.gallery;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ax;
import android.support.v4.app.bb;
import android.support.v4.content.l;
import android.support.v4.content.u;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.privitix.photoframes.PhotoUtils;
import com.privitix.photoframes.R;

import java.util.ArrayList;

import unnamed.AlbumAdapter;
import unnamed.ImageFileHelper;

/**
 * Lists the images whose path matches the query in the loader, newest first. On API 11 and above
 * it supports modal multi-select.
 */
public class AlbumFragment extends ax implements
        bb {

    AlbumAdapter adapter;

    ListView listView;

    @Override
    public void d(Bundle savedInstanceState) {
        super.d(savedInstanceState);
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);
    }

    @Override
    public void e(Bundle savedInstanceState) {

        super.e(savedInstanceState);

        b(true);

        K().setDividerHeight(4);

        // Activate multiple choice mode.
        listView = K();
        // Multi-select, and with it deleteSelected and shareSelected, exists only on API 11 and
        // above.
        if (PhotoUtils.isApiLevelAtLeast(Build.VERSION_CODES.HONEYCOMB)) {
            // Android 3.0 or higher
            listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);
            listView.setItemsCanFocus(false);
            listView.setMultiChoiceModeListener(new MultiChoiceListener(this));
        }

        a(a(R.string.loading_image));

        // Created with no cursor; the loader supplies one later through swapCursor.
        if (null == adapter) {
            adapter = new AlbumAdapter(b(), null, 0, listView);
        }
        a(adapter);
        c(false);
        i().a(0x64, null, this);

        // The tip is shown only where multi-select exists, and only until DontAskAgainListener
        // stores true under "dialog" in "PH".
        if (PhotoUtils.isApiLevelAtLeast(Build.VERSION_CODES.HONEYCOMB) &&
                !b().getSharedPreferences("PH", Activity.MODE_PRIVATE).getBoolean("dialog", false)) {

            showTipDialog();

        }
    }

    private void showTipDialog() {
        // The cast requires the host to be AlbumDetailActivity. Once the dialog is closed or
        // cancelled, tips stay off for that activity instance.
        if (((AlbumDetailActivity) b()).getShowTips()) {
            CheckBox checkBox = new CheckBox(b());
            checkBox.setText("Don't ask again!");
            AlertDialog dialog = PhotoUtils.createAlertDialog(b());
            dialog.setTitle(a(R.string.tips));
            dialog.setIcon(R.mipmap.icon);
            dialog.setMessage(a(R.string.tips_multi_select));
            dialog.setButton(AlertDialog.BUTTON_NEGATIVE, a(R.string.ok), new DontAskAgainListener(this, checkBox));
            // Outside touches cannot close the dialog. The back key still cancels it, and
            // CancelTipListener handles that.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnCancelListener(new CancelTipListener(this));
            dialog.setView(checkBox);
            dialog.show();
        }
    }

    @Override
    public void a(ListView l, View v, int position, long id) {
        super.a(l, v, position, id);
        Cursor cursor = adapter.getCursor();
        cursor.moveToPosition(position);
        // Column 0 is _ID only because ImageColumns.PROJECTION lists it first. getImageUri relies
        // on the same order.
        int _id = cursor.getInt(0);

        Uri selectedImageUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Integer.toString(_id));
        Intent intent = new Intent(b(), ImagePreviewActivity.class);
        intent.putExtra("img_uri", selectedImageUri.toString());
        a(intent);
    }

    final void deleteSelected() {
        ArrayList<Uri> selection = new ArrayList<Uri>();

        // The array can hold entries for positions that are now unchecked, so only true values are
        // taken.
        SparseBooleanArray states = listView.getCheckedItemPositions();
        for (int i = 0; i < states.size(); i++) {
            if (states.valueAt(i)) {
                selection.add(getImageUri(states.keyAt(i)));
            }
        }

        // Show delete confirmation dialog
        AlertDialog dis = PhotoUtils.createAlertDialog(b());
        // The URIs are collected before the dialog opens, so later changes to the checks do not
        // alter what is deleted.
        DeleteConfirmListener listener = new DeleteConfirmListener(this, selection);
        dis.setTitle(a(R.string.alert));
        dis.setIcon(R.mipmap.icon);
        dis.setMessage(a(R.string.do_you_really_delete_image));
        dis.setButton(AlertDialog.BUTTON_POSITIVE, a(R.string.yes), listener);
        dis.setButton(AlertDialog.BUTTON_NEGATIVE, a(R.string.no), listener);
        dis.show();
    }

    /*
     * Share the selected photos at once.
     */
    final void shareSelected() {
        ArrayList<Uri> selection = new ArrayList<Uri>();

        SparseBooleanArray states = listView.getCheckedItemPositions();
        for (int i = 0; i < states.size(); i++) {
            if (states.valueAt(i)) {
                selection.add(getImageUri(states.keyAt(i)));
            }
        }

        // If nothing is checked, an empty list is passed to share.
        ImageFileHelper.share(b(), selection, 0);
    }

    private Uri getImageUri(int position) {
        Cursor cursor = adapter.getCursor();
        cursor.moveToPosition(position);
        int _id = cursor.getInt(0);
        return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Integer.toString(_id));
    }

    /**************************************************************************************
     *
     * For loaders.
     *
     **************************************************************************************/

    /*
     * Loader implementations
     */
    @Override
    public u a(int id, Bundle args) {
        Uri baseUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // The % on both sides matches any DATA path that contains this folder anywhere.
        String[] path = {"%ExampleStudio/PhotoFrames%"};
        return new l(b(), baseUri, ImageColumns.PROJECTION, MediaStore.Images.ImageColumns.DATA + " LIKE ?", path,
                MediaStore.Images.ImageColumns.DATE_TAKEN + " DESC");
    }

    public void updateCursor(u loader, Cursor data) {

        // The empty-list text switches to "no image" only when the query returned no rows.
        if (data.getCount() == 0) {
            a(a(R.string.no_image));
        } else {
            a(a(R.string.loading_image));
        }

        adapter.swapCursor(data);

        if (g()) {
            c(true);
        } else {
            d(true);
        }

    }

    @Override
    public void a(u loader) {
    }

    @Override
    public void a(u loader, Object data) {
        updateCursor(loader, (Cursor) data);
    }
    /************************************************************************************
     *
     * Selection control.
     *
     *************************************************************************************/
    public void selectAll() {
        // Checks every row up to the adapter count. Each check fires onItemCheckedStateChanged.
        for (int i = 0; i < adapter.getCount(); i++) {
            listView.setItemChecked(i, true);
        }
    }

    public void clearSelection() {
        listView.clearChoices();
    }

}
