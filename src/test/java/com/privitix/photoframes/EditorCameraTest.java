/*
 * Drives the editor's camera mode on Robolectric's camera shadows. editorWithCameras registers a
 * back and a front camera and waits for the camera the editor opens from onResume. click taps a
 * view and drains the main looper. takePhoto swaps the picture callback so the shutter delivers a
 * one-colour JPEG. The tests check the preview, switching cameras, leaving with back, the fitted
 * size and colour of the taken photo, and that accelerometer movement requests autofocus.
 */
package com.privitix.photoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;

import java.io.ByteArrayOutputStream;

@RunWith(RobolectricTestRunner.class)
public class EditorCameraTest {

    @Test
    public void cameraPreviewSwitchBackAndShutter() throws Exception {
        MainActivity activity = editorWithCameras();
        // Kept so the test can check that switching releases this camera and not the new one.
        Camera back = activity.camera;

        click(activity, R.id.button_camera);
        assertEquals(View.VISIBLE, activity.cameraPreview.getVisibility());
        assertTrue(shadowOf(back).isPreviewing());
        View switchButton = activity.findViewById(R.id.button_change_camera);
        assertEquals(View.VISIBLE, switchButton.getVisibility());

        click(activity, R.id.button_change_camera);
        // The switch releases the open back camera and opens id 1, the front camera registered in
        // editorWithCameras.
        assertTrue(shadowOf(back).isReleased());
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        assertNotSame(back, activity.camera);
        assertTrue(shadowOf(activity.camera).isPreviewing());

        // Back leaves the preview and returns to the editor's buttons instead of finishing the
        // activity.
        activity.onBackPressed();
        assertEquals(View.INVISIBLE, activity.cameraPreview.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.button_list_1).getVisibility());
        assertFalse(activity.isFinishing());

        // Read from the front camera before the shutter, because takePhoto builds its JPEG at this
        // same picture size.
        Camera.Size size = activity.camera.getParameters().getPictureSize();
        takePhoto(activity, Color.RED);
        assertEquals(View.INVISIBLE, activity.cameraPreview.getVisibility());
        // The picture is drawn at the size fitPhotoToScreen computes for the camera's picture.
        RectF drawn = new RectF(0, 0, activity.photoBitmap.getWidth(), activity.photoBitmap.getHeight());
        activity.photoView.getImageMatrix().mapRect(drawn);
        // The expected fit uses the camera's picture size and the photo view's size, with 2 pixels
        // allowed for rounding.
        float fit = ScaleUtils.computeScale(size.width, size.height,
                activity.photoView.getWidth(), activity.photoView.getHeight());
        assertEquals(size.width * fit, drawn.width(), 2);
        assertEquals(size.height * fit, drawn.height(), 2);
        View photo = activity.photoView;
        Bitmap screen = Bitmap.createBitmap(photo.getWidth(), photo.getHeight(), Bitmap.Config.ARGB_8888);
        photo.draw(new Canvas(screen));
        int centre = screen.getPixel(photo.getWidth() / 2, photo.getHeight() / 2);
        // Thresholds are used rather than exact red, because the picture went through JPEG
        // compression.
        assertTrue(Color.red(centre) > 200 && Color.green(centre) < 50);
        assertTrue(activity.hasUnsavedChanges);
    }

    @Test
    public void movingTheCameraFocusesIt() throws Exception {
        // The accelerometer is added before the editor is built, so it is present when the editor
        // starts.
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        MainActivity activity = editorWithCameras();
        click(activity, R.id.button_camera);
        // Two readings 1 apart on x, with gravity on z, make up the movement that should trigger
        // focusing.
        for (float x : new float[] {0, 1}) {
            shadowOf(sensors).sendSensorEventToListeners(
                    SensorEventBuilder.newBuilder(accelerometer, new float[] {x, 0, 9.8f}).build());
        }
        assertTrue(shadowOf(activity.camera).hasRequestedAutoFocus());
    }

    static void click(MainActivity activity, int id) {
        // Idling runs whatever the click posted to the main looper before the caller's assertions.
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** An editor on a device with a back and a front camera, once onResume has opened one. */
    static MainActivity editorWithCameras() throws InterruptedException {
        for (int id = 0; id < 2; id++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = id; // 0 back, 1 front
            ShadowCamera.addCameraInfo(id, info);
        }
        // Built without setup so the activity exists, and can be locked, before onCreate and
        // onResume run.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        MainActivity activity = controller.get();
        // onResume opens the camera on a thread (CameraRestartRunnable) that locks the editor and
        // then posts to the main looper. Holding the lock keeps that post out of setup's idling,
        // so it is awaited here and run.
        synchronized (activity) {
            controller.setup();
        }
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Polls up to 2000 times at 5 ms, about 10 seconds, and stops as soon as the camera
        // thread's post reaches the looper.
        for (int i = 0; i < 2000 && looper.isIdle(); i++) {
            Thread.sleep(5);
        }
        // Runs that post, after which the editor holds its camera.
        looper.idle();
        assertNotNull(activity.camera);
        return activity;
    }

    /** Camera, then the shutter; the camera's picture is a JPEG of one colour at its picture size. */
    static void takePhoto(MainActivity activity, int color) {
        click(activity, R.id.button_camera);
        // The JPEG matches the open camera's picture size, so the fit asserted later is that of a
        // full picture.
        byte[] jpeg = jpeg(color, activity.camera.getParameters().getPictureSize());
        Camera.PictureCallback callback = activity.pictureCallback;
        // The shadow camera's own data is replaced by the JPEG. The original callback is put back
        // afterwards so later shutters use the editor's own.
        activity.pictureCallback = (data, camera) -> callback.onPictureTaken(jpeg, camera);
        click(activity, R.id.button_shutter);
        activity.pictureCallback = callback;
    }

    private static byte[] jpeg(int color, Camera.Size size) {
        // A bitmap of the given size filled with one colour, compressed at quality 95.
        Bitmap bitmap = Bitmap.createBitmap(size.width, size.height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        return out.toByteArray();
    }
}
