/*
 * Lets the user pick up to ten gallery images or record short video takes, then passes the chosen
 * paths to CreateListingActivity. onCreate binds the views and wires the buttons and tab bar,
 * which switch between the video, gallery and camera panels. It then loads image and video paths
 * from MediaStore into PhotoItem lists, builds the gallery grid and sets up the segmented progress
 * bar. Recording is toggled by Start_or_Stop_Recording, which the record button, a 30-second
 * CountDownTimer and the progress bar's time listener all call; sec_passed, written by that
 * listener, decides whether a new take may start. selectedImageList is the hand-off list: gallery
 * taps add or remove paths, while starting a take replaces it with that take's path. A finished
 * take is previewed through an ExoPlayer MediaSource.
 */
package com.chat.pickzon.app.activity;

import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.MediaItem;
import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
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
import androidx.recyclerview.widget.GridLayoutManager;

import com.chat.pickzon.R;
import com.chat.pickzon.app.SegmentProgress.SegmentedProgressBar;
import com.chat.pickzon.app.SegmentProgress.TimeProgressListener;
import com.chat.pickzon.app.Simpleclasses.ApiUrls;
import com.chat.pickzon.app.Simpleclasses.LoaderUtils;
import com.chat.pickzon.app.adapter.GalleryAdapter;
import com.chat.pickzon.app.adapter.SelectedImageAdapter;
import com.chat.pickzon.app.model.PhotoItem;
import com.chat.pickzon.app.utils.MyExoPlayer;
import com.chat.pickzon.app.utils.PlayerEventListener;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.material.tabs.TabLayout;
import androidx.core.content.ContextCompat;
import unnamed.UiHelpers;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

public class CamerapickerActivity extends AppCompatActivity {

    ImageButton Goback, rotate_camera, Goback1, Goback2, flash_camera,record_image,record_video;
    TextView nextwindow, preview, countdown_timer_txt;
    Button next, done, retake;
    RelativeLayout layoutvideo, layoutimage, layoutcamera, layoutgallery;
    androidx.recyclerview.widget.RecyclerView imageRecyclerView, recycler_video;
    GalleryAdapter imageAdapter;
   /**
    * One per screen: each take's preview reloads it (releasing the last take's player), and
    * onDestroy releases it.
    */
   private MyExoPlayer mMyExoPlayer;
    ArrayList<PhotoItem> imageList, videoList;
    /**
     * Request codes passed to startActivityForResult by takePicture and getPickImageIntent.
     * STORAGE_PERMISSION has the same value as the literal 100 used in isStoragePermissionGranted
     * and onRequestPermissionsResult.
     */
    public static final int REQUEST_IMAGE_CAPTURE = 1, PICK_IMAGES = 2;
    public static final int STORAGE_PERMISSION = 100;
    File image;
    String mCurrentPhotoPath;
    TabLayout tablayout;
    ArrayList<String> filelist;
    TextView picturecount;
    SelectedImageAdapter selectedImageAdapter;
    ArrayList<String> selectedImageList;
    boolean is_flash_on=false;
    SimpleExoPlayerView mExoPlayerView;
    /**
     * Single-column projection shared by every MediaStore query here. Each query looks up the DATA
     * column by name, so that lookup only works while DATA stays in this array.
     */
    String[] projection = {MediaStore.MediaColumns.DATA};

    SegmentedProgressBar video_progress;
    boolean is_recording=false;
    /**
     * Seconds after which a timed take stops itself, but only while is_recording_timer_enable is
     * true; the progress listener compares sec_passed against it.
     */
    int recording_time=3;
    boolean is_recording_timer_enable;
    /**
     * Whole seconds recorded across all takes, as reported by the progress bar listener. It is
     * reset only in initlize_Video_progress, so it keeps growing from one take to the next.
     */
    int sec_passed=0;
    /**
     * Each started take appends its output path here, in recording order.
     */
    ArrayList<String> videopaths=new ArrayList<>();
    CountDownTimer timer=null;
    Random rand=null;
    int upperbound=250;
    /**
     * Drawn from 0 to 249 when a take starts, and used to name that take's file. The stop branch
     * rebuilds the same path from this value, so it must not change between start and stop.
     */
    int int_random=0;

