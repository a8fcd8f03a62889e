/*
 * Receives focus results for CameraPreview. It always re-arms readyToFocus, and on success it
 * re-allows motion-triggered focusing and asks for a redraw.
 */
package com.privitix.photoframes;

import android.hardware.Camera;

class AutoFocusListener implements Camera.AutoFocusCallback {
	final CameraPreview preview;

	AutoFocusListener(CameraPreview cameraPreview) {
		preview = cameraPreview;
	}

	@Override
	public void onAutoFocus(boolean success, Camera camera) {
		if (success) {
			preview.canAutoFocus = true;
			preview.needsInvalidate = true;
		}
		preview.readyToFocus = true;
	}
	
}
