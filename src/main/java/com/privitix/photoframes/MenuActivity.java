/*
 * Main menu: four buttons open the frame editor, the gallery, the editor in tutorial mode, or the
 * store listing, and a banner ad is attached while the activity is resumed. On Android M and
 * later, onStart checks storage before camera. The first missing permission gets an explanation
 * dialog, and after any dialog has been shown, camera is requested directly.
 * onRequestPermissionsResult continues after storage is granted and shows a non-cancelable exit
 * dialog on any denial. A result code of 2 from the editor produces a toast naming the saved file.
 */
package com.privitix.photoframes;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.privitix.gallery.AlbumDetailActivity;
import com.google.android.gms.ads.AdView;

/**
 *
 * MenuActivity (主選單)
 *
 */
public class MenuActivity extends Activity implements View.OnClickListener {
	private Button createButton, galleryButton, helpButton, rateButton;
	private FrameLayout topLayout;
	private AdView adView;
	private Typeface typeface;
	/**
	 * One listener serves both exit buttons; ExitConfirmDialogListener receives which button was
	 * pressed.
	 */
	private ExitConfirmDialogListener exitListener = new ExitConfirmDialogListener(this);
	/**
	 * Set once any permission dialog has been shown; from then on checkPermissions requests camera
	 * directly instead of showing another dialog.
	 */
	private boolean rationaleShown = false;

	/* static fields */
	private static boolean storageGranted = false, cameraGranted = false;

