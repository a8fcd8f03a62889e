/*
 * Runs on the list's UI thread after MultiChoiceListener posts it, making the adapter's row
 * checkboxes visible once multi-select begins.
 */
package com.privitix.gallery;

import android.view.View;

class SelectionRunnable implements Runnable {
    final MultiChoiceListener listener;

    SelectionRunnable(MultiChoiceListener multiChoiceListener) {
        listener = multiChoiceListener;
    }

    @Override
    public void run() {
        listener.owner.adapter.setCheckVisibility(View.VISIBLE);
    }
}
