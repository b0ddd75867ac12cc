/*
 * Lets the user pick gallery images and record short video segments, gathering their file paths in
 * selectedImageList; the Done, Next and nextwindow buttons each store that list as one string
 * through SessionManager and close the screen. A TabLayout switches panels by showing and hiding
 * RelativeLayouts: tab 0 opens the gallery grid and needs storage read permission, and tab 1 opens
 * the camera panel and needs camera permission. Gallery rows come from a MediaStore query into
 * imageList, which GalleryAdapter draws, and each tap toggles a row's selection.
 * Start_or_Stop_Recording flips between starting and stopping a segment, drives a
 * SegmentedProgressBar and a 30-second CountDownTimer, and plays each finished segment through
 * MyExoPlayer. Permission prompts use request codes 2000 for storage and 2001 for camera, and
 * onRequestPermissionsResult handles both.
 */
package com.chat.pickzon.app.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.pickzon.R;
import com.chat.pickzon.app.SegmentProgress.SegmentedProgressBar;
import com.chat.pickzon.app.SegmentProgress.TimeProgressListener;
import com.chat.pickzon.app.Simpleclasses.ApiUrls;
import com.chat.pickzon.app.Simpleclasses.LoaderUtils;
import com.chat.pickzon.app.adapter.GalleryAdapter;
import com.chat.pickzon.app.adapter.SelectedImageAdapter;
import com.chat.pickzon.app.dialog.ConfirmDialog2;
import com.chat.pickzon.app.model.PhotoItem;
import com.chat.pickzon.app.utils.MyExoPlayer;
import com.chat.pickzon.app.utils.PlayerEventListener;
import com.chat.pickzon.core.SessionManager;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

import unnamed.UiHelpers;

public class CameraselectionActivity extends AppCompatActivity {


    ImageButton record_image, Goback, flash_camera, rotate_camera, record_video, Goback1, Goback2;
    /**
     * Request code passed with the camera capture intent in takePicture.
     */
    public static final int REQUEST_IMAGE_CAPTURE = 1;
    /**
     * Request code used by isStoragePermissionGranted and matched first in
     * onRequestPermissionsResult.
     */
    public static final int STORAGE_PERMISSION = 100;
    /**
     * Request code for the multi-select gallery picker started by getPickImageIntent.
     */
    public static final int PICK_IMAGES = 2;
    /**
     * Set by createImageFile to the new temp file's absolute path with a "file:" prefix.
     */
    String mCurrentPhotoPath;
    File image;

    GalleryAdapter imageAdapter;
    RecyclerView imageRecyclerView;
    /**
     * Rows that back GalleryAdapter. getAllImages clears and refills this list, and checkImage and
     * addImage change it in place.
     */
    ArrayList<PhotoItem> imageList;
    ArrayList<String> image_list;
    /**
     * Chosen paths in order: gallery image paths and the path of each recorded video segment. The
     * 10-item cap in selectImage counts both kinds.
     */
    ArrayList<String> selectedImageList;
    TextView picturecount;
    SelectedImageAdapter selectedImageAdapter;
    RelativeLayout layoutvideo, layoutimage, layoutcamera, layoutgallery;
    TabLayout tablayout;
    Button next, done, retake;
    TextView preview, nextwindow;
    /**
     * Single-column MediaStore projection. getAllImages and getImageFilePath both read it back as
     * projection[0].
     */
    String[] projection = new String[]{MediaStore.MediaColumns.DATA};


    /**
     * Static, and replaced with a fresh player each time loadVideo runs, so it always holds the
     * most recently loaded segment.
     */
    private static MyExoPlayer mMyExoPlayer;
    SimpleExoPlayerView mExoPlayerView;

