/*
 * Robolectric tests for MenuActivity: its buttons, font and ad banner, the storage-then-camera
 * permission sequence, the exit confirmation, and the intents its buttons start. start builds the
 * activity through its full lifecycle. press and latestMessage work on whichever AlertDialog was
 * shown last, and press idles the main looper so the dialog's work runs before the next assertion.
 */
package com.privitix.photoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;
import com.privitix.gallery.AlbumDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {

    private MenuActivity start() {
        return Robolectric.buildActivity(MenuActivity.class).setup().get();
    }

    private static void press(int which) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static CharSequence latestMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage();
    }

    @Test
    public void opensWithFontBannerAndAsksForStorageThenCamera() {
        MenuActivity activity = start();
        Typeface typeface = ((Button) activity.findViewById(R.id.button_create)).getTypeface();
        // The create button uses a non-default typeface, and the other three buttons share that
        // exact instance.
        assertTrue(typeface != Typeface.DEFAULT);
        for (int id : new int[] {R.id.button_gallery, R.id.button_help, R.id.button_rate}) {
            assertSame(typeface, ((Button) activity.findViewById(id)).getTypeface());
        }
        FrameLayout top = activity.findViewById(R.id.top_layout);
        // The banner is expected to be the last child of top_layout, anchored bottom-centre.
        AdView banner = (AdView) top.getChildAt(top.getChildCount() - 1);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);

        assertEquals(activity.getString(R.string.permission_message), latestMessage());
        // The neutral answer to the rationale requests storage with code 0.
        press(DialogInterface.BUTTON_NEUTRAL);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(0, request.requestCode);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);

        shadowOf(activity).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The test delivers the permission reply itself. A grant for code 0 leads on to the camera
        // request with code 1.
        activity.onRequestPermissionsResult(0, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});
        request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);

        activity.onRequestPermissionsResult(1, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals(activity.getString(R.string.permission_denied_message), latestMessage());
        assertFalse(activity.isFinishing());
        press(DialogInterface.BUTTON_NEUTRAL);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withStorageGrantedTheCameraRationaleRequestsCode1() {
        // With storage already granted for the application, the first rationale goes straight to
        // the camera request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MenuActivity activity = start();
        press(DialogInterface.BUTTON_NEUTRAL);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
    }

    @Test
    public void backAsksBeforeExit() {
        MenuActivity activity = start();
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.do_you_really_exit), latestMessage());
        // The negative answer keeps the menu open, and the positive answer finishes it.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rateOpensTheMarketAndSurvivesWithoutOne() {
        MenuActivity activity = start();
        activity.findViewById(R.id.button_rate).performClick();
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals(Uri.parse("market://details?id=com.privitix.photoframes"), market.getData());

        // With activity checking on, starting an intent that nothing resolves throws
        // ActivityNotFoundException. The second click shows that the rate action copes with this
        // and the menu stays open.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.findViewById(R.id.button_rate).performClick();
        assertFalse(activity.isFinishing());
    }

    @Test
    public void createOpensTheEditorForAResultThatToastsTheSavedPath() {
        MenuActivity activity = start();
        activity.findViewById(R.id.button_create).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MainActivity.class.getName(), started.intent.getComponent().getClassName());
        // The editor is started for request code 0. Result code 2 with toast_file is what makes
        // the menu toast imagesaved followed by that path.
        assertEquals(0, started.requestCode);

        shadowOf(activity).receiveResult(started.intent, 2,
                new Intent().putExtra("toast_file", "/pictures/frame_1.jpg"));
        assertEquals(activity.getString(R.string.imagesaved) + "/pictures/frame_1.jpg",
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void galleryOpensTheAlbum() {
        MenuActivity activity = start();
        activity.findViewById(R.id.button_gallery).performClick();
        // The gallery is opened with a plain start, not for a result.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(AlbumDetailActivity.class.getName(), started.getComponent().getClassName());
    }
}
