/*
 * Drives the list's modal multi-select action mode for AlbumFragment. Entering it shows the row
 * checkboxes and the selection menu; menu items call back into the fragment to delete, share or
 * toggle the selection; leaving it hides the checkboxes and clears all checks. The select item's
 * title is kept in step with whether every row is checked, both on each check change and on the
 * toggle.
 */
package com.privitix.gallery;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;

import com.privitix.photoframes.R;

class MultiChoiceListener implements AbsListView.MultiChoiceModeListener {
    final AlbumFragment owner;

    MultiChoiceListener(AlbumFragment fragment) {
        owner = fragment;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {

        // Posting defers showing the checkboxes until after the action mode has started, through
        // SelectionRunnable on the list's message queue.
        owner.listView.post(new SelectionRunnable(this));

        MenuInflater inflater = owner.getActivity().getMenuInflater();
        inflater.inflate(R.menu.multi_selection_menu, menu);

        mode.setTitle(owner.getActivity().getString(R.string.cancel));

        // Returning true lets the action mode start.
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return true;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {

        switch (item.getItemId()) {
            case R.id.action_delete:
                owner.deleteSelected();
                break;

            case R.id.action_share:
                owner.shareSelected();
                break;

            case R.id.action_select:

                // With 5 rows and 5 checked, the tap clears all and offers select all; with 3 of 5
                // checked, it checks all 5 and offers select none.
                if (owner.listView.getCheckedItemCount() == owner.adapter.getCount()) {
                    owner.clearSelection();
                    item.setTitle(R.string.action_select_all);
                } else {
                    owner.selectAll();
                    item.setTitle(R.string.action_select_non);
                }

                // Redraws the rows so their checkboxes match the new choice state.
                owner.adapter.notifyDataSetChanged();

                break;

            default:
                break;
        }

        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // Undoes onCreateActionMode: hides the checkboxes, drops every check and redraws the list.
        owner.adapter.setCheckVisibility(View.INVISIBLE);
        owner.listView.clearChoices();
        owner.listView.invalidate();
        mode.setCustomView(null);
    }

    @Override
    public void onItemCheckedStateChanged(ActionMode mode, int position, long id,
                                          boolean checked) {
        // Invalidating makes the framework call onPrepareActionMode again.
        mode.invalidate();
        owner.adapter.notifyDataSetChanged();

        MenuItem item = mode.getMenu().findItem(R.id.action_select);

        // Same all-checked test as the toggle, so the title stays right after single taps too.
        if (owner.listView.getCheckedItemCount() == owner.adapter.getCount()) {
            item.setTitle(R.string.action_select_non);
        } else {
            item.setTitle(R.string.action_select_all);
        }
    }
}
