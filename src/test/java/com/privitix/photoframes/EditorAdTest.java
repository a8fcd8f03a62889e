/*
 * Checks when the editor asks for ads. It runs a subclass of the editor that counts each
 * loadAdRequest call and records each interval passed to showAd, then drives the save and share
 * buttons and the activity lifecycle through Robolectric. The first visit expects one request each
 * for setup, save and share, and no ad on stop. The second visit backdates the field startTime so
 * that stopping asks for an ad.
 */
package com.privitix.photoframes;

import static com.privitix.photoframes.EditorCameraTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EditorAdTest {

    /** The editor, counting its ad requests and the shows it asks for. */
    public static class CountingEditor extends MainActivity {
        int requests;
        final List<Integer> shows = new ArrayList<>();

        @Override
        protected void loadAdRequest() {
            // Counted before the real request runs, so a load that fails still counts.
            requests++;
            super.loadAdRequest();
        }

        @Override
        protected void showAd(int showInterval) {
            // Recorded before delegating and in call order, so the test can compare the whole
            // list.
            shows.add(showInterval);
            super.showAd(showInterval);
        }
    }

    @Test
    public void failedLoadsAreRetriedOnSaveAndShareAndALongVisitShowsAnAd() {
        ActivityController<CountingEditor> controller = Robolectric.buildActivity(CountingEditor.class).setup();
        CountingEditor activity = controller.get();
        assertEquals(1, activity.requests);
        click(activity, R.id.button_save);
        // Setup made request 1, and each tap on save or share is expected to add one more.
        assertEquals(2, activity.requests);
        click(activity, R.id.button_share);
        assertEquals(3, activity.requests);
        controller.pause().stop();
        assertTrue(activity.shows.isEmpty());

        controller.restart().start().resume();
        // The app reads System.currentTimeMillis, which Robolectric's clock does not move: the
        // visit began a minute ago.
        ReflectionHelpers.setField(activity, "startTime", System.currentTimeMillis() - 60_000);
        controller.pause().stop();
        // One show, whose interval is the backdated minute of 60,000 ms.
        assertEquals(Arrays.asList(60000), activity.shows);
    }
}