    /**
     * Seconds after which a timed recording stops, checked only while is_recording_timer_enable is
     * true.
     */
    int recording_time = 3;
    /**
     * Whole seconds elapsed on the progress bar, updated by its TimeinMill callback and compared
     * against the length limit.
     */
    int sec_passed = 0;
    SegmentedProgressBar video_progress;
    CountDownTimer timer = null;
    TextView countdown_timer_txt;
    boolean is_recording;
    Random rand = null;
    /**
     * Exclusive bound for rand.nextInt, so segment suffixes fall in 0..249.
     */
    int upperbound = 250;
    int int_random = 0;
    /**
     * Every segment path generated so far. Start_or_Stop_Recording checks it so that a suffix is
     * not reused.
     */
    ArrayList<String> videopaths = new ArrayList<>();
    boolean is_flash_on = false, is_recording_timer_enable;
    /**
     * These flags tell a first permission request apart from a repeat one in askForPermissions and
     * askForPermissionsCamera.
     */
    boolean storage_permission_asked = false, camera_permission_asked = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cameraselection);
        record_image = findViewById(R.id.record_image);
        Goback = findViewById(R.id.Goback);
        Goback1 = findViewById(R.id.Goback1);
        Goback2 = findViewById(R.id.Goback2);
        picturecount = findViewById(R.id.picturecount);
        rotate_camera = findViewById(R.id.rotate_camera);
        flash_camera = findViewById(R.id.flash_camera);
        layoutimage = findViewById(R.id.layoutimage);
        layoutcamera = findViewById(R.id.layoutcamera);
        layoutgallery = findViewById(R.id.layoutgallery);
        nextwindow = findViewById(R.id.nextwindow);
        retake = findViewById(R.id.retake);
        next = findViewById(R.id.next);
        preview = findViewById(R.id.preview);
        tablayout = findViewById(R.id.tablayout);
        imageRecyclerView = findViewById(R.id.imageRecyclerView);
        layoutvideo = findViewById(R.id.layoutvideo);
        done = findViewById(R.id.done);

        selectedImageList = new ArrayList<>();


        mExoPlayerView = (SimpleExoPlayerView) findViewById(R.id.status_video_player_view);
        rand = new Random();

        Intent intent = getIntent();

        // Asks for the camera permission as soon as the screen opens, because tab 1 (camera) is
        // the starting panel.
        if (!isPermissionsAllowedCamera()) {
            askForPermissionsCamera();
        }

        // A "data" extra replaces the empty list. getStringArrayListExtra can return null, so the
        // next check restores an empty list in that case.
        if (intent.hasExtra("data")) {
            selectedImageList = intent.getStringArrayListExtra("data");

        }
        if (selectedImageList == null) {

            selectedImageList = new ArrayList<>();
        }

        // Builds ten PhotoItems. Item i takes entry i of image_list when image_list has one;
        // otherwise it gets an empty path. Only item 0 can be marked as cover.
        imageList = new ArrayList<>();
        for (int i = 0; i < 10; i++) {

            PhotoItem p = new PhotoItem();

            if (image_list != null) {
                if (i < image_list.size()) {
                    p.setImage(image_list.get(i));
                    if (i == 0) {
                        p.setiscover(true);
                    }
                } else {

                    p.setImage("");
                }
            } else {
                p.setImage("");
            }


            if (i > 0) {
                p.setiscover(false);
            }

            imageList.add(p);

        }

        // Done, Next and nextwindow all save the same way: ArrayList.toString gives a form like
        // "[a.jpg, b.mp4]", and that single string goes to SessionManager.
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                SessionManager.getInstance(CameraselectionActivity.this).setimagelist(selectedImageList.toString());
                finish();

            }
        });

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SessionManager.getInstance(CameraselectionActivity.this).setimagelist(selectedImageList.toString());
                finish();
            }
        });
        nextwindow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SessionManager.getInstance(CameraselectionActivity.this).setimagelist(selectedImageList.toString());
                finish();
            }
        });
        // Pauses playback and hides the player together with its preview and next buttons, which
        // returns to the recording view.
        preview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mMyExoPlayer.pausePlayer();
                mExoPlayerView.setVisibility(View.GONE);
                nextwindow.setVisibility(View.GONE);
                preview.setVisibility(View.GONE);
            }
        });
        record_video = findViewById(R.id.record_video);
        countdown_timer_txt = findViewById(R.id.countdown_timer_txt);
        record_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Start_or_Stop_Recording();

            }
        });
        // The tab listener is registered further down, so this starting selection of the camera
        // tab runs no tab handler.
        tablayout.getTabAt(1).select();
        // Builds a file name from the current epoch milliseconds. On Android 10 (Q) and later it
        // goes under Downloads/Pickzon/Mall through getAlbumStorageDirForQ; below that it is
        // "<millis>/photo.jpg" under the external storage root.
        record_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                long time_id = new Date().getTime();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    File file = new File(getAlbumStorageDirForQ(time_id));


                } else {
                    File file = new File(Environment.getExternalStorageDirectory(), time_id + "/photo.jpg");
                }

            }
        });

        // Goback1 and retake both hide the image and gallery panels and bring back the camera
        // panel and the tab bar.
        Goback1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                layoutimage.setVisibility(View.GONE);
                layoutgallery.setVisibility(View.GONE);
                layoutcamera.setVisibility(View.VISIBLE);
                tablayout.setVisibility(View.VISIBLE);

            }
        });
        // Selecting tab 1 runs the listener's camera branch only if another tab is currently
        // selected. Reselecting an already selected tab goes to the empty onTabReselected.
        Goback2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                layoutimage.setVisibility(View.GONE);
                layoutgallery.setVisibility(View.GONE);
                layoutcamera.setVisibility(View.VISIBLE);
                tablayout.getTabAt(1).select();
                tablayout.setVisibility(View.VISIBLE);
            }
        });
        retake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                layoutimage.setVisibility(View.GONE);
                layoutgallery.setVisibility(View.GONE);
                layoutcamera.setVisibility(View.VISIBLE);
                tablayout.setVisibility(View.VISIBLE);
            }
        });

        Goback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        rotate_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });


        // Toggles is_flash_on and swaps the icon. While the flag is false the icon is ic_flash_on,
        // and while it is true the icon is ic_flash_off.
        flash_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (is_flash_on) {
                    is_flash_on = false;
                    flash_camera.setImageDrawable(getResources().getDrawable(R.drawable.ic_flash_on));
                } else {
                    is_flash_on = true;
                    flash_camera.setImageDrawable(getResources().getDrawable(R.drawable.ic_flash_off));
                }
            }
        });
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // Tab 0 shows the gallery full screen and hides the tab bar, so leaving the
                // gallery goes through Goback1 or Goback2. If permission is missing,
                // askForPermissions runs, and the 2000 result handler opens the panel after a
                // grant.
                if (tab.getPosition() == 0) {

                    if (isPermissionsAllowed()) {

                        layoutvideo.setVisibility(View.GONE);
                        layoutimage.setVisibility(View.GONE);
                        layoutgallery.setVisibility(View.VISIBLE);
                        layoutcamera.setVisibility(View.GONE);
                        tablayout.setVisibility(View.GONE);


                    } else {
                        askForPermissions();
                    }
                } else if (tab.getPosition() == 1) {


                    // Tab 1 mirrors tab 0 for the camera permission, but keeps the tab bar
                    // visible.
                    if (isPermissionsAllowedCamera()) {
                        layoutvideo.setVisibility(View.GONE);
                        layoutimage.setVisibility(View.GONE);
                        layoutgallery.setVisibility(View.GONE);
                        layoutcamera.setVisibility(View.VISIBLE);
                        tablayout.setVisibility(View.VISIBLE);


                    } else {

                        askForPermissionsCamera();
                    }


                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // getAllImages clears imageList before loading MediaStore rows, so the ten items built
        // above are replaced whenever the query succeeds. setImageList then attaches the adapter
        // to the final list.
        getAllImages();
        setImageList();
        initlize_Video_progress();

    }


    /**
     * Resets the elapsed-second count and configures the segmented bar so that its full length is
     * ApiUrls.recording_duration. That value is in milliseconds, which is why it is divided by
     * 1000 elsewhere.
     */
    public void initlize_Video_progress() {
        sec_passed = 0;
        video_progress = findViewById(R.id.video_progress);

        video_progress.enableAutoProgressView(ApiUrls.recording_duration);
        video_progress.setDividerColor(Color.RED);
        video_progress.setDividerEnabled(true);
        video_progress.setDividerWidth(4);
        video_progress.setShader(new int[]{Color.CYAN, Color.CYAN, Color.CYAN});
        video_progress.SetListener(new TimeProgressListener() {
            @Override
            public void TimeinMill(long milis) {


                // Integer division drops partial seconds: for example 2999 ms gives 2 and 3000 ms
                // gives 3.
                sec_passed = (int) (milis / 1000);

                // Length cap. With a recording_duration of 15000 the limit is 14, so the call
                // happens once sec_passed reaches 15. While recording, that call stops the
                // segment; while idle, it shows the length alert.
                if (sec_passed > ApiUrls.recording_duration / 1000 - 1) {
                    Start_or_Stop_Recording();
                }
                // Timed mode: with recording_time 3 the segment stops at sec_passed 3. The flag is
                // cleared first so that the stop happens only once.
                if (is_recording_timer_enable) {
                    if (sec_passed >= recording_time) {

                        is_recording_timer_enable = false;
                        Start_or_Stop_Recording();
                    }
                }
            }
        });


    }

