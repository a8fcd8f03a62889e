/*
 * Columns the album query reads; _ID has to stay first because AlbumFragment reads the image id
 * from column 0.
 */
package com.privitix.gallery;

import android.provider.MediaStore;

public interface ImageColumns {
    String[] PROJECTION = new String[] {MediaStore.Images.ImageColumns._ID,
            MediaStore.Images.ImageColumns.TITLE, MediaStore.Images.ImageColumns.DATE_TAKEN,
            MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME};
}
