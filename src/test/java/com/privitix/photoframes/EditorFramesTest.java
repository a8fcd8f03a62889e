/*
 * Tests the frames list and the frame laid over the photo. The menu's Create button opens the
 * editor, and the frames button fills a HorizontalListView in which position 4 is asset fr5 and
 * position 37 is fr38. Tapping a position sets the frame layer, clips the photo layer to the frame
 * and centres the photo on the frame's opening. Further tests cover the image info dialog's credit
 * and link, and show that FrameRepository's private parseFrame stops at its own Frame end tag.
 */
package com.privitix.photoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.devsmart.android.ui.HorizontalListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.StringReader;
import java.lang.reflect.Method;

/** The frames list and frame, image info, and how a frame clips and centres the photo. */
@RunWith(RobolectricTestRunner.class)
public class EditorFramesTest {

    @Before
    public void noPhotoYet() {
        // FrameManager is a shared singleton, so this clears any photo a previous test left there
        // and each editor starts without one.
        FrameManager.getInstance().setCurrentBitmap(null);
    }

    /** The editor as the menu's Create button opens it. */
    private static MainActivity openEditor() {
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        menu.findViewById(R.id.button_create).performClick();
        // Create starts the editor for a result with request code 0, and its intent is used here
        // to build the editor.
        ShadowActivity.IntentForResult create = shadowOf(menu).getNextStartedActivityForResult();
        assertEquals(0, create.requestCode);
        return Robolectric.buildActivity(MainActivity.class, create.intent).setup().get();
    }

    private static HorizontalListView showFrames(MainActivity editor) {
        editor.findViewById(R.id.button_frames).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Read after the click and a drained looper, as the first child of list_view_layout.
        return (HorizontalListView) ((ViewGroup) editor.findViewById(R.id.list_view_layout)).getChildAt(0);
    }

    @Test
    public void framesButtonsShowTheThumbnailsAndATapPutsThatFrameOverThePhoto() throws Exception {
        MainActivity editor = openEditor();
        View listLayout = editor.findViewById(R.id.list_view_layout);
        HorizontalListView frames = showFrames(editor);
        assertEquals(View.VISIBLE, listLayout.getVisibility());
        // 38 frames at positions 0 to 37, with more than one thumbnail laid out.
        assertEquals(38, frames.getCount());
        assertTrue("thumbnails side by side", frames.getChildCount() > 1);

        // Position 4 is frame fr5, compared pixel for pixel with the decoded asset.
        frames.performItemClick(null, 4, 4);
        ImageView frameLayer = editor.findViewById(R.id.frameLayerView);
        Bitmap frame = ((BitmapDrawable) frameLayer.getDrawable()).getBitmap();
        assertTrue(frame.sameAs(BitmapFactory.decodeStream(editor.getAssets().open("img/fr5.png"))));
        // The 240x320 frame is drawn 320x427 from y 22 in the 320x470 layer; the photo is clipped to it.
        assertEquals(new Rect(0, 22, 320, 448), editor.findViewById(R.id.photoOrCameraLayerView).getClipBounds());

        // The second frames button closes the list entirely, GONE rather than INVISIBLE.
        editor.findViewById(R.id.button_frames2).performClick();
        assertEquals(View.GONE, listLayout.getVisibility());
    }

    @Test
    public void imageInfoShowsTheFramesAuthorAndSourceLink() {
        MainActivity editor = openEditor();
        // Position 37, the last frame, fr38.
        showFrames(editor).performItemClick(null, 37, 37);
        View info = editor.findViewById(R.id.button_image_info);
        assertEquals(View.VISIBLE, info.getVisibility());
        info.performClick();
        TextView message = ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message);
        String url = "file:///android_asset/img/fr38.png";
        assertEquals("Credit to: Photo Frames project\nSource: " + url, message.getText().toString());
        // The source line carries a link span whose URL is the frame's asset path.
        assertEquals(url, ((Spanned) message.getText()).getSpans(0, message.length(), URLSpan.class)[0].getURL());
    }

    @Test
    public void aFrameWithoutUrlOrAuthorEndsAtItsOwnEndTag() throws Exception {
        XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
        parser.setInput(new StringReader("<Frames count=\"2\"><Frame filename=\"a\"><Author>A</Author></Frame>"
                + "<Frame filename=\"b\"><Url>U</Url></Frame></Frames>"));
        // parseFrame is private, so it is reached by reflection and invoked on the repository
        // instance.
        Method parseFrame = FrameRepository.class.getDeclaredMethod("parseFrame", XmlPullParser.class);
        parseFrame.setAccessible(true);
        FrameRepository repository = FrameRepository.getInstance(RuntimeEnvironment.getApplication());
        // Two nextTag calls step from the document start to Frames and then to the first Frame
        // start tag, where parseFrame begins.
        parser.nextTag();
        parser.nextTag();
        FrameInfo first = (FrameInfo) parseFrame.invoke(repository, parser);
        assertEquals("A", first.getAuthor());
        assertNull(first.getUrl());
        // One nextTag after parseFrame reaches the second Frame. Had parseFrame read past its own
        // end tag, the filename checked next would differ.
        parser.nextTag();
        assertEquals("b", parser.getAttributeValue(null, "filename"));
        FrameInfo second = (FrameInfo) parseFrame.invoke(repository, parser);
        // The second frame has a Url but no Author, so its author is null.
        assertNull(second.getAuthor());
        assertEquals("U", second.getUrl());
    }

    @Test
    public void aTappedFrameClipsThePhotoToItAndCentresItOnTheOpening() {
        // The frames' openings are centred in them: at (120, 160) of the 240x320 frames.
        assertFramesPlaceThePhoto("port", new Rect(0, 22, 320, 448), 160, 235);
        // In landscape the 240x320 frame is drawn at the layer's full height of 320, so it is 240
        // wide from x 115 of a 470-wide layer, and the opening's centre is (235, 160).
        assertFramesPlaceThePhoto("land", new Rect(115, 0, 355, 320), 235, 160);
    }

    private static void assertFramesPlaceThePhoto(String screen, Rect frameArea, float x, float y) {
        // Sets the orientation for the editor built next.
        RuntimeEnvironment.setQualifiers(screen);
        // Set before the editor is built, so the editor opens with this 100x60 photo.
        FrameManager.getInstance().setCurrentBitmap(Bitmap.createBitmap(100, 60, Bitmap.Config.ARGB_8888));
        MainActivity editor = Robolectric.buildActivity(MainActivity.class).setup().get();
        HorizontalListView frames = showFrames(editor);
        // fr1 is the first frame chosen, fr5 replaces it.
        for (int position : new int[] {0, 4}) {
            frames.performItemClick(null, position, position);
            assertEquals(frameArea, editor.findViewById(R.id.photoOrCameraLayerView).getClipBounds());
            // The photo's own centre, which must land on the opening's centre.
            float[] photoCentre = {50, 30};
            ((ImageView) editor.findViewById(R.id.photoImageView)).getImageMatrix().mapPoints(photoCentre);
            assertEquals(x, photoCentre[0], 2);
            assertEquals(y, photoCentre[1], 2);
        }
    }
}
