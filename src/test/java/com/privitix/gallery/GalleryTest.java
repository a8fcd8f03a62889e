/*
 * Robolectric tests that drive the gallery end to end. Each test saves small JPEGs through a real
 * MediaProvider with save, opens the menu and follows its Gallery button with openGallery, then
 * works the list, dialogs and action views. It checks what is shown, shared and deleted. Loader
 * work runs on a paused executor, so every step that changes or reloads data is followed by settle
 * before asserting. Rows are read with getChildAt, so the assertions assume every row is laid out.
 */
package com.privitix.gallery;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.providers.media.MediaProvider;
import com.privitix.photoframes.MenuActivity;
import com.privitix.photoframes.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The gallery, opened from the menu's Gallery button, on pictures the test saves. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w600dp") // wide enough for the action bars to show all their items
public class GalleryTest {
    /**
     * The folder under Pictures that the gallery lists. Pictures saved in any other folder, such
     * as "Other", must not appear.
     */
    private static final String SAVED = "ExampleStudio/PhotoFrames";

    /** Runs the CursorLoader's AsyncTask when the test says so, instead of on a pool thread. */
    private final PausedExecutorService background = new PausedExecutorService();

    @Before
    public void setUp() {
        // Must happen before any activity starts its loader, so no AsyncTask reaches the real
        // thread pool.
        ShadowPausedAsyncTask.overrideExecutor(background);
        // A real MediaProvider answers the inserts from save and the gallery's queries, so both
        // see the same rows.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Granted before any menu starts, so its permission checks pass without dialogs.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    @Test
    public void galleryListsSavedPicturesNewestFirstAndTipCanStayAway() throws Exception {
        ListView list = list(openGallery().get());
        assertTrue(list.getEmptyView().isShown());
        assertEquals("No image", ((TextView) list.getEmptyView()).getText().toString());
        AlertDialog tip = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Long press a picture to select several pictures at once.", shadowOf(tip).getMessage());
        CheckBox dontAskAgain = (CheckBox) shadowOf(tip).getView();
        assertEquals("Don't ask again!", dontAskAgain.getText().toString());
        // The box is ticked before the button is pressed, so the choice is in place when the
        // dialog closes.
        dontAskAgain.performClick();
        tip.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        settle();
        assertFalse(tip.isShowing());

        // Saved out of date order, so the expected order can only come from sorting on DATE_TAKEN,
        // not from insert order. The 4000 picture is newest but sits in Other and must be left
        // out.
        save(SAVED, "old", 1000, Color.RED);
        save(SAVED, "new", 3000, Color.RED);
        save("Other", "other", 4000, Color.RED);
        save(SAVED, "middle", 2000, Color.RED);
        list = list(openGallery().get());
        assertEquals(Arrays.asList("new", "middle", "old"), titles(list));
        // No newer dialog exists, which proves the ticked tip was not shown on the second visit.
        assertSame(tip, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void longPressSelectsPicturesToShareOrDelete() throws Exception {
        Uri a = save(SAVED, "a", 3000, Color.RED);
        save(SAVED, "b", 2000, Color.RED);
        Uri c = save(SAVED, "c", 1000, Color.RED);
        AlbumDetailActivity gallery = openGallery().get();
        ListView list = list(gallery);
        // Row 1 is "b": dates 3000, 2000 and 1000 sort to a, b, c.
        longPress(list, 1);
        TextView select = gallery.findViewById(R.id.action_select);
        assertEquals(1, list.getCheckedItemCount());
        assertTrue(check(list, 1).isShown() && check(list, 1).isChecked());
        assertTrue(check(list, 0).isShown() && !check(list, 0).isChecked());
        assertEquals("Select all", select.getText().toString());
        select.performClick();
        assertEquals(3, list.getCheckedItemCount());
        assertEquals("Select none", select.getText().toString());
        select.performClick();
        assertEquals(0, list.getCheckedItemCount());
        assertEquals("Select all", select.getText().toString());

        // After Select none the list is still selecting, so these taps toggle checks instead of
        // opening the preview. Row 1 is checked and then unchecked, leaving a and c.
        tap(list, 0);
        tap(list, 1);
        tap(list, 1); // checked, then unchecked again
        tap(list, 2);
        gallery.findViewById(R.id.action_share).performClick();
        // The started intent is the chooser. The ACTION_SEND_MULTIPLE intent is inside it under
        // EXTRA_INTENT, as ImageFileHelper.share builds it.
        Intent send = shadowOf(gallery).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        // The shared URIs come in list order and are the ones insert returned.
        assertEquals(Arrays.asList(a, c), send.getParcelableArrayListExtra(Intent.EXTRA_STREAM));

        gallery.findViewById(R.id.action_delete).performClick();
        confirm(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(Arrays.asList("a", "b", "c"), titles(list));
        gallery.findViewById(R.id.action_delete).performClick();
        confirm(AlertDialog.BUTTON_POSITIVE);
        // Only b is left, both in the list and on disk.
        assertEquals(Arrays.asList("b"), titles(list));
        assertFalse(file(SAVED, "a").exists());
        assertTrue(file(SAVED, "b").exists());
        assertFalse(file(SAVED, "c").exists());
    }

    @Test
    public void tappedPictureIsPreviewedSharedDeletedAndLeftByUp() throws Exception {
        save(SAVED, "kept", 1000, Color.BLUE);
        Uri shown = save(SAVED, "shown", 2000, Color.RED);
        AlbumDetailActivity gallery = openGallery().get();
        ListView list = list(gallery);
        // Row 0 is "shown", because 2000 is newer than the 1000 of "kept".
        tap(list, 0);
        Intent previewIntent = shadowOf(gallery).getNextStartedActivity();
        ImagePreviewActivity preview = Robolectric.buildActivity(ImagePreviewActivity.class, previewIntent).setup().get();
        settle();
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) preview.findViewById(R.id.preview)).getDrawable()).getBitmap();
        assertEquals(40, bitmap.getWidth());
        // JPEG shifts colours, so red is checked with margins at the centre pixel, not for exact
        // equality.
        assertTrue(Color.red(bitmap.getPixel(20, 15)) > 240 && Color.blue(bitmap.getPixel(20, 15)) < 16);

        preview.findViewById(R.id.action_share).performClick();
        Intent send = shadowOf(preview).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(shown, send.getParcelableExtra(Intent.EXTRA_STREAM));

        preview.findViewById(R.id.action_delete).performClick();
        confirm(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(file(SAVED, "shown").exists());
        preview.findViewById(R.id.action_delete).performClick();
        confirm(AlertDialog.BUTTON_POSITIVE);
        assertFalse(file(SAVED, "shown").exists());
        assertTrue(preview.isFinishing());
        // Deleting from the preview finishes it and starts the gallery again by explicit class.
        assertEquals(AlbumDetailActivity.class.getName(),
                shadowOf(preview).getNextStartedActivity().getComponent().getClassName());
        // The list the test already holds updates after the delete's settle, so the gallery
        // reloaded its cursor.
        assertEquals(Arrays.asList("kept"), titles(list));

        tap(list, 0);
        preview = Robolectric.buildActivity(ImagePreviewActivity.class, shadowOf(gallery).getNextStartedActivity()).setup().get();
        clickUp(preview);
        assertTrue(preview.isFinishing());
        assertEquals(AlbumDetailActivity.class.getName(),
                shadowOf(preview).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tipCancelledWithBackStaysAwayForThatVisitOnly() throws Exception {
        ActivityController<AlbumDetailActivity> gallery = openGallery();
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        // recreate stands in for a rotation. A tip that was still showing must come back as a new
        // dialog.
        gallery.recreate(); // rotated while the tip shows: it shows again
        settle();
        AlertDialog tip = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(first, tip);
        assertTrue(tip.isShowing());
        // A dialog cancels on Back's key up after tracking the key down, so both events are sent.
        tip.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        tip.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        settle();
        assertFalse(tip.isShowing());
        gallery.recreate(); // rotated after the tip was cancelled: it stays away
        settle();
        // No newer dialog after the recreate: a cancelled tip stays away for the rest of this
        // visit.
        assertSame(tip, ShadowAlertDialog.getLatestAlertDialog());

        openGallery();
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(tip, again);
        assertTrue(again.isShowing());
        // Pressed without ticking the box, so the tip must show again on the next visit.
        again.getButton(AlertDialog.BUTTON_NEGATIVE).performClick(); // OK with the box unticked
        settle();
        openGallery();
        assertNotSame(again, ShadowAlertDialog.getLatestAlertDialog());
    }

    /** Opens the gallery as the menu's Gallery button does, and lets its loader finish. */
    private ActivityController<AlbumDetailActivity> openGallery() {
        // A new menu on each call makes every call a fresh visit, not a recreate of the last one.
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        menu.findViewById(R.id.button_gallery).performClick();
        ActivityController<AlbumDetailActivity> gallery =
                Robolectric.buildActivity(AlbumDetailActivity.class, shadowOf(menu).getNextStartedActivity()).setup();
        settle();
        return gallery;
    }

    /** Idles the main looper, runs the loader's background work, then delivers its result. */
    private void settle() {
        shadowOf(getMainLooper()).idle();
        background.runAll();
        // Without this second idle the loaded cursor would not reach the adapter, and the rows
        // would be stale.
        shadowOf(getMainLooper()).idle();
    }

    /** Writes a JPEG under Pictures/folder and enters it in the media provider as the scanner would. */
    private Uri save(String folder, String title, long dateTaken, int color) throws Exception {
        // The file is named title.jpg, so file(folder, title) finds it again for the existence
        // checks.
        File file = file(folder, title);
        file.getParentFile().mkdirs();
        // 40x30 is the width the preview test expects back.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ContentValues values = new ContentValues();
        // The DATA path puts the row in SAVED or elsewhere, and the gallery's listing depends on
        // it.
        values.put(MediaStore.Images.ImageColumns.DATA, file.getPath());
        values.put(MediaStore.Images.ImageColumns.TITLE, title);
        // These values set the list order, newest first.
        values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, dateTaken);
        // The returned content URI is what the share intents must carry.
        return RuntimeEnvironment.getApplication().getContentResolver()
                .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    private static File file(String folder, String title) {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        return new File(new File(pictures, folder), title + ".jpg");
    }

    private static ListView list(AlbumDetailActivity gallery) {
        return gallery.findViewById(android.R.id.list);
    }

    private static List<String> titles(ListView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.album_title)).getText().toString());
        }
        return titles;
    }

    private static CheckBox check(ListView list, int position) {
        return list.getChildAt(position).findViewById(R.id.album_check);
    }

    private static void tap(ListView list, int position) {
        // performItemClick goes through the list's own click handling, which in a choice mode
        // toggles the row's check.
        list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
    }

    /** Holds a finger on the row for a second, well past the list's long press timeout. */
    private static void longPress(ListView list, int position) {
        View row = list.getChildAt(position);
        // The y position adds the row's top to reach list coordinates. The x position assumes the
        // row starts at the list's left edge.
        float x = row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Advancing the clock one second lets the posted long-press check run while the finger is
        // still down.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The same downTime ties the up event to the gesture the down event began.
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(getMainLooper()).idle();
    }

    private void confirm(int button) {
        // Acts on the newest dialog, so call it right after the action that opens the dialog.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        settle();
    }

    private static void clickUp(android.app.Activity activity) {
        ArrayList<View> up = new ArrayList<>();
        // Finds the action bar's Up button by its content description and presses the first match.
        // If no Up button is shown, get(0) throws.
        activity.getWindow().getDecorView().findViewsWithText(up, "Navigate up", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        up.get(0).performClick();
    }
}
