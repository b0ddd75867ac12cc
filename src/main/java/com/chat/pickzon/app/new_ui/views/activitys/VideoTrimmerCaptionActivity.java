/*
 * Lets the user review selected media items, add a caption to each, and send the videos on to
 * another screen, trimming them first where needed. Videos are shown in a trimmer and images get
 * crop and rotate controls. onCreate turns the launching intent's "path" extra into a single video
 * StatusItem and stores it as the GallerySelection singleton's selection. It then reads that
 * selection back into pathList, sorted by selection time. currentIndex marks the item on display,
 * and setPreviewImage, swipes, thumbnail taps, caption edits and trimmer callbacks all read or
 * write pathList through it. On send, trimmed videos are cut on BackgroundExecutor, and gotoUpload
 * picks the next activity from the intent's "type" extra.
 */
package com.chat.pickzon.app.new_ui.views.activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.pickzon.R;
import com.chat.pickzon.app.Video_Recording.GallerySelectedVideo.GallerySelectedVideoWithAudio;
import com.chat.pickzon.app.adapter.RecyclerItemTouchListener;
import com.chat.pickzon.app.utils.AppLogger;
import com.chat.pickzon.app.utils.AppUtils;
import com.chat.pickzon.app.utils.VideoRequestHandler;
import com.chat.pickzon.app.widget.AvnNextLTProDemiTextView;
import com.chat.pickzon.core.BaseActivity;
import com.chat.pickzon.core.SessionManager;
import com.chat.pickzon.core.message.MessageFactory;
import com.chat.pickzon.crop.CropHelper;
import com.chat.pickzon.crop.CropImageView;
import com.chat.pickzon.status.controller.interfaces.SwipeTouchListener;
import com.soundcloud.android.crop.CropImageActivity;
import com.squareup.picasso.Picasso;

import id.zelory.compressor.Compressor;
import hani.momanii.supernova_emoji_library.Actions.EmojIconActions;
import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText;
import app.status.model.StatusItem;
import life.knowledge4.videotrimmer.utils.BackgroundExecutor;
import life.knowledge4.videotrimmer.utils.TrimVideoUtils;
import status.GallerySelection;
import life.knowledge4.videotrimmer.interfaces.OnK4LVideoListener;
import life.knowledge4.videotrimmer.interfaces.OnTrimVideoListener;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Random;

import life.knowledge4.videotrimmer.K4LVideoTrimmerNew;

/**
 * The type Video trimmer with caption activity.
 */
public class VideoTrimmerCaptionActivity extends BaseActivity implements View.OnClickListener, OnTrimVideoListener, OnK4LVideoListener {

    private static final String TAG = "VideoTrimmerCaptionActivity";


