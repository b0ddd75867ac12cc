/*
 * Shows a live camera preview under an overlay, where a short tap on the capture button takes a
 * photo and a held press records a video; the overlay also lists gallery items and can open a
 * gallery picker. A photo, a video or a gallery selection is handed on by storing a map of
 * StatusItem in the GallerySelection singleton's selectedGalleryItems and then starting
 * StatusCaptionActivity for a result. The camera follows the SurfaceHolder callbacks:
 * surfaceCreated opens it and sets orientation and picture size, surfaceChanged starts the
 * preview, and surfaceDestroyed releases it. Recording unlocks the camera for a MediaRecorder and
 * locks it again on release, while a CountDownTimer counts seconds; a video with fewer than 2
 * counted seconds is not passed on.
 */
package com.chat.pickzon.status.view.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.OutlinedExpressions;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.pickzon.R;
import com.chat.pickzon.app.utils.AppLogger;
import com.chat.pickzon.app.utils.AppUtils;
import com.chat.pickzon.core.BaseActivity;
import com.chat.pickzon.core.CoreController;
import com.chat.pickzon.core.SessionManager;
import com.chat.pickzon.status.controller.interfaces.StatusItemClickListener;
import com.chat.pickzon.status.controller.interfaces.SwipeTouchListener;
import com.chat.pickzon.status.controller.interfaces.SwipeTopListener;
import com.chat.pickzon.status.view.adapter.GalleryAdapter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;

import androidx.core.content.ContextCompat;
import app.status.model.StatusItem;
import status.GallerySelection;
import unnamed.UiHelpers;

