package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;

import com.privitix.photoframes.PhotoUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Captures, writes, shares and reads the app's pictures.
 */
public class ImageFileHelper {

    /**
     * Draws the view into a new width x height bitmap. With a clip, the clip's area of the view
     * is scaled to fill the bitmap; without one, the view is drawn from its top left corner.
     */
    public static Bitmap captureView(View view, Rect clip, int width, int height, Bitmap.Config config) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, config);
        Canvas canvas = new Canvas(bitmap);
        if (clip != null && !clip.isEmpty()) {
            canvas.scale((float) width / clip.width(), (float) height / clip.height());
            canvas.translate(-clip.left, -clip.top);
        }
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Writes the bitmap as a new JPEG in dir, under a name no other file there has. Returns the
     * file, or null when it can't be written.
     */
    public static File saveBitmap(File dir, Bitmap bitmap, boolean forShare) {
        OutputStream out = null;
        try {
            File file = File.createTempFile(forShare ? "share_" : "frame_", ".jpg", dir);
            out = new FileOutputStream(file);
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                file.delete();
                return null;
            }
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void shareFile(Activity activity, Uri uri, int requestCode) {
        share(activity, uri, requestCode);
    }

    /** Offers the picture to the apps that take an image, for the given result. */
    public static void share(Activity activity, Uri uri, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        activity.startActivityForResult(Intent.createChooser(intent, null), requestCode);
    }

    /** Offers the pictures to the apps that take several images, for the given result. */
    public static void share(Activity activity, ArrayList<Uri> uris, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.setType("image/*");
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        activity.startActivityForResult(Intent.createChooser(intent, null), requestCode);
    }

    /**
     * Deletes the temporary share files that were recorded as tf0..tf(n-1) with n in
     * temp_file_count, in the preferences named after the package, and clears the record.
     */
    public static void deleteTempFiles(Context context) {
        SharedPreferences pref = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        int tempFileCount = pref.getInt("temp_file_count", 0);
        SharedPreferences.Editor editor = pref.edit();
        for (int i = 0; i < tempFileCount; i++) {
            String path = pref.getString("tf" + i, null);
            if (path != null) {
                new File(path).delete();
            }
            editor.remove("tf" + i);
        }
        editor.remove("temp_file_count");
        editor.commit();
    }

    /**
     * Reads the picture through the content resolver, sampled so that it still covers the
     * screen. Returns null when it can't be read.
     */
    public static Bitmap loadBitmap(Context context, Uri uri) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        BitmapFactory.Options options = new BitmapFactory.Options();
        try {
            options.inJustDecodeBounds = true;
            decode(context, uri, options);
            options.inSampleSize = PhotoUtils.calculateInSampleSize(options,
                    displayMetrics.widthPixels, displayMetrics.heightPixels);
            options.inJustDecodeBounds = false;
            return decode(context, uri, options);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static Bitmap decode(Context context, Uri uri, BitmapFactory.Options options) throws IOException {
        InputStream in = context.getContentResolver().openInputStream(uri);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            if (in != null) {
                in.close();
            }
        }
    }
}
