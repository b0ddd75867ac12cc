/*
 * Records a sequence of numbered video clips and gathers picked or captured image paths, then
 * hands the gathered path list back through SessionManager when the screen closes.
 * Start_or_Stop_Recording toggles recording: a start picks an unused clip name, adds it to
 * videopaths and selectedImageList, resumes the segmented progress bar and starts a 30-second
 * countdown; a stop pauses the bar, marks a segment boundary and previews the clip in an ExoPlayer
 * view. The progress bar's listener turns elapsed milliseconds into sec_passed and forces a stop
 * once the time budget from ApiUrls.recording_duration is spent. Tabs switch between the video,
 * gallery and camera layouts, and the done, next and nextwindow buttons all save the list and
 * finish.
 */
package com.chat.pickzon.app.new_ui.views.activitys;

import android.Manifest;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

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

public class FeedVideoRecoderActivity extends AppCompatActivity {


    ImageButton record_image,Goback,Goback1,Goback2,rotate_camera,flash_camera,record_video;
    RelativeLayout layoutimage,layoutcamera,layoutgallery,layoutvideo;
    TextView nextwindow,countdown_timer_txt,preview,picturecount;

    Button retake, next,done;
    TabLayout tablayout;
    ArrayList<String> image_list;
    /**
     * Holds recorded clip paths and image paths in the order they were added; its toString form is
     * what gets saved on exit.
     */
    ArrayList<String> selectedImageList;

    File image;
    String mCurrentPhotoPath;

    public static final int PICK_IMAGES = 2;
    public static final int REQUEST_IMAGE_CAPTURE = 1;

    public static final int STORAGE_PERMISSION = 100;
    boolean is_flash_on=false;
    /**
     * The single column read from each row in getImageFilePath.
     */
    String[] projection = {MediaStore.Images.Media.DATA};

    /**
     * sec_passed is the progress bar's elapsed time in whole seconds; recording_time is the stop
     * point used only while is_recording_timer_enable is set.
     */
    int recording_time=3,sec_passed=0;

    GalleryAdapter imageAdapter;
    RecyclerView imageRecyclerView;
    ArrayList<PhotoItem> imageList;

    /**
     * Every clip path ever started in this screen, so a new random clip number never reuses an
     * earlier name.
     */
    ArrayList<String> videopaths=new ArrayList<>();

    SelectedImageAdapter selectedImageAdapter;
    SegmentedProgressBar video_progress;
    /**
     * Null until the first stop loads a clip; loadVideo replaces it on each later stop.
     */
    private MyExoPlayer mMyExoPlayer;
    SimpleExoPlayerView mExoPlayerView;


