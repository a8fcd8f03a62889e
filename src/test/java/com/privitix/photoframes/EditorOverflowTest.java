/*
 * Checks that on short screens the editor moves some buttons into an overflow dialog. The helper
 * taps the overflow button, reads the AlertDialog's list rows and requires each hideable button to
 * be GONE exactly when its content description is a row. Tests then pick a row and check that it
 * runs that button's action. As the height drops, buttons leave in the order image info, share,
 * save, camera.
 */
package com.privitix.photoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** On a short screen the overflow button lists the buttons that no longer fit. */
@RunWith(RobolectricTestRunner.class)
public class EditorOverflowTest {
    /**
     * The buttons that may move to the overflow list, in the order the rows list them.
     */
    private static final int[] HIDEABLE = {R.id.button_image_info, R.id.button_share, R.id.button_save,
            R.id.button_camera};

    @Before
    public void noPhotoYet() {
        // Clears the FrameManager singleton's photo, so the picked buttons see no image.
        FrameManager.getInstance().setCurrentBitmap(null);
    }

    /** Taps the overflow button; returns its rows, checking that exactly their buttons are hidden. */
    private static List<String> overflowRows(MainActivity editor) {
        editor.findViewById(R.id.button_overflow_buttons).performClick();
        ListView list = ShadowAlertDialog.getLatestAlertDialog().getListView();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            rows.add(list.getItemAtPosition(i).toString());
        }
        for (int id : HIDEABLE) {
            View button = editor.findViewById(id);
            // Row and visibility must agree both ways: a listed button is gone, and an unlisted
            // one is not.
            assertEquals(rows.contains(button.getContentDescription().toString()), button.getVisibility() == View.GONE);
        }
        return rows;
    }

    private static void pick(int row) {
        // Clicks the given row of the latest dialog's list, the same as a tap on it.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, row, row);
    }

    private static String latestDialogMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    @Config(qualifiers = "h320dp")
    public void overflowListsTheHiddenButtonsAndRunsThePickedOne() {
        // 320dp holds 5 rows of 64dp buttons: image info and share move to the overflow list.
        MainActivity editor = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.button_overflow_buttons).getVisibility());
        // Two rows, with image info first.
        assertEquals(Arrays.asList("Image info", "Share"), overflowRows(editor));
        pick(0);
        // Image info with no frame selected.
        assertEquals("No frame selected!", latestDialogMessage());
    }

    @Test
    public void shorterScreensHideMoreButtons() {
        // 470dp holds 7 rows of 64dp buttons, 256dp 4 and 200dp 3.
        MainActivity tall = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The default 470dp height fits every button, so the overflow button is gone.
        assertEquals(View.GONE, tall.findViewById(R.id.button_overflow_buttons).getVisibility());

        // Activities built after this use the shorter height.
        RuntimeEnvironment.setQualifiers("h256dp");
        MainActivity four = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(Arrays.asList("Image info", "Share", "Save"), overflowRows(four));
        // Row 2 is Save, which shows this message when there is no photo or frame.
        pick(2);
        assertEquals("No frame or image selected!", latestDialogMessage());

        RuntimeEnvironment.setQualifiers("h200dp");
        MainActivity three = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(Arrays.asList("Image info", "Share", "Save", "Camera"), overflowRows(three));
        // Row 3 is Camera, which opens the camera mode with its shutter.
        pick(3);
        assertTrue("camera buttons shown", three.findViewById(R.id.button_shutter).isShown());
    }
}