public class StatusAddActivity extends BaseActivity implements
        SurfaceHolder.Callback, View.OnClickListener, StatusItemClickListener,
        SwipeTopListener {
    /**
     * Runtime permission request codes; onRequestPermissionsResult only reacts to AUDIO_REQUEST.
     */
    private static final int CAMERA_REQUEST = 50, AUDIO_REQUEST = 51;
    /**
     * OPEN_MEDIA_PICKER and STATUS_ADD are used as request codes, while onActivityResult matches
     * MEDIA_PICK_COMPLETED, STATUS_ADD and 1 as result codes; MEDIA_TYPE_IMAGE and
     * OPEN_MEDIA_PICKER share the value 1.
     */
    public static final int OPEN_MEDIA_PICKER = 1, MEDIA_TYPE_IMAGE = 1,
            MEDIA_TYPE_VIDEO = 2, MEDIA_PICK_COMPLETED = 5, STATUS_ADD = 6;

    private static final String TAG = StatusAddActivity.class.getSimpleName();
    /**
     * Set in onCreate to whether camera permission was already granted.
     */
    boolean isEnabled;
    boolean hasCameraFlash;
    /**
     * Created in videoRecordingStarted and cancelled in startCaptionActivity when a video ends.
     */
    CountDownTimer VideoCountDownTimer;
    /**
     * Seconds counted during the current recording; reset to 0 when recording starts and compared
     * with 2 before a video is accepted.
     */
    int time;
    /**
     * Flash choice from the flash button, applied to the camera only when takePhoto runs.
     */
    private boolean needToOn;
    private ImageView ivArrow, ivSendBtnClick, ivCameraSwitch, ivCaptureButton, ivSplash;
    private RecyclerView mRvGalleryImages;
    private TextView tvCameraInfoMsg, tvTimerText, tvStatusItemsCount;

    private MediaRecorder mediaRecorder;
    private Camera camera;
    /**
     * Rotation returned by AppUtils.setCameraDisplayOrientation; used as the back camera's picture
     * rotation and as the video orientation hint.
     */
    private int rotationDegree = 0;
    /**
     * True only after surfaceChanged started a preview, so the next surface change stops it first.
     */
    private boolean previewing = false;
    // 0 is the back camera, 1 the front one
    private int currentCameraId = 0;
    /**
     * recording is true from videoRecordingStarted until the press ends or recording stops;
     * isFlashOn drives the flash icon; isCameraFlashOn mirrors the last value given to
     * setFlashOnOff.
     */
    private boolean recording, isFlashOn = false, isCameraFlashOn = false;
    /**
     * Output path of the current recording, filled in by prepareMediaRecorder and passed to the
     * caption screen on release.
     */
    private String videoPath = null;
    private SurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;
    private boolean flashLightStatus = false;

    /**
     * Current gallery selection keyed by Integer; the same map object is shared with the
     * GallerySelection singleton and the adapter.
     */
    private HashMap<Integer, StatusItem> selectedGalleryItems;
    /**
     * While true the recording timer keeps ticking but stops adding to time.
     */
    private boolean isActivityPaused = false;
    Camera.ShutterCallback shutterCallback = new Camera.ShutterCallback() {
        @Override
        public void onShutter() {
            AppLogger.debug(TAG, "onShutter'd");
        }
    };
    /**
     * Writes the JPEG bytes from takePicture to a new file, opens the caption screen with its
     * path, and restarts the preview.
     */
    private Camera.PictureCallback mPicture = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            File pictureFile = null;
            try {
                // The cast holds because the image type makes getOutputMediaFile return a File.
                pictureFile = (File) getOutputMediaFile(MEDIA_TYPE_IMAGE);
            } catch (Exception e) {
                AppLogger.error(TAG, "onPictureTaken: ", e);
            }

            // Null here means the folder could not be created or the file lookup threw.
            if (pictureFile == null) {
                AppLogger.debug(TAG, "Error creating media file, check storage permissions: ");
                return;
            }

            try {
                FileOutputStream fos = new FileOutputStream(pictureFile);
                // The inner finally closes the stream even when write fails; the outer catches
                // then only log.
                try {
                    fos.write(data);
                } finally {
                    fos.close();
                }
                // Reached only after the bytes are written and the stream is closed, so the
                // caption screen gets a complete file.
                startCaptionActivity(pictureFile.getPath(), false);
            } catch (FileNotFoundException e) {
                AppLogger.debug(TAG, "File not found: " + e.getMessage());
            } catch (IOException e) {
                AppLogger.debug(TAG, "Error accessing file: " + e.getMessage());
            } catch (Exception e) {
                AppLogger.debug(TAG, "onPictureTaken: " + e.getMessage());
            }
            // Runs on success and on failure, because the Android camera stops its preview after a
            // picture is taken.
            resetCam();
        }
    };
    /**
     * Time of the last ACTION_DOWN on the capture button, used to tell a tap from a hold.
     */
    private long previousTouchMillis = 0;
    /**
     * True while the capture button is held; the delayed start in checkAndRecordVideo only records
     * if it is still true.
     */
    private boolean recordButtonClicked = false;
    /**
     * Decides photo or video from press length. Press and release after 600 ms: 600 < 1000, so a
     * photo is taken. Hold 3000 ms: recording began at 1100 ms and the release stops it. Release
     * at 1050 ms: the release path runs, no recorder exists yet, and the cleared flag stops the
     * pending start at 1100 ms.
     */
    private View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {

            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    recordButtonClicked = true;
                    previousTouchMillis = System.currentTimeMillis();
                    // Without audio permission this press only asks for it; a denial closes the
                    // screen in onRequestPermissionsResult.
                    if (ContextCompat.checkSelfPermission(StatusAddActivity.this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                        androidx.core.app.ActivityCompat.requestPermissions(StatusAddActivity.this, new String[]{Manifest.permission.RECORD_AUDIO}, AUDIO_REQUEST);
                    } else {
                        checkAndRecordVideo();
                    }

                    break;

                case MotionEvent.ACTION_UP:
                    // a short tap takes a photo, a longer press ends the video
                    if (System.currentTimeMillis() - previousTouchMillis < 1000) {
                        // Clearing the flag also cancels any pending delayed recording start.
                        recordButtonClicked = false;
                        takePhoto();
                    } else {
                        recordButtonClicked = false;
                        if (ContextCompat.checkSelfPermission(StatusAddActivity.this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                            StatusAddActivity.this.releaseMediaRecorder();
                            // recording is only true if videoRecordingStarted ran, so a hold where
                            // preparing failed opens nothing.
                            if (recording) {
                                recording = false;
                                StatusAddActivity.this.startCaptionActivity(videoPath, true);
                            }
                        }
                    }
                    break;
                default:
                    AppLogger.debug(TAG, "onTouch: others ");
                    break;

            }
            // Consuming every event is what keeps ACTION_UP coming to this listener after
            // ACTION_DOWN.
            return true;
        }
    };
    GalleryAdapter adapter = null;


    /**
     * Turns the capture button red at once, then after 1100 ms starts recording only if the button
     * is still held; 1100 is above the 1000 ms tap limit, so a tap never starts a recording.
     */
    private void checkAndRecordVideo() {
        Handler handler = new Handler();
        ivCaptureButton.setImageDrawable(new ColorDrawable(ContextCompat.getColor(this, R.color.red)));

        handler.postDelayed(() -> {
            if (recordButtonClicked) {
                // prepareMediaRecorder also starts the recorder, so only the UI and timer are left
                // to videoRecordingStarted.
                if (StatusAddActivity.this.prepareMediaRecorder()) {
                    videoRecordingStarted();
                } else {
                    Toast.makeText(getApplicationContext(), "Sorry! Try again later!", Toast.LENGTH_SHORT).show();
                }
            }
        }, 1100);
    }

    /**
     * Applies the chosen flash mode and starts the preview before takePicture, which needs a
     * running preview; the outer catch logs any takePicture failure, including when no camera is
     * open.
     */
    private void takePhoto() {
        try {
            AppLogger.error(TAG, "isCameraFlashOn: " + isCameraFlashOn);
            AppLogger.error(TAG, "needToOn: " + needToOn);
            try {
                if (camera != null) {
                    setFlashOnOff(needToOn);
                    camera.startPreview();
                }
            } catch (Exception e) {
                AppLogger.error(TAG, "error ", e);
            }
            // The result arrives in mPicture, which saves the file and moves on to the caption
            // screen.
            camera.takePicture(shutterCallback, null, mPicture);
        } catch (Exception e) {
            AppLogger.error(TAG, "takePhoto: ", e);
        }
    }

    /**
     * Only a denied or empty audio result closes the screen; other request codes are ignored.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == AUDIO_REQUEST
                && (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
            finish();
        }
    }

    /**
     * Builds and starts a MediaRecorder on the open camera in the order MediaRecorder requires:
     * unlock and setCamera, sources, profile, orientation, output file, preview surface, prepare,
     * start. Returns false after releasing the recorder when unlocking or preparing fails, and
     * true once recording has started.
     */
    private boolean prepareMediaRecorder() {
        mediaRecorder = new MediaRecorder();

        try {
            // isCameraFlashOn holds the last flash state set, so a torch turned on earlier stays
            // on for the video.
            if (isCameraFlashOn)
                setFlashOnOff(true);
        } catch (Exception ex) {
            // a camera without a torch records without it
            AppLogger.error(TAG, "prepareMediaRecorder: ", ex);
        }
        try {
            // The camera must be unlocked before MediaRecorder can use it; releaseMediaRecorder
            // locks it again.
            camera.unlock();
        } catch (Exception ex) {
            AppLogger.error(TAG, "prepareMediaRecorder: ", ex);
            mediaRecorder.release();
            mediaRecorder = null;
            return false;
        }
        mediaRecorder.setCamera(camera);

        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.DEFAULT);
        mediaRecorder.setVideoSource(MediaRecorder.VideoSource.DEFAULT);
        // The high quality profile of the current camera sets output format, encoders and video
        // size in one call.
        CamcorderProfile camcorderProfile = CamcorderProfile.get(currentCameraId, CamcorderProfile.QUALITY_HIGH);
        mediaRecorder.setProfile(camcorderProfile);

        AppLogger.debug(TAG, "prepareMediaRecorder: rotation: " + rotationDegree);
        // A rotation of 0 needs no hint, so the hint is only set otherwise.
        if (rotationDegree != 0)
            mediaRecorder.setOrientationHint(rotationDegree);

        try {
            // The cast holds because the video type makes getOutputMediaFile return a path String.
            videoPath = (String) getOutputMediaFile(MEDIA_TYPE_VIDEO);
            AppLogger.debug(TAG, "prepareMediaRecorder: " + videoPath);
        } catch (Exception e) {
            AppLogger.error(TAG, "prepareMediaRecorder: ", e);
        }
        if (videoPath != null)
            mediaRecorder.setOutputFile(videoPath);

        mediaRecorder.setPreviewDisplay(surfaceView.getHolder().getSurface());

        try {
            // Either prepare failure releases the recorder, which also relocks the camera and
            // clears the red button.
            mediaRecorder.prepare();
        } catch (IllegalStateException e) {
            AppLogger.error(TAG, "error ", e);
            releaseMediaRecorder();
            return false;
        } catch (IOException e) {
            AppLogger.error(TAG, "error ", e);
            releaseMediaRecorder();
            return false;
        }
        mediaRecorder.start();
        return true;
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.release();
            camera = null;
        }

    }

    /**
     * Resets and releases the recorder, then locks the camera back so preview and photos can use
     * it; the capture button is set back to transparent on every call, undoing the red from
     * checkAndRecordVideo.
     */
    private void releaseMediaRecorder() {
        AppLogger.debug(TAG, "releaseMediaRecorder: ");
        if (mediaRecorder != null) {
            mediaRecorder.reset();
            mediaRecorder.release();
            mediaRecorder = null;
            camera.lock();
        }
        ivCaptureButton.setImageDrawable(new ColorDrawable(ContextCompat.getColor(this, R.color.transparent)));
    }

    /**
     * Restarts the preview after a picture, which the camera stops on capture.
     */
    private void resetCam() {
        if (camera != null)
            camera.startPreview();
    }

    // returns a File for images and a path String for videos
    private static Object getOutputMediaFile(int type) {
        String appName = CoreController.getAppName().trim();
        File file = new File(Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), OutlinedExpressions.concat(appName, "_Status"));

        Log.e("mediaStorageDir", file.getAbsolutePath().toString());
        if (!file.exists()) {
            Log.e("mediaStorageDir", "not exist");
            if (!file.mkdirs()) {
                AppLogger.debug("MyCameraApp", "failed to create directory");
                return null;
            }
        } else {
            Log.e("mediaStorageDir", "exist");
        }

        String timeStamp = UiHelpers.formatCurrentDate(new SimpleDateFormat("yyyyMMdd_HHmmss"));
        File mediaFile = null;
        if (type == MEDIA_TYPE_IMAGE)
            mediaFile = new File(file.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
        else if (type == MEDIA_TYPE_VIDEO)
            return file.getPath() + File.separator + "VID_" + timeStamp + ".mp4";
        return mediaFile;
    }

    /**
     * Makes a new adapter on each call, passing this activity in three argument positions along
     * with the current selection map.
     */
    private void initAdapter() {
        adapter = new GalleryAdapter(this, this, this, false, selectedGalleryItems);
        mRvGalleryImages.setAdapter(adapter);

    }

    /**
     * Does nothing without a selection; otherwise publishes the selection to the singleton before
     * opening the caption screen.
     */
    private void sendBtnClick() {
        if (selectedGalleryItems != null && selectedGalleryItems.size() > 0) {
            GallerySelection.getInstance().selectedGalleryItems = selectedGalleryItems;
            startActivityForResult(new Intent(this, StatusCaptionActivity.class), STATUS_ADD);
        }
    }

    /**
     * Chooses the first supported picture size in landscape (height below width) whose width lies
     * strictly inside a window, then sets rotation. The window is 500 to 1000 px, or surface width
     * ±200 once the surface is wider than 1000: a 1080 px surface gives 880 to 1280, so 1280
     * itself is excluded and 1024x768 would match. If nothing matches, the last supported size is
     * used.
     */
    private void setAppropriateCameraPictureSize(int surfaceWidth) {

        Camera.Parameters parameters = camera.getParameters();
        List<Camera.Size> supportedPicSizes = parameters.getSupportedPictureSizes();
        boolean isSet = false;
        int maxValue = 1000;
        int minValue = 500;
        AppLogger.debug(TAG, "set picture size surface width: " + surfaceWidth);
        for (Camera.Size size : supportedPicSizes) {
            // The window depends only on surfaceWidth, so it comes out the same on each pass.
            if (surfaceWidth > maxValue) {
                minValue = surfaceWidth - 200;
                maxValue = surfaceWidth + 200;
            }
            if (size.width > minValue && size.width < maxValue && size.height < size.width) {
                parameters.setPictureSize(size.width, size.height);
                AppLogger.debug("setting size width", "" + size.width);
                AppLogger.debug("setting size height", "" + size.height);
                isSet = true;
                break;
            }
        }
        if (!isSet) {
            // fall back to the last supported size
            Camera.Size size = parameters.getSupportedPictureSizes().get(parameters.getSupportedPictureSizes().size() - 1);
            parameters.setPictureSize(size.width, size.height);
        }
        // Camera id 0 uses the computed display rotation; any other id gets a fixed 270.
        if (currentCameraId == 0)
            parameters.setRotation(rotationDegree);
        else
            parameters.setRotation(270);
        camera.setParameters(parameters);

        AppLogger.debug(TAG, parameters.getPictureSize().width + "- WIDTH");
        AppLogger.debug(TAG, parameters.getPictureSize().height + "-HEIGHT");

    }

    /**
     * Rotation must be found first because setAppropriateCameraPictureSize reads rotationDegree.
     */
    private void setCameraSizeAndOrientation() {
        rotationDegree = AppUtils.setCameraDisplayOrientation(this, currentCameraId, camera);
        setAppropriateCameraPictureSize(surfaceView.getWidth());
    }

    /**
     * Reads the selection back from the singleton, for example after the picker changed it, and
     * updates the send button. The first call creates the adapter; later calls refresh it on the
     * UI thread, or rebuild it when the selection is empty or null.
     */
    private void setGallaryAdapter(long delay) {
        selectedGalleryItems = GallerySelection.getInstance().selectedGalleryItems;
        if (selectedGalleryItems != null)
            showSendBtn(selectedGalleryItems.size());
        if (adapter == null) {
            initAdapter();
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (selectedGalleryItems != null && selectedGalleryItems.size() > 0) {
                        adapter.updateSelectedItems(selectedGalleryItems);
                        adapter.notifyDataSetChanged();
                    } else {
                        initAdapter();
                    }
                }
            });
        }

    }

    /**
     * While recording, back stops the recording, which closes the screen itself; otherwise the
     * camera is released before leaving.
     */
    @Override
    public void onBackPressed() {
        if (recording) {
            stopVideoRecording();
        } else {
            releaseCamera();
            super.onBackPressed();
            overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_send_btn:
                sendBtnClick();
                break;
            case R.id.show_gallary_view:
                openGallery();
                break;
            case R.id.iv_camera_switch:
                switchCamera();
                break;
            // Only the flag and the icon change here; setFlashOnOff runs later, in takePhoto.
            case R.id.iv_splash:
                // the chosen flash mode is applied when the photo is taken
                if (isFlashOn) {
                    needToOn = false;
                    isFlashOn = false;
                    ivSplash.setImageResource(R.drawable.camera_flash_off);
                } else {
                    needToOn = true;
                    isFlashOn = true;
                    ivSplash.setImageResource(R.drawable.camera_flash_on);
                }
                break;
        }
    }

    /**
     * Sets torch on or off on the open camera and restarts the preview, logging any error.
     */
    private void setTorchMode(boolean isOn) {
        try {
            if (camera != null) {
                setFlashOnOff(isOn);
                camera.startPreview();
            }
        } catch (Exception e) {
            AppLogger.error(TAG, "error ", e);
        }
    }

    /**
     * Sets the preview SurfaceView as content and registers this activity for its surface
     * callbacks, so the camera opens in surfaceCreated. The controls live in a separately inflated
     * overlay that is added over the preview.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_status_add);

        getWindow().setFormat(PixelFormat.UNKNOWN);
        surfaceView = findViewById(R.id.camerapreview);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

        LayoutInflater mInflater = LayoutInflater
                .from(getBaseContext());

        View mOverlayView = mInflater.inflate(R.layout.status_add_custom_layout, null);
        // Swiping up on the overlay opens the gallery picker, the same as the arrow button.
        mOverlayView.setOnTouchListener(new SwipeTouchListener(this) {
            @Override
            public void onSwipeTop() {
                super.onSwipeTop();
                AppLogger.debug(TAG, "onSwipeTop: ");
                openGallery();
            }
        });

        mRvGalleryImages = mOverlayView.findViewById(R.id.rv_camera_gallary_images);
        ivSplash = mOverlayView.findViewById(R.id.iv_splash);
        ivCaptureButton = mOverlayView.findViewById(R.id.iv_take_picture);
        ivCameraSwitch = mOverlayView.findViewById(R.id.iv_camera_switch);
        tvTimerText = mOverlayView.findViewById(R.id.tv_timer_text);
        tvCameraInfoMsg = mOverlayView.findViewById(R.id.tv_msg);
        mRvGalleryImages.setLayoutManager(AppUtils.getHorizontalLayoutManger(this));

        ivCaptureButton.setOnTouchListener(onTouchListener);
        ivCameraSwitch.setOnClickListener(this);
        ivSplash.setOnClickListener(this);
        ivArrow = mOverlayView.findViewById(R.id.show_gallary_view);
        ivArrow.setOnClickListener(this);
        ivSendBtnClick = mOverlayView.findViewById(R.id.iv_send_btn);
        ivSendBtnClick.setOnClickListener(this);
        tvStatusItemsCount = mOverlayView.findViewById(R.id.tv_status_items_count);

        addContentView(mOverlayView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));

        // Both values are read once at creation and not refreshed.
        hasCameraFlash = getPackageManager().
                hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
        isEnabled = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;

    }

    /**
     * Lets the timer count again and reloads the selection, which the picker may have changed
     * while this screen was hidden.
     */
    @Override
    public void onResume() {
        super.onResume();
        isActivityPaused = false;
        setGallaryAdapter(1000);
    }

    /**
     * Stops the recorder, releases it, turns the torch off where the device has a flash, releases
     * the camera and closes the screen; any exception is logged and the screen stays open.
     */
    public void stopVideoRecording() {
        try {
            mediaRecorder.stop();
            releaseMediaRecorder();
            if (isFlashAvailable(this)) {
                setFlashOnOff(false);
            }
            releaseCamera();
            recording = false;
            finish();
        } catch (Exception e) {
            AppLogger.error(TAG, "error ", e);
        }
    }

    /**
     * Sets torch mode when on and flash off otherwise; the choice is stored even without an open
     * camera, so prepareMediaRecorder can reapply it.
     */
    public void setFlashOnOff(boolean isOn) {
        isCameraFlashOn = isOn;
        if (camera != null) {
            Camera.Parameters param = camera.getParameters();
            param.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);

            if (!isOn)
                param.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);

            camera.setParameters(param);
        }
    }

    /**
     * Any running preview is stopped before the holder is reattached and the preview restarted; a
     * failure leaves previewing false.
     */
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
        if (previewing) {
            camera.stopPreview();
            previewing = false;
        }
        if (camera != null) {
            try {
                camera.setPreviewDisplay(surfaceHolder);
                camera.startPreview();
                previewing = true;
            } catch (Exception e) {
                AppLogger.error(TAG, "surfaceChanged: ", e);
            }
        }
    }

    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // The camera last chosen with the switch button is opened. Any failure
            // leaves camera null, and the null checks elsewhere then skip camera work.
            camera = Camera.open(currentCameraId);
            setCameraSizeAndOrientation();
        } catch (Exception e) {

        }

    }

    /**
     * Clearing previewing here keeps the next surfaceChanged from stopping a camera that was
     * already released.
     */
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        if (camera != null) {
            try {
                camera.stopPreview();
                camera.release();
                camera = null;
                previewing = false;
            } catch (Exception e) {
                AppLogger.debug(TAG, "surfaceDestroyed: " + e.getMessage());
            }
        }
    }

    public static boolean isFlashAvailable(Context context) {
        return context.getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }

    /**
     * Builds a StatusItem for the current user from the given path, which is a photo path when
     * isVideo is false. A photo is stored as a one-entry map under key 0 and the screen closes
     * after starting the caption screen. A video is passed on only when time is at least 2;
     * otherwise a toast is shown. In both video cases the timer is cancelled and the controls
     * hidden during recording come back.
     */
    private void startCaptionActivity(String videoPath, boolean isVideo) {
        StatusItem galleryItems = new StatusItem();
        galleryItems.setUserId(SessionManager.getInstance(this).getCurrentUserID());
        galleryItems.setLocalPath(videoPath);
        if (isVideo) {
            if (time >= 2) {
                galleryItems.setVideo(true);
                HashMap<Integer, StatusItem> selectedItems = new HashMap<>();
                selectedItems.put(0, galleryItems);
                GallerySelection.getInstance().selectedGalleryItems = selectedItems;
                startActivityForResult(new Intent(this, StatusCaptionActivity.class), STATUS_ADD);
                VideoCountDownTimer.cancel();
                tvTimerText.setVisibility(View.GONE);
                ivSplash.setVisibility(View.GONE);
                ivCameraSwitch.setVisibility(View.VISIBLE);
                mRvGalleryImages.setVisibility(View.VISIBLE);
                ivArrow.setVisibility(View.VISIBLE);
                tvCameraInfoMsg.setVisibility(View.VISIBLE);
            } else {
                VideoCountDownTimer.cancel();
                tvTimerText.setVisibility(View.GONE);
                ivSplash.setVisibility(View.GONE);
                ivCameraSwitch.setVisibility(View.VISIBLE);
                mRvGalleryImages.setVisibility(View.VISIBLE);
                ivArrow.setVisibility(View.VISIBLE);
                tvCameraInfoMsg.setVisibility(View.VISIBLE);
                Toast.makeText(this, "Please record minimum 2 seconds video!", Toast.LENGTH_SHORT).show();
            }

        } else {
            galleryItems.setImage(true);
            HashMap<Integer, StatusItem> selectedItems = new HashMap<>();
            selectedItems.put(0, galleryItems);
            GallerySelection.getInstance().selectedGalleryItems = selectedItems;
            startActivityForResult(new Intent(this, StatusCaptionActivity.class), STATUS_ADD);
            finish();
        }

    }

    /**
     * Hides the controls not needed during recording and starts a timer of 300000 ms with 1000 ms
     * ticks, at most five minutes. Each tick shows "00:" plus the count and then adds one unless
     * the screen is paused. The capture button keeps its zoomed state because of setFillAfter.
     */
    private void videoRecordingStarted() {
        ivSplash.setVisibility(View.GONE);
        ivCameraSwitch.setVisibility(View.GONE);
        mRvGalleryImages.setVisibility(View.GONE);
        ivArrow.setVisibility(View.GONE);
        tvCameraInfoMsg.setVisibility(View.GONE);
        tvTimerText.setVisibility(View.VISIBLE);
        recording = true;
        time = 0;
        VideoCountDownTimer = new CountDownTimer(300000, 1000) {
            public void onTick(long millisUntilFinished) {
                tvTimerText.setText("00:" + checkDigit(time));

                if (!isActivityPaused)
                    time++;
            }

            public void onFinish() {
                tvTimerText.setVisibility(View.GONE);
            }
        }.start();

        Animation zoomAnimation = AnimationUtils.loadAnimation(this, R.anim.zoom_anim);
        zoomAnimation.setFillAfter(true);
        ivCaptureButton.setAnimation(zoomAnimation);

    }

    /**
     * Numbers up to 9 take the branch with a "0" prefix, so the timer keeps two digits, e.g. 7
     * shows as 07; larger numbers are written as they are.
     */
    public String checkDigit(int number) {
        return number <= 9 ? OutlinedExpressions.concatValue("0", number) : String.valueOf(number);
    }

    /**
     * Called from the adapter when the selection changes; keeps the map and shows or hides the
     * send button.
     */
    @Override
    public void onItemClick(int itemsCount, HashMap<Integer, StatusItem> selectedItems) {
        this.selectedGalleryItems = selectedItems;
        showSendBtn(itemsCount);
    }

    /**
     * A count of 0 or less hides both the send button and its count.
     */
    private void showSendBtn(int itemsCount) {
        if (itemsCount > 0) {
            tvStatusItemsCount.setText(String.valueOf(itemsCount));
            ivSendBtnClick.setVisibility(View.VISIBLE);
            tvStatusItemsCount.setVisibility(View.VISIBLE);
        } else {
            ivSendBtnClick.setVisibility(View.GONE);
            tvStatusItemsCount.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing without an open camera; otherwise releases it, switches between ids 0 and 1,
     * reopens, resets size and orientation, attaches the holder and starts the preview. Errors are
     * logged, and the new id stays chosen.
     */
    private void switchCamera() {
        try {
            if (camera == null)
                return;
            camera.stopPreview();
            camera.release();
            camera = null;
            currentCameraId = currentCameraId == 0 ? 1 : 0;
            try {
                camera = Camera.open(currentCameraId);
                setCameraSizeAndOrientation();
                camera.setPreviewDisplay(surfaceHolder);
            } catch (Exception e) {
                AppLogger.error(TAG, "switchCamera: ", e);
            }
            camera.startPreview();
        } catch (Exception e) {
            AppLogger.error(TAG, "CameraError: ", e);
        }
    }

    /**
     * The current selection is published first so the picker starts with it; the picker is opened
     * with mode 1 and a limit of 3 items.
     */
    private void startImageVideoPickerPage() {
        GallerySelection.getInstance().selectedGalleryItems = selectedGalleryItems;
        Intent intent = new Intent(this, StatusGalleryPickerActivity.class);
        intent.putExtra("title", "Select media");
        intent.putExtra("mode", 1);
        intent.putExtra("maxSelection", 3);
        startActivityForResult(intent, OPEN_MEDIA_PICKER);
    }

    /**
     * Matches on resultCode, not requestCode: 5 (MEDIA_PICK_COMPLETED), 6 (STATUS_ADD) and 1 all
     * close this screen through onBackPressed. Any other result, such as 0 for a cancel or -1,
     * leaves it open.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case MEDIA_PICK_COMPLETED:
                onBackPressed();
                break;
            case STATUS_ADD:
            case 1:
                AppLogger.debug(TAG, "onActivityResult: from status add complete");
                onBackPressed();
                break;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * The paused flag only stops the timer from counting; the camera is released in
     * surfaceDestroyed.
     */
    @Override
    public void onPause() {
        super.onPause();
        isActivityPaused = true;
    }

    /**
     * Called by the SwipeTopListener interface; it opens the picker like the overlay swipe does.
     */
    @Override
    public void onSwipeTop() {
        openGallery();
    }

    private void openGallery() {
        startImageVideoPickerPage();
    }

}
