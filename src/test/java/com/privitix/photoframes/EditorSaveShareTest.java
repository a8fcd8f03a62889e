/*
 * Robolectric tests that drive MainActivity's save, share and back flows. Each test takes a photo
 * or picks a frame, taps buttons and answers the confirmation dialogs through answer, then checks
 * the files in saveDir, toasts, media-scanner paths, result codes and shared preferences.
 * sharedFile reads the share chooser that was started and stores its intent in shareRequest. That
 * stored intent is what receiveResult needs later, so sharedFile must run before a test simulates
 * the share coming back.
 */
package com.privitix.photoframes;

import static com.privitix.photoframes.EditorCameraTest.click;
import static com.privitix.photoframes.EditorCameraTest.editorWithCameras;
import static com.privitix.photoframes.EditorCameraTest.takePhoto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;

@RunWith(RobolectricTestRunner.class)
public class EditorSaveShareTest {
    private MainActivity activity;
    private Intent shareRequest;
    /**
     * The folder under public Pictures where saved pictures are expected to land directly. Tests
     * that must write nothing assert that it does not even exist.
     */
    private final File saveDir = new File(Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_PICTURES), "ExampleStudio/PhotoFrames");

    @Before
    public void setUp() {
        // Every test starts with mounted storage. The failure tests switch the state themselves
        // partway through.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @Test
    public void saveWritesTheFramedPictureAndTellsWhere() throws Exception {
        activity = editorWithCameras();
        takePhoto(activity, Color.BLUE);
        chooseFrame(0);
        click(activity, R.id.button_save);
        // Exactly one file proves one save wrote one picture. Its absolute path is then compared
        // against the toast and the scanner record.
        File[] saved = saveDir.listFiles();
        assertEquals(1, saved.length);
        String path = saved[0].getAbsolutePath();
        // Frame 1 (240x320, red border): the blue photo shows through its opening.
        Bitmap picture = BitmapFactory.decodeStream(new FileInputStream(path));
        assertEquals(240, picture.getWidth());
        assertEquals(320, picture.getHeight());
        // (120,160) is the centre of the 240x320 frame, and (10,10) lies inside its border.
        // Channel ranges are checked rather than exact colours, and the hex string shows the real
        // pixel when an assertion fails.
        int middle = picture.getPixel(120, 160);
        assertTrue(Integer.toHexString(middle), Color.blue(middle) > 200 && Color.red(middle) < 50);
        int border = picture.getPixel(10, 10);
        assertTrue(Integer.toHexString(border), Color.red(border) > 180 && Color.blue(border) < 80);
        // The toast is the imagesaved string followed directly by the absolute path, with nothing
        // between them.
        assertEquals(activity.getString(R.string.imagesaved) + path, ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(path));
        assertFalse(activity.hasUnsavedChanges);
        // Saving closed the frames list; one tap on Frames opens it again.
        View frameList = activity.findViewById(R.id.list_view_layout);
        // After a save the list is INVISIBLE rather than GONE, and a single Frames tap toggles it
        // back to VISIBLE.
        assertEquals(View.INVISIBLE, frameList.getVisibility());
        click(activity, R.id.button_frames);
        assertEquals(View.VISIBLE, frameList.getVisibility());
    }

    @Test
    public void shareAsksToSaveFirstAndDeletesTheTempFileWhenItReturns() throws Exception {
        activity = editorWithCameras();
        takePhoto(activity, Color.BLUE);
        click(activity, R.id.button_share);
        // With a photo but no frame, accepting the save question writes into saveDir and registers
        // the file with the scanner, and the shared file is that saved copy.
        answer(R.string.do_you_save_before_share, AlertDialog.BUTTON_POSITIVE);
        File saved = sharedFile();
        assertEquals(saveDir, saved.getParentFile());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved.getPath()));

        chooseFrame(0);
        click(activity, R.id.button_share);
        // Declining shares a temp file instead. The file exists and is never scanned until the
        // share returns, when only the temp copy is deleted.
        answer(R.string.do_you_save_before_share, AlertDialog.BUTTON_NEGATIVE);
        File temp = sharedFile();
        assertTrue(temp.exists());
        assertFalse(ShadowMediaScannerConnection.getSavedPaths().contains(temp.getPath()));
        // This must be the intent captured by sharedFile so that the shadow matches it to the
        // request started with code 1.
        shadowOf(activity).receiveResult(shareRequest, Activity.RESULT_OK, null);
        assertFalse(temp.exists());
        assertTrue(saved.exists());
    }

    @Test
    public void backAsksToSaveBeforeExit() throws Exception {
        activity = editorWithCameras();
        takePhoto(activity, Color.BLUE);
        activity.onBackPressed();
        answer(R.string.do_you_save_before_exit, AlertDialog.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
        // Result code 2 carries the saved path in the toast_file extra for the menu to show. The
        // editor itself raises no toast here.
        assertEquals(2, shadowOf(activity).getResultCode());
        File saved = new File(shadowOf(activity).getResultIntent().getStringExtra("toast_file"));
        assertEquals(saveDir, saved.getParentFile());
        assertTrue(saved.exists());
        assertNull(ShadowToast.getTextOfLatestToast());

        activity = editorWithCameras();
        takePhoto(activity, Color.BLUE);
        activity.onBackPressed();
        answer(R.string.do_you_save_before_exit, AlertDialog.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        // The file from the first half is still there, so a count of 1 shows that declining wrote
        // nothing new.
        assertEquals(1, saveDir.listFiles().length);

        // A fresh editor has no changes, so back finishes at once. The reset clears dialogs left
        // from earlier steps, so a null latest dialog proves none was opened.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get(); // nothing changed
        ShadowAlertDialog.reset();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void exitSaveThatFailsKeepsTheEditorAndItsSaveToast() throws Exception {
        activity = editorWithCameras();
        takePhoto(activity, Color.BLUE);
        // Storage is removed between the photo and the exit save. The save fails with the
        // removed-media toast and the editor stays open.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        activity.onBackPressed();
        answer(R.string.do_you_save_before_exit, AlertDialog.BUTTON_POSITIVE);
        assertEquals(activity.getString(R.string.error_media_removed), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Once storage is remounted, a plain save succeeds and its toast replaces the earlier
        // error.
        click(activity, R.id.button_save);
        String path = saveDir.listFiles()[0].getAbsolutePath();
        assertEquals(activity.getString(R.string.imagesaved) + path, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveReportsUnusableStorage() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        chooseFrame(0);
        // states[i] pairs with errors[i]; for example, MEDIA_NOFS expects error_media_nofs.
        // REMOVED and BAD_REMOVAL share one message, and the state string labels a failing
        // assertion.
        String[] states = {Environment.MEDIA_REMOVED, Environment.MEDIA_BAD_REMOVAL, Environment.MEDIA_UNMOUNTED,
                Environment.MEDIA_CHECKING, Environment.MEDIA_NOFS, Environment.MEDIA_MOUNTED_READ_ONLY,
                Environment.MEDIA_SHARED, Environment.MEDIA_UNMOUNTABLE, Environment.MEDIA_UNKNOWN};
        int[] errors = {R.string.error_media_removed, R.string.error_media_removed, R.string.error_media_unmounted,
                R.string.error_media_checking, R.string.error_media_nofs, R.string.error_media_mounted_read_only,
                R.string.error_media_shared, R.string.error_media_unmountable, R.string.error_media_unknown};
        for (int i = 0; i < states.length; i++) {
            ShadowEnvironment.setExternalStorageState(states[i]);
            click(activity, R.id.button_save);
            assertEquals(states[i], activity.getString(errors[i]), ShadowToast.getTextOfLatestToast());
        }
        // None of the unusable states may create the save folder.
        assertFalse(saveDir.exists());
    }

    @Test
    public void saveWithNoFrameAndNoImageShowsAnError() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(activity, R.id.button_save);
        // With no frame and no photo, saving shows an error dialog with only a neutral answer.
        // Pressing it closes the dialog and leaves the editor running.
        AlertDialog error = answer(R.string.no_frame_or_image_selected, AlertDialog.BUTTON_NEUTRAL);
        assertFalse(error.isShowing());
        assertFalse(activity.isFinishing());
        assertFalse(saveDir.exists());
    }

    @Test
    public void tempShareFilesAreRecordedUntilTheShareReturns() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        chooseFrame(0);
        click(activity, R.id.button_share);
        // A frame with no photo shares straight away, without asking to save first.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        File first = sharedFile();
        click(activity, R.id.button_share);
        File second = sharedFile();
        // Temp paths are recorded in order under tf0, tf1 and so on in preferences named after the
        // package, with temp_file_count holding how many there are.
        SharedPreferences record = activity.getSharedPreferences(activity.getPackageName(), 0);
        assertEquals(2, record.getInt("temp_file_count", 0));
        assertEquals(first.getAbsolutePath(), record.getString("tf0", null));
        assertEquals(second.getAbsolutePath(), record.getString("tf1", null));

        shadowOf(activity).receiveResult(shareRequest, Activity.RESULT_OK, null);
        assertFalse(first.exists() || second.exists());
        // One returning share deletes every recorded file and empties the preferences, so the next
        // temp file is recorded as tf0 again.
        assertTrue(record.getAll().isEmpty());
        click(activity, R.id.button_share);
        assertEquals(sharedFile().getAbsolutePath(), record.getString("tf0", null));
    }

    /**
     * Checks that the latest dialog shows the expected message, clicks the given button, and idles
     * the main looper so posted work finishes before the caller asserts.
     */
    private AlertDialog answer(int message, int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(message), shadowOf(dialog).getMessage());
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    /** The file handed to the share chooser, started for request code 1. */
    private File sharedFile() {
        // getNextStartedActivityForResult consumes the entry, so each call needs a new share. The
        // chooser wraps an ACTION_SEND intent whose EXTRA_STREAM uri path is the shared file.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1, started.requestCode);
        shareRequest = started.intent;
        Intent send = shareRequest.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
    }

    /**
     * Opens the frames list and clicks an item in the list that is the first child of
     * list_view_layout. Its first child view is passed whatever the position is, and the id equals
     * the position.
     */
    private void chooseFrame(int position) {
        click(activity, R.id.button_frames);
        AdapterView<?> list = (AdapterView<?>) ((ViewGroup) activity.findViewById(R.id.list_view_layout)).getChildAt(0);
        list.performItemClick(list.getChildAt(0), position, position);
    }
}
