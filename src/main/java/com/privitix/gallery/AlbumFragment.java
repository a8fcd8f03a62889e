/*
 * Lists the device's images whose file path matches the app's folder pattern, newest first, loaded
 * asynchronously through a CursorLoader and shown with AlbumAdapter. Tapping a row opens
 * ImagePreviewActivity for that image. On Android 3.0 and later, long-press multi-select is driven
 * by MultiChoiceListener, which calls back into deleteSelected, shareSelected, selectAll and
 * clearSelection. Checked positions are mapped to content URIs through the adapter's current
 * cursor, so those methods rely on updateCursor having supplied one. A tip dialog explains
 * multi-select unless the user opted out in preferences or already answered it in this activity.
 */
package com.privitix.gallery;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ListFragment;
import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.privitix.photoframes.PhotoUtils;
import com.privitix.photoframes.R;

import java.util.ArrayList;

import unnamed.AlbumAdapter;
import unnamed.ImageFileHelper;

public class AlbumFragment extends ListFragment implements
        LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Package-visible so MultiChoiceListener and SelectionRunnable can reach it; it is created
     * with no cursor and receives one in updateCursor.
     */
    AlbumAdapter adapter;

    /**
     * Also read by MultiChoiceListener; it is set in onActivityCreated, so the selection methods
     * depend on that having run.
     */
    ListView listView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        setHasOptionsMenu(true);

        getListView().setDividerHeight(4);

        // Activate multiple choice mode.
        listView = getListView();
        if (PhotoUtils.isApiLevelAtLeast(Build.VERSION_CODES.HONEYCOMB)) {
            // Android 3.0 or higher
            listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);
            listView.setItemsCanFocus(false);
            listView.setMultiChoiceModeListener(new MultiChoiceListener(this));
        }

        setEmptyText(getString(R.string.loading_image));

        // Keeps an existing adapter if this method runs again on the same fragment instance.
        if (null == adapter) {
            adapter = new AlbumAdapter(getActivity(), null, 0, listView);
        }
        setListAdapter(adapter);
        // Shows the progress indicator instead of the list until the first cursor arrives in
        // updateCursor.
        setListShown(false);
        getLoaderManager().initLoader(0x64, null, this);

        // The tip is skipped for good once DontAskAgainListener has stored true under "dialog" in
        // the "PH" preferences, and only shown where modal multi-select was enabled above.
        if (PhotoUtils.isApiLevelAtLeast(Build.VERSION_CODES.HONEYCOMB) &&
                !getActivity().getSharedPreferences("PH", Activity.MODE_PRIVATE).getBoolean("dialog", false)) {

            showTipDialog();

        }
    }

    private void showTipDialog() {
        // The activity flag stops the tip from reappearing after it was answered or cancelled, for
        // example when a rotation runs onActivityCreated again.
        if (((AlbumDetailActivity) getActivity()).getShowTips()) {
            CheckBox checkBox = new CheckBox(getActivity());
            checkBox.setText("Don't ask again!");
            AlertDialog dialog = PhotoUtils.createAlertDialog(getActivity());
            dialog.setTitle(getString(R.string.tips));
            dialog.setIcon(R.mipmap.icon);
            dialog.setMessage(getString(R.string.tips_multi_select));
            // The single OK button clears the activity flag and, when the box is ticked, also
            // saves the opt-out.
            dialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.ok), new DontAskAgainListener(this, checkBox));
            // Outside touches are ignored, but the back key still cancels, which CancelTipListener
            // treats the same as an answer.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnCancelListener(new CancelTipListener(this));
            dialog.setView(checkBox);
            dialog.show();
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        Cursor cursor = adapter.getCursor();
        cursor.moveToPosition(position);
        // Column 0 is _ID because ImageColumns.PROJECTION lists it first; an id of 42 gives the
        // external images URI ending in /42.
        int _id = cursor.getInt(0);

        Uri selectedImageUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Integer.toString(_id));
        Intent intent = new Intent(getActivity(), ImagePreviewActivity.class);
        // Sent as a string; ImagePreviewActivity turns it back into a Uri with Uri.parse.
        intent.putExtra("img_uri", selectedImageUri.toString());
        startActivity(intent);
    }

    final void deleteSelected() {
        ArrayList<Uri> selection = new ArrayList<Uri>();

        // The array can keep positions whose value became false when unchecked, so only true
        // entries count; for {0:true, 2:false, 3:true} rows 0 and 3 are collected.
        SparseBooleanArray states = listView.getCheckedItemPositions();
        for (int i = 0; i < states.size(); i++) {
            if (states.valueAt(i)) {
                selection.add(getImageUri(states.keyAt(i)));
            }
        }

        // Show delete confirmation dialog
        AlertDialog dis = PhotoUtils.createAlertDialog(getActivity());
        // One listener serves both buttons and holds the collected URIs until the user answers.
        DeleteConfirmListener listener = new DeleteConfirmListener(this, selection);
        dis.setTitle(getString(R.string.alert));
        dis.setIcon(R.mipmap.icon);
        dis.setMessage(getString(R.string.do_you_really_delete_image));
        dis.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.yes), listener);
        dis.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.no), listener);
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

        ImageFileHelper.share(getActivity(), selection, 0);
    }

    private Uri getImageUri(int position) {
        Cursor cursor = adapter.getCursor();
        // Moves the adapter's cursor, the one the list is drawing from, so the position must index
        // a row of it.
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
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Uri baseUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // The % on both sides makes LIKE match any DATA path that contains this folder segment
        // anywhere.
        String[] path = {"%ExampleStudio/PhotoFrames%"};
        // Sorting by DATE_TAKEN descending puts the newest photos first.
        return new CursorLoader(getActivity(), baseUri, ImageColumns.PROJECTION, MediaStore.Images.ImageColumns.DATA + " LIKE ?", path,
                MediaStore.Images.ImageColumns.DATE_TAKEN + " DESC");
    }

    public void updateCursor(Loader<Cursor> loader, Cursor data) {

        // The empty text is seen only when the list has no rows: an empty result shows the
        // no-image message, otherwise the loading text stays.
        if (data.getCount() == 0) {
            setEmptyText(getString(R.string.no_image));
        } else {
            setEmptyText(getString(R.string.loading_image));
        }

        adapter.swapCursor(data);

        // Animates only when the fragment is on screen; a load finishing before onResume shows the
        // list without animation.
        if (isResumed()) {
            setListShown(true);
        } else {
            setListShownNoAnimation(true);
        }

    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        updateCursor(loader, data);
    }
    /************************************************************************************
     *
     * Selection control.
     *
     *************************************************************************************/
    public void selectAll() {
        // In modal mode each setItemChecked call also reaches
        // MultiChoiceListener.onItemCheckedStateChanged.
        for (int i = 0; i < adapter.getCount(); i++) {
            listView.setItemChecked(i, true);
        }
    }

    public void clearSelection() {
        // clearChoices sends no per-item callbacks, so MultiChoiceListener sets the menu title
        // itself after calling this.
        listView.clearChoices();
    }

}
