package com.privitix.photoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Help on the menu opens the editor with a tutorial overlay that Next walks to the end. */
@RunWith(RobolectricTestRunner.class)
public class TutorialTest {

    /** Clicks Help on the menu and builds the editor from the intent the menu started. */
    private static MainActivity openHelp() {
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        menu.findViewById(R.id.button_help).performClick();
        Intent started = shadowOf(menu).getNextStartedActivity();
        return Robolectric.buildActivity(MainActivity.class, started).setup().get();
    }

    /** Reads each step's title and button text, pressing the button between steps. */
    private static Button steps(MainActivity editor, String... titles) {
        Button next = editor.findViewById(R.id.showcase_button_next);
        TextView title = (TextView) ((ViewGroup) next.getParent()).getChildAt(0);
        for (int i = 0; i < titles.length; i++) {
            if (i > 0) {
                next.performClick();
            }
            assertEquals(titles[i], title.getText().toString());
            assertEquals(i < titles.length - 1 ? "Next" : "Done", next.getText().toString());
        }
        assertFalse(editor.isFinishing());
        return next;
    }

    @Test
    public void helpWalksThroughEveryStepAndFinishes() {
        MainActivity editor = openHelp();
        assertFalse(editor.findViewById(R.id.button_frames).isEnabled());
        steps(editor, "Frames Selection", "Picture Selection", "Take Picture From Camera",
                "Save Your Work", "Share Your Work").performClick();
        assertTrue(editor.isFinishing());
    }

    /** Three rows of buttons: the camera step points at the overflow button and is the last. */
    @Test
    @Config(qualifiers = "w320dp-h250dp")
    public void shortScreenEndsAtTheOverflowButton() {
        MainActivity editor = openHelp();
        Button done = steps(editor, "Frames Selection", "Picture Selection", "Show extra actions");
        View screen = editor.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        // The lowest point of the ring around the overflow button is drawn in the highlight colour.
        View overflow = editor.findViewById(R.id.button_overflow_buttons);
        int[] at = new int[2];
        overflow.getLocationInWindow(at);
        int ringBottom = at[1] + overflow.getHeight() / 2
                + (int) (Math.hypot(overflow.getWidth(), overflow.getHeight()) / 2);
        int pixel = shot.getPixel(at[0] + overflow.getWidth() / 2, ringBottom);
        assertTrue(Integer.toHexString(pixel), Color.red(pixel) > 200 && Color.blue(pixel) < 100);
        done.performClick();
        assertTrue(editor.isFinishing());
    }
}
