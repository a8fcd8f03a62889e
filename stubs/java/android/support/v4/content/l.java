/* Stand-in for the support library's CursorLoader, as the app names it: the framework's own. */
package android.support.v4.content;

import android.content.Context;
import android.content.CursorLoader;
import android.net.Uri;

public class l extends CursorLoader implements u {
    public l(Context context, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        super(context, uri, projection, selection, selectionArgs, sortOrder);
    }
}