//Recording

    public void Start_or_Stop_Recording() {

        // Three outcomes. The first branch starts a segment when idle with time left on the bar,
        // the second stops the running segment, and the third warns once the bar is nearly full.
        // The loop draws suffixes until the path is not in videopaths.
        if (!is_recording && sec_passed < (ApiUrls.recording_duration / 1000) - 1) {
            do {
                int_random = rand.nextInt(upperbound);
            } while (videopaths.contains(ApiUrls.app_folder + "myvideo" + String.valueOf(int_random) + ".mp4"));
            nextwindow.setVisibility(View.GONE);
            preview.setVisibility(View.GONE);

            is_recording = true;
            // The segment path is ApiUrls.app_folder + "myvideo" + suffix + ".mp4", so suffix 42
            // gives "...myvideo42.mp4". The stop branch rebuilds the same path from int_random,
            // which does not change between start and stop.
            File file = new File(ApiUrls.app_folder + "myvideo" + String.valueOf(int_random) + ".mp4");
            videopaths.add(ApiUrls.app_folder + "myvideo" + String.valueOf(int_random) + ".mp4");
            // Resumes the segmented bar, and its TimeinMill callback then drives the length checks
            // above.
            video_progress.resume();

            selectedImageList.add(file.getPath());


            record_video.setImageDrawable(getResources().getDrawable(R.drawable.ic_recoding_yes));
            final Animation myFadeInAnimation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            // Ticks once a second over 30 s and shows elapsed seconds: millisUntilFinished 27000
            // gives 30 - 27 = "3S". onFinish calls Start_or_Stop_Recording while is_recording is
            // still true, so that call takes the stop branch.
            timer = new CountDownTimer(30000, 1000) {

                public void onTick(long millisUntilFinished) {
                    countdown_timer_txt.setText((30 - (millisUntilFinished / 1000)) + "S");
                    countdown_timer_txt.setAnimation(myFadeInAnimation);

                }

                public void onFinish() {
                    record_video.setClickable(true);
                    countdown_timer_txt.setVisibility(View.GONE);
                    Start_or_Stop_Recording();
                }
            };
            timer.start();

            mExoPlayerView.setVisibility(View.GONE);
        } else if (is_recording) {
            is_recording = false;
            // Pausing the bar and adding a divider marks where this segment ends, so the next
            // resume starts a new segment from that point.
            video_progress.pause();
            video_progress.addDivider();
            File file = new File(ApiUrls.app_folder + "myvideo" + String.valueOf(int_random) + ".mp4");
            // Cancelling stops the 30-second timer before its onFinish can issue a second stop
            // call.
            timer.cancel();
            nextwindow.setVisibility(View.VISIBLE);
            preview.setVisibility(View.VISIBLE);
            // Shows the preview and next buttons and plays the segment that just finished from its
            // file URI.
            loadVideo(Uri.fromFile(file));
            record_video.setImageDrawable(getResources().getDrawable(R.drawable.ic_recoding_no));

        } else if (sec_passed >= ApiUrls.recording_duration / 1000 - 1) {
            // Reached only when idle with the bar at or past duration/1000 - 1 seconds, so no new
            // segment can start.
            LoaderUtils.Show_Alert(this, "Alert", "Video only can be a " + ApiUrls.recording_duration / 1000 + " S");
        }

    }

    /**
     * Each call builds a new MyExoPlayer bound to the player view, with the on-screen controls
     * turned off and empty event callbacks, then sets an extractor source for the URI and starts
     * playback.
     */
    private void loadVideo(Uri videoUri) {


        mExoPlayerView.setVisibility(View.VISIBLE);

        mMyExoPlayer = new MyExoPlayer();
        mMyExoPlayer.loadPlayer(this, 1, mExoPlayerView, new PlayerEventListener() {
            @Override
            public void onStartPlaying() {

            }

            @Override
            public void onVideoChanged(boolean b, boolean b1) {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onPlayerStateChanged(boolean b, int i) {

            }

            @Override
            public void onError() {

            }
        });
        mExoPlayerView.setUseController(false);
        MediaSource mp4VideoMediaSource = buildMediaSource(videoUri);

        mMyExoPlayer.setMediaSource(mp4VideoMediaSource);

        play();
    }

    private void play() {

        // Plays only while the view is visible. loadVideo makes it visible before calling this
        // method, so a freshly loaded segment starts at once.
        if (mMyExoPlayer != null && mExoPlayerView.getVisibility() == View.VISIBLE) {
            mMyExoPlayer.play();
        }
    }

    /**
     * Builds an extractor-based source that reads the URI through DefaultDataSourceFactory with
     * the user agent "ua". This covers the local file URIs that loadVideo passes in.
     */
    private MediaSource buildMediaSource(Uri uri) {
        return new ExtractorMediaSource.Factory(new DefaultDataSourceFactory(this, "ua"))
                .createMediaSource(uri);
    }


    /**
     * Compares each selected path with the tapped row's path. On a match it clears the row's flag,
     * removes the path, refreshes the grid and updates the count label, which reads "Select
     * Picture" once nothing is left.
     */
    public void unSelectImage(int position) {

        for (int x = 0; x < selectedImageList.size(); x++) {
            if (imageList.get(position).getImage() != null) {
                if (selectedImageList.get(x).equals(imageList.get(position).getImage())) {

                    imageList.get(position).setSelected(false);
                    selectedImageList.remove(x);
                    imageAdapter.notifyDataSetChanged();


                    if (selectedImageList.size() > 0) {
                        String value = String.valueOf(selectedImageList.size()) + " picture selected";
                        picturecount.setText(value);
                    } else {
                        picturecount.setText("Select Picture");
                    }
                }
            }
        }
    }

    /**
     * Ignores a path that is already selected. Below 10 selections it marks the row and appends
     * the path; at 10 it shows a toast instead. In both cases the grid and the label refresh, for
     * example "3 picture selected".
     */
    public void selectImage(int position) {
        if (!selectedImageList.contains(imageList.get(position).getImage())) {


            if (selectedImageList.size() < 10) {
                imageList.get(position).setSelected(true);

                selectedImageList.add(imageList.get(position).getImage());
            } else Toast.makeText(this, "Maximum 10 image uploaded ", Toast.LENGTH_SHORT).show();

            imageAdapter.notifyDataSetChanged();


            if (selectedImageList.size() > 0) {
                String value = String.valueOf(selectedImageList.size()) + " picture selected";
                picturecount.setText(value);
            } else {
                picturecount.setText("Select Picture");
            }
        }
    }

    /**
     * Attaches a new 4-column GalleryAdapter over imageList. Taps toggle the row through
     * selectImage or unSelectImage according to its current isSelected flag.
     */
    public void setImageList() {

        imageRecyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 4));
        imageAdapter = new GalleryAdapter(getApplicationContext(), imageList);
        imageRecyclerView.setAdapter(imageAdapter);
        imageAdapter.setOnItemClickListener(new GalleryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                try {
                    if (!imageList.get(position).isSelected()) {
                        selectImage(position);
                    } else {
                        unSelectImage(position);
                    }

                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Inserts the path as a selected row at index 2 of imageList and appends it to
     * selectedImageList. ArrayList.add(2, p) needs at least two rows already present; with fewer
     * rows it throws IndexOutOfBoundsException.
     */
    public void addImage(String path) {


        PhotoItem p = new PhotoItem();
        p.setImage(path);
        p.setSelected(true);
        imageList.add(2, p);
        selectedImageList.add(path);
        if (selectedImageAdapter != null) selectedImageAdapter.notifyDataSetChanged();
        imageAdapter.notifyDataSetChanged();


    }

    /**
     * Checks only READ_EXTERNAL_STORAGE, the permission that the tab 0 handler needs.
     */
    public Boolean isPermissionsAllowed() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Camera permission check, used at startup, by tab 1, and before re-asking.
     */
    public Boolean isPermissionsAllowedCamera() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            return false;
        } else {
            return true;
        }
    }

    public void askForPermissions() {
        // shouldShowRequestPermissionRationale returns false both before the first request and
        // after the user blocks further prompts. The first request always shows the system
        // prompt; after that, a false value opens the settings dialog instead.
        if (!storage_permission_asked || shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            storage_permission_asked = true;
            ActivityCompat.requestPermissions(CameraselectionActivity.this, new
                    String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2000);
        } else {
            showPermissionDeniedDialog();
        }
    }

    /**
     * Same first-request and rationale logic as askForPermissions, but for CAMERA with request
     * code 2001.
     */
    public void askForPermissionsCamera() {
        if (!camera_permission_asked || shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
            camera_permission_asked = true;
            ActivityCompat.requestPermissions(CameraselectionActivity.this, new
                    String[]{Manifest.permission.CAMERA}, 2001);
        } else {
            showPermissionDeniedDialog();
        }
    }

    /**
     * Ok opens this app's system details screen, addressed by a "package:" URI built from
     * getPackageName. Cancel only closes the dialog.
     */
    private void showPermissionDeniedDialog() {
        ConfirmDialog2 confirmDialog = new ConfirmDialog2();
        confirmDialog.setMessage("Permission is denied, Please allow permissions from App Settings.");
        confirmDialog.setPositiveButtonText("Ok");
        confirmDialog.setNegativeButtonText("Cancel");
        confirmDialog.setCustomDialogCloseListener(new ConfirmDialog2.ConfirmDialogListener() {
            @Override
            public void onPositiveButtonClick() {
                confirmDialog.dismiss();
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            }

            @Override
            public void onNegativeButtonClick() {
                confirmDialog.dismiss();
            }
        });
        confirmDialog.show(getSupportFragmentManager(), "Block alert");
    }

    /**
     * Acts only on a path that is not yet selected. It drops gallery rows whose path matches
     * ignoring case, then addImage puts the path back near the top already selected.
     */
    public void checkImage(String path) {
        if (!selectedImageList.contains(path)) {
            for (int position = 0; position < imageList.size(); position++) {
                if (imageList.get(position).getImage() != null) {
                    if (imageList.get(position).getImage().equalsIgnoreCase(path)) {
                        imageList.remove(position);
                    }
                }
            }
            addImage(path);
        }
    }

    /**
     * Opens the system content picker for images with multiple selection allowed. Results come
     * back under PICK_IMAGES.
     */
    public void getPickImageIntent() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent, PICK_IMAGES);
    }

    public void takePicture() {

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        File photoFile = createImageFile();
        // createImageFile returns null when the temp file cannot be created; in that case no
        // camera intent is started.
        if (photoFile != null) {
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
            startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
        }
    }

    public File createImageFile() {

        // The name is "IMG_", then the current time formatted as yyyyMMdd_HHmmss by
        // UiHelpers.formatCurrentDate, then "_". createTempFile adds a unique middle part and
        // ".jpg" in the public Pictures folder.
        String imageFileName = "IMG_"
                + UiHelpers.formatCurrentDate(new SimpleDateFormat("yyyyMMdd_HHmmss")) + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES);
        try {
            image = File.createTempFile(imageFileName, ".jpg", storageDir);

        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        mCurrentPhotoPath = "file:" + image.getAbsolutePath();
        return image;

    }

    /**
     * Creates Downloads/Pickzon/Mall if it is missing and returns a path inside it named after
     * TimeAsId, so 12345 gives ".../Pickzon/Mall/12345.jpg".
     */
    public String getAlbumStorageDirForQ(long TimeAsId) {
        File file = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS), "/Pickzon/Mall");
        if (!file.exists()) {
            file.mkdirs();
        }

        SimpleDateFormat s = new SimpleDateFormat("yyyyMMdd_HHmmss");

        String format = s.format(new Date());

        return file.getAbsolutePath() + "/" + TimeAsId + ".jpg";
    }

    /**
     * Reads the DATA column for the URI and passes each row's path to checkImage. When DATA is
     * null it passes the URI string instead. The cursor is closed after the loop.
     */
    public void getImageFilePath(Uri uri) {
        Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String absolutePathOfImage = cursor.getString(cursor.getColumnIndex(projection[0]));
                if (absolutePathOfImage != null) {
                    checkImage(absolutePathOfImage);
                } else checkImage(String.valueOf(uri));
            }
            cursor.close();
        }
    }

    /**
     * Replaces imageList with every image MediaStore reports, newest first by _ID. Without storage
     * permission the query throws SecurityException and the list stays empty. A null cursor also
     * leaves it empty.
     */
    public void getAllImages() {
        imageList.clear();
        Cursor mCursor;
        try {
            mCursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Images.Media._ID + " DESC");
        } catch (SecurityException e) {
            return;
        }
        if (mCursor == null) {
            return;
        }
        while (mCursor.moveToNext()) {
            // Each row becomes an unselected PhotoItem holding the file path from the DATA column.
            String absolutePathOfImage = mCursor.getString(mCursor.getColumnIndex(projection[0]));
            PhotoItem p = new PhotoItem();
            p.setImage(absolutePathOfImage);
            imageList.add(p);
        }

        mCursor.close();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // STORAGE_PERMISSION is used by isStoragePermissionGranted. On a grant, the gallery is
        // reloaded and a new adapter is attached.
        if (requestCode == STORAGE_PERMISSION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getAllImages();
                setImageList();
            }
        } else if (requestCode == 2000) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                layoutvideo.setVisibility(View.GONE);
                layoutimage.setVisibility(View.GONE);
                layoutgallery.setVisibility(View.VISIBLE);
                layoutcamera.setVisibility(View.GONE);
                tablayout.setVisibility(View.GONE);
            } else {
                askForPermissions();
            }
        } else if (requestCode == 2001) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                layoutvideo.setVisibility(View.GONE);
                layoutimage.setVisibility(View.GONE);
                layoutgallery.setVisibility(View.GONE);
                layoutcamera.setVisibility(View.VISIBLE);
                tablayout.setVisibility(View.VISIBLE);
            } else {
                askForPermissionsCamera();
            }
        }
    }

    /**
     * Returns true at once when WRITE_EXTERNAL_STORAGE is granted. Otherwise it requests that
     * permission and returns false, and the answer arrives later in onRequestPermissionsResult
     * under STORAGE_PERMISSION.
     */
    public boolean isStoragePermissionGranted() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, STORAGE_PERMISSION);
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling the countdown keeps its ticks and onFinish from updating views or calling
        // Start_or_Stop_Recording after the activity is destroyed.
        if (timer != null) {
            timer.cancel();
        }


        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

    }
}
