/*
 * Binds MediaStore image rows to album_item views. Each bind builds the picture's content URI from
 * the row's _ID, decodes a screen-sized bitmap with ImageFileHelper.loadBitmap and sets the title.
 * The bind shows the row's checkbox at the adapter-wide visibility and ticks it from the
 * ListView's own checked positions. The adapter keeps no selection of its own, so the list's
 * choice state is the only record of what is selected.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.privitix.photoframes.R;

/**
 * The gallery's rows: each saved picture's thumbnail and title, and a checkbox that shows while
 * pictures are being selected and is ticked when the list has that row checked.
 */
public class AlbumAdapter extends CursorAdapter {
    /**
     * Consulted on every bind for the checked state, so it must be the list this adapter is set
     * on.
     */
    private final ListView listView;
    /**
     * Hidden until setCheckVisibility is called.
     */
    private int checkVisibility = View.INVISIBLE;

    public AlbumAdapter(Context context, Cursor cursor, int flags, ListView listView) {
        super(context, cursor, flags);
        this.listView = listView;
    }

    /** Shows or hides the rows' checkboxes. */
    public void setCheckVisibility(int visibility) {
        checkVisibility = visibility;
        // Rebinds the visible rows so their checkboxes pick up the new visibility at once.
        notifyDataSetChanged();
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.album_item, parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // The decode runs during bindView on the caller's thread, once each time a row is bound or
        // rebound, with no caching.
        Uri uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns._ID)));
        ((ImageView) view.findViewById(R.id.album_thumbnail)).setImageBitmap(ImageFileHelper.loadBitmap(context, uri));
        ((TextView) view.findViewById(R.id.album_title)).setText(
                cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.TITLE)));
        CheckBox check = view.findViewById(R.id.album_check);
        check.setVisibility(checkVisibility);
        // The cursor is already moved to the row being bound, so getPosition is that row's adapter
        // position. That is the position isItemChecked is queried with.
        check.setChecked(listView.isItemChecked(cursor.getPosition()));
    }
}
