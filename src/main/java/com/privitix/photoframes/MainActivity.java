package com.privitix.photoframes;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.devsmart.android.ui.HorizontalListView;
import com.devsmart.android.ui.PictureItem;
import com.devsmart.android.ui.PictureItemAdapter;

import java.io.File;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

import unnamed.AnimationSettings;
import unnamed.DefaultShowcaseConfig;
import unnamed.ImageFileHelper;
import unnamed.MoveGestureDetector;
import unnamed.RotateGestureDetector;
import unnamed.ShoveGestureDetector;
import unnamed.Showcase;
import unnamed.ShowcaseBuilder;
import unnamed.ShowcaseConfig;
import unnamed.ShowcaseListener;
import unnamed.ShowcaseTarget;

public class MainActivity extends AdActivity
        implements View.OnClickListener, View.OnTouchListener, AdapterView.OnItemClickListener, ShowcaseListener {
    static {
        // Runs at class initialisation, before the constructor calls the native d.
        System.loadLibrary("photos");
    }

    /**
     * Native hook, called with this activity when it is constructed.
     */
    public static native void d(MainActivity mainActivity);

    // Request codes for picked images and shared files.
    private static final int SELECT_PICTURE = 0;
    private static final int SHARE_FILE_REQUEST_CODE = 1;

    // Folder under the public pictures directory where images are saved.
    static final String alternativeRoot = "ExampleStudio/PhotoFrames";

    /**
     * These constants are used to control the flow of the main panel.
     */
    private static final int MODE_OPTIONS = 0;
    private static final int MODE_CAMERA = 1;
    private int panelMode = MODE_OPTIONS;

    /**
     * These constants track whether the frames list is shown.
     */
    private static final int LIST_HIDDEN = 0;
    private static final int LIST_FRAMES = 1;
    private int listMode;

    private static final int NO_FRAME_SELECTED = -1;

    /**
     * This field holds the reference to objects frames and filters.
     */
    FrameManager frameManager;

    // The native frame scale ratio (i.e. frame bitmap size vs. screen size).
    private float fitRatio;

    /**
     * The main panel buttons. We store these references so that we can change
     * their state to selected.
     */
    private Button framesButton, framesButton2, cameraButton, openImageButton, shutterButton, shareButton, saveButton ,imageInfoButton;

    /**
     * For tracking the rotate, scale, move, and tap gestures.
     */
    private ScaleGestureDetector scaleDetector;
    private MoveGestureDetector moveDetector;
    private RotateGestureDetector rotateDetector;
    private ShoveGestureDetector shoveDetector;

    /**
     * The reference to the framed photo view.
     */
    private FrameLayout photoFrameLayout;

    /**
     * The frame list adapter.
     */
    private PictureItemAdapter frameAdapter;

    /**
     * The View that shows the list of frames.
     */
    private HorizontalListView frameList;

    /**
     * The layout holding the frames list.
     */
    private ViewGroup listViewLayout;

    /**
     * These are the bitmaps that forms the frames list.
     */
    private List frameItems = new LinkedList();

    /**
     * The image section of the main view.
     */
    ImageView photoView;

    /**
     * The decorative frame image.
     */
    ImageView frameLayer;

    /**
     * This view wraps the camera preview and photo/frame view. It is clipped to
     * the frame's area.
     */
    private MyClippableFrameLayout clipLayout;

    private ImageView filterLayer;
    CameraPreview cameraPreview;

    Bitmap photoBitmap;
    private Bitmap frameBitmap;

    /**
     * This holds the reference to the camera object used to take pictures.
     */
    Camera camera;
    int cameraId = 0;
    boolean frameChanged = false;

    private boolean hasMultipleCameras;

    private Button changeCameraButton;

    /**
     * These are the left and right halves of the main panel buttons. We need
     * these references to control which one is visible.
     */
    private View firstButtonList, secondButtonList;

    // Handles the buttons of the exit and error dialogs.
    private EditorDialogListener dialogListener = new EditorDialogListener(this);

    private Showcase showcaseView;
    private ShowcaseConfig tutorialConfig;

    private int tutorialStep;

    // Phone display related variables.
    int selectedFrame = NO_FRAME_SELECTED;
    Rect frameBounds = new Rect();
    Rect clipBounds = new Rect();
    float centerX;
    float centerY;
    float rotation;
    float fitScale;
    float scale;
    int imageWidth;
    int imageHeight;
    /**
     * For setAlpha(int), whose range is 0..255. 255 is fully opaque.
     */
    private final int fullAlpha = 255;

    boolean recenterPending;
    boolean hasUnsavedChanges = false;
    boolean hasImage;
    boolean paused = false;
    boolean suppressSaveToast = false;

    private int visibleButtonRows;

    private PopupWindow popupWindow;
    private Button overflowButton;
    private CharSequence[] overflowItems;

    private final Matrix imageMatrix = new Matrix();
    private AnimationSettings animationSettings = new AnimationSettings();

    Camera.PictureCallback pictureCallback = new PictureTakenCallback(this);

    public MainActivity() {
        d(this);
    }

    public void resetState() {
        // Hide the frames list.
        listMode = LIST_HIDDEN;
        fitPhotoToScreen();
        // Get a reference to the FrameManager.
        frameManager = FrameManager.getInstance();
    }

    /**
     * Resets the photo transform and, if a camera is open, fits the scale to the
     * camera picture size.
     */
    final void fitPhotoToScreen() {
        // This is our new matrix and associated state variables.
        imageMatrix.reset();
        fitScale = 1.0f;
        scale = 1.0f;
        rotation = 0.0f;
        // The centre stays at the origin unless a recenter is pending when updateImageMatrix runs.
        centerX = 0;
        centerY = 0;
        // If we have a valid camera object, get the camera picture size and
        // compute the scale.
        if (camera != null) {
            // fitScale fits the camera picture size into the photo view. Without a camera it stays
            // 1.
            Camera.Size pictureSize = camera.getParameters().getPictureSize();
            fitScale = ScaleUtils.computeScale(pictureSize.width,
                    pictureSize.height, photoView.getWidth(),
                    photoView.getHeight());
        }
        updateImageMatrix();
    }

    /**
     * Shows or hides the frames list.
     */
    private void togglePanel(int id) {
        // Requesting the mode that is already shown hides the list.
        if (listMode != LIST_HIDDEN && listMode == id) {
            // Hide the list.
            listViewLayout.setVisibility(View.GONE);
            listMode = LIST_HIDDEN;
        } else {
            switch (id) {
            case LIST_HIDDEN:
                listViewLayout.setVisibility(View.INVISIBLE);
                listMode = LIST_HIDDEN;
                break;
            case LIST_FRAMES:
                // Rebuild the frame thumbnails.
                loadFrameList();
                // Show the list of frames & buttons.
                listViewLayout.setVisibility(View.VISIBLE);
                frameList.setSelection(selectedFrame);
                listMode = LIST_FRAMES;
                break;
            }
        }
    }

    /**
     * Load the thumbnails of the frames.
     */
    private void loadFrameList() {
        // Clear the frame list.
        frameItems.clear();
        int frameCount = frameManager.getFrameCount();

        BitmapFactory.Options frameOptions = new BitmapFactory.Options();
        for (int i = 0; i < frameCount; i++) {
            frameOptions.inDither = true;
            // RGB_565 halves thumbnail memory and drops alpha. inScaled false keeps the resource
            // at its stored pixel size on every density.
            frameOptions.inPreferredConfig = Bitmap.Config.RGB_565;
            frameOptions.inScaled = false;
            Bitmap frameImage = BitmapFactory.decodeResource(getResources(),
                    frameManager.getFrameResourceId(i), frameOptions);
            PictureItem item = new PictureItem(String.valueOf(i + 1), frameImage, ImageView.ScaleType.FIT_XY, 0, true);
            frameItems.add(item);
        }
        /* Create an adapter */
        frameAdapter = new PictureItemAdapter(this, frameItems);
        frameList.setAdapter(frameAdapter);
    }

    /**
     * Initialize inflates the main panel.
     *
     * @param savedInstanceState
     *            The data with the previous state in it. We don't use it here.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        suppressSaveToast = false;
        // Inflate the main panel view.
        setContentView(R.layout.main_activity);

        // Get a reference to the framed photo area.
        photoFrameLayout = findViewById(R.id.photoWithFrame);
        //transparent color of canvas
        filterLayer = findViewById(R.id.filterLayerView);
        //frame image
        frameLayer = findViewById(R.id.frameLayerView);
        //list_view_layout
        listViewLayout = findViewById(R.id.list_view_layout);
        //Create the new frame list view
        frameList = new HorizontalListView(this);
        listViewLayout.addView(frameList);
        // Use this class to process click messages from the image list.
        frameList.setOnItemClickListener(this);
        // Get a reference out of the button and register a listener. If we
        // click on it we want the frame list to show up.
        framesButton = findViewById(R.id.button_frames);
        framesButton.setOnClickListener(this);
        //Extra Support for frame button
        framesButton2 = findViewById(R.id.button_frames2);
        framesButton2.setOnClickListener(this);
        // Get a reference out of the button and register a listener. If we
        // click on it we want the camera preview to show up.
        cameraButton = findViewById(R.id.button_camera);
        cameraButton.setOnClickListener(this);
        // Initialize the open image button.
        openImageButton = findViewById(R.id.button_open_image);
        openImageButton.setOnClickListener(this);
        // Initialize the share button.
        shareButton = findViewById(R.id.button_share);
        shareButton.setOnClickListener(this);
        // Initialize the save button.
        saveButton = findViewById(R.id.button_save);
        saveButton.setOnClickListener(this);
        //initialize the image info button
        imageInfoButton = findViewById(R.id.button_image_info);
        imageInfoButton.setOnClickListener(this);
        // getting bitmap
        photoBitmap = frameManager.getCurrentBitmap();
        // Set the correct z-order for the main panel.
        findViewById(R.id.buttons_panel).bringToFront();
        // Locate the button lists.
        firstButtonList = findViewById(R.id.button_list_1);
        secondButtonList = findViewById(R.id.button_list_2);
        // Get the screen metrics (e.g. height/width).
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Compute the center of the screen.
        centerX = displayMetrics.widthPixels / 2.0f;
        centerY = displayMetrics.heightPixels / 2.0f;
        // Get a reference to the photo view.
        photoView = findViewById(R.id.photoImageView);
        // Show the current photo.
        photoView.setImageBitmap(photoBitmap);
        if (photoBitmap != null) {
            hasImage = true;
        }
        // Register a touch listener to respond to touch events.
        photoView.setOnTouchListener(this);
        // Get the default bounds for the image.
        BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), photoBitmap);
        imageHeight = bitmapDrawable.getIntrinsicHeight();
        imageWidth = bitmapDrawable.getIntrinsicWidth();
        // Save the half sizes. These are the places where we want to center the
        // image.
        float halfImageWidth = imageWidth * fitScale / 2.0f;
        float halfImageHeight = imageHeight * fitScale / 2.0f;
        // Set the scaling and translation on the base image.
        imageMatrix.postScale(fitScale, fitScale);
        imageMatrix.postTranslate(centerX - halfImageWidth, centerY - halfImageHeight);
        // Set the matrix on the image.
        photoView.setImageMatrix(imageMatrix);
        // Gesture detectors for pinch, move, rotate and shove.
        scaleDetector = new ScaleGestureDetector(getApplicationContext(), new ScaleGestureListener(MainActivity.this));
        moveDetector = new MoveGestureDetector(getApplicationContext(), new MoveGestureListener(MainActivity.this));
        rotateDetector = new RotateGestureDetector(getApplicationContext(),new RotateGestureListener(MainActivity.this));
        shoveDetector = new ShoveGestureDetector(getApplicationContext(),new ShoveGestureListener(MainActivity.this));
        //Set OnCick to shutter button
        shutterButton = findViewById(R.id.button_shutter);
        shutterButton.setOnClickListener(new TakePictureClickListener(this));
        //Initialize the camera preview
        clipLayout = findViewById(R.id.photoOrCameraLayerView);
        cameraPreview = new CameraPreview(this);
        cameraPreview.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT));
        clipLayout.addView(cameraPreview);
        cameraPreview.setVisibility(View.INVISIBLE);
        // Setup the change camera button if we have a front camera.
        setupCameraSwitch();
        // Set the panel to options mode.
        setPanelMode(MODE_OPTIONS);
        overflowButton = findViewById(R.id.button_overflow_buttons);
        //Adjust button visibility
        adjustButtonVisibility();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // All main buttons are disabled, so the Next button is the only way through the
            // tutorial.
            if (extras.getBoolean("help_tutorial")) {
                shareButton.setEnabled(false);
                saveButton.setEnabled(false);
                openImageButton.setEnabled(false);
                framesButton.setEnabled(false);
                cameraButton.setEnabled(false);
                overflowButton.setEnabled(false);

                new ShowcaseTarget(R.id.button_frames, this);

                tutorialConfig = new DefaultShowcaseConfig(getResources());
                ShowcaseBuilder showcaseViewBuilder = new ShowcaseBuilder(this, tutorialConfig);
                showcaseViewBuilder.setShowcaseListener(this);
                showcaseView = showcaseViewBuilder.build();
                Button nextButton = showcaseView.findViewById(R.id.showcase_button_next);
                showcaseView.setButtonText(getString(R.string.next));
                nextButton.setOnClickListener(this);
                tutorialStep = 0;
                advanceTutorial();
            }
        }
    }

    /**
     * Adjust button visibility based on the screen height.
     */
    private void adjustButtonVisibility() {
        DisplayMetrics dm = this.getResources().getDisplayMetrics();
        //Get screen height in dp
        float screenHeight = dm.heightPixels / dm.density;
        // Both heights are in dp. Example: a 640dp screen with 120dp buttons gives 5 rows, which
        // hides image info and share.
        int buttonHeight = (int) (this.getResources().getDimension(R.dimen.main_screen_button_height) / this.getResources().getDisplayMetrics().density);
        visibleButtonRows = (int) (screenHeight / buttonHeight);
        if (visibleButtonRows < 6) {
            //Show the overflow button for the hidden actions.
            overflowButton.setVisibility(View.VISIBLE);
            overflowButton.setOnClickListener(this);
            if (visibleButtonRows == 5) {
                //Image info and share buttons should be hidden.
                imageInfoButton.setVisibility(View.GONE);
                shareButton.setVisibility(View.GONE);
                overflowItems = new CharSequence[2];
                // The entries appear in the dialog in this order.
                overflowItems[0] = imageInfoButton.getContentDescription();
                overflowItems[1] = shareButton.getContentDescription();
            } else if (visibleButtonRows == 4) {
                //Image info, share and save buttons should be hidden
                imageInfoButton.setVisibility(View.GONE);
                shareButton.setVisibility(View.GONE);
                saveButton.setVisibility(View.GONE);
                overflowItems = new CharSequence[3];
                overflowItems[0] = imageInfoButton.getContentDescription();
                overflowItems[1] = shareButton.getContentDescription();
                overflowItems[2] = saveButton.getContentDescription();
            } else if (visibleButtonRows == 3){
               //Image info, share, save and camera buttons should be hidden
                imageInfoButton.setVisibility(View.GONE);
                shareButton.setVisibility(View.GONE);
                saveButton.setVisibility(View.GONE);
                cameraButton.setVisibility(View.GONE);
                overflowItems = new CharSequence[4];
                overflowItems[0] = imageInfoButton.getContentDescription();
                overflowItems[1] = shareButton.getContentDescription();
                overflowItems[2] = saveButton.getContentDescription();
                overflowItems[3] = cameraButton.getContentDescription();
            }
        }
    }

    /**
     * Measures the frames button once the window has focus during the tutorial.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus && tutorialConfig != null) {
            PhotoUtils.hypotHalf(framesButton.getWidth(), framesButton.getHeight());
        }
    }

    /**
     * Called from the startup tutorial.
     *
     * @return Whether a regular tutorial step was shown.
     */
    private boolean advanceTutorial() {
        boolean stepShown = false;
        // Steps run 1 to 5. When a step's button has been moved to the overflow list, the step
        // points at the overflow button instead and jumps tutorialStep to 5. The following Next
        // press then goes to 6, shows nothing, and onClick finishes the activity.
        tutorialStep++;
        // Text shown on the overflow button when the step's own button is hidden.
        String buttonTouchUp = null;
        boolean showMessage = false;
        if (tutorialStep <= 5) {
            switch (tutorialStep) {
                case 1:
                    showcaseView.setContentTitle("Frames Selection");
                    showcaseView.setContentText("This button is used to show or hide frames list, you can select a frame if frames list is shown.");
                    showcaseView.setTarget(new ShowcaseTarget(framesButton), true);
                    break;
                case 2:
                    showcaseView.setContentTitle("Picture Selection");
                    showcaseView.setContentText("This button is used to select a picture from your other gallery apps, you can drag, pinch zoom, and rotate the selected picture.");
                    showcaseView.setTarget(new ShowcaseTarget(openImageButton), true);
                    break;
                case 3:
                    // Only 3 rows hides the camera button, matching adjustButtonVisibility.
                    if (visibleButtonRows == 3) {
                        showMessage = true;
                        buttonTouchUp = "This button is used to more actions, such as take picture with camera, save or share your work, and more!";
                    } else {
                        showcaseView.setContentTitle("Take Picture From Camera");
                        showcaseView.setContentText("This button is used to active the camera, then you can take a picture with your camera.");
                        showcaseView.setTarget(new ShowcaseTarget(cameraButton), true);
                    }
                    break;
                case 4:
                    if (visibleButtonRows <= 4) {
                        showMessage = true;
                        buttonTouchUp = "This button is used to more actions, such as save or share your work!";
                    }
                    else {
                        showcaseView.setContentTitle("Save Your Work");
                        String destinationFileName= new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),File.separator + alternativeRoot).getAbsolutePath();
                        showcaseView.setContentText("This button is used to save you work, the image will be saved at "+destinationFileName+".");
                        showcaseView.setTarget(new ShowcaseTarget(saveButton), true);
                    }
                    break;
                case 5:
                    if (visibleButtonRows <= 5) {
                        showMessage = true;
                        buttonTouchUp = "This button is used to more actions, such as share your work to your fiends!";
                    }
                    else {
                        showcaseView.setContentTitle("Share Your Work");
                        showcaseView.setContentText("This button is used to share your framed image to your friends by using your social apps.");
                        showcaseView.setTarget(new ShowcaseTarget(shareButton), true);
                        showcaseView.setButtonText(getString(R.string.done));
                        // The last real step returns false with tutorialStep at 5, so this press
                        // does not finish. The next press reaches 6 and finishes.
                        return stepShown;
                    }
                    break;
            }
            if (showMessage) {
                //It will be used for overflow button.
                showcaseView.setContentTitle("Show extra actions");
                showcaseView.setContentText(buttonTouchUp);
                showcaseView.setTarget(new ShowcaseTarget(overflowButton), true);
                showcaseView.setButtonText(getString(R.string.done));
                tutorialStep = 5;
            } else {
                stepShown = true;
            }
        }
        return stepShown;
    }

    /**
     * Enables the change camera button when the device has more than one camera.
     */
    private void setupCameraSwitch() {
        int cameraCount = Camera.getNumberOfCameras();
        // The change-camera button is looked up only with two or more cameras. Otherwise it stays
        // null, which setChangeCameraVisible checks for.
        if (cameraCount > 1) {
            hasMultipleCameras = true;
            changeCameraButton = findViewById(R.id.button_change_camera);
            changeCameraButton.setOnClickListener(new SwitchCameraClickListener(this));
        }
        else {
            hasMultipleCameras = false;
        }
    }

    /*
        Show / hide the switch button only if we have a back and front camera.
     */
    private void setChangeCameraVisible(boolean changeCameraVisible) {
        if (changeCameraButton != null) {
            if (changeCameraVisible) {
                changeCameraButton.setVisibility(View.VISIBLE);
            }
            else {
                changeCameraButton.setVisibility(View.GONE);
            }
        }
    }
    /**
     * Passes touches on the photo to the scale, move, rotate and shove detectors
     * while the camera preview is hidden.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Gestures move the photo only while the camera preview is hidden. All four detectors see
        // every event and each keeps its own state.
        if (cameraPreview.getVisibility() != View.VISIBLE) {
            switch (v.getId()) {
                case R.id.photoImageView: {
                    scaleDetector.onTouchEvent(event);
                    moveDetector.onTouchEvent(event);
                    rotateDetector.onTouchEvent(event);
                    shoveDetector.onTouchEvent(event);
                    // Apply the matrix to the image view.
                    updateImageMatrix();
                    break;
                }
            }
        }
        // Return true to allow the detectors to keep responding to events.
        return true;
    }
    /**
     * This method updates the position and scale of the photo view.
     */
    final void updateImageMatrix() {
        // Only update when there is a frame layer and a photo.
        if (frameLayer != null && hasImage) {
            // Re-center the photo on the frame when requested.
            if (recenterPending) {
                // Use the frame's transparent area if a frame is selected, or the frame layer center if not.
                if (selectedFrame == NO_FRAME_SELECTED) {
                    centerX = frameLayer.getWidth() / 2;
                    centerY = frameLayer.getHeight() / 2;
                } else {
                    // frameBounds is already in layer pixels (see computeClipBounds), so this is
                    // the middle of the frame's transparent opening.
                    centerX = frameBounds.left + (frameBounds.right - frameBounds.left) / 2;
                    centerY = frameBounds.top + (frameBounds.bottom - frameBounds.top) / 2;
                }
                //Map the frame layer size to the native frame size.
                int layerFrameWidth = (int) (frameLayer.getWidth() / fitRatio);
                int layerFrameHeight = (int) (frameLayer.getHeight() / fitRatio);
                //Get the native frame size. If it's available, use that instead
                int frameWidth = layerFrameWidth;
                int frameHeight = layerFrameHeight;
                if (frameBitmap != null) {
                    frameWidth = frameBitmap.getWidth();
                    frameHeight = frameBitmap.getHeight();
                }
                //Move the center by the frame's padding in the layer, in layer pixels
                centerX += (layerFrameWidth - frameWidth) / 2 * fitRatio;
                centerY += (layerFrameHeight - frameHeight) / 2 * fitRatio;
                // Recentring is one-shot. Later touch updates keep the centre they already have.
                recenterPending = false;
            }
            //Save the half sizes. These are the places where we want to center the image.
            float halfImageWidth = imageWidth * fitScale / 2;
            float halfImageHeight = imageHeight * fitScale / 2;
            float translationX = centerX - halfImageWidth;
            float translationY = centerY - halfImageHeight;
            //Set the scaling and translation on the base image.
            imageMatrix.reset();
            imageMatrix.postScale(fitScale, fitScale);
            // The order is scale, then rotate about the scaled image's own middle, then translate.
            // The image middle therefore lands exactly on (centerX, centerY) whatever the
            // rotation. Changing this order moves the pivot.
            imageMatrix.postRotate(rotation, halfImageWidth, halfImageHeight);
            imageMatrix.postTranslate(translationX, translationY);
            //Set the matrix on the image.
            photoView.setImageMatrix(imageMatrix);
            photoView.setAlpha(fullAlpha);
            // Every matrix update counts as an edit, touch moves included, so the exit and share
            // prompts appear after any gesture.
            hasUnsavedChanges = true;
        }
    }

    @Override
    protected void onDestroy() {
        // The shared bitmap is recycled and the manager's reference cleared, so a later onCreate
        // never gets back a recycled bitmap.
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        if (photoBitmap != null)
            photoBitmap.recycle();
        frameManager.setCurrentBitmap(null);
        super.onDestroy();
    }

    /**
     * Applies the tapped frame from the frames list and clips the photo to it.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Tapping the frame that is already applied does nothing, and taps only count while the
        // frames list is shown.
        if (selectedFrame != position && listMode == LIST_FRAMES) {
            // Load the frame image and set it.
            String frameName = "img/fr" + (position + 1) + ".png";
            frameBitmap = FrameManager.loadScaledBitmap(getApplicationContext(), frameName);
            frameLayer.setImageBitmap(frameBitmap);
            // Order matters here. fitRatio needs the new bitmap and the laid-out frame layer,
            // computeClipBounds scales by fitRatio, and the recenter reads frameBounds.
            fitRatio = computeFitRatio();
            // Compute the clip size. This is done on the native frame.
            computeClipBounds();
            //Save the selected frame
            selectedFrame = position;
            // Re-center and update the image matrix.
            recenterPending = true;
            updateImageMatrix();
            //Set the rectangle
            PhotoUtils.getDisplayedRect(frameLayer, clipBounds);
            clipLayout.setClipBounds(clipBounds);
            if (hasImage) {
                hasUnsavedChanges = true;
            }
            // Show the image info button unless it was moved to the overflow list.
            if (imageInfoButton.getVisibility() != View.GONE) {
                imageInfoButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Finds the bounds of the frame's transparent area and scales them to the
     * frame layer.
     */
    private void computeClipBounds() {
        int frameWidth = frameBitmap.getWidth();
        int frameHeight = frameBitmap.getHeight();
        int minX = frameWidth;
        int maxX = 0;
        int minY = frameHeight;
        int maxY = 0;
        final int subsampleFactor = 3;
        // Yes, for fairly large bitmaps, this is quite slow.
        for (int row = 0; row < frameWidth; row += subsampleFactor) {
            for (int col = 0; col < frameHeight; col += subsampleFactor) {
                int bitmapPixel = frameBitmap.getPixel(row, col);
                // Alpha channel.
                int alpha = bitmapPixel >>> 24;
                if (alpha == 0) {
                    if (minX > row) {
                        minX = row;
                    }
                    if (maxX < row) {
                        maxX = row;
                    }
                    if (minY > col) {
                        minY = col;
                    }
                    if (maxY < col) {
                        maxY = col;
                    }
                }
            }
        }
        // Set the final bounds and scale them.
        frameBounds.set((int) ((minX - subsampleFactor) * fitRatio),
                (int) ((minY - subsampleFactor) * fitRatio),
                (int) ((maxX + subsampleFactor) * fitRatio),
                (int) ((maxY + subsampleFactor) * fitRatio));
    }

    /**
     * Returns layer pixels per native frame pixel, using the side that limits a centered fit.
     * Example: layer 1080x1920 (ratio 0.5625) and frame 900x1200 (ratio 0.75). The layer is the
     * narrower of the two, so width decides and 1080/900 = 1.2. With no frame bitmap the native
     * size equals the layer size and the result is 1.
     */
    private float computeFitRatio() {
        // Compute the ratio between the frame layer size and the native frame size.
        int layerWidth = frameLayer.getWidth();
        int layerHeight = frameLayer.getHeight();
        int frameWidth = layerWidth;
        int frameHeight = layerHeight;
        if (frameBitmap != null) {
            frameWidth = frameBitmap.getWidth();
            frameHeight = frameBitmap.getHeight();
        }
        float displayedRatio = (float) layerWidth / layerHeight;
        float frameRatio = (float) frameWidth / frameHeight;
        float scaleRatio;
        // Figure out which sides the paddings come from and compute the scale ratio accordingly.
        if (displayedRatio > 1.0f) {
            scaleRatio = (displayedRatio > frameRatio) ? ((float) layerHeight / frameHeight) : ((float) layerWidth / frameWidth);
        } else {
            scaleRatio = (displayedRatio > frameRatio) ? ((float) layerHeight / frameHeight) : ((float) layerWidth / frameWidth);
        }
        return scaleRatio;
    }
    /**
     * Handle button click events.
     */
    @Override
    public void onClick(View src) {
        Intent intent;
        switch (src.getId()) {
            case R.id.showcase_button_next:
                // advanceTutorial returns false both for the final step and after it. The step
                // count tells the two apart.
                if (!advanceTutorial() && (tutorialStep > 5)) {
                    this.finish();
                }
                break;
            case R.id.button_frames:
            case R.id.button_frames2:
                // Show or hide the frames list.
                togglePanel(LIST_FRAMES);
                break;
            case R.id.button_open_image:
                intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, SELECT_PICTURE);
                break;
            case R.id.button_camera:
                startCamera();
                break;
            case R.id.button_save:
                // Save the image to a system path and trigger the media scanner
                saveImage();
                break;
            case R.id.button_share:
                // Share the current image using other application
                shareImage();
                break;
            case R.id.button_image_info:
                // Open up the frame credit info dialog.
                showInfo();
                break;
            case R.id.button_overflow_buttons:
                // Show the hidden actions in a list next to the overflow button.
                if (overflowItems != null) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setItems(overflowItems, new OptionsDialogListener(this));
                    AlertDialog dialog = builder.create();
                    dialog.setCanceledOnTouchOutside(true);
                    // A window feature has to be requested before the dialog is shown.
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
                    dialog.show();
                    Window window = dialog.getWindow();
                    lp.gravity = Gravity.TOP | Gravity.LEFT;
                    int[] location = new int[2];
                    overflowButton.getLocationOnScreen(location);
                    DisplayMetrics displayMetrics = this.getResources().getDisplayMetrics();
                    // densityDpi / 160 * 160 equals densityDpi in pixels, i.e. 160dp. Example:
                    // 480dpi gives 480px. The list is that wide and sits directly left of the
                    // overflow button.
                    int scaledDimension = (int) (displayMetrics.densityDpi / 160.0f * 160.0f);
                    lp.x = location[0] - scaledDimension;
                    lp.y = location[1];
                    lp.width = scaledDimension;
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    // Position and size are applied after show() on the live window.
                    window.setAttributes(lp);
                }
                break;
        }
    }

    /**
     * Shows the camera preview. The camera is null if there's some error with
     * camera hardware, such as the camera is already being used by a different
     * process. Use synchronized to avoid racing condition with onPause.
     */
    final synchronized void startCamera() {
        cameraPreview.setVisibility(View.VISIBLE);
        fitPhotoToScreen();
        setPanelMode(MODE_CAMERA);
        if (camera != null) {
            try {
                cameraPreview.setCamera(camera);
            } catch (IOException e) {
                Toast.makeText(getApplicationContext(), "Failed to set preview display!", Toast.LENGTH_LONG).show();
                e.printStackTrace();
            }
        } else {
            Toast.makeText(getApplicationContext(), "Failed to start camera!", Toast.LENGTH_LONG).show();
        }
        // Reapply the clip to the frame's area.
        if (selectedFrame != NO_FRAME_SELECTED) {
            // The camera preview lives inside clipLayout, so the clip is reapplied to keep it
            // inside the frame opening.
            PhotoUtils.getDisplayedRect(frameLayer, clipBounds);
            clipLayout.setClipBounds(clipBounds);
        }
    }


    final void saveImage() {
        exportImage(false);
        if (isAdReady()) {
            showAd(15000);
        }
    }

    final void showInfo() {
        if (selectedFrame != NO_FRAME_SELECTED) {
            showFrameCredit(selectedFrame);
        }
        else {
            AlertDialog alertDialog = PhotoUtils.createAlertDialog(this);
            alertDialog.setTitle(getString(R.string.error));
            alertDialog.setIcon(R.mipmap.icon);
            alertDialog.setMessage(getString(R.string.no_frame_selected));
            alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, getString(R.string.ok), dialogListener);
            // Show the dialog.
            alertDialog.show();
        }
    }

    final void shareImage() {
        // With unsaved changes the user is asked first. Otherwise a temporary file is exported and
        // shared directly.
        if (hasUnsavedChanges) {
            AlertDialog alertDialog = PhotoUtils.createAlertDialog(this);
            alertDialog.setTitle(getString(R.string.alert));
            alertDialog.setIcon(R.mipmap.icon);
            alertDialog.setMessage(getString(R.string.do_you_save_before_share));
            ConfirmDialogListener resultDialogListener = new ConfirmDialogListener(this);
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.yes), resultDialogListener);
            alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.no), resultDialogListener);
            // Show the dialog.
            alertDialog.show();
            if (isAdReady()) {
                showAd(15000);
            }
        }
        else {
            if (isAdReady()) {
                showAd(15000);
                launchShareIntent(false);
            }
            else {
                launchShareIntent(false);
            }
        }
    }


    void launchShareIntent(boolean forSave) {
        // Save the current view as a file and hand that file to the sharing app.
        File tempSharedFile = null;
        // forSave true exports to the save folder with a toast and a media scan. false writes a
        // temporary share file that is recorded for later deletion.
        if (forSave) {
            tempSharedFile = exportImage(false);
        } else {
            tempSharedFile = exportImage(true);
        }
        // Check for errors here.
        if (tempSharedFile != null) {
            ImageFileHelper.shareFile(this, Uri.fromFile(tempSharedFile), SHARE_FILE_REQUEST_CODE);
        }
    }

    /**
     * Set the panel mode between options and camera.
     */
    private void setPanelMode(int mode) {
        switch (mode) {
        case MODE_OPTIONS:
            firstButtonList.bringToFront();
            secondButtonList.setVisibility(View.INVISIBLE);
            firstButtonList.setVisibility(View.VISIBLE);
            setChangeCameraVisible(false);
            panelMode = MODE_OPTIONS;
            break;
        case MODE_CAMERA:
            secondButtonList.bringToFront();
            firstButtonList.setVisibility(View.INVISIBLE);
            secondButtonList.setVisibility(View.VISIBLE);
            setChangeCameraVisible(true);
            panelMode = MODE_CAMERA;
            break;
        }
    }

    /**
     * Stores the framed image in the save folder. If forShare is set, the file is
     * recorded as a temporary share file; otherwise the user is told where it was
     * saved and the media scanner is notified.
     */
    File exportImage(boolean forShare) {
        // First, check if we have a frame or a photo. If there is neither,
        // we issue an error message and can't save.
        File saveFile = null;
        if (!hasImage && (selectedFrame == NO_FRAME_SELECTED)) {
            // Create the dialog and set the values for it.
            AlertDialog alertDialog = PhotoUtils.createAlertDialog(this);
            alertDialog.setTitle(getString(R.string.error));
            alertDialog.setIcon(R.mipmap.icon);
            alertDialog.setMessage(getString(R.string.no_frame_or_image_selected));
            alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, getString(R.string.ok), dialogListener);
            // Show the dialog
            alertDialog.show();
        } else {
            // Close the frames list to hide the rest of the UI.
            togglePanel(LIST_HIDDEN);
            Bitmap imageBitmap = null;
            // Export the entire view to make the bitmap, preserving the frame's aspect ratio.
            photoFrameLayout.setDrawingCacheEnabled(true );
            // With a frame, the capture is clipped to the frame area and sized to the frame
            // drawable's intrinsic size, so the output keeps the frame's aspect ratio.
            if (selectedFrame != NO_FRAME_SELECTED) {
                // use frameLayer's aspect ratio.  But take the max pixel density
                Drawable drawable = frameLayer.getDrawable();
                int drawableWidth = drawable.getIntrinsicWidth();
                int drawableHeight = drawable.getIntrinsicHeight();
                imageBitmap = ImageFileHelper.captureView(photoFrameLayout, clipBounds, drawableWidth, drawableHeight, Bitmap.Config.ARGB_8888);
            }
            else {
                // Just get the view drawing cache
                photoFrameLayout.invalidate();
                imageBitmap = ImageFileHelper.captureView(photoFrameLayout, null, photoFrameLayout.getWidth(), photoFrameLayout.getHeight(), Bitmap.Config.ARGB_8888);
            }
            File rootPath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                    File.separator + alternativeRoot);
            String mediaState = Environment.getExternalStorageState();
            String errorInFileWhileUsingSave = null;
            // See what happened to the SD card.
            switch (mediaState) {
                case Environment.MEDIA_MOUNTED: {
                    break;
                }
                case Environment.MEDIA_UNKNOWN: {
                    errorInFileWhileUsingSave = getString(R.string.error_media_unknown);
                    break;
                }
                case Environment.MEDIA_REMOVED:
                case Environment.MEDIA_BAD_REMOVAL: {
                    errorInFileWhileUsingSave = getString(R.string.error_media_removed);
                    break;
                }
                case Environment.MEDIA_UNMOUNTED: {
                    errorInFileWhileUsingSave = getString(R.string.error_media_unmounted);
                    break;
                }
                case Environment.MEDIA_CHECKING: {
                    errorInFileWhileUsingSave = getString(R.string.error_media_checking);
                    break;
                }
                case Environment.MEDIA_NOFS: {
                    errorInFileWhileUsingSave = getString(R.string.error_media_nofs);
                    break;
                }
                case Environment.MEDIA_MOUNTED_READ_ONLY: {
                    errorInFileWhileUsingSave = getString(R.string.error_media_mounted_read_only);
                    break;
                }
                case Environment.MEDIA_SHARED: {
                    errorInFileWhileUsingSave = getString(R.string.error_media_shared);
                    break;
                }
                case Environment.MEDIA_UNMOUNTABLE: {
                    errorInFileWhileUsingSave = getString(R.string.error_media_unmountable);
                    break;
                }
            }
            // Proceed if the media is usable and the directory exists or can be created.
            if (errorInFileWhileUsingSave == null && (rootPath.exists() || rootPath.mkdirs())) {
                // Write the file and notify the media scanner.
                saveFile = ImageFileHelper.saveBitmap(rootPath, imageBitmap, forShare);
                // Check if we have a valid file path.
                if (saveFile != null) {
                    if (forShare) {
                        // Save the temp file in the app preference so that it can be
                        // cleared later.
                        SharedPreferences pref = getSharedPreferences(getApplication().getPackageName(), MODE_PRIVATE);
                        // Temporary share files are recorded as tf0, tf1, ... with a running
                        // count. Example: with temp_file_count 2, this writes tf2 and stores 3.
                        // commit writes synchronously, so the entry is stored before the share
                        // activity starts.
                        int tempFileCount = pref.getInt("temp_file_count", 0);
                        SharedPreferences.Editor editor = pref.edit();
                        editor.putString("tf"+tempFileCount, saveFile.getAbsolutePath());
                        tempFileCount++;
                        editor.putInt("temp_file_count", tempFileCount);
                        editor.commit();
                    }
                    // Only scan media if we're not exporting to sharing.
                    else {
                        // Get the save path for later.
                        String savePath = saveFile.getAbsolutePath();
                        // Notify the user.
                        if (!suppressSaveToast) {
                            Toast.makeText(getApplicationContext(), getString(R.string.imagesaved) + savePath, Toast.LENGTH_LONG).show();
                        }
                        // Notify the media scanner.
                        MediaScannerConnection.scanFile(this, new String[] {savePath}, new String[] {"image/jpeg"}, null);
                    }
                } else {
                    if (forShare) {
                        errorInFileWhileUsingSave = "Share failed, cannot create temporary image file!";
                    } else {
                        errorInFileWhileUsingSave = "Save image failed, unknown error!";
                    }
                }
                photoFrameLayout.invalidate();
            } else {
                if (errorInFileWhileUsingSave == null) {
                    errorInFileWhileUsingSave = "Save image failed, cannot create path!";
                }
                // Logged with an empty tag.
                Log.d("", errorInFileWhileUsingSave);
            }
            // Report the error, or finish a successful save.
            if (errorInFileWhileUsingSave != null) {
                Toast.makeText(getApplicationContext(), errorInFileWhileUsingSave, Toast.LENGTH_LONG).show();
            } else {
                // The drawing cache is switched off and the unsaved flag cleared only after a
                // successful save. After an error both stay as they were.
                photoFrameLayout.setDrawingCacheEnabled(false);
                // Only set this to false if we don't have any errors.
                hasUnsavedChanges = false;
            }
            // Dispose of the captured bitmap.
            if (imageBitmap != null) {
                // The captured bitmap is recycled on every path once the file has been written or
                // has failed.
                imageBitmap.recycle();
            }
        }
        return saveFile;
    }

    /*
     * Reopens the camera when the activity resumes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        // Open the camera off the UI thread if there is one available.
        if (Camera.getNumberOfCameras() > 0) {
            // Opening the camera can block, so it runs on its own thread.
            Runnable cameraCreateRunnable = new CameraRestartRunnable(this);
            Thread cameraCreateThread = new Thread(cameraCreateRunnable);
            cameraCreateThread.start();
        }
    }

    /**
     * Releases the camera when the activity is paused.
     */
    @Override
    protected void onPause() {
        // Uses the same lock as startCamera, so release cannot interleave with preview setup.
        synchronized (this) {
            paused = true;
            // Stop the camera preview.
            if (camera != null) {
                try {
                    camera.stopPreview();
                    camera.setPreviewDisplay(null);
                    camera.release();
                    cameraPreview.setCamera(null);
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                } finally {
                    // The reference is dropped even when stopping or releasing throws.
                    camera = null;
                }
            }
        }
        super.onPause();
    }
    /**
     * Handle the back button click event.
     */
    @Override
    public void onBackPressed() {
        if (panelMode == MODE_CAMERA) {
            // Leave camera mode.
            if (camera != null) {
                // Back only stops the preview. The camera stays open for the next startCamera.
                camera.stopPreview();
            }
            cameraPreview.setVisibility(View.INVISIBLE);
            setPanelMode(MODE_OPTIONS);
            // Reapply the clip to the frame's area.
            if (selectedFrame != NO_FRAME_SELECTED) {
                PhotoUtils.getDisplayedRect(frameLayer, clipBounds);
                clipLayout.setClipBounds(clipBounds);
            }
        } else if (panelMode == MODE_OPTIONS) {
            // Ask before leaving if there are unsaved changes; otherwise finish the
            // current activity.
            if (hasUnsavedChanges) {
                AlertDialog alertDialog = PhotoUtils.createAlertDialog(this);
                alertDialog.setTitle(getString(R.string.exit_alert));
                alertDialog.setIcon(R.mipmap.icon);
                alertDialog.setMessage(getString(R.string.do_you_save_before_exit));
                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.yes), dialogListener);
                alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.no), dialogListener);
                // Show the dialog
                alertDialog.show();
            } else {
                // Close the application.
                this.finish();
            }
        } else {
            super.onBackPressed();
        }
    }
    /**
     * This method is called after the image picker or the share activity has returned.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent returnedIntent) {
        switch (requestCode) {
        case SELECT_PICTURE: // Load an image.
            if (resultCode == RESULT_OK) {
                try {
                    loadImageFromIntent(returnedIntent);
                    // Re-center and update the image matrix.
                    updateImageMatrix();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            break;
        case SHARE_FILE_REQUEST_CODE: // Sent from export.
            // Delete the temporary share files.
            ImageFileHelper.deleteTempFiles(this);
            break;
        }
    }

    /**
     * This unpacks the data from the intent, then loads it into the application.
     *
     * @param returnedIntent
     * @throws IOException
     */
    private void loadImageFromIntent(Intent returnedIntent) throws IOException {
        // Extract the data and display and wait for continue.
        Uri imageUri = returnedIntent.getData();
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        // Set a cursor on the data and move to the first position.
        Cursor cursor;
        cursor = getContentResolver().query(imageUri, filePathColumn, null, null, null);
        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
        // An empty result or a provider without the path column leaves no file to load.
        if (!cursor.moveToFirst() || columnIndex < 0) {
            cursor.close();
            throw new IOException("No file path for " + imageUri);
        }
        // Get the entire photo path.
        String photoPath = cursor.getString(columnIndex);
        cursor.close();
        // Get the screen dimensions and divide by 2, then compute the sample size,
        // which is necessary to get a bitmap we can fit in memory.
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int reqWidth = displayMetrics.widthPixels / 2;
        int reqHeight = displayMetrics.heightPixels / 2;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // First pass reads only the image dimensions without allocating pixels. The second pass
        // decodes with a sample size aimed at half the screen. Example: a 1080x1920 screen asks
        // for 540x960.
        options.inJustDecodeBounds = true;

        BitmapFactory.decodeFile(photoPath, options);
        options.inSampleSize = PhotoUtils.calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        // Let the frame manager hold the loaded photo.
        frameManager.setCurrentBitmap(BitmapFactory.decodeFile(photoPath, options));
        photoBitmap = frameManager.getCurrentBitmap();
        photoView.setImageBitmap(photoBitmap);
        // Get the image height and width in pixels.
        BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), photoBitmap);
        imageHeight = bitmapDrawable.getIntrinsicHeight();
        imageWidth = bitmapDrawable.getIntrinsicWidth();
        // fitPhotoToScreen below resets the transform, and its updateImageMatrix call consumes
        // this flag. The caller's second update then keeps that centre.
        recenterPending = true;
        hasUnsavedChanges = true;
        // If decoding fails, hasImage keeps its previous value.
        if (photoBitmap != null) {
            hasImage = true;
            // Immediately center and fit to screen.
            fitPhotoToScreen();
        }
    }

    /**
     * Show the frame credit information in a dialog.
     * @param frameIndex
     */
    public void showFrameCredit(int frameIndex) {
        FrameRepository repository = FrameRepository.getInstance(getApplicationContext());
        FrameInfo frameInfo = repository.getFrame(frameIndex);
        String bitmapSourceAddress = frameInfo.getUrl();
        // Show the credit and a clickable source link.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.img_info_title))
                .setMessage(Html.fromHtml("<b>" + getString(R.string.img_credit_to) + ": </b>" + frameInfo.getAuthor() + "<br>" +
                                          "<b>" + getString(R.string.img_source_url) + ": </b><a href=" + "\"" + bitmapSourceAddress + "\">" + bitmapSourceAddress + "</a>"))
                .setPositiveButton(getString(R.string.ok), null);
        AlertDialog alertDialog = builder.create();

        alertDialog.show();
        ((TextView) alertDialog.findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onShowcaseShown(Showcase showcase) {
        if (animationSettings.isEnabled()) {
            photoFrameLayout.setAlpha(1.0f);
        }
    }

    @Override
    public void onShowcaseDismissed(Showcase showcase) {
    }

    @Override
    public void onShowcaseStarted(Showcase showcase) {
        if (animationSettings.isEnabled()) {
            photoFrameLayout.setAlpha(0.1f);
        }
    }
}
