/*
 * Stand-in for the outside horizontal list view: the framework's Gallery, an AdapterView that
 * lays its items out in a row and reports taps to its item click listener.
 */
package com.devsmart.android.ui;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.Gallery;

public class HorizontalListView extends Gallery {

    public HorizontalListView(Context context) {
        super(context);
        // Like the outside list, it fills the layout it is added to.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
