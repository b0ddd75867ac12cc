/*
 * Full-screen viewer that shows one item picked from the launch extras: a video played through the
 * static MyExoPlayer wrapper with a disk cache, a profile picture with a user name, or a plain
 * image in a zoomable view. onCreate reads the "video", "from", "ProfilePath" and "image" extras
 * to choose the mode and wires the buttons. In video mode, onResume loads videPath and seeks to
 * playPost, while onStop and the back press pause playback and record the position. Back in video
 * mode returns the live position to the caller through setResult. Share sends the image file
 * through a chooser that lists the matching apps sorted by label, with some packages left out.
 */
package com.chat.pickzon.app.new_ui.views.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.utils.MediaHelpers;
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils;
import com.chat.pickzon.app.new_ui.utils.VideoCacheManager;
import com.chat.pickzon.app.utils.AppLogger;
import com.chat.pickzon.app.utils.AppUtils;
import com.chat.pickzon.app.utils.MyExoPlayer;
import com.chat.pickzon.app.utils.NetworkUtils;
import com.chat.pickzon.app.utils.PlayerEventListener;
import com.chat.pickzon.app.widget.AvnNextLTProDemiTextView;
import com.chat.pickzon.app.widget.ZoomImageView;
import com.chat.pickzon.core.BaseActivity;
import com.chat.pickzon.core.scimbohelperclass.ImageUtils;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.exoplayer2.util.Util;
import androidx.palette.graphics.Palette;
import unnamed.UiHelpers;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class ImageZoomNew extends BaseActivity {
    private static final String TAG = "ImageZoomNew";
    /**
     * Field names are used as they stand; several of them are set in onCreate and read later by
     * playVideo, share and save.
     */
    DataSource.Factory datasourceFactroy;
    VideoView simpleVideoView;
    MediaController mediaControls;
    PlayerView exoplayerView;
    ProgressBar progress_bar;
    /**
     * Built in onCreate on top of simpleCache, and used in playVideo so the progressive source
     * reads through the cache.
     */
    CacheDataSourceFactory cacheDataSourceFactory = null;
    boolean isRorate;
    boolean isVideo = false;
    Context context;
    String videPath = "";
    /**
     * Start position in milliseconds for the next playVideo call. It is parsed from the "playPost"
     * extra and overwritten by pausePlayer.
     */
    long playPost = 0;
    private ZoomImageView imagezoom_image;
    private ImageView back, save, rotateVideo;
    private ImageView share;
    private Uri tempUri;
    private String imageFilePath;
    private AvnNextLTProDemiTextView profilepic_usename;
    private boolean fromProfile;
    Palette palette = null;
    SimpleCache simpleCache = VideoCacheManager.getInstance(context);
    /**
     * Static, so one player is shared across instances. onCreate replaces it, and onDestroy
     * releases it and sets it to null.
     */
    private static MyExoPlayer mMyExoPlayer;
    private SimpleExoPlayer simpleExoPlayer;
    private Bitmap bitmap;
    RelativeLayout relbackMain;

    /**
     * Builds a chooser with one explicit intent per app that can handle the prototype's action and
     * MIME type, minus the packages in forbiddenChoices. If no app remains, it falls back to a
     * plain chooser for the prototype.
     */
    private Intent generateCustomChooserIntent(Intent prototype, String[] forbiddenChoices) {

        List<Intent> targetedShareIntents = new ArrayList<>();
        List<HashMap<String, String>> intentMetaInfo = new ArrayList<>();
        Intent chooserIntent;

        // The query intent carries only the action and type, so apps are matched on those alone
        // and not on the prototype's extras.
        Intent dummy = new Intent(prototype.getAction());
        dummy.setType(prototype.getType());
        List<ResolveInfo> resInfo = getPackageManager().queryIntentActivities(dummy, 0);

        if (!resInfo.isEmpty()) {
            for (ResolveInfo resolveInfo : resInfo) {
                if (resolveInfo.activityInfo == null)
                    continue;

                // The forbidden list is compared against package names only, so every activity of
                // an excluded package is dropped.
                if (Arrays.asList(forbiddenChoices).contains(resolveInfo.activityInfo.packageName))
                    continue;

                HashMap<String, String> info = new HashMap<>();
                info.put("packageName", resolveInfo.activityInfo.packageName);
                info.put("className", resolveInfo.activityInfo.name);
                // String.valueOf turns the label into a String and never returns null, so the sort
                // below always has a key to compare.
                info.put("simpleName", String.valueOf(resolveInfo.activityInfo.loadLabel(getPackageManager())));
                intentMetaInfo.add(info);
            }

            if (!intentMetaInfo.isEmpty()) {
                // sorting for nice readability
                Collections.sort(intentMetaInfo, new Comparator<HashMap<String, String>>() {
                    @Override
                    public int compare(HashMap<String, String> map, HashMap<String, String> map2) {
                        return map.get("simpleName").compareTo(map2.get("simpleName"));
                    }
                });

                // create the custom intent list
                for (HashMap<String, String> metaInfo : intentMetaInfo) {
                    // Each target gets its own clone of the prototype, so the stream and text
                    // extras are kept while the component is pinned to one app.
                    Intent targetedShareIntent = (Intent) prototype.clone();
                    targetedShareIntent.setPackage(metaInfo.get("packageName"));
                    targetedShareIntent.setClassName(metaInfo.get("packageName"), metaInfo.get("className"));
                    targetedShareIntents.add(targetedShareIntent);
                }

                // The last intent in the sorted list becomes the chooser's main target, and the
                // rest go into EXTRA_INITIAL_INTENTS. For example, with labels A, B and C, the
                // main target is C and the initial intents are A and B.
                chooserIntent = Intent.createChooser(targetedShareIntents.remove(targetedShareIntents.size() - 1), "share");
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[0]));
                return chooserIntent;
            }
        }

        return Intent.createChooser(prototype, "Share it");
    }

    /**
     * Only pauses, and only in video mode. The player and its position are kept for backIntent,
     * and the position is recorded in playPost for the next resume.
     */
    private void pausePlayer() {
        if (isVideo) {
            if (mMyExoPlayer != null) {
                mMyExoPlayer.getExoPlayer().setPlayWhenReady(false);
                playPost = mMyExoPlayer.getExoPlayer().getCurrentPosition();
            }
        }
    }

    /**
     * The check only logs. Playback is started in any case, and this method is reached from
     * playVideo after prepare and seek.
     */
    private void play() {
        if (mMyExoPlayer != null && exoplayerView.getVisibility() == View.VISIBLE) {
            Log.d("Image", "status12345.. video999....");
        }
        mMyExoPlayer.play();
    }

    private void saveImage() {
        // Saves the "ProfilePath" extra, or the shown image when that extra is absent.
        String image = getIntent().getStringExtra("ProfilePath");
        if (image == null)
            image = imageFilePath;
        MediaHelpers.downloadFile(image, context, 0, "Feeds", false);
    }

    /**
     * Loads the URL as a bitmap, with a request for a thumbnail at 0.2 of full size, decoded at
     * only 5 by 5 pixels. The tiny bitmap is set on the zoom view and passed to
     * MediaHelpers.setImagebackground for relbackMain.
     */
    private void setVideoThumbnail(String ImageUrl) {
        RequestBuilder<Bitmap> requestBuilder = Glide.with(ImageZoomNew.this)
                .asBitmap();
        requestBuilder.thumbnail(0.2f);
        requestBuilder.load(ImageUrl);

        requestBuilder.override(5, 5).into(new BitmapImageViewTarget(imagezoom_image) {
            @Override
            public void setResource(Bitmap resource) {
                super.setResource(resource);

                if (resource != null) {
                    MediaHelpers.setImagebackground(resource, ImageZoomNew.this, null, relbackMain);
                }
            }
        });
    }

    /**
     * Hands the current position back to the launching screen as a string extra with reload=yes,
     * then finishes. The round trip matches onCreate, which parses "playPost" with Long.parseLong.
     * It does nothing when mMyExoPlayer is null.
     */
    public void backIntent() {
        if (mMyExoPlayer != null) {
            // This local variable shadows the field and reads the live position, not the value
            // last saved by pausePlayer.
            long playPost = mMyExoPlayer.getExoPlayer().getCurrentPosition();
            Intent intent = new Intent();
            intent.putExtra("reload", "yes");
            intent.putExtra("playPost", String.valueOf(playPost));
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    public void loascache(String postMedia) {
        List<String> video_url = new ArrayList<>();

        video_url.add(postMedia);
        NetworkUtils.isInternetConnected(ImageZoomNew.this);
    }

    @Override
    public void onBackPressed() {
        // Pausing first stops the sound before finishing. In image mode, pausePlayer does nothing.
        pausePlayer();
        if (isVideo) {
            backIntent();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_zoom_new);
        MediaHelpers.setStatusBarTranslucent(true, this);

        // A fresh wrapper is created for each new activity and replaces the static one. Until the
        // video branch below, it only backs pausePlayer and backIntent.
        mMyExoPlayer = new MyExoPlayer();
        back = findViewById(R.id.backarrow_imagezoom);
        relbackMain = (findViewById(R.id.relbackMain));
        save = findViewById(R.id.save);
        rotateVideo = findViewById(R.id.rotateVideo);
        simpleVideoView = (VideoView) findViewById(R.id.simpleVideoView);
        profilepic_usename = findViewById(R.id.profile_username);
        share = findViewById(R.id.share);
        context = this;
        exoplayerView = findViewById(R.id.exoplayerView);
        progress_bar = findViewById(R.id.progress_bar);
        cacheDataSourceFactory = new CacheDataSourceFactory(simpleCache, new DefaultDataSourceFactory(context, Util.getUserAgent(context, "exo")));

        // The save button becomes visible only when this flag is true. Otherwise it keeps the
        // visibility set in the layout.
        if (PickzonAppUtils.INSTANCE.isImageSAve()) {
            save.setVisibility(View.VISIBLE);
        }
        // Toggles between full screen in landscape and a visible status bar in portrait. API 30
        // and above use the insets controller, and older versions use FLAG_FULLSCREEN. isRorate
        // holds which state is current.
        rotateVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isRorate) {
                    isRorate = true;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        final WindowInsetsController insetsController = getWindow().getInsetsController();
                        if (insetsController != null) {
                            insetsController.hide(WindowInsets.Type.statusBars());
                        }
                    } else {
                        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    }
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        final WindowInsetsController insetsController = getWindow().getInsetsController();
                        if (insetsController != null) {
                            insetsController.show(WindowInsets.Type.statusBars());
                        }
                    } else {
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    }
                    isRorate = false;
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        });
        imagezoom_image = (ZoomImageView) findViewById(R.id.imagezoom_image);
        imagezoom_image.setOnPhotoTapListener(new ZoomImageView.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {

                // Tapping the photo shows or hides the R.id.imagezoom view.
                if (findViewById(R.id.imagezoom).getVisibility() == View.GONE) {
                    findViewById(R.id.imagezoom).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.imagezoom).setVisibility(View.GONE);
                }
            }
        });
        // fetch the device info
        DisplayMetrics metrics = new DisplayMetrics();
        // The screen size in pixels becomes the target size for the sampled decode in the
        // plain-image branch.
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;
        int width = metrics.widthPixels;

        if (mediaControls == null) {
            mediaControls = new MediaController(ImageZoomNew.this);
            mediaControls.setAnchorView(simpleVideoView);
        }
        final Bundle extras = getIntent().getExtras();


        if (extras != null) {
            String ImagePath = getIntent().getStringExtra("video");
            if (ImagePath != null && !ImagePath.equals("")) {
                // This line calls equals on the "from" extra whenever "video" is non-empty. Only
                // the value "video" enters video mode; any other value leaves isVideo false and
                // loads nothing.
                if (getIntent().getStringExtra("from").equals("video")) {
                    if (getIntent().getStringExtra("playPost") != null) {
                        // The string is parsed as a decimal count of milliseconds. For example,
                        // "15000" makes playVideo seek to 15 s.
                        playPost = Long.parseLong(getIntent().getStringExtra("playPost"));
                    } else {
                        playPost = 0;
                    }
                    exoplayerView.setVisibility(View.VISIBLE);
                    rotateVideo.setVisibility(View.GONE);
                    mMyExoPlayer.pauseStopPlayer();
                    isVideo = true;
                    // The path is kept for onResume, which calls playVideo only when it is
                    // non-empty.
                    videPath = getIntent().getStringExtra("video");
                }
            } else {
                isVideo = false;
                if (extras.containsKey("ProfilePath")) {
                    exoplayerView.setVisibility(View.GONE);
                    String imageName = extras.getString("ProfilePath", "");
                    String usename = extras.getString("Profilepicname");

                    if (!imageName.equals("")) {
                        // imageFilePath holds the resolved path, and the share and save actions
                        // use it later. The raw name is loaded again through Glide below, and that
                        // bitmap replaces the first one when it arrives.
                        imageFilePath = AppUtils.getValidProfilePath(imageName);
                        AppUtils.loadImage(ImageZoomNew.this, imageFilePath, imagezoom_image, 0, R.mipmap.chat_attachment_profile_default_image_frame);

                        RequestBuilder<Bitmap> requestBuilder = Glide.with(ImageZoomNew.this)
                                .asBitmap();
                        requestBuilder.load(imageName);

                        requestBuilder.into(new BitmapImageViewTarget(imagezoom_image) {
                            @Override
                            public void setResource(Bitmap resource) {
                                super.setResource(resource);
                                if (resource != null)
                                    imagezoom_image.setImageBitmap(resource);
                            }
                        });
                    }
                    // The name is shown even when ProfilePath is empty and no image is loaded.
                    profilepic_usename.setVisibility(View.VISIBLE);
                    profilepic_usename.setText(usename);
                } else {
                    // Plain-image mode hides the player, the video view and the share button.
                    exoplayerView.setVisibility(View.GONE);
                    simpleVideoView.setVisibility(View.GONE);
                    share.setVisibility(View.GONE);
                    String imageName = extras.getString("image");
                    if (imageName == null)
                        imageName = getIntent().getStringExtra("image");
                    imageFilePath = imageName;

                    // Tries three decodes in order: sampled to the screen size, then full size
                    // from the file, then Glide. For example, an http URL fails both file decodes
                    // and reaches Glide.
                    Bitmap lowResImage = ImageUtils.decodeBitmapFromFile(imageName, width, height);

                    if (lowResImage != null) {
                        imagezoom_image.setImageBitmap(lowResImage);
                    } else {
                        Bitmap bm = BitmapFactory.decodeFile(imageName,
                                new BitmapFactory.Options());

                        if (bm == null) {

                            RequestBuilder<Bitmap> requestBuilder = Glide.with(ImageZoomNew.this)
                                    .asBitmap()
                                    .load(imageName);

                            // A failed Glide load only calls the base method, so the view stays
                            // empty.
                            requestBuilder.into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    imagezoom_image.setImageBitmap(resource);
                                }

                                @Override
                                public void onLoadFailed(Drawable errorDrawable) {
                                    super.onLoadFailed(errorDrawable);
                                }
                            });
                        } else {
                            imagezoom_image.setImageBitmap(bm);
                        }
                    }
                }
            }
        }

        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        share.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // imageFilePath is null in video mode and when no image name was given. In that
                // case new File throws, and the catch logs the error and hides the dialog.
                try {
                    initProgress("Initializing...", true);
                    tempUri = Uri.fromFile(new File(imageFilePath));
                    onShareClick();
                    hideProgressDialog();
                } catch (Exception e) {
                    AppLogger.e(TAG, "", e);
                    hideProgressDialog();
                }
            }
        });

        save.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                saveImage();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads the source and seeks to playPost. playPost comes from the
        // launching intent and is updated to the position reached when the player is paused.
        if (isVideo) {
            if(!videPath.isEmpty()){
                playVideo(videPath);
            }
        }
    }

    public void onShareClick() {

        String[] forbiddenChoices = { "com.any.package", "net.other.package" };
        Intent share = UiHelpers.createTypedIntent(Intent.ACTION_SEND, "image/*");
        share.putExtra(Intent.EXTRA_STREAM, tempUri);
        share.putExtra(Intent.EXTRA_TEXT, "");
        startActivity(generateCustomChooserIntent(share, forbiddenChoices));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releasing the player and setting the static field to null lets pausePlayer and
        // backIntent skip it through their null checks.
        if (mMyExoPlayer != null && mMyExoPlayer.getExoPlayer() != null) {
            mMyExoPlayer.getExoPlayer().release();
        }
        mMyExoPlayer = null;
    }

    @Override
    public void onStop() {
        super.onStop();
        if (isVideo) {
            pausePlayer();
        }
    }

    /**
     * Runs on the UI thread. It shows the thumbnail if the "videothumb" extra is non-empty, binds
     * the player to exoplayerView, prepares the URL and seeks to playPost before playing.
     */
    public void playVideo(String url) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getIntent().getStringExtra("videothumb") != null && !getIntent().getStringExtra("videothumb").equals("")) {
                    setVideoThumbnail(getIntent().getStringExtra("videothumb"));
                }
                // The progress bar stays visible until the player reports STATE_READY or an error.
                progress_bar.setVisibility(View.VISIBLE);
                mMyExoPlayer.loadPlayerNew(ImageZoomNew.this, 1, exoplayerView, new PlayerEventListener() {

                    @Override
                    public void onCompleted() {
                        Log.d("Image", "status12345.. video666......");
                    }

                    @Override
                    public void onError() {
                        AppLogger.d("ImageZoomNew", "#####onError: ");
                        if (progress_bar != null) {
                            Log.d("Image", "status12345.. video555......");
                            progress_bar.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onPlayerStateChanged(boolean bol, int playbackState) {
                        Log.d("Image", "status12345.. video888....");
                        if (playbackState == Player.STATE_READY) {
                            progress_bar.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onStartPlaying() {
                        Log.d("Image", "status12345.. video777......");
                    }

                    @Override
                    public void onVideoChanged(boolean hasNext, boolean hasPrevious) {
                        AppLogger.d("ImageZoomNew", "#####onVideoChanged: ");
                    }


                });
                AppLogger.d("videoUrlvideoUrl", url);

                exoplayerView.setUseController(true);
                mMyExoPlayer.setMediaSource(mMyExoPlayer.getMediaSourceFromUrl(ImageZoomNew.this, url));
                // The player is prepared with a progressive source read through
                // cacheDataSourceFactory, so the media passes through simpleCache.
                ProgressiveMediaSource videoSource = new ProgressiveMediaSource.Factory(cacheDataSourceFactory).createMediaSource(Uri.parse(url));
                mMyExoPlayer.getExoPlayer().prepare(videoSource);
                // The seek goes through the player attached to exoplayerView and uses playPost in
                // milliseconds, which is 0 on a fresh start.
                exoplayerView.getPlayer().seekTo(playPost);
                play();
            }
        });
    }
}
