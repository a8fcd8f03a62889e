package com.privitix.photoframes;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;

/**
 * The camera's JPEG becomes the photo, decoded at its own size, which fitPhotoToScreen assumes when
 * it fits the camera's picture size to the screen, and the editor leaves camera mode as Back does.
 * Bytes that decode to nothing leave the photo as it was.
 */
class PictureTakenCallback implements Camera.PictureCallback {
    final MainActivity activity;

    PictureTakenCallback(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        if (bitmap != null) {
            activity.frameManager.setCurrentBitmap(bitmap);
            activity.photoBitmap = activity.frameManager.getCurrentBitmap();
            activity.photoView.setImageBitmap(activity.photoBitmap);
            BitmapDrawable bitmapDrawable = new BitmapDrawable(activity.getResources(), activity.photoBitmap);
            activity.imageHeight = bitmapDrawable.getIntrinsicHeight();
            activity.imageWidth = bitmapDrawable.getIntrinsicWidth();
            activity.recenterPending = true;
            activity.hasUnsavedChanges = true;
            activity.hasImage = true;
            activity.fitPhotoToScreen();
        }
        activity.onBackPressed();
    }
}