    /**
     * Shows the player view, creates the player only on first use, attaches a listener that
     * ignores every event, hides the playback controls, then loads and starts the file.
     */
    private void loadVideo(Uri video) {
        mExoPlayerView.setVisibility(View.VISIBLE);
        if (mMyExoPlayer == null) mMyExoPlayer=new MyExoPlayer();
        mMyExoPlayer.loadPlayer(this,1,mExoPlayerView,new PlayerEventListener() {
            @Override
            public void onVideoChanged(boolean isVideoPlayed, boolean blockChat) {

            }

            @Override
            public void onError() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onPlayerStateChanged(boolean b, int i) {

            }

            @Override
            public void onStartPlaying() {

            }
        });
        mExoPlayerView.setUseController(false);

        mMyExoPlayer.setMediaSource(buildMediaSource(video));
        // The view was made visible at the top of loadVideo, so the visibility check in play()
        // passes here.
        play();

    }

    private void play() {
        // Playback starts only if a player exists and its view is visible. After the preview
        // button hides the view, a later play() call does nothing.
        if (mMyExoPlayer != null) {
            if(mExoPlayerView.getVisibility()==View.VISIBLE)
                mMyExoPlayer.play();
        }
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before any findViewById call below, or those calls return
        // null.
        setContentView(R.layout.activity_camerapicker);
        record_image=findViewById(R.id.record_image);
        Goback = findViewById(R.id.Goback);
        Goback1 = findViewById(R.id.Goback1);

        Goback2=findViewById(R.id.Goback2);
        picturecount=findViewById(R.id.picturecount);
        rotate_camera=findViewById(R.id.rotate_camera);
        flash_camera=findViewById(R.id.flash_camera);
        layoutimage=findViewById(R.id.layoutimage);
        layoutcamera=findViewById(R.id.layoutcamera);
        layoutgallery=findViewById(R.id.layoutgallery);
        retake=findViewById(R.id.retake);
        next=findViewById(R.id.next);
        nextwindow=findViewById(R.id.nextwindow);
        preview=findViewById(R.id.preview);
        tablayout=findViewById(R.id.tablayout);
        layoutvideo=findViewById(R.id.layoutvideo);
        imageRecyclerView = findViewById(R.id.imageRecyclerView);
        done=findViewById(R.id.done);

        mExoPlayerView=findViewById(R.id.status_video_player_view);


        selectedImageList=new ArrayList<>();
        imageList = new ArrayList<>();
        videoList = new ArrayList<>();

        filelist=new ArrayList<>();
        rand=new Random();

        // done, next and nextwindow all do the same thing: open CreateListingActivity with
        // selectedImageList under "data", then close this screen. After a take, that list holds
        // only the video path. Otherwise it holds the gallery picks, newest first.
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent=new Intent(CamerapickerActivity.this,CreateListingActivity.class);
                intent.putStringArrayListExtra("data",selectedImageList);
                startActivity(intent);
                finish();

            }
        });
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                Intent intent=new Intent(CamerapickerActivity.this,CreateListingActivity.class);
                intent.putStringArrayListExtra("data",selectedImageList);
                startActivity(intent);
                finish();
            }
        });

        nextwindow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent=new Intent(CamerapickerActivity.this,CreateListingActivity.class);
                intent.putStringArrayListExtra("data",selectedImageList);
                startActivity(intent);
                finish();

            }
        });
        // Pauses and hides the take's preview. preview is made visible only in the stop branch of
        // Start_or_Stop_Recording, right after loadVideo creates the player, so mMyExoPlayer is
        // set by the time this runs.
        preview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                mMyExoPlayer.pausePlayer();
                mExoPlayerView.setVisibility(View.GONE);
                preview.setVisibility(View.GONE);
                nextwindow.setVisibility(View.GONE);




            }
        });

        record_video=findViewById(R.id.record_video);
        countdown_timer_txt=findViewById(R.id.countdown_timer_txt);

        record_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Start_or_Stop_Recording();


            }
        });


        // The tab listener is added further down, so it does not react to this first selection.
        // The layout's own visibility settings decide which panel shows at launch.
        tablayout.getTabAt(2).select();


        record_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                long name = new Date().getTime();
                new File(Environment.getExternalStorageDirectory(), name + "photo.jpg");

            }
        });


        // Goes back to the camera panel by setting visibility directly and leaves the selected tab
        // unchanged. retake below does the same.
        Goback1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                layoutimage.setVisibility(View.GONE);
                layoutgallery.setVisibility(View.GONE);
                layoutvideo.setVisibility(View.GONE);
                layoutcamera.setVisibility(View.VISIBLE);
                tablayout.setVisibility(View.VISIBLE);

            }
        });
        // Also reselects tab 2, but if it is already selected the tab bar calls onTabReselected,
        // which is empty. That is why the panel visibility is still set by hand here. filelist is
        // also reset to a new empty list.
        Goback2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                layoutimage.setVisibility(View.GONE);
                layoutgallery.setVisibility(View.GONE);
                layoutvideo.setVisibility(View.GONE);
                layoutcamera.setVisibility(View.VISIBLE);
                tablayout.getTabAt(2).select();
                tablayout.setVisibility(View.VISIBLE);
                filelist=new ArrayList<>();
            }
        });
        retake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                layoutimage.setVisibility(View.GONE);
                layoutgallery.setVisibility(View.GONE);
                layoutvideo.setVisibility(View.GONE);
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

        flash_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only flips the flag and swaps the icon. While the flag is true the button shows
                // ic_flash_off, and while it is false it shows ic_flash_on.
                if(is_flash_on){
                    is_flash_on=false;
                    flash_camera.setImageDrawable(getResources().getDrawable(R.drawable.ic_flash_on));

                }
                else {
                    is_flash_on=true;
                    flash_camera.setImageDrawable(getResources().getDrawable(R.drawable.ic_flash_off));
                }


            }
        });

        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // Position 0 shows the video panel and position 1 the gallery panel; every other
                // position shows the camera panel. The gallery panel hides the tab bar, so the
                // user leaves it through Goback1, Goback2 or retake.
                if(tab.getPosition()==0){
                    layoutvideo.setVisibility(View.VISIBLE);
                    layoutimage.setVisibility(View.GONE);
                    layoutgallery.setVisibility(View.GONE);
                    layoutcamera.setVisibility(View.GONE);
                    tablayout.setVisibility(View.VISIBLE);

                }
                else if(tab.getPosition()==1){
                    layoutvideo.setVisibility(View.GONE);
                    layoutimage.setVisibility(View.GONE);
                    layoutgallery.setVisibility(View.VISIBLE);
                    layoutcamera.setVisibility(View.GONE);
                    tablayout.setVisibility(View.GONE);

                }
                else
                {
                    layoutvideo.setVisibility(View.GONE);
                    layoutimage.setVisibility(View.GONE);
                    layoutgallery.setVisibility(View.GONE);
                    layoutcamera.setVisibility(View.VISIBLE);
                    tablayout.setVisibility(View.VISIBLE);

                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Order matters. imageList must be filled before setImageList builds the adapter on it,
        // and initlize_Video_progress must assign video_progress before any tap on record_video
        // reaches Start_or_Stop_Recording.
        getAllImages();
        getAllVideo();
        setImageList();
        initlize_Video_progress();
    }













    public void Start_or_Stop_Recording(){
        // A recording starts only while more than a second of the total budget is left. With a
        // recording_duration of 30000 ms, a start is allowed while sec_passed is 28 or less. At 29
        // or 30 a tap shows the alert instead.
        if(!is_recording&&sec_passed<(ApiUrls.recording_duration/1000)-1) {


            int_random=rand.nextInt(upperbound);

            nextwindow.setVisibility(View.GONE);
            preview.setVisibility(View.GONE);

            is_recording = true;
            // Rebuilt from the same folder, prefix and int_random that the stop branch uses, so
            // both branches refer to the same file. For example, a draw of 42 gives app_folder +
            // "myvideo42.mp4".
            final File videofile = new File(ApiUrls.app_folder+"myvideo"+String.valueOf(int_random)+".mp4");


            videopaths.add(ApiUrls.app_folder+"myvideo"+String.valueOf(int_random)+".mp4");


            // Resumes the bar's automatic progress, which drives the TimeinMill callbacks that
            // update sec_passed.
            video_progress.resume();

            // Starting a take drops any earlier gallery selection or earlier take, so the next
            // screen receives only this take's path.
            selectedImageList=new ArrayList<>();
            selectedImageList.add(videofile.getPath());
            record_video.setImageDrawable(getResources().getDrawable(R.drawable.ic_recoding_yes));

           final Animation animation=new ScaleAnimation(1.0f,0.0f,1.0f,0.0f,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
            // Always runs for 30 seconds with 1-second ticks, whatever recording_duration is. When
            // it runs out, it stops the take.
            timer=new CountDownTimer(30*1000, 1*1000) {
                @Override
                public void onTick(long l) {
                    // l is the number of milliseconds left, and integer division turns it into
                    // elapsed seconds. For example, l = 27000 gives 30 - 27 = 3, shown as "3S".
                    countdown_timer_txt.setText((30-(l/1000))+"S");
                    countdown_timer_txt.setAnimation(animation);
                }

                @Override
                public void onFinish() {
                    record_video.setClickable(true);
                    countdown_timer_txt.setVisibility(View.GONE);
                    // When the timer expires, is_recording is still true unless another caller
                    // already stopped the take, so this call takes the stop branch.
                    Start_or_Stop_Recording();
                }
            }.start();
            mExoPlayerView.setVisibility(View.GONE);

        }
        else if(is_recording)
        {
            is_recording=false;
            video_progress.pause();
            // Marks where this take ends on the segmented bar. The next take's progress continues
            // after this divider.
            video_progress.addDivider();
            final File videofile = new File(ApiUrls.app_folder+"myvideo"+String.valueOf(int_random)+".mp4");
            // timer is set in the start branch before is_recording becomes true, so it is never
            // null when this line runs.
            timer.cancel();

            nextwindow.setVisibility(View.VISIBLE);
            preview.setVisibility(View.VISIBLE);

            Uri fileUri = Uri.fromFile(videofile);
            loadVideo(fileUri);
            record_video.setImageDrawable(getResources().getDrawable(R.drawable.ic_recoding_no));
        }
        else if(sec_passed>=(ApiUrls.recording_duration/1000)-1) {
          LoaderUtils.Show_Alert(this,"Alert","Video only can be a "+(ApiUrls.recording_duration/1000)+" S");
        }
    }




    /**
     * Inserts the path as a selected item at index 2 of imageList; this needs at least two items
     * already in the list, or add throws IndexOutOfBoundsException. It also puts the path at the
     * front of the selection and refreshes both adapters.
     */
    public void addImage(String str) {

        PhotoItem photoItem = new PhotoItem();
        photoItem.setImage(str);
        photoItem.setSelected(true);
        imageList.add(2, photoItem);

        selectedImageList.add(0,str);
        selectedImageAdapter.notifyDataSetChanged();

        imageAdapter.notifyDataSetChanged();

    }

    /**
     * Does nothing if the path is already selected. Otherwise it removes gallery entries whose
     * path matches, ignoring case, and then adds the path back through addImage as a selected
     * item.
     */
    public void checkImage(String image) {
        if (!selectedImageList.contains(image)) {

            for (int i = 0; i < imageList.size(); i++) {
                if (imageList.get(i).getImage() != null) {
                    if (imageList.get(i).getImage().equalsIgnoreCase(image)) {
                        imageList.remove(i);
                    }


                }
            }
            addImage(image);
        }

    }

    /**
     * The name is "IMG_" plus a yyyyMMdd_HHmmss timestamp plus "_", and createTempFile adds its
     * own unique suffix and ".jpg". The file goes in the public Pictures folder. The File is
     * stored in image and a "file:"-prefixed path in mCurrentPhotoPath. Returns null if creation
     * fails, and takePicture checks for that.
     */
    public File createImageFile() {
        String imageFileName = "IMG_" + UiHelpers.formatCurrentDate(new SimpleDateFormat("yyyyMMdd_HHmmss")) + "_";
        File storageDir1 = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES
        );
        try {
            image = File.createTempFile(imageFileName, ".jpg", storageDir1);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        mCurrentPhotoPath = "file:" + image.getAbsolutePath();

        return image;
    }

    public void getAllImages() {

        // Clears the list first so that a reload, for example after the storage permission is
        // granted, does not duplicate entries. The query passes no selection or sort order, so
        // rows come back in the provider's default order.
        imageList.clear();
        Uri allsongsuri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        final Cursor cursor = getContentResolver().query(allsongsuri, projection, null, null, null);
        while(cursor.moveToNext()) {
            final String pathimg = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA));
            final PhotoItem photoItem = new PhotoItem();
            photoItem.setImage(pathimg);

            imageList.add(photoItem);
        }
        cursor.close();

    }

    /**
     * Same steps as getAllImages, but reads the video collection into videoList.
     */
    public void getAllVideo() {
        videoList.clear();
        Uri allsongsuri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        final Cursor cursor = getContentResolver().query(allsongsuri, projection, null, null, null);
        while(cursor.moveToNext()) {
            final String pathimg = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA));
            final PhotoItem photoItem = new PhotoItem();
            photoItem.setImage(pathimg);

            videoList.add(photoItem);
        }
        cursor.close();

    }

    /**
     * For each row, uses the DATA path if it is present and falls back to the URI's string form if
     * it is null. Each result goes through checkImage, which ignores paths that are already
     * selected.
     */
    public void getImageFilePath(final Uri data) {

        final Cursor cursor = getContentResolver().query(data, projection, null, null, null);
        if (cursor != null) {

            while(cursor.moveToNext()) {
                String pathimg = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA));
                if (pathimg != null) {
                    checkImage(pathimg);
                }else{
                    checkImage(String.valueOf(data));
                }
            }
        }
    }

    /**
     * Opens a chooser for images that allows picking more than one. The result comes back with the
     * PICK_IMAGES request code.
     */
    public void getPickImageIntent() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        startActivityForResult(intent, PICK_IMAGES);
    }


    public  void initlize_Video_progress(){

        // Resetting sec_passed gives the full recording budget again before the bar starts
        // reporting.
        sec_passed=0;

       video_progress = findViewById(R.id.video_progress);
        // The bar fills over recording_duration milliseconds in total, across all takes. Each take
        // ends with a red 4-pixel divider, and the fill is drawn in solid cyan.
        video_progress.enableAutoProgressView(ApiUrls.recording_duration);
        video_progress.setDividerColor(Color.RED);
        video_progress.setDividerEnabled(true);
        video_progress.setDividerWidth(4F);

        video_progress.setShader(new int[]{Color.CYAN, Color.CYAN, Color.CYAN});

        video_progress.SetListener(new TimeProgressListener() {
            @Override
            public void TimeinMill(long time_milliseconds) {
                // Truncates to whole seconds, for example 29500 ms becomes 29. With a
                // recording_duration of 30000, the check below fires once sec_passed reaches 30.
                sec_passed=(int)(time_milliseconds/1000);

                if(sec_passed>(ApiUrls.recording_duration/1000)-1) {
                    Start_or_Stop_Recording();
                }

                // Timed mode: once recorded time reaches recording_time (3 seconds by default),
                // the flag is cleared first so the stop call runs only once.
                if(is_recording_timer_enable) {
                    if (sec_passed >= recording_time) {
                        is_recording_timer_enable = false;
                        Start_or_Stop_Recording();
                    }
                }
            }

        });



    }

    /**
     * Returns true if write access is already granted (0 is PERMISSION_GRANTED). Otherwise it asks
     * for it under request code 100 and returns false, and the answer arrives in
     * onRequestPermissionsResult.
     */
    public boolean isStoragePermissionGranted() {
        if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != 0)
        {
            ActivityCompat.requestPermissions(CamerapickerActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
        }
        else
        {
            return true;
        }
        return false;
    }



    @Override
    public void onRequestPermissionsResult(int i, String[] strings, int[] grantResults) {
        super.onRequestPermissionsResult(i, strings, grantResults);
        switch(i) {
            case 100:
                // On a grant, reloads the image list and rebuilds the grid so that newly readable
                // images appear.
                if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    getAllImages();
                    setImageList();
                }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops onFinish from calling Start_or_Stop_Recording after the
        // activity is gone. The player is released for the same reason.
        if (timer != null) {
            timer.cancel();
        }
        if (mMyExoPlayer != null) {
            mMyExoPlayer.releasePlayer();
        }

    }
    /**
     * Does nothing for a path that is already selected. New picks go to the front of the list, up
     * to 10; at 10 a toast shows instead. The counter text is refreshed in both cases, for example
     * "3 picture selected".
     */
    public void selectImage(int position) {
        if (!selectedImageList.contains(imageList.get(position).getImage())) {
            if(selectedImageList.size()<10) {
                imageList.get(position).setSelected(true);
                selectedImageList.add(0, imageList.get(position).getImage());
            }
            else
            {
                Toast.makeText(this, "Maximum 10 image uploaded ",Toast.LENGTH_SHORT).show();
            }

            imageAdapter.notifyDataSetChanged();

            if (selectedImageList.size() > 0) {
                int f = selectedImageList.size();
                String str = String.valueOf(f) + " picture selected";
                picturecount.setText(str);
            } else {
                picturecount.setText("Select Picture");
            }
        }
    }

    public void setImageList() {
        // Four-column grid over imageList. A tap selects or unselects the item depending on its
        // current isSelected flag.
        imageRecyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 4));
        imageAdapter = new GalleryAdapter(getApplicationContext(), imageList);
        imageRecyclerView.setAdapter(imageAdapter);

        imageAdapter.setOnItemClickListener(new GalleryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                try {

                    if (!imageList.get(position).isSelected()) {
                        selectImage(position);
                    } else {
                        unSelectImage(position);
                    }
                } catch (ArrayIndexOutOfBoundsException ex) {
                    ex.printStackTrace();
                }
            }
        });
    }
    public void setVideoList() {
        recycler_video.setLayoutManager(new GridLayoutManager(getApplicationContext(), 4));
        imageAdapter = new GalleryAdapter(getApplicationContext(), imageList);
        imageRecyclerView.setAdapter(imageAdapter);

        imageAdapter.setOnItemClickListener(new GalleryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                try {

                    if (!imageList.get(position).isSelected()) {
                        selectImage(position);
                    } else {
                        unSelectImage(position);
                    }
                } catch (ArrayIndexOutOfBoundsException ex) {
                    ex.printStackTrace();
                }
            }
        });
    }


    public void takePicture() {
        // Reset the VM policy so a file:// URI can be handed to the camera app
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // createImageFile returns null if it cannot create the file, and in that case the camera
        // app is not launched.
        File photoFile = createImageFile();
        if (photoFile != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
            startActivityForResult(intent, REQUEST_IMAGE_CAPTURE);
        }
    }
    /**
     * Compares paths with case-sensitive equals, unlike the case-insensitive match in checkImage.
     * Each match clears the item's flag, removes the path from the selection and updates the
     * counter text.
     */
    public void unSelectImage(int position) {
        for (int i = 0; i < selectedImageList.size(); i++) {
            if (imageList.get(position).getImage() != null) {
                if (selectedImageList.get(i).equals(imageList.get(position).getImage())) {

                    imageList.get(position).setSelected(false);
                    selectedImageList.remove(i);
                    imageAdapter.notifyDataSetChanged();
                    if (selectedImageList.size() > 0) {
                        int f = selectedImageList.size();
                        String str = String.valueOf(f) + " picture selected";
                        picturecount.setText(str);
                    } else {
                        picturecount.setText("Select Picture");
                    }
                }
            }
        }
    }
    /**
     * Builds a progressive (single-file) ExoPlayer source for the take's file URI, using a default
     * data source factory with the user agent "ua".
     */
    private MediaSource buildMediaSource(Uri uri) {
        return new ProgressiveMediaSource.Factory(new DefaultDataSourceFactory(
                CamerapickerActivity.this, "ua")).createMediaSource(MediaItem.fromUri(uri));
    }

    @Override
    public void onResume() {
        super.onResume();


    }
}