    /**
     * Each call releases the previous player and makes a new one in its place.
     */
    private void loadVideo(Uri uri) {
        mExoPlayerView.setVisibility(View.VISIBLE);
        if (mMyExoPlayer != null) {
            mMyExoPlayer.releasePlayer();
        }
        mMyExoPlayer = new MyExoPlayer();
        mMyExoPlayer.loadPlayer(FeedVideoRecoderActivity.this, 1, mExoPlayerView, new PlayerEventListener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

            }

            @Override
            public void onStartPlaying() {

            }

            @Override
            public void onError() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onVideoChanged(boolean orientation, boolean isLive) {

            }
        });
        mExoPlayerView.setUseController(false);
        mMyExoPlayer.setMediaSource(buildMediaSource(uri));
        play();
    }
    /**
     * loadVideo makes the view visible just before calling this, so a freshly loaded clip always
     * starts playing.
     */
    private void play() {
        if (mMyExoPlayer != null && mExoPlayerView.getVisibility() == View.VISIBLE) {
            mMyExoPlayer.play();
        }
    }

    /**
     * When true, the progress listener stops recording once sec_passed reaches recording_time,
     * then clears the flag so that stop happens only once.
     */
    boolean is_recording_timer_enable;


    /**
     * Null until the first start; the stop branch and onDestroy cancel it.
     */
    CountDownTimer timer=null;

    /**
     * Three cases: start when idle with budget left, stop when recording, otherwise show the limit
     * alert. With a recording_duration of 15000 ms the limit is 15 - 1 = 14, so a start is allowed
     * only while sec_passed is 13 or less.
     */
    public void Start_or_Stop_Recording()
    {
        if(!is_recording && sec_passed < ((ApiUrls.recording_duration/1000) -1)) {

            // nextInt(250) draws 0 to 249; the loop redraws until the resulting path is not
            // already in videopaths. rand must already be created by onCreate.
            do {
                int_random = rand.nextInt(upperbound);
            } while (videopaths.contains(ApiUrls.app_folder + "myvideo" + String.valueOf(int_random) + ".mp4"));

            nextwindow.setVisibility(View.GONE);
            preview.setVisibility(View.GONE);
            is_recording = true;

            // The stop branch rebuilds this same path from int_random, so int_random must stay
            // unchanged between a start and its stop.
            File file=new File(ApiUrls.app_folder + "myvideo" + String.valueOf(int_random) + ".mp4");

            videopaths.add(ApiUrls.app_folder + "myvideo" + String.valueOf(int_random) + ".mp4");

            // The bar advances only while recording, and its elapsed time is what drives
            // sec_passed and the budget check.
            video_progress.resume();
            selectedImageList.add(file.getPath());
            record_video.setImageDrawable(getResources().getDrawable(R.drawable.ic_recoding_yes));

            // Shrinks the view from full size to nothing around its centre; it is reattached to
            // the countdown text on every tick.
            Animation scaleAnimation = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

            // Ticks once per second for 30 s and shows elapsed seconds: at 27400 ms left,
            // 27400/1000 is 27 by integer division, so the text reads "3S".
            timer=new CountDownTimer(30000, 1000) {

                public void onTick(long millisUntilFinished) {

                    countdown_timer_txt.setText((30-(millisUntilFinished/1000))+"S");
                    countdown_timer_txt.setAnimation(scaleAnimation);

                }

                // is_recording is still true here, so this call takes the stop branch and ends the
                // clip.
                public void onFinish() {
                    record_video.setClickable(true);
                    countdown_timer_txt.setVisibility(View.GONE);
                    Start_or_Stop_Recording();
                }
            }.start();

            // Hidden during recording so the preview of an earlier clip does not show; play() also
            // checks this visibility.
            mExoPlayerView.setVisibility(View.GONE);



        }else if(is_recording)
        {
            // Cleared first so a later call from the timer or progress listener does not take this
            // branch again.
            is_recording=false;

            video_progress.pause();
            // Marks where this clip ends on the segmented bar, so the next clip starts a new
            // segment.
            video_progress.addDivider();

            File file=new File(ApiUrls.app_folder + "myvideo" + String.valueOf(int_random) + ".mp4");
            // Without this cancel, the countdown's onFinish would later call the toggle again and
            // start a fresh clip.
            timer.cancel();
            nextwindow.setVisibility(View.VISIBLE);
            preview.setVisibility(View.VISIBLE);

            // Plays back the clip that was just finished, using the path rebuilt above.
            loadVideo(Uri.fromFile(file));

            record_video.setImageDrawable(getResources().getDrawable(R.drawable.ic_recoding_no));


        }else
        {
            // Warns once the start above is refused for lack of budget: a sec_passed equal to the
            // limit, or one below it.
            if(sec_passed >= ((ApiUrls.recording_duration/1000) -1))
            {

                // The limit is shown in whole seconds, e.g. 15000 ms becomes "15 S".
                LoaderUtils.Show_Alert(FeedVideoRecoderActivity.this,"Alert","Video only can be a "+ApiUrls.recording_duration/1000 +" S");

            }
        }
    }
    boolean is_recording=false;

    Random rand =null;
    int upperbound = 250;
    /**
     * Number of the clip being recorded, or of the last one recorded; it is shared by the start
     * and stop branches.
     */
    int int_random = 0;


    /**
     * Wraps the path in a PhotoItem already marked selected, adds it to both lists, and refreshes
     * whichever adapters exist; each adapter is checked for null first.
     */
    public void addImage(String imagePath){


        PhotoItem photo = new PhotoItem();

        photo.setImage(imagePath);

        photo.setSelected(true);

        // Inserts at position 2, or at the end when imageList holds fewer than two entries.
        imageList.add(Math.min(2, imageList.size()),photo);


        selectedImageList.add(imagePath);


        if (selectedImageAdapter != null) {
            selectedImageAdapter.notifyDataSetChanged();
        }


        if (imageAdapter != null) {
            imageAdapter.notifyDataSetChanged();
        }



    }

    /**
     * Does nothing for a path that is already selected; otherwise it removes imageList entries
     * whose path matches ignoring case, then adds the path afresh as selected.
     */
    public void checkImage(String imagePath){
        if(!selectedImageList.contains(imagePath)){

            for(int st=0;st<imageList.size();st++){

                if(imageList.get(st).getImage()!=null && imageList.get(st).getImage().equalsIgnoreCase(imagePath)){

                    imageList.remove(st);


                }

            }



            addImage(imagePath);

        }
    }


    /**
     * The name is "IMG_", a yyyyMMdd_HHmmss stamp and an underscore, followed by the random part
     * createTempFile adds and ".jpg", in the public Pictures folder. On IOException it returns
     * null and leaves image and mCurrentPhotoPath as they were.
     */
    public File createImageFile() {
        // Create an image file name
        String imageFileName = "IMG_" + UiHelpers.formatCurrentDate(new SimpleDateFormat("yyyyMMdd_HHmmss")) + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES);

        try {
            image = File.createTempFile(imageFileName, /* prefix */
                    ".jpg",
                    storageDir        /* directory */
            );
        } catch ( IOException e) {
            e.printStackTrace();
            return null;
        }

        // Reached only when createTempFile succeeded.
        mCurrentPhotoPath = "file:" + image.getAbsolutePath();
        return image;
    }


    /**
     * Creates Downloads/Pickzon/Mall when it is missing and returns a path inside it named after
     * the given millisecond value, e.g. 123 gives ".../Pickzon/Mall/123.jpg".
     */
    public String getAlbumStorageDirForQ(long timeStamp){
        File file = new File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "/Pickzon/Mall"
        );
        if (!file.exists()) {
            file.mkdirs();
        }
        String timeStamp2 = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        return file.getAbsolutePath() + "/" + timeStamp + ".jpg";
    }


    /**
     * Each returned row passes its DATA path to checkImage, or the URI's string form when that
     * column is null; a null cursor adds nothing.
     */
    public void getImageFilePath(Uri selectedImage){

        Cursor cursor = getContentResolver().query(selectedImage, projection, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Image path
                String imagePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                if(imagePath!=null){
                    checkImage(imagePath);
                }else{
                    checkImage(String.valueOf(selectedImage));
                }

            }
            cursor.close();
        }

    }

    /**
     * Resets sec_passed, sets the bar's total length to recording_duration, and styles it with
     * 4-wide red dividers and a cyan shader.
     */
    public  void  initlize_Video_progress()
    {
        sec_passed=0;

        video_progress=findViewById(R.id.video_progress);

        video_progress.enableAutoProgressView(ApiUrls.recording_duration);
        video_progress.setDividerColor(Color.RED);
        video_progress.setDividerEnabled(true);
        video_progress.setDividerWidth(4);
        video_progress.setShader(new int[]{Color.CYAN, Color.CYAN, Color.CYAN});


        video_progress.SetListener(new TimeProgressListener() {
            @Override
            public void TimeinMill(long TimeMill) {
                // Converts milliseconds to whole seconds by truncation: 14999 becomes 14.
                sec_passed= (int) (TimeMill/1000);

                // Fires once sec_passed reaches the full duration in seconds. While recording this
                // stops the clip; when idle the call takes the alert branch instead.
                if(sec_passed> ((ApiUrls.recording_duration/1000) -1) )
                {
                    Start_or_Stop_Recording();
                }

                if(is_recording_timer_enable && sec_passed >= recording_time)
                {
                    is_recording_timer_enable=false;
                    Start_or_Stop_Recording();

                }
            }
        });

    }


    /**
     * A result other than 0 (granted) triggers the request and returns false; the answer arrives
     * in onRequestPermissionsResult under STORAGE_PERMISSION.
     */
    public boolean isStoragePermissionGranted() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != 0) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, STORAGE_PERMISSION);
            return false;
        }
        return true;
    }

    /**
     * Binds the views, creates the lists and the Random before any listener can use them, wires
     * every button and tab, and sets up the progress bar last.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_video_recoder);

        record_image=findViewById(R.id.record_image);

        Goback=findViewById(R.id.Goback);

        Goback1=findViewById(R.id.Goback1);
        Goback2=findViewById(R.id.Goback2);

        picturecount=findViewById(R.id.picturecount);

        rotate_camera=findViewById(R.id.rotate_camera);
        flash_camera=findViewById(R.id.flash_camera);

        layoutimage=findViewById(R.id.layoutimage);
        layoutcamera=findViewById(R.id.layoutcamera);
        layoutgallery=findViewById(R.id.layoutgallery);
        nextwindow=findViewById(R.id.nextwindow);
        retake=findViewById(R.id.retake);
        next=findViewById(R.id.next);
        preview=findViewById(R.id.preview);

        tablayout=findViewById(R.id.tablayout);

        imageRecyclerView = findViewById(R.id.imageRecycler);

        layoutvideo=findViewById(R.id.layoutvideo);


        done=findViewById(R.id.done);

        selectedImageList=new ArrayList<>();

        mExoPlayerView=findViewById(R.id.status_video_player_view);

        rand =new Random();

        imageList=new ArrayList<>();

        // done, next and nextwindow all do the same thing: store the list's toString form, such as
        // "[/a.mp4, /b.jpg]", and close the screen.
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                SessionManager.getInstance(FeedVideoRecoderActivity.this).setimagelist(selectedImageList.toString());
                finish();
            }
        });

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                SessionManager.getInstance(FeedVideoRecoderActivity.this).setimagelist(selectedImageList.toString());
                finish();
            }
        });

        nextwindow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                SessionManager.getInstance(FeedVideoRecoderActivity.this).setimagelist(selectedImageList.toString());
                finish();
            }
        });


        // Pauses the preview and hides it along with the preview and nextwindow buttons; the
        // player still holds the clip until the next loadVideo or onDestroy.
        preview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mMyExoPlayer.pausePlayer();
                mExoPlayerView.setVisibility(View.GONE);
                nextwindow.setVisibility(View.GONE);
                preview.setVisibility(View.GONE);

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


        // Requires at least three tabs. The tab listener is added further down, so this first
        // selection does not run its layout switch, and the initial visibility comes from the
        // layout file.
        tablayout.getTabAt(2).select();

        record_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Builds a target file named by the current time: on Android Q and later inside
                // Downloads/Pickzon/Mall, and on earlier versions in a timestamp-named folder at
                // the external storage root.
                long timeStamp = new Date().getTime();

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {


                    File f = new File(getAlbumStorageDirForQ(timeStamp));


                }else {
                    File f = new File(Environment.getExternalStorageDirectory(), timeStamp+"/photo.jpg");


                }

            }
        });


        // Goback1, Goback2 and retake all return to the camera layout with the tab bar shown;
        // Goback2 also reselects tab 2.
        Goback1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                layoutimage.setVisibility(View.GONE);
                layoutgallery.setVisibility(View.GONE);
                layoutcamera.setVisibility(View.VISIBLE);
                tablayout.setVisibility(View.VISIBLE);
            }
        });

        Goback2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                layoutimage.setVisibility(View.GONE);
                layoutgallery.setVisibility(View.GONE);
                layoutcamera.setVisibility(View.VISIBLE);
                tablayout.getTabAt(2).select();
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

        // Toggles only the flag and the icon. The icon shows the opposite state: when the flag
        // becomes true, the flash-off icon is shown.
        flash_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(is_flash_on)
                {
                    is_flash_on=false;
                    flash_camera.setImageDrawable(getResources().getDrawable(R.drawable.ic_flash_on));
                }else
                    {
                    is_flash_on=true;
                    flash_camera.setImageDrawable(getResources().getDrawable(R.drawable.ic_flash_off));

                }
            }
        });

        // Position 0 shows the video layout, 1 shows the gallery with the tab bar hidden, and any
        // other position shows the camera layout.
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if(tab.getPosition()==0){
                    layoutvideo.setVisibility(View.VISIBLE);
                    layoutimage.setVisibility(View.GONE);
                    layoutgallery.setVisibility(View.GONE);
                    layoutcamera.setVisibility(View.GONE);
                    tablayout.setVisibility(View.VISIBLE);
                }else if(tab.getPosition()==1){
                    layoutvideo.setVisibility(View.GONE);
                    layoutimage.setVisibility(View.GONE);
                    layoutgallery.setVisibility(View.VISIBLE);
                    layoutcamera.setVisibility(View.GONE);
                    tablayout.setVisibility(View.GONE);
                }else{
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


        // Runs last, because its listener calls Start_or_Stop_Recording, which uses the views and
        // Random set up above.
        initlize_Video_progress();


    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Read External Storage
        if (requestCode == STORAGE_PERMISSION && grantResults.length > 0) {
            int grantResult2 = grantResults[0];
        }
    }

    /**
     * Reads the URI through DefaultDataSourceFactory with the user-agent string "ua", so local
     * file URIs from loadVideo are handled.
     */
    private MediaSource buildMediaSource(Uri uri) {
        // Default extractors; the source reports no load events.
        return new ExtractorMediaSource.Factory(new DefaultDataSourceFactory(this, "ua"))
                .createMediaSource(uri);
    }
    @Override
    public void onDestroy() {
        // Cancelling stops a running countdown from calling the toggle after the activity is gone;
        // the player is then released to free its decoder.
        if (timer != null) {
            timer.cancel();
        }
        if (mMyExoPlayer != null) {
            mMyExoPlayer.releasePlayer();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }



}