    /**
     * Built in onCreate with a VideoRequestHandler registered, so loads prefixed with
     * VideoRequestHandler.SCHEME_VIDEO go through that handler; shut down in onDestroy.
     */
    private Picasso picassoInstance;
    private K4LVideoTrimmerNew videoTrimmer;
    /**
     * Items on screen, ordered by getTimeSelected after onCreate sorts them; thumbnail adapter
     * positions are indexes into this list.
     */
    private ArrayList<StatusItem> pathList = new ArrayList<>();
    private HorizontalAdapter horizontalAdapter;
    /**
     * Index into pathList of the item on display; trimmer callbacks and caption writes target it,
     * setPreviewImage sets it and deleting an item resets it to 0.
     */
    private int currentIndex = 0;
    private EmojiconEditText edCaption;
    /**
     * Keeps the current item's caption in step with the caption field.
     */
    TextWatcher watch = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The write is posted rather than done inline. setPreviewImage updates currentIndex
            // before calling setText, so the posted write stores a newly shown item's own caption
            // back on that same item.
            edCaption.post(new Runnable() {
                @Override
                public void run() {
                    // Skips the write once pathList has been emptied, as the back button and a
                    // cancelled result do.
                    if (currentIndex > -1 && pathList.size() > 0) {
                        StatusItem statusItem = pathList.get(currentIndex);
                        statusItem.setCaption(edCaption.getText().toString().trim());
                    }
                }
            });

        }
    };
    private SwipeTouchListener onSwipeTouchListener;
    private ImageView selectimage;
    private ImageView crop;
    private ImageView rotate;
    private RecyclerView image_recyclerview;
    /**
     * Shared with GallerySelection and keyed by integer; delete removes entries from it and
     * onBackPressed writes it back to the singleton.
     */
    private HashMap<Integer, StatusItem> selectedGalleryItems;
    private String from;
    private EmojIconActions emojIcon;
    /**
     * Last compressed crop result; rotate works from this bitmap, not from what is currently
     * displayed.
     */
    private Bitmap myBitmap;
    /**
     * Running total of rotation in degrees, growing by 90 on each rotate tap.
     */
    private int rotateangle = 0;
    private String mCurrentUserId;
    /**
     * Set when a trim callback returns a URI whose path is null.
     */
    private boolean videoTrimmingProblemFound = false;
    /**
     * Created in onCreate on the main thread; onVideoPrepared posts trimmer setup through it and
     * onStop clears its queue.
     */
    private Handler handler;
    /**
     * Container whose content is replaced by a fresh trimmer each time a video is previewed.
     */
    private LinearLayout trimmerLayoutHolder;
    /**
     * Holds the intent's "type" extra; gotoUpload switches on it to choose the next screen.
     */
    private String intentFrom = "";
    private ImageView delete;
    /**
     * Holds the intent's "path" extra, the video path; also used as the URI sent for an untrimmed
     * video.
     */
    String mReceiverName = "";


    /**
     * In seconds; onVideoPrepared compares it with milliseconds, so 30 becomes a 30000 ms limit.
     */
    private static final int MAX_VIDEO_DURATION = 30;


    /**
     * Rotates about the origin with filtering, and Bitmap.createBitmap sizes the result to the
     * rotated bounds, so a 1080x1920 source at 90 degrees gives 1920x1080. Any exception,
     * including one from a null source, returns null, and the rotate handler checks for that.
     */
    public static Bitmap RotateBitmap(Bitmap source, float angle) {
        try {
            Matrix matrix = new Matrix();
            matrix.postRotate(angle);
            return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix,
                    true);
        } catch (Exception e) {

            return null;
        }
    }

    /**
     * Opens the soundcloud CropImageActivity with a 1:1 aspect, writing into "cropped" in the
     * cache dir; onActivityResult reads the "output" extra back under request code 6709.
     */
    private void beginCrop(Uri source) {
        Intent intent = new Intent();
        intent.setData(source);
        intent.putExtra("output", Uri.fromFile(new File(getCacheDir(), "cropped")));
        intent.putExtra("aspect_x", 1);
        intent.putExtra("aspect_y", 1);
        intent.setClass(this, CropImageActivity.class);
        startActivityForResult(intent, 6709);
    }

    /**
     * Used while a video is shown. Besides hiding crop, it shrinks it to 1 px wide and removes its
     * listener so it cannot be tapped; delete is left untouched.
     */
    private void hideMenuItems() {
        crop.setVisibility(View.INVISIBLE);
        crop.getLayoutParams().width = 1;
        crop.setOnClickListener(null);
        rotate.setVisibility(View.GONE);
    }

    /**
     * Inflates a new trimmer for the given path and registers this activity as its trim and video
     * listener. Later getCurrentPosition and onVideoPrepared calls therefore apply to pathList at
     * currentIndex. Any failure is only printed.
     */
    private void initAndShowVideoTrimmer(String path) {
        try {
            LayoutInflater inflater = (LayoutInflater) getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View videoTrimmerLayout = inflater.inflate(R.layout.status_video_trimmer_layout, null);
            // Drops the previous item's trimmer so only one is attached at a time.
            trimmerLayoutHolder.removeAllViews();

            videoTrimmer = videoTrimmerLayout.findViewById(R.id.trimmer_view);

            videoTrimmer.setVideoURI(Uri.parse(path));

            trimmerLayoutHolder.addView(videoTrimmer);

            // Lets swipes over the trimmer move between items, as they do over the image.
            videoTrimmer.setOnTouchListener(onSwipeTouchListener);
            videoTrimmer.setVisibility(View.VISIBLE);
            videoTrimmer.setOnTrimVideoListener(this);
            videoTrimmer.setOnK4LVideoListener(this);

            videoTrimmer.setVideoInformationVisibility(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the bitmap as a quality-100 JPEG into MessageFactory.IMAGE_STORAGE_PATH, creating the
     * folder if needed. It then points the current item's local path at the new file and refreshes
     * the thumbnails.
     */
    private void saveImage(Bitmap finalBitmap) {
        File myDir = new File(MessageFactory.IMAGE_STORAGE_PATH);
        if (!myDir.exists()) {
            myDir.mkdirs();
        }

        // nextInt(10000) gives 0 to 9999, so names run from "Image-0.jpg" to "Image-9999.jpg";
        // when a name repeats, the delete below removes the older file first.
        int n = new Random().nextInt(10000);
        String fname = "Image-" + n + ".jpg";
        File file = new File(myDir, fname);
        if (file.exists()) {
            file.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(file);
            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();

        } catch (Exception e) {
            AppLogger.error(TAG, "saveImage: ", e);
        }
        StatusItem statusItem = pathList.get(currentIndex);
        statusItem.setLocalPath(file.getAbsolutePath());
        if (horizontalAdapter != null)
            horizontalAdapter.notifyDataSetChanged();
    }

    /**
     * A new adapter each time; after a delete this rebinds every thumbnail to the shortened list.
     */
    private void setAdapter() {
        horizontalAdapter = new HorizontalAdapter();
        image_recyclerview.setAdapter(horizontalAdapter);
    }

    /**
     * A video hides the image view and crop and rebuilds the trimmer; an image shows the image
     * view, hides the trimmer and shows delete and crop. The position must be inside pathList, as
     * pathList.get throws otherwise; swipe checks the range, and the other callers pass 0 on a
     * non-empty list or a tapped thumbnail position.
     */
    private void setPreviewImage(int position) {
        StatusItem item = pathList.get(position);
        if (item != null) {
            if (item.isVideo()) {
                hideMenuItems();

                selectimage.setVisibility(View.GONE);
                initAndShowVideoTrimmer(item.getLocalPath());
                picassoInstance.load(VideoRequestHandler.SCHEME_VIDEO + ":" + item.getLocalPath())
                        .into(selectimage, null);
            } else {
                selectimage.setVisibility(View.VISIBLE);

                View tv = videoTrimmer;
                if (tv != null) {
                    tv.setVisibility(View.GONE);
                }
                showMenuItems();
                AppUtils.loadLocalImage(this, item.getLocalPath(), selectimage);
            }
            // Index is set before the caption so the watcher's posted write goes to this item.
            currentIndex = position;
            edCaption.setText(pathList.get(position).getCaption());
        }
    }

    private void showMenuItems() {
        delete.setVisibility(View.VISIBLE);
        crop.setVisibility(View.VISIBLE);
        rotate.setVisibility(View.GONE);
    }

    /**
     * i is +1 for a left swipe and -1 for a right one; with currentIndex 2 and 3 items, a left
     * swipe tries 3, which fails the size check, so nothing changes.
     */
    private void swipe(int i) {
        try {
            int position = currentIndex + i;

            if (position >= 0 && pathList != null && position < pathList.size()) {
                StatusItem item = pathList.get(position);

                if (item != null) {
                    setPreviewImage(position);
                    image_recyclerview.getLayoutManager().scrollToPosition(position);

                }
            }
        } catch (Exception e) {
            AppLogger.error(TAG, "swipe: ", e);
        }
    }

    /**
     * Trimmer callback with the chosen range; storing it and marking the item trimmed makes send
     * cut this video from start to end.
     */
    @Override
    public void getCurrentPosition(int start, int end) {
        AppLogger.debug(TAG, "getCurrentPosition: " + start);
        AppLogger.debug(TAG, "getCurrentPosition: " + end);
        pathList.get(currentIndex).setVideoStartPosition(start);
        pathList.get(currentIndex).setVideoEndPosition(end);
        pathList.get(currentIndex).setTrimmed(true);
    }

    /**
     * Only logs; the trimmed file produced on send is handled by the listener passed to
     * TrimVideoUtils.startTrim there.
     */
    @Override
    public void getResult(final Uri uri) {
        if (uri != null && uri.getPath() != null) {
            AppLogger.debug(TAG, "getResult: " + uri.getPath());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        // Result from the CropHelper crop. The cropped file is compressed, shown, kept as myBitmap
        // for rotation, then saved as a new file for the current item.
        if (requestCode == 203) {
            CropImageView.CropResult cropResult = CropHelper.getActivityResult(result);
            if (resultCode == RESULT_OK) {
                String path = cropResult.getUri().getPath();


                File file = new File(path);

                try {
                    Bitmap protraitPic = new Compressor(this).compressToBitmap(file);
                    selectimage.setImageBitmap(protraitPic);
                    myBitmap = protraitPic;
                    saveImage(protraitPic);
                    selectimage.setScaleType(ImageView.ScaleType.FIT_XY);
                } catch (java.io.IOException e) {
                    e.printStackTrace();
                }
            } else if (resultCode == 204) {
                Exception error = cropResult.getError();

            }
        } else if (requestCode == 6709 && resultCode == RESULT_OK) {
            final String path = ((Uri) result.getParcelableExtra("output")).getPath();

            File imgFile = new File(path);


            try {
                Bitmap protraitPic = new Compressor(this).compressToBitmap(imgFile);


                selectimage.setImageBitmap(protraitPic);
                myBitmap = protraitPic;
                saveImage(protraitPic);
            } catch (java.io.IOException e) {
                e.printStackTrace();
            }


        } else if (requestCode != 6709 || resultCode != RESULT_CANCELED) {
            if (resultCode == RESULT_CANCELED) {
                pathList.clear();
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Publishes the map, including any deletions, back to the shared selection before leaving.
        GallerySelection.getInstance().selectedGalleryItems = selectedGalleryItems;
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        AppLogger.debug(TAG, "onClick: ");
        switch (view.getId()) {
            // finish only schedules closing, so clearing the list afterwards still runs in this
            // call.
            case R.id.ibBack:
                setResult(RESULT_CANCELED, new Intent());
                finish();
                pathList.clear();
                break;


            // With more than one item, removes the current one; with only one, empties the shared
            // selection and closes.
            case R.id.delete:
                if (pathList == null) {
                    return;
                }
                if (pathList.size() > 1) {
                    try {
                        if (currentIndex < pathList.size()) {

                            pathList.get(currentIndex).setVideoStartPosition(0);
                            pathList.get(currentIndex).setVideoEndPosition(0);

                            StatusItem statusItem = pathList.get(currentIndex);
                            pathList.remove(currentIndex);
                            try {
                                // HashMap.values().remove drops one entry whose value equals this
                                // item; the keys of the remaining entries stay as they were.
                                selectedGalleryItems.values().remove(statusItem);
                            } catch (Exception a) {
                                AppLogger.error(TAG, "onClick: ", a);
                            }
                        }

                        // Size was above 1 and at most one item was removed, so at least one item
                        // remains here.
                        if (pathList.size() > 0) {
                            setAdapter();
                            if (pathList.size() > 0) {
                                setPreviewImage(0);
                                currentIndex = 0;
                                // The thumbnail strip is hidden when a single item is left.
                                if (pathList.size() == 1) {
                                    image_recyclerview.setVisibility(View.GONE);
                                } else {

                                    image_recyclerview.setVisibility(View.VISIBLE);
                                }

                            } else {
                                finish();
                            }
                        } else {
                            finish();
                        }
                    } catch (Exception e) {
                        AppLogger.error(TAG, "onClick: ", e);
                    }

                } else {
                    GallerySelection.getInstance().selectedGalleryItems = new HashMap<>();
                    finish();
                }
                break;

            case R.id.crop:
                // Opens the crop screen on the current item's file; the result arrives in
                // onActivityResult.
                CropHelper.activity().setGuidelines(CropImageView.CropGuidelines.ON).start(this, pathList.get(currentIndex).getLocalPath());
                break;
            case R.id.rotate:
                try {
                    // The angle is cumulative and always applied to myBitmap, so the third tap
                    // rotates the last crop by 270 degrees.
                    rotateangle = rotateangle + 90;
                    Bitmap cv = RotateBitmap(myBitmap, rotateangle);
                    if (cv != null) {
                        selectimage.setImageBitmap(cv);
                        saveImage(cv);
                    }
                } catch (Exception e) {
                    AppLogger.error(TAG, "rotate ", e);
                }
                break;

            // Walks pathList in order; j counts items so the progress text reads like "Processing
            // status 2/3".
            case R.id.iv_send_btn:
                AppLogger.debug(TAG, "onClick: send button");
                if (pathList != null && pathList.size() > 0) {

                    int j = 0;
                    boolean trimQueued = false;
                    for (StatusItem statusModel : pathList) {
                        j++;
                        // Only videos are handled in this loop; image items get no action here.
                        if (statusModel.isVideo()) {
                            AppLogger.debug(TAG, "onClick: send isVideo");
                            // Marked by getCurrentPosition or by onVideoPrepared for videos over
                            // the limit; these are cut in the background before upload.
                            if (statusModel.isTrimmed()) {
                                //Trim them and then send
                                trimQueued = true;

                                // The dialog text is reset for each trimmed video, and a separate
                                // background task is queued for each one.
                                initProgress("Processing status " + j + "/" + pathList.size(), false);
                                showProgressDialog();

                                BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
                                    @Override
                                    public void execute() {
                                        try {
                                            int end = statusModel.getVideoEndPosition();
                                            AppLogger.debug(TAG, "uploadStatus: " + end);
                                            // Output folder depends on the SDK level: above Q it
                                            // comes from AppUtils, otherwise it is the external
                                            // storage root.
                                            String dstPath = Build.VERSION.SDK_INT > Build.VERSION_CODES.Q
                                                    ? AppUtils.getAlbumStorageDirForQMp3Audio(VideoTrimmerCaptionActivity.this)
                                                    : Environment.getExternalStorageDirectory().getPath() + File.separator;
                                            TrimVideoUtils.startTrim(new File(statusModel.getLocalPath()), dstPath, statusModel.getVideoStartPosition(),
                                                    end, new OnTrimVideoListener() {
                                                        @Override
                                                        public void getResult(Uri uri) {
                                                            if (uri != null) {
                                                                AppLogger.debug(TAG, "getResult: " + uri.getPath());
                                                                if (uri.getPath() != null) {

                                                                    gotoUpload(uri);


                                                                } else {
                                                                    videoTrimmingProblemFound = true;
                                                                }
                                                            }
                                                        }

                                                        public void cancelAction() {

                                                        }

                                                        public void onTrimStarted() {

                                                        }

                                                        @Override
                                                        public void getCurrentPosition(int start, int end) {

                                                        }

                                                        @Override
                                                        public void onError(String message) {
                                                            // showTrimError hides the dialog and shows the
                                                            // message on the UI thread.
                                                            showTrimError(message);
                                                        }
                                                    });
                                        } catch (Exception e) {
                                            AppLogger.error(TAG, "uploadStatus: ", e);
                                            showTrimError(e.getMessage());
                                        }

                                    }
                                });


                            } else {
                                // An untrimmed video is sent using the intent's original path, not
                                // the item's own local path.
                                gotoUpload(Uri.parse(mReceiverName));

                            }
                        }


                    }
                    // Without a queued trim nothing else would dismiss the dialog; otherwise
                    // gotoUpload or showTrimError hides it.
                    if (!trimQueued) {
                        hideProgressDialog();
                    }

                }
                break;
            default:
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_trimmer_new);
        handler = new Handler();
        VideoRequestHandler videoRequestHandler = new VideoRequestHandler();
        Picasso.Builder builder = new Picasso.Builder(getApplicationContext());
        builder.addRequestHandler(videoRequestHandler);

        picassoInstance = builder.build();


        SessionManager sessionManager = SessionManager.getInstance(this);
        from = sessionManager.getCurrentUserID();
        mCurrentUserId = sessionManager.getCurrentUserID();
        ImageView ibBack = (ImageView) findViewById(R.id.ibBack);
        selectimage = (ImageView) findViewById(R.id.selectimage);
        // Creates onSwipeTouchListener, which is null until this call, so it must run before the
        // views below take it.
        setTouchListener(this);

        selectimage.setOnTouchListener(onSwipeTouchListener);

        trimmerLayoutHolder = findViewById(R.id.trimmer_view_holder);

        ImageView send = (ImageView) findViewById(R.id.iv_send_btn);
        delete = (ImageView) findViewById(R.id.delete);
        ImageView emoji = (ImageView) findViewById(R.id.emojiButton);
        crop = (ImageView) findViewById(R.id.crop);
        rotate = (ImageView) findViewById(R.id.rotate);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        View rootView = (View) findViewById(R.id.mainRelativeLayout);
        AvnNextLTProDemiTextView mTitleTextView = (AvnNextLTProDemiTextView) findViewById(R.id.sendername);
        edCaption = (EmojiconEditText) findViewById(R.id.ed_caption);

        image_recyclerview = (RecyclerView) findViewById(R.id.image_recyclerview);
        LinearLayoutManager mHorizontalLayoutManager0 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        image_recyclerview.setLayoutManager(mHorizontalLayoutManager0);

        Intent intent = getIntent();
        if (intent != null) {
            mReceiverName = intent.getStringExtra("path");
            intentFrom = intent.getStringExtra("type");
            Log.d("intentFrom", mReceiverName);
            Log.d("intentFrom", intentFrom);
            // The item is marked as a video and tied to the current user; no selection time is set
            // here.
            StatusItem selectedGalleryItem = new StatusItem();
            selectedGalleryItem.setUserId(SessionManager.getInstance(this).getCurrentUserID());
            selectedGalleryItem.setLocalPath(mReceiverName);
            selectedGalleryItem.setVideo(true);
            // Replaces any previous gallery selection with this single entry under key 0, which
            // the block near the end of onCreate reads back.
            HashMap<Integer, StatusItem> hashMap = new HashMap<>();
            hashMap.put(0, selectedGalleryItem);
            GallerySelection.getInstance().selectedGalleryItems = hashMap;
            // The trimmer is built here and again by setPreviewImage(0) below.
            initAndShowVideoTrimmer(mReceiverName);
        }

        ibBack.setOnClickListener(this);


        // Connects the emoji panel to the caption field, and the toggle button switches between
        // the keyboard and smiley icons.
        emojIcon = new EmojIconActions(this, rootView, edCaption, emoji);
        emoji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                emojIcon.ShowEmojIcon();
            }
        });
        emojIcon.setIconsIds(R.drawable.ic_action_keyboard, R.drawable.smiley);
        emojIcon.setKeyboardListener(new EmojIconActions.KeyboardListener() {
            @Override
            public void onKeyboardOpen() {
                AppLogger.error("", "Keyboard opened!");
            }

            @Override
            public void onKeyboardClose() {
                AppLogger.error("", "Keyboard Closed!");
            }
        });
        edCaption.addTextChangedListener(watch);

        send.setOnClickListener(this);
        crop.setOnClickListener(this);
        rotate.setOnClickListener(this);
        delete.setOnClickListener(this);


        image_recyclerview.addOnItemTouchListener(new RecyclerItemTouchListener(this, image_recyclerview,
                new RecyclerItemTouchListener.ItemClickCallback() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Tapping a thumbnail previews that item and makes it current.
                        setPreviewImage(position);
                    }

                    @Override
                    public void onItemLongClick(View view, int position) {
                    }
                }));


        if (GallerySelection.getInstance().selectedGalleryItems != null) {
            selectedGalleryItems = GallerySelection.getInstance().selectedGalleryItems;
            pathList.clear();
            if (selectedGalleryItems.size() > 0) {
                for (Integer position : selectedGalleryItems.keySet()) {
                    AppLogger.debug(TAG, "onCreate: " + position);
                    long timer = selectedGalleryItems.get(position).getTimeSelected();
                    pathList.add(selectedGalleryItems.get(position));
                }
            }
        }
        if (pathList.size() > 0) {
            // Ascending by selection time; for times 1200 and 900 the 900 item comes first and is
            // previewed. HashMap key order does not decide the order.
            Collections.sort(pathList, new Comparator<StatusItem>() {
                @Override
                public int compare(StatusItem reference1, StatusItem reference2) {
                    return Long.compare(reference1.getTimeSelected(), reference2.getTimeSelected());
                }
            });
        }
        if (pathList.size() > 0) {

            setPreviewImage(0);
        }
        // Attached last, once pathList holds its final contents.
        setAdapter();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Removes all of the Runnable and Messages in the queue.
        if (handler != null) {
            // Drops pending posts, such as the trimmer setup from onVideoPrepared, so they do not
            // run after the screen stops.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onVideoPrepared(int totalVideoDurationMs) {
        AppLogger.debug(TAG, "onVideoPrepared: ");
        if (totalVideoDurationMs > (MAX_VIDEO_DURATION * 1000)) {
            pathList.get(currentIndex).setTrimmed(true);
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                int start = pathList.get(currentIndex).getVideoStartPosition();
                int end = pathList.get(currentIndex).getVideoEndPosition();

                AppLogger.debug(TAG, "K4LVideoTrimmerNew run: " + start);
                AppLogger.debug(TAG, "K4LVideoTrimmerNew run: " + end);
                if (start > 0 || end > 0) {
                    videoTrimmer.setStartPosition(start);
                    videoTrimmer.setEndPosition(end);
                    videoTrimmer.setSeekBarPosition();
                }
                videoTrimmer.setTimeFrames();
            }
        });
    }

    private void setTouchListener(Context context) {
        // A left swipe moves to the next item and a right swipe to the previous one, bounded by
        // swipe.
        onSwipeTouchListener = new SwipeTouchListener(context) {
            @Override
            public void onSwipeLeft() {
                super.onSwipeLeft();
                AppLogger.debug(TAG, "onSwipeLeft: ");
                swipe(1);
            }

            @Override
            public void onSwipeRight() {
                super.onSwipeRight();
                swipe(-1);
            }
        };
    }

    /**
     * Trim listener callback; only logs.
     */
    public void cancelAction() {
        AppLogger.debug(TAG, "cancelAction: ");
    }

    /**
     * Trim listener callback; only logs.
     */
    public void onTrimStarted() {
        AppLogger.debug(TAG, "onTrimStarted: ");
    }

    /**
     * Method is used to navigate to upload Video screen
     */
    public void gotoUpload(Uri uri) {
        // Runs on the UI thread, so trim callbacks from background threads may call it. "1" opens
        // UploadPostActivity with the path and feed_type. "2" stores the path in the session and
        // opens StatusPreviewActivity. "0" opens GallerySelectedVideoWithAudio with the same path
        // as both video_path and draft_file. Each of these also closes this screen; any other
        // value only hides the dialog.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideProgressDialog();
                switch (intentFrom) {
                    case "1":
                        Intent i = new Intent(getApplicationContext(), UploadPostActivity.class);
                        i.putExtra("path", uri.getPath());
                        i.putExtra("feed_type", "CaptureVideo");
                        startActivity(i);
                        finish();
                        break;
                    case "2":
                        SessionManager.getInstance(VideoTrimmerCaptionActivity.this).setFeedImagelist(uri.getPath());
                        Intent intent = new Intent(getApplicationContext(), StatusPreviewActivity.class);
                        intent.putExtra("by_cammera", "no");
                        startActivity(intent);
                        finish();
                        break;
                    case "0":
                        Intent intentSupplier = new Intent(VideoTrimmerCaptionActivity.this, GallerySelectedVideoWithAudio.class);

                        intentSupplier.putExtra("video_path", uri.getPath());
                        intentSupplier.putExtra("draft_file", uri.getPath());
                        intentSupplier.putExtra("type", "0");
                        intentSupplier.putExtra("typeBols", "1");

                        startActivity(intentSupplier);
                        finish();
                        break;

                }
            }
        });
    }

    @Override
    public void onError(String s) {
        AppLogger.debug(TAG, "onError: " + s);

    }

    private void showTrimError(final String message) {
        // Called from background trim code, so the dialog and toast are posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideProgressDialog();
                Toast.makeText(VideoTrimmerCaptionActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The type Horizontal adapter.
     */
    public final class HorizontalAdapter extends RecyclerView.Adapter<HorizontalAdapter.ThumbnailViewHolder> {

        /**
         * The type Thumbnail view holder.
         */
        public final class ThumbnailViewHolder extends RecyclerView.ViewHolder {
            /**
             * listimage shows the thumbnail; ivVideoIcon marks video items.
             */
            ImageView listimage;
            ImageView ivVideoIcon;


            /**
             * Creates a thumbnail view holder.
             *
             * @param itemView the item view
             */
            public ThumbnailViewHolder(View itemView) {
                super(itemView);
                listimage = (ImageView) itemView.findViewById(R.id.listimage);
                ivVideoIcon = (ImageView) itemView.findViewById(R.id.video_icon);

            }


        }

        @Override
        public ThumbnailViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.listrow_status_gallery_caption,
                    viewGroup, false);
            ThumbnailViewHolder holder = new ThumbnailViewHolder(v);
            return holder;
        }

        @Override
        public void onBindViewHolder(ThumbnailViewHolder holder, int position) {
            if (pathList != null && pathList.get(position) != null) {
                StatusItem statusItem = pathList.get(position);
                if (statusItem.isVideo()) {

                    holder.ivVideoIcon.setVisibility(View.VISIBLE);
                    holder.listimage.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.black));
                    picassoInstance.load(VideoRequestHandler.SCHEME_VIDEO + ":" + statusItem.getLocalPath())
                            .into(holder.listimage, null);
                } else {
                    AppUtils.loadLocalImage(VideoTrimmerCaptionActivity.this, statusItem.getLocalPath(), holder.listimage);
                    // Holders are recycled, so the icon must be hidden again when a holder that
                    // showed a video now shows an image.
                    holder.ivVideoIcon.setVisibility(View.GONE);
                }
            }
        }


        @Override
        public int getItemCount() {
            // Reads the live list, so notifyDataSetChanged after saveImage or a new adapter after
            // delete reflects the current items.
            return pathList.size();
        }

    }


    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // The Picasso instance was built for this activity in onCreate, so it is shut down here
        // before the activity is destroyed.
        if (picassoInstance != null) {
            picassoInstance.shutdown();
        }
        super.onDestroy();
    }
}
