/*
 * SurfaceView that shows a Camera preview and refocuses when the device moves. setCamera attaches
 * the camera to the surface and reads its preview sizes; when "auto" focus mode exists it selects
 * it and starts accelerometer listening, and passing null stops listening. onMeasure picks a
 * preview size near the view's size, derives the height from that size's aspect ratio, and
 * restarts the preview with it. onSensorChanged starts autoFocus when any axis changes by more
 * than 0.5 between readings. canAutoFocus and readyToFocus, which AutoFocusListener re-arms, keep
 * only one focus request in flight.
 */
package com.privitix.photoframes;

import android.content.Context;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

/**
 * 相機預覽用之SurfaceView
 *
 */
public class CameraPreview extends SurfaceView implements SensorEventListener,
		SurfaceHolder.Callback {
	private SurfaceHolder holder;
	private Camera camera;
	/**
	 * Raw list of Camera.Size; it is null until setCamera gets a camera, and onMeasure skips size
	 * selection while it is null.
	 */
	private List supportedPreviewSizes;
	private Camera.Size previewSize;
	private SensorManager sensorManager;
	private Sensor accelerometer;
	private float lastX;
	private float lastY;
	private float lastZ;
	/**
	 * Previous accelerometer reading; when hasLastReading is false, the next event seeds these
	 * values so its delta is zero.
	 */
	private boolean hasLastReading;
	private Camera.AutoFocusCallback autoFocusCallback = new AutoFocusListener(this);

	/**
	 * Shared with AutoFocusListener: canAutoFocus gates starting a focus from motion, readyToFocus
	 * gates calling Camera.autoFocus, and needsInvalidate asks for one redraw on the next sensor
	 * event.
	 */
	boolean needsInvalidate, canAutoFocus = true, readyToFocus = true;
	/**
	 * Screen size in pixels; used as the measured width and as the fallback height.
	 */
	int width, height;

	CameraPreview(Context context) {
		super(context);
		this.holder = getHolder();
		this.holder.addCallback(this);
		DisplayMetrics displayMetrics = context.getResources()
				.getDisplayMetrics();
		width = displayMetrics.widthPixels;
		height = displayMetrics.heightPixels;
		// Push buffers are the surface type camera preview needs on older Android versions; newer
		// versions ignore this call.
		this.holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		sensorManager = (SensorManager) context
				.getSystemService(Context.SENSOR_SERVICE);
		accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
	}

	public void setCamera(Camera camera) throws IOException {
		this.camera = camera;
		if (this.camera != null) {
			this.camera.setPreviewDisplay(holder);
			supportedPreviewSizes = this.camera.getParameters()
					.getSupportedPreviewSizes();
			// Re-measures so onMeasure can choose a preview size now that the supported list is
			// known.
			requestLayout();

			Camera.Parameters parameters = this.camera.getParameters();
			List<String> focusModes = parameters.getSupportedFocusModes();
			if (focusModes != null) {
				// Motion-driven focusing is started only when "auto" focus mode exists; otherwise
				// setCamera never registers the sensor.
				if (focusModes.contains("auto")) {
					parameters.setFocusMode("auto");
					this.camera.setParameters(parameters);
					startSensorListening();
				}
			}
			this.camera.setParameters(parameters);
		} else {
			// With no camera, sensing is detached so no focus is attempted.
			stopSensorListening();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int actualWidth = resolveSize(getSuggestedMinimumWidth(),
				widthMeasureSpec);
		int actualHeight = resolveSize(getSuggestedMinimumHeight(),
				heightMeasureSpec);
		int widthOffset = (width - actualWidth);
		// This reduces to height, the screen height, which is kept when no preview sizes are
		// known.
		float tgtHeight = height - actualHeight + actualHeight;
		if (supportedPreviewSizes != null) {
			previewSize = findBestPreviewSize(supportedPreviewSizes,
					actualWidth, actualHeight);
			// Example: a 1280x720 preview with actualWidth 1080 and widthOffset 0 gives
			// 720/1280*1080 = 607.5, which rounds to 608.
			tgtHeight = (((float) previewSize.height) / previewSize.width)
					* (actualWidth + widthOffset);
			if (camera != null) {
				try {
					// The preview size can change only while the preview is stopped, so it is
					// stopped, reconfigured and restarted; a RuntimeException from the camera is
					// printed and measuring continues.
					camera.stopPreview();
					Camera.Parameters p = camera.getParameters();
					p.setPreviewSize(previewSize.width, previewSize.height);
					camera.setParameters(p);
					camera.startPreview();
				} catch (RuntimeException e) {
					e.printStackTrace();
				}
			}
		}
		// Width is always the full screen width; height is the ratio-derived tgtHeight.
		setMeasuredDimension(width, Math.round(tgtHeight));
		// The height spec is exactly tgtHeight.
		super.onMeasure(widthMeasureSpec + widthOffset,
				Math.round(tgtHeight) + MeasureSpec.EXACTLY);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		try {
			if (camera != null) {
				// Reattaches the camera to the new surface when the surface is recreated.
				camera.setPreviewDisplay(holder);
			}
		} catch (IOException exception) {
			Log.e("Photo Frames",
					"IOException caused by setPreviewDisplay()", exception);
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		if (camera != null) {
			try {
				camera.stopPreview();
				camera.setPreviewDisplay(null);
			} catch (IOException e1) {
				e1.printStackTrace();
			} catch (RuntimeException e2) {
				e2.printStackTrace();
			}
			// Dropping the reference means setCamera must be called again before preview or focus
			// work resumes in this view.
			camera = null;
		}
	}

	@Override
	protected void onVisibilityChanged(View changedView, int visibility) {
		// Visibility changes of ancestors also arrive here, so only changes to this view itself
		// are handled.
		if (changedView.equals(this)) {
			if (visibility == View.VISIBLE) {
				if (camera != null) {
					camera.startPreview();
					startSensorListening();
				}
			}
			else if (visibility == View.INVISIBLE) {
				if (camera != null) {
					camera.stopPreview();
				}
				stopSensorListening();
			}
		}
	}

	/**
	 * First pass: among sizes whose width/height ratio is within 0.1 of the target, pick the one
	 * whose height is closest to the requested height, with the earliest winning ties. Example: a
	 * 1080x1920 target has ratio 0.5625, while a 1920x1080 size has ratio 1.78, so landscape-only
	 * lists fall through to the second pass.
	 */
	private Camera.Size findBestPreviewSize(List sizes, int width, int height) {
		double targetRatio = (double) width / height;
		// The first candidate always wins.
		double minDiff = Double.MAX_VALUE;
		if (sizes == null) {
			return null;
		}
		Camera.Size optimalSize = null;
		for (Iterator iterator = sizes.iterator(); iterator.hasNext();) {
			Camera.Size size = (Camera.Size) iterator.next();
			if ((Math.abs((double) size.width / size.height - targetRatio) <= 0.1D)
					&& (Math.abs(size.height - height) < minDiff)) {
				optimalSize = size;
				minDiff = Math.abs(size.height - height);
			}
		}
		// Fallback pass: ignores the ratio and takes the closest height.
		if (optimalSize == null) {
			minDiff = Double.MAX_VALUE;
			for (Iterator iterator = sizes.iterator(); iterator.hasNext();) {
				Camera.Size size = (Camera.Size) iterator.next();
				if (Math.abs(size.height - height) < minDiff) {
					optimalSize = size;
					minDiff = Math.abs(size.height - height);
				}
			}
		}
		return optimalSize;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		if (camera != null) {
			Camera.Parameters parameters = camera.getParameters();
			// previewSize comes from the last onMeasure; requestLayout schedules a new measure
			// that may pick a different size.
			parameters.setPreviewSize(previewSize.width, previewSize.height);
			requestLayout();
			camera.stopPreview();
			try {
				camera.setPreviewDisplay(this.holder);
			} catch (IOException e) {
				e.printStackTrace();
			}
			camera.setParameters(parameters);
			camera.startPreview();
		}
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// A successful focus only sets needsInvalidate; the redraw itself waits for the next
		// accelerometer event.
		if (needsInvalidate) {
			invalidate();
			needsInvalidate = false;
		}
		float currentX = event.values[0];
		float currentY = event.values[1];
		float currentZ = event.values[2];
		if (!hasLastReading) {
			lastX = currentX;
			lastY = currentY;
			lastZ = currentZ;
			hasLastReading = true;
		}
		float deltaX = Math.abs(lastX - currentX);
		float deltaY = Math.abs(lastY - currentY);
		float deltaZ = Math.abs(lastZ - currentZ);
		// Example: x moving from 0.2 to 0.9 m/s² gives a delta of 0.7, which is over 0.5, so a
		// focus starts if none is pending; canAutoFocus stays false until a focus succeeds.
		if (canAutoFocus
				&& ((deltaX > 0.5D) || (deltaY > 0.5D) || (deltaZ > 0.5D))) {
			canAutoFocus = false;
			autoFocus(autoFocusCallback);
		}
		// The baseline is updated on every event, so deltas compare consecutive readings, not
		// movement since the last focus.
		lastX = currentX;
		lastY = currentY;
		lastZ = currentZ;
	}

	/**
	 * Synchronized on this view. It calls Camera.autoFocus only in auto or macro mode and only
	 * while readyToFocus is true, and the callback sets that flag back after each result.
	 */
	public synchronized void autoFocus(Camera.AutoFocusCallback cb) {
		if (camera != null) {
			String focusMode = camera.getParameters().getFocusMode();
			if ((focusMode.equals("auto"))
					|| (camera.getParameters().getFocusMode()
							.equals("macro"))) {
				try {
					if (readyToFocus) {
						camera.autoFocus(cb);
						// Set only after autoFocus returns. If the call throws, readyToFocus stays
						// true while canAutoFocus stays false until startSensorListening resets
						// it.
						readyToFocus = false;
					}
				} catch (RuntimeException e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	private void startSensorListening() {
		// Resetting both means the first new reading seeds the baseline instead of comparing
		// against a stale one, and motion can trigger focusing again.
		hasLastReading = false;
		canAutoFocus = true;
		this.sensorManager.registerListener(this, accelerometer,
				SensorManager.SENSOR_DELAY_UI);
	}

	private void stopSensorListening() {
		// Unregisters this listener from every sensor it was registered for.
		sensorManager.unregisterListener(this);
	}

}
