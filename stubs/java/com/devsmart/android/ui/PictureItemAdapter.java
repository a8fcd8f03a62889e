/*
 * Stand-in for the outside horizontal list's adapter: one column a row item, its picture above
 * its label.
 */
package com.devsmart.android.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class PictureItemAdapter extends BaseAdapter {
    private final Context context;
    private final List items;

    public PictureItemAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PictureItem item = (PictureItem) items.get(position);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        column.setBackgroundColor(item.backgroundColor);
        column.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        ImageView image = new ImageView(context);
        image.setScaleType(item.scaleType);
        image.setImageBitmap(item.bitmap);
        column.addView(image);
        if (item.showLabel) {
            TextView label = new TextView(context);
            label.setText(item.label);
            label.setTextColor(Color.WHITE);
            column.addView(label);
        }
        return column;
    }
}