	@Override
	public void onBackPressed() {
		// super.onBackPressed is never called, so leaving from Back depends on exitListener.
		AlertDialog mAlertDialog = PhotoUtils.createAlertDialog(this);
		mAlertDialog.setTitle(getString(R.string.exit_alert));
		mAlertDialog.setIcon(R.mipmap.icon);
		mAlertDialog.setMessage(getString(R.string.do_you_really_exit));
		mAlertDialog.setButton(DialogInterface.BUTTON_POSITIVE,
				getString(R.string.yes), exitListener);
		mAlertDialog.setButton(DialogInterface.BUTTON_NEGATIVE,
				getString(R.string.no), exitListener);
		mAlertDialog.show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_create:
			// Started for a result so onActivityResult can toast the saved file; onActivityResult
			// does not check request code 0.
			startActivityForResult(new Intent(this, MainActivity.class), 0);
			break;
		case R.id.button_gallery:
			startActivity(new Intent(this, AlbumDetailActivity.class));
			break;
		case R.id.button_help:
			// The same editor, started with help_tutorial=true and without a result, so this path
			// produces no save toast.
			Intent intent = new Intent(this, MainActivity.class);
			intent.putExtra("help_tutorial", true);
			startActivity(intent);
			break;
		case R.id.button_rate:
			Intent rateIntent = new Intent(Intent.ACTION_VIEW);
			rateIntent
					.setData(Uri
							.parse("market://details?id=com.privitix.photoframes"));
			try {
				startActivity(rateIntent);
			} catch (ActivityNotFoundException e) {
				e.printStackTrace();
			}
			break;
		}
	}

	/**
	 * This field initializer creates the FrameManager singleton when the activity is constructed,
	 * if no earlier call did.
	 */
	private FrameManager frameManager = FrameManager.getInstance();

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String permissions[], int[] grantResults) {
		boolean showDialog = false;
		// Code 1 is the camera request made in checkPermissions; code 0 is handled as the storage
		// result.
		switch (requestCode) {
		case 0:
			// If request is cancelled, the result arrays are empty.
			if (grantResults.length > 0
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				// permission was granted.
				storageGranted = true;
				// Once storage is granted, checkPermissions runs again to handle camera.
				if (cameraGranted) {
					// nothing to do.
				} else {
					checkPermissions();
				}
			} else {
				// permission denied.
				showDialog = true;
			}
			break;

		case 1:
			if (grantResults.length > 0
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				cameraGranted = true;
				// nothing to do.
			} else {
				// permission denied
				showDialog = true;
			}
			break;
		default:
			break;
		}
		// Any denial shows a dialog that Back and outside touches cannot dismiss; its only button
		// is handled by ExitDialogListener.
		if (showDialog) {
			AlertDialog dialog = PhotoUtils.createAlertDialog(this);
			dialog.setCancelable(false);
			dialog.setCanceledOnTouchOutside(false);
			dialog.setTitle(getString(R.string.permission_denied));
			dialog.setMessage(getString(R.string.permission_denied_message));
			dialog.setButton(DialogInterface.BUTTON_NEUTRAL,
					getString(R.string.exit), new ExitDialogListener(this));
			dialog.show();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runtime permissions exist only from Android 6.0 (API 23); below that, install-time
		// grants are assumed and both flags are set.
		if (PhotoUtils.isApiLevelAtLeast(Build.VERSION_CODES.M)) {
			checkPermissions();
		} else {
			storageGranted = true;
			cameraGranted = true;
		}
	}

	/**
	 * Example: on a first start with neither permission granted, the storage dialog appears and
	 * camera is not considered; if both are already granted, nothing happens.
	 */
	private void checkPermissions() {
		int hasStoragePermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		if (hasStoragePermission != PackageManager.PERMISSION_GRANTED) {
			showPermissionDialog(new StoragePermissionDialogListener(this));
		} else {
			int hasCameraPermission = checkSelfPermission(Manifest.permission.CAMERA);
			if (hasCameraPermission != PackageManager.PERMISSION_GRANTED) {
				// The first time, only the explanation dialog is shown. Later calls, including the
				// one after storage is granted, request camera at once, because the storage dialog
				// has already set rationaleShown.
				if (rationaleShown) {
					requestPermissions(
							new String[] { Manifest.permission.CAMERA }, 1);
				} else {
					showPermissionDialog(new CameraPermissionDialogListener(
							this));
				}
			}
		}
	}

	private void showPermissionDialog(DialogInterface.OnClickListener listener) {
		AlertDialog dialog = PhotoUtils.createAlertDialog(this);
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setTitle(getString(R.string.permissions));
		dialog.setMessage(getString(R.string.permission_message));
		dialog.setButton(DialogInterface.BUTTON_NEUTRAL,
				getString(R.string.ok), listener);
		dialog.show();
		// Set as soon as the dialog is shown, before the user answers.
		rationaleShown = true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_menu);
		// Loaded from assets on every create; the same typeface goes to all four buttons.
		typeface = Typeface.createFromAsset(getAssets(), "chlorinr.ttf");
		createButton = findViewById(R.id.button_create);
		galleryButton = findViewById(R.id.button_gallery);
		helpButton = findViewById(R.id.button_help);
		rateButton = findViewById(R.id.button_rate);
		createButton.setOnClickListener(this);
		galleryButton.setOnClickListener(this);
		helpButton.setOnClickListener(this);
		rateButton.setOnClickListener(this);

		/* 按鈕使用字型 */
		createButton.setTypeface(typeface);
		galleryButton.setTypeface(typeface);
		helpButton.setTypeface(typeface);
		rateButton.setTypeface(typeface);
		topLayout = findViewById(R.id.top_layout);
	}

	// Google Mobile Ads (Banner)
	private void showBannerAd() {
		// A new AdView is created on each resume and removed on pause by hideBannerAd, so with
		// normal lifecycle order at most one banner is attached.
		adView = new AdView(this);
		adView.setAdUnitId(AdActivity.getAdUnitCache());
		adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
		// The banner sits at the bottom centre of the FrameLayout, on top of the menu content.
		FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		topLayout.addView(adView, adParams);
		com.google.android.gms.ads.AdRequest adRequest = PhotoUtils.buildAdRequest().build();
		adView.loadAd(adRequest);
	}

	private void hideBannerAd() {
		// The null check covers a pause that happens before any resume.
		if (adView != null) {
			topLayout.removeView(adView);
			adView.destroy();
		}
	}

	/* 收到 MainActivity 結束時所傳回的資訊 (用Toast通知已儲存圖片於指定位置) */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result code 2 marks a saved image, and its intent carries toast_file; any other code
		// shows nothing.
		if (resultCode == 2) {
			Bundle bundle = data.getExtras();
			String img_file = bundle.getString("toast_file");
			Toast.makeText(getApplicationContext(),
					getString(R.string.imagesaved) + img_file, Toast.LENGTH_LONG)
					.show();
		}
	}

	@Override
	public void onPause() {
		hideBannerAd();
		super.onPause();
	}

	@Override
	public void onResume() {
		showBannerAd();
		super.onResume();
	}

	@Override
	public void onDestroy() {
		adView.destroy();
		super.onDestroy();
	}
}
