/*
 * Tests the editor's photo. It covers picking a gallery image through a MediaProvider row and
 * moving the photo with two-finger gestures built by touch. It also covers the two calculations
 * behind fitting, ScaleUtils.computeScale and PhotoUtils.calculateInSampleSize. The FrameManager
 * singleton's bitmap is reset before each test, so an editor starts with no photo unless a test
 * sets one.
 */
package com.privitix.photoframes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.android.providers.media.MediaProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

/** Open image, finger gestures, and the scale and sample size rules. */
@RunWith(RobolectricTestRunner.class)
public class EditorPhotoTest {
    /**
     * Event time in ms, raised by 20 for each event touch builds; each test instance starts it at
     * 0, so successive events have rising times.
     */
    private long time;

    @Before
    public void noPhotoYet() {
        FrameManager.getInstance().setCurrentBitmap(null);
    }

    @Test
    public void openImagePicksAPictureAndShowsItSampledAndCentred() throws Exception {
        // Registers the media provider so the insert and the editor's lookup of the row have a
        // provider to reach.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        MainActivity editor = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A 700x1000 JPEG written to the cache, whose path goes into the DATA column of a new
        // images row.
        File jpeg = new File(editor.getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(jpeg)) {
            Bitmap.createBitmap(700, 1000, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, jpeg.getPath());
        values.put(MediaStore.Images.Media.TITLE, "picked");
        values.put(MediaStore.Images.Media.DATE_TAKEN, 1000L);
        Uri row = editor.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        editor.findViewById(R.id.button_open_image).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        // Open image asks for a pick from external images with request code 0, and the result then
        // returns the new row's uri.
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());
        assertEquals(0, pick.requestCode);
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(row));

        ImageView photo = editor.findViewById(R.id.photoImageView);
        Bitmap shown = ((BitmapDrawable) photo.getDrawable()).getBitmap();
        // Sampled by 4 for half the 320x470 screen, and centred on it.
        assertEquals(175, shown.getWidth());
        assertEquals(250, shown.getHeight());
        // The sampled bitmap's centre, which must map to the screen's centre.
        float[] centre = {87.5f, 125};
        photo.getImageMatrix().mapPoints(centre);
        assertArrayEquals(new float[] {160, 235}, centre, 0.5f);

        // A picked item with no row to read a path from keeps the photo shown.
        Uri gone = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentUris.parseId(row) + 1);
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(gone));
        // The very same bitmap object stays on screen.
        assertSame(shown, ((BitmapDrawable) photo.getDrawable()).getBitmap());
    }

    private MotionEvent touch(int action, float... xy) {
        // One pointer per x, y pair, with ids 0, 1 and so on in order.
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[xy.length / 2];
        MotionEvent.PointerCoords[] points = new MotionEvent.PointerCoords[xy.length / 2];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = i;
            ids[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            points[i] = new MotionEvent.PointerCoords();
            points[i].x = xy[2 * i];
            points[i].y = xy[2 * i + 1];
            points[i].pressure = 1;
            points[i].size = 1;
        }
        time += 20;
        // Down time 0 with the advancing event time, on a touchscreen source.
        return MotionEvent.obtain(0, time, action, ids.length, ids, points, 0, 0, 1, 1, 0, 0,
                InputDevice.SOURCE_TOUCHSCREEN, 0);
    }

    @Test
    public void fingersPinchRotateAndMoveThePhoto() {
        FrameManager.getInstance().setCurrentBitmap(Bitmap.createBitmap(100, 60, Bitmap.Config.ARGB_8888));
        MainActivity editor = Robolectric.buildActivity(MainActivity.class).setup().get();
        ImageView photo = editor.findViewById(R.id.photoImageView);
        // Two fingers above and below the photo's centre (160, 235): 420 apart, then pinched
        // from 380 to 190.
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 160, 25));
        // The pointer index bits mark the second pointer, index 1, as the one going down.
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | 1 << 8, 160, 25, 160, 445));
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 160, 45, 160, 425));
        // Going from 380 apart to 190 apart halves the scale.
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 160, 140, 160, 330));
        // Turned a quarter clockwise, then both moved by (30, 40).
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 255, 235, 65, 235));
        // The vector from the first finger to the second goes from pointing down to pointing left,
        // a quarter turn, and then both fingers shift by (30, 40).
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 285, 275, 95, 275));

        // The photo's centre and a point 100 right of it: halved, turned and moved.
        float[] points = {50, 30, 150, 30};
        photo.getImageMatrix().mapPoints(points);
        // The centre ends at (160, 235) moved by (30, 40), and the point 100 to its right ends 50
        // pixels straight below it.
        assertArrayEquals(new float[] {190, 275, 190, 325}, points, 0.5f);
    }

    @Test
    public void computeScaleCoversTheTarget() {
        // Each expected value is the larger of the two target-to-source ratios, so the scaled
        // source covers the target: 400x300 into 200x100 gives max(0.5, 0.33) = 0.5.
        assertEquals(0.5f, ScaleUtils.computeScale(400, 300, 200, 100), 0);
        assertEquals(2f, ScaleUtils.computeScale(400, 100, 200, 200), 0);
        assertEquals(2f, ScaleUtils.computeScale(100, 400, 200, 200), 0);
        // 50x100 into 200x200 needs 4 for the width, which is more than the 2 for the height.
        assertEquals(4f, ScaleUtils.computeScale(50, 100, 200, 200), 0);
    }

    @Test
    public void sampleSizeIsThePowerOfTwoKeepingTheRequestedSize() {
        // Each case is width, height, requested width, requested height and expected size. The
        // expected size is the largest power of two that leaves both sides at or above the
        // request: 640x480 halves to exactly 320x240, 639 halved falls below 320 so it stays 1,
        // and 4096 divided by 8 is exactly 512.
        int[][] cases = {{2000, 1500, 540, 360, 2}, {640, 480, 320, 240, 2}, {639, 480, 320, 240, 1},
                {100, 100, 320, 240, 1}, {4096, 4096, 512, 512, 8}};
        for (int[] c : cases) {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            // Only the bounds fields are filled, as a bounds-only decode would fill them.
            bounds.outWidth = c[0];
            bounds.outHeight = c[1];
            assertEquals(c[4], PhotoUtils.calculateInSampleSize(bounds, c[2], c[3]));
        }
    }
}
