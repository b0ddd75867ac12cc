/*
 * Shows the images and videos picked in the gallery, lets the user caption, crop, rotate, trim or
 * drop each one, and then stores them all as statuses for the current user. onCreate takes the
 * picked items from the GallerySelection singleton, sorts them by selection time into pathList and
 * previews the first one. The thumbnail strip, swipes and the delete button all change the preview
 * through setPreviewImage, which keeps currentIndex pointing at the shown item. Caption edits,
 * crop and rotate results and trimmer moves are all written into the StatusItem at currentIndex,
 * so that index must be set before any of them fire. On send, each item is inserted into the
 * status database, trimmed videos only after a background cut, and the screen finishes with result
 * code 6.
 */
package com.chat.pickzon.status.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.OutlinedExpressions;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.pickzon.R;
import com.chat.pickzon.app.adapter.RecyclerItemTouchListener;
import com.chat.pickzon.app.utils.VideoRequestHandler;
import com.chat.pickzon.app.utils.AppLogger;
import com.chat.pickzon.app.utils.AppUtils;
import com.chat.pickzon.app.widget.AvnNextLTProDemiTextView;
import com.chat.pickzon.core.BaseActivity;
import com.chat.pickzon.core.CoreController;
import com.chat.pickzon.core.SessionManager;
import com.chat.pickzon.core.message.MessageFactory;
import com.chat.pickzon.crop.CropHelper;
import com.chat.pickzon.crop.CropImageView;
import com.chat.pickzon.status.controller.interfaces.SwipeTouchListener;
import com.soundcloud.android.crop.Crop;
import com.soundcloud.android.crop.CropImageActivity;
import com.squareup.picasso.Picasso;

import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Random;

import life.knowledge4.videotrimmer.K4LVideoTrimmerNew;

import life.knowledge4.videotrimmer.interfaces.OnK4LVideoListener;
import life.knowledge4.videotrimmer.interfaces.OnTrimVideoListener;
import life.knowledge4.videotrimmer.utils.BackgroundExecutor;
import life.knowledge4.videotrimmer.utils.TrimVideoUtils;
import hani.momanii.supernova_emoji_library.Actions.EmojIconActions;
import id.zelory.compressor.Compressor;
import status.GallerySelection;
import app.status.model.StatusItem;

public class StatusCaptionActivity extends BaseActivity implements View.OnClickListener,
        OnTrimVideoListener, OnK4LVideoListener {
    private static final String TAG = StatusCaptionActivity.class.getSimpleName();
    /**
     * Limit in seconds. onVideoPrepared multiplies it by 1000 and compares it with the reported
     * duration, so 30 becomes 30000.
     */
    private static final int MAX_VIDEO_DURATION = 30;
    private EmojIconActions emojIcon;
    private ImageView delete;
    private ImageView crop;
    private ImageView rotate;
    private SwipeTouchListener onSwipeTouchListener;
    private EmojiconEditText edCaption;

    private Handler handler;

    private Picasso picassoInstance;
    private String from;

    private ImageView selectimage;
    /**
     * Index in pathList of the item now on screen. The caption watcher, crop, rotate, trimmer
     * callbacks and saveImage all write to the item at this index.
     */
    private int currentIndex = 0;
    private RecyclerView image_recyclerview;
    /**
     * Items in selection order. These are the same StatusItem objects held as values in
     * selectedGalleryItems, so edits made here also show through that map.
     */
    private ArrayList<StatusItem> pathList = new ArrayList<>();
    private String mCurrentUserId;
    /**
     * After onCreate this is the very map held by GallerySelection, not a copy, so removals made
     * by delete change the singleton's map as well.
     */
    private HashMap<Integer, StatusItem> selectedGalleryItems;
    private LinearLayout trimmerLayoutHolder;
    /**
     * Rebuilt each time a video is previewed, and null until the first video is shown, which is
     * why setPreviewImage checks it before hiding it.
     */
    private K4LVideoTrimmerNew videoTrimmer;

    /**
     * afterTextChanged posts the write onto the caption view's queue, so the trimmed text is
     * stored after the change is applied. setPreviewImage also fires this watcher through setText,
     * and because it sets currentIndex first, the posted write lands on the newly shown item. The
     * index and size check keeps an empty list from throwing.
     */
    TextWatcher watch = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(final Editable s) {
            edCaption.post(new Runnable() {
                @Override
                public void run() {

                    if (currentIndex > -1 && pathList.size() > 0) {
                        pathList.get(currentIndex).setCaption(edCaption.getText().toString().trim());
                    }

                }
            });
        }
    };
    /**
     * Last bitmap produced by a crop. Rotation always starts from this bitmap, not from the
     * previously rotated one.
     */
    private Bitmap myBitmap;
    /**
     * Grows by 90 on each rotate tap, so successive taps rotate myBitmap by 90, 180, 270 and 360
     * degrees. Each tap therefore turns the preview a further quarter turn.
     */
    private int rotateangle = 0;

    /**
     * Draws source through a rotation matrix with filtering. createBitmap sizes the output to the
     * rotated bounds, so a 90-degree turn swaps width and height. Any exception, including a null
     * source, gives null, which the rotate case checks before using the result.
     */
    public static Bitmap RotateBitmap(Bitmap source, float angle) {

        try {
            Matrix matrix = new Matrix();
            matrix.postRotate(angle);
            return Bitmap.createBitmap(source, 0, 0, source.getWidth(),
                    source.getHeight(), matrix, true);

        } catch (Exception e) {
            return null;
        }

    }

    /**
     * The crop result comes back under request code Crop.REQUEST_CROP and is read from the
     * "output" extra in onActivityResult.
     */
    private void beginCrop(Uri source) {
        // The output goes to one fixed file named "cropped" in the cache directory, so each crop
        // overwrites the previous one. Aspect extras of 1 and 1 ask for a square crop.
        Uri outputUri = Uri.fromFile(new File(getCacheDir(), "cropped"));
        Intent intent = OutlinedExpressions.intentWithExtras(source, "output", outputUri, "aspect_x", 1);
        intent.putExtra("aspect_y", 1);
        intent.setClass(this, CropImageActivity.class);
        startActivityForResult(intent, Crop.REQUEST_CROP);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // The compressed bitmap becomes myBitmap, the base for later rotations, and saveImage
        // points the current item at a new file.
        if (requestCode == CropHelper.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // The result is read from the returned intent before resultCode is checked, so the
            // error branch can still reach it.
            CropImageView.CropResult result = CropHelper.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                String imagePath = result.getUri().getPath();
                File imgFile = new File(imagePath);
                try {
                // The cropped file is compressed into a bitmap. On an IOException the preview,
                // myBitmap and the item's path all stay as they were.
                Bitmap bitmap = new Compressor(this).compressToBitmap(imgFile);
                selectimage.setImageBitmap(bitmap);
                myBitmap = bitmap;
                saveImage(bitmap);
                } catch (java.io.IOException e) {
                    e.printStackTrace();
                }


                // FIT_XY stretches the cropped bitmap to fill the preview, whatever its aspect
                // ratio.
                selectimage.setScaleType(ImageView.ScaleType.FIT_XY);
            }
            else if (resultCode == 204) {
                Exception error = result.getError();
            }
        } else if (requestCode == Crop.REQUEST_CROP && resultCode == RESULT_OK) {
            // The Uri comes from the "output" extra that beginCrop put on the request, which
            // points at the "cropped" cache file.
            Uri croppedImageUri = data.getParcelableExtra("output");
            String imagePath = croppedImageUri.getPath();
            File imgFile = new File(imagePath);
            try {
            Bitmap bitmap = new Compressor(this).compressToBitmap(imgFile);
            selectimage.setImageBitmap(bitmap);


            myBitmap = bitmap;
            saveImage(bitmap);
            } catch (java.io.IOException e) {
                e.printStackTrace();
            }
        } else if (requestCode == Crop.REQUEST_CROP && resultCode == RESULT_CANCELED) {
            // A cancelled crop keeps the current selection
        } else if (resultCode == RESULT_CANCELED) {
            // This is reached only for a cancelled result of neither crop request. A cancelled
            // CropHelper crop enters the first branch and leaves everything as it is.
            pathList.clear();
            finish();
        }

    }


    @Override
    public void onBackPressed() {
        // Hands the map, minus any deleted items, back to GallerySelection before the normal back
        // handling finishes the screen.
        GallerySelection.getInstance().selectedGalleryItems = selectedGalleryItems;
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        AppLogger.d(TAG, "onClick: ");
        switch (v.getId()) {
            case R.id.ibBack:
                // Ends with RESULT_CANCELED. Clearing pathList after finish() still works, because
                // finish only schedules the close.
                setResult(RESULT_CANCELED, new Intent());
                finish();
                pathList.clear();
                break;
            case R.id.iv_send_btn:
                AppLogger.d(TAG, "onClick: send button");
                // Every item is inserted into the status DB under mCurrentUserId. Trimmed videos
                // are cut on a background task first and inserted only once the trim callback
                // returns a non-null path. Untrimmed videos and images are inserted at once. i
                // only feeds the progress text, e.g. "Processing status 2/3". With trimmed videos
                // the screen closes once the last trim is done, first telling the user with a
                // toast if any trim failed and its video was not inserted.
                if (pathList != null && pathList.size() > 0) {
                    int i = 0;
                    for (StatusItem statusModel : pathList) {
                        i++;
                        if (statusModel.isVideo()) {
                            if (statusModel.isTrimmed()) {
                                // Counts trims still running. It is raised on the UI thread before
                                // the task is queued and lowered on the UI thread in the task's
                                // closing runnable, so only the last trim to end hits zero.
                                pendingTrims++;
                                initProgress("Processing status " + i + "/" + pathList.size(), false);
                                showProgressDialog();
                                BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
                                    @Override
                                    public void execute() {
                                        try {


                                            int endPosition = statusModel.getVideoEndPosition();
                                            AppLogger.d(TAG, "uploadStatus: " + endPosition);

                                            // Trimmed output is written under the external storage
                                            // root, cut between the start and end positions saved
                                            // from the trimmer.
                                            final String yourRealPath = Environment.getExternalStorageDirectory().getPath() + File.separator;
                                            TrimVideoUtils.startTrim(new File(statusModel.getLocalPath()), yourRealPath, statusModel.getVideoStartPosition(), endPosition, new OnTrimVideoListener() {
                                                @Override
                                                public void getResult(Uri uri) {
                                                    if (uri != null) {
                                                        AppLogger.d(TAG, "getResult: " + uri.getPath());
                                                        if (uri.getPath() != null) {
                                                            statusModel.setLocalPath(uri.getPath());
                                                            CoreController.getStatusDB(getApplicationContext()).insertNewStatus(Collections.singletonList(statusModel), mCurrentUserId);
                                                        } else {
                                                            videoTrimmingProblemFound = true;
                                                        }
                                                    } else {
                                                        videoTrimmingProblemFound = true;
                                                    }
                                                }

                                                public void cancelAction() {

                                                }

                                                public void onTrimStarted() {

                                                }

                                                @Override
                                                public void getCurrentPosition(int i, int j) {

                                                }

                                                @Override
                                                public void onError(String message) {

                                                }
                                            });

                                        } catch (Exception e) {
                                            AppLogger.e(TAG, "uploadStatus: ", e);
                                            videoTrimmingProblemFound = true;
                                        }
                                        // Posted after the trim call whether it returned or threw,
                                        // so every task lowers pendingTrims exactly once.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (--pendingTrims == 0) {
                                                    hideProgressDialog();
                                                    if (videoTrimmingProblemFound) {
                                                        Toast.makeText(getApplicationContext(), "Sorry! A video could not be processed and was not sent", Toast.LENGTH_SHORT).show();
                                                    }
                                                    // Uses the same result code 6 as the path with no
                                                    // trims.
                                                    setResult(6, new Intent());
                                                    finish();
                                                }
                                            }
                                        });
                                    }
                                });


                            } else {
                                CoreController.getStatusDB(getApplicationContext()).insertNewStatus(Collections.singletonList(statusModel), mCurrentUserId);

                            }
                        } else {

                            CoreController.getStatusDB(getApplicationContext()).insertNewStatus(Collections.singletonList(statusModel), mCurrentUserId);
                        }
                    }
                    // The dialog is shown only for trimmed videos, so it is hidden here once no
                    // trim has been queued.
                    if (pendingTrims == 0) {
                        hideProgressDialog();
                    }

                }
                // With no trims queued, every insert above has already run on this thread, so the
                // screen closes at once. This includes an empty list. For example, three items
                // with one trimmed video leave pendingTrims at 1, and the screen stays open until
                // that task's closing runnable runs.
                if (pendingTrims == 0) {
                    setResult(6, new Intent());
                    finish();
                }
                break;

            case R.id.rotate:

                try {
                    Bitmap bitmap1;

                    // The assignment inside the argument stores the new angle before rotating. The
                    // first tap turns myBitmap by 90, the second by 180.
                    bitmap1 = RotateBitmap(myBitmap, rotateangle = rotateangle + 90);

                    if (bitmap1 != null) {
                        selectimage.setImageBitmap(bitmap1);
                        // saveImage writes the rotated JPEG and points the current item at it, so
                        // the rotated image is what gets sent.
                        saveImage(bitmap1);
                    }
                } catch (Exception e) {
                    AppLogger.e(TAG, "rotate ", e);
                }

                break;


            case R.id.crop:
                // Crops the current item's file. The result returns under CropHelper's request
                // code and is handled by the first branch of onActivityResult. This button only
                // has a listener while an image is shown, because hideMenuItems removes it for
                // videos.
                CropHelper.activity()
                        .setGuidelines(CropImageView.CropGuidelines.ON)
                        .start(this, pathList.get(currentIndex).getLocalPath());

                break;

            case R.id.delete:
                if (pathList == null) {
                    return;
                }
                // With more than one item, the current one is dropped and the preview restarts at
                // index 0. For example, deleting index 2 of 3 leaves 2 items with the strip
                // visible, and deleting down to 1 hides the strip. With one item or fewer, the
                // shared selection is replaced by an empty map and the screen closes.
                if (pathList.size() > 1) {
                    try {
                        if (currentIndex < pathList.size()) {
                            pathList.get(currentIndex).setVideoStartPosition(0);
                            pathList.get(currentIndex).setVideoEndPosition(0);
                            StatusItem s = pathList.get(currentIndex);
                            pathList.remove(currentIndex);
                            try {
                                // Removes the map entry whose value equals s, so the shared
                                // selection loses this item without needing its key.
                                selectedGalleryItems.values().remove(s);

                            } catch (Exception e) {
                                AppLogger.e(TAG, "onClick: ", e);
                            }
                        }
                        if (pathList.size() > 0) {
                            // A fresh adapter redraws the strip from the shortened list.
                            setAdapter();
                            if (pathList.size() > 0) {
                                setPreviewImage(0);
                                currentIndex = 0;
                                if (pathList.size() == 1) {
                                    image_recyclerview.setVisibility(View.GONE);
                                    currentIndex = 0;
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
                        AppLogger.e(TAG, "onClick: ", e);
                    }
                } else {
                    GallerySelection.getInstance().selectedGalleryItems = new HashMap<>();
                    finish();
                }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_status_caption);

        handler = new Handler();

        //Add custom handlers to picasso
        VideoRequestHandler requestHandler = new VideoRequestHandler();
        Picasso.Builder builder = new Picasso.Builder(getApplicationContext());
        builder.addRequestHandler(requestHandler);
        // A private Picasso instance, shut down in onDestroy.
        picassoInstance = builder.build();

        SessionManager sessionManager = SessionManager.getInstance(this);
        from = sessionManager.getCurrentUserID();
        mCurrentUserId = sessionManager.getCurrentUserID();


        final ImageView ibBack = (ImageView) findViewById(R.id.ibBack);
        selectimage = (ImageView) findViewById(R.id.selectimage);
        // Must run before the next line, because it creates onSwipeTouchListener. Otherwise a null
        // listener would be set on the preview.
        setTouchListener(this);
        selectimage.setOnTouchListener(onSwipeTouchListener);
        trimmerLayoutHolder = findViewById(R.id.trimmer_view_holder);

        ImageView btnSend = (ImageView) findViewById(R.id.iv_send_btn);
        delete = (ImageView) findViewById(R.id.delete);
        final ImageView ivEmojie = (ImageView) findViewById(R.id.emojiButton);
        crop = (ImageView) findViewById(R.id.crop);
        rotate = (ImageView) findViewById(R.id.rotate);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        final View rootView = findViewById(R.id.mainRelativeLayout);
        TextView sendername = (AvnNextLTProDemiTextView) findViewById(R.id.sendername);
        edCaption =  findViewById(R.id.ed_caption);
        image_recyclerview = (RecyclerView) findViewById(R.id.image_recyclerview);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        image_recyclerview.setLayoutManager(layoutManager);

        Intent intent1 = getIntent();
        // Header text comes from the "phoneno" extra.
        sendername.setText(intent1 != null ? intent1.getStringExtra("phoneno") : "");

        ibBack.setOnClickListener(this);

        emojIcon = new EmojIconActions(this, rootView, edCaption, ivEmojie);
        ivEmojie.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                emojIcon.ShowEmojIcon();
            }

        });

        emojIcon.setIconsIds(R.drawable.ic_action_keyboard, R.drawable.smiley);
        emojIcon.setKeyboardListener(new EmojIconActions.KeyboardListener() {

            @Override
            public void onKeyboardOpen() {

                AppLogger.e("", "Keyboard opened!");

            }

            @Override
            public void onKeyboardClose() {
                AppLogger.e("", "Keyboard Closed!");

            }
        });

        edCaption.addTextChangedListener(watch);

        btnSend.setOnClickListener(this);
        crop.setOnClickListener(this);
        rotate.setOnClickListener(this);
        delete.setOnClickListener(this);
        // Tapping a thumbnail makes that item the current one through setPreviewImage.
        image_recyclerview.addOnItemTouchListener(new RecyclerItemTouchListener(this, image_recyclerview, new RecyclerItemTouchListener.ItemClickCallback() {
            @Override
            public void onItemClick(View view, int position) {
                setPreviewImage(position);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));

        // With no selection in the singleton, pathList stays empty, nothing is previewed and the
        // strip is empty.
        if (GallerySelection.getInstance().selectedGalleryItems != null) {
            selectedGalleryItems = GallerySelection.getInstance().selectedGalleryItems;
            pathList.clear();
            if (selectedGalleryItems.size() > 0) {
                // HashMap key order does not follow selection order, which is why the list is
                // sorted below.
                for (Integer key : selectedGalleryItems.keySet()) {
                    AppLogger.d(TAG, "onCreate: " + key);
                    StatusItem statusItem = selectedGalleryItems.get(key);
                    long timeSelected = statusItem.getTimeSelected();
                    pathList.add(statusItem);
                }
            }
        }
        if (pathList.size() > 0) {
            // Keep the items in the order they were picked
            Collections.sort(pathList, new Comparator<StatusItem>() {
                @Override
                public int compare(StatusItem o1, StatusItem o2) {
                    long firstValue = o1.getTimeSelected();
                    long secondVlue = o2.getTimeSelected();
                    return Long.compare(firstValue, secondVlue);

                }
            });
        }
        if (pathList.size() > 0) {
            // Previews the earliest-picked item, which also sets currentIndex to 0 and loads its
            // caption.
            setPreviewImage(0);
        }
        setAdapter();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (handler != null) {
            // Drops the trimmer set-up runnables that onVideoPrepared may still have queued.
            handler.removeCallbacksAndMessages(null);
        }
    }

    private void setAdapter() {
        // A new adapter each call. saveImage instead calls notifyDataSetChanged on this one, so
        // the field must hold the adapter now attached.
        horizontalAdapter = new HorizontalAdapter();
        image_recyclerview.setAdapter(horizontalAdapter);
    }

    @Override
    public void onVideoPrepared(int videoDuration) {
        AppLogger.d(TAG, "onVideoPrepared: ");

        // Videos longer than the limit always go through trimming
        if (videoDuration > MAX_VIDEO_DURATION * 1000) {
            pathList.get(currentIndex).setTrimmed(true);
        }

        // Posted so the trimmer has finished its own set-up before the saved range is applied. The
        // runnable reads currentIndex when it runs.
        handler.post(new Runnable() {
            @Override
            public void run() {
                int trimFrom = pathList.get(currentIndex).getVideoStartPosition();
                int trimTo = pathList.get(currentIndex).getVideoEndPosition();
                AppLogger.d(TAG, "K4LVideoTrimmerNew run: " + trimFrom);
                AppLogger.d(TAG, "K4LVideoTrimmerNew run: " + trimTo);
                // Both positions are 0 for a video never trimmed, so the trimmer keeps its
                // defaults. A range saved earlier is restored when the user comes back to the
                // video.
                if (trimFrom > 0 || trimTo > 0) {
                    videoTrimmer.setStartPosition(trimFrom);
                    videoTrimmer.setEndPosition(trimTo);
                    videoTrimmer.setSeekBarPosition();
                }
                videoTrimmer.setTimeFrames();
            }
        });
    }

    /**
     * Set from the trim callback or a trim exception. Checked when the last pending trim ends, to
     * decide whether to show the failure toast.
     */
    private boolean videoTrimmingProblemFound = false;
    /**
     * Number of trim tasks queued by send that have not yet run their closing runnable.
     */
    private int pendingTrims = 0;


    @Override
    public void getCurrentPosition(int startPosition, int endPosition) {
        AppLogger.d(TAG, "getCurrentPosition: " + startPosition);
        AppLogger.d(TAG, "getCurrentPosition: " + endPosition);
        // Any move of the trimmer handles marks the item trimmed. On send it is then cut through
        // TrimVideoUtils even if the range spans the whole video.
        pathList.get(currentIndex).setVideoStartPosition(startPosition);
        pathList.get(currentIndex).setVideoEndPosition(endPosition);
        pathList.get(currentIndex).setTrimmed(true);

    }

    @Override
    public void getResult(Uri uri) {
        if (uri != null) {
            if (uri.getPath() != null) {
                AppLogger.d(TAG, "getResult: " + uri.getPath());

            }

        }

    }

    public void cancelAction() {
        AppLogger.d(TAG, "cancelAction: ");

    }

    public void onTrimStarted() {
        AppLogger.d(TAG, "onTrimStarted: ");

    }

    @Override
    public void onError(String message) {
        AppLogger.d(TAG, "onError: " + message);


    }

    /**
     * Null until setAdapter runs at the end of onCreate. saveImage checks it before refreshing.
     */
    private HorizontalAdapter horizontalAdapter;

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Releases the Picasso instance built in onCreate.
        if (picassoInstance != null) {
            picassoInstance.shutdown();
        }
        super.onDestroy();
    }


    /**
     * Thumbnail strip that reads the activity's pathList directly. Changes to the list show only
     * after notifyDataSetChanged or a new adapter.
     */
    public final class HorizontalAdapter
            extends RecyclerView.Adapter<HorizontalAdapter.ImageViewHolder> {

        @Override
        public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listrow_status_gallery_caption, parent, false);
            return new ImageViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ImageViewHolder holder, int position) {
            if (pathList == null || pathList.get(position) == null) {
                return;
            }

            StatusItem pathItem = pathList.get(position);
            // Videos get a black background and a video icon, with a thumbnail loaded through the
            // video scheme. Images are loaded by AppUtils and hide the icon.
            if (pathItem.isVideo()) {
                holder.ivVideoIcon.setVisibility(View.VISIBLE);
                holder.listimage.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.black));

                picassoInstance.load(VideoRequestHandler.SCHEME_VIDEO + ":" + pathItem.getLocalPath()).into(holder.listimage, null);

            } else {
                AppUtils.loadLocalImage(StatusCaptionActivity.this, pathItem.getLocalPath(), holder.listimage);

                holder.ivVideoIcon.setVisibility(View.GONE);

            }
        }

        @Override
        public int getItemCount() {
            // Always the current size of the activity's list, so deletions are counted once the
            // strip is redrawn.
            return pathList.size();
        }

        public final class ImageViewHolder
                extends RecyclerView.ViewHolder {

            ImageView listimage;
            ImageView ivVideoIcon;

            /**
             * Looks up the thumbnail and video icon views once, so binding does no view searches.
             */
            public ImageViewHolder(View view) {
                super(view);
                listimage = (ImageView) view.findViewById(R.id.listimage);
                ivVideoIcon = view.findViewById(R.id.video_icon);
            }
        }
    }


    private void setPreviewImage(int position) {
        // Videos hide the image preview and the crop control and get a freshly built trimmer.
        // Images show the preview, hide any trimmer and restore the crop control.
        StatusItem pathItem = pathList.get(position);
        if (pathItem != null) {
            if (pathItem.isVideo()) {
                hideMenuItems();
                selectimage.setVisibility(View.GONE);
                initAndShowVideoTrimmer(pathItem.getLocalPath());
                picassoInstance.load(VideoRequestHandler.SCHEME_VIDEO + ":" + pathItem.getLocalPath()).into(selectimage, null);
            } else {
                selectimage.setVisibility(View.VISIBLE);
                if (videoTrimmer != null) {
                    videoTrimmer.setVisibility(View.GONE);
                }
                showMenuItems();
                AppUtils.loadLocalImage(this, pathItem.getLocalPath(), selectimage);
            }
            // Set before setText, so the caption watcher's posted write goes to this item.
            // onVideoPrepared and the trimmer callbacks also read this index.
            currentIndex = position;
            edCaption.setText(pathList.get(position).getCaption());
        }
    }

    /**
     * Crop is made invisible, squeezed to 1 pixel wide and stripped of its listener, so it cannot
     * be tapped while a video is shown. The delete button stays visible.
     */
    private void hideMenuItems() {
        rotate.setVisibility(View.GONE);
        crop.setVisibility(View.INVISIBLE);
        crop.getLayoutParams().width =1;
        crop.setOnClickListener(null);

    }

    private void showMenuItems() {
        delete.setVisibility(View.VISIBLE);
        rotate.setVisibility(View.GONE);
        crop.setVisibility(View.VISIBLE);
        // Gives back the layout's 40dp width and the listener that hideMenuItems took.
        crop.getLayoutParams().width = Math.round(40 * getResources().getDisplayMetrics().density);
        // Needed because the width was changed through the layout params directly.
        crop.requestLayout();
        crop.setOnClickListener(this);
    }

    /**
     * Each call inflates a new trimmer, clears the holder and adds the new trimmer. This activity
     * is registered as its listener, so onVideoPrepared and getCurrentPosition come back here for
     * the video now shown.
     */
    private void initAndShowVideoTrimmer(String path) {
        LayoutInflater li = (LayoutInflater) getBaseContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = li.inflate(R.layout.status_video_trimmer_layout, null);
        trimmerLayoutHolder.removeAllViews();
        videoTrimmer = view.findViewById(R.id.trimmer_view);
        videoTrimmer.setVideoURI(Uri.parse(path));
        trimmerLayoutHolder.addView(videoTrimmer);

        // The swipe listener also goes on the trimmer, so swiping works over a video as it does
        // over an image.
        videoTrimmer.setOnTouchListener(onSwipeTouchListener);
        videoTrimmer.setVisibility(View.VISIBLE);
        videoTrimmer.setOnTrimVideoListener(this);
        videoTrimmer.setOnK4LVideoListener(this);
        videoTrimmer.setVideoInformationVisibility(true);

    }

    private void setTouchListener(Context context) {
        // A left swipe moves to the next item (+1) and a right swipe moves to the previous one
        // (-1).
        onSwipeTouchListener = new SwipeTouchListener(context) {
            @Override
            public void onSwipeLeft() {
                super.onSwipeLeft();
                AppLogger.d(TAG, "onSwipeLeft: ");
                swipe(1);
            }

            @Override
            public void onSwipeRight() {
                super.onSwipeRight();
                swipe(-1);
            }
        };
    }

    private void swipe(int i) {
        try {
            // Out-of-range targets are ignored. From index 0 a right swipe gives -1, and from the
            // last index a left swipe reaches the size, so neither moves. A move also scrolls the
            // strip to the new item.
            int nextIndex = currentIndex + i;
            if (nextIndex >= 0) {
                if (pathList != null && nextIndex < pathList.size()) {
                    if (pathList.get(nextIndex) != null) {
                        setPreviewImage(nextIndex);
                        image_recyclerview.getLayoutManager().scrollToPosition(nextIndex);
                    }
                }
            }
        } catch (Exception e) {
            AppLogger.e(TAG, "swipe: ", e);
        }

    }


    private void saveImage(Bitmap finalBitmap) {

        // Creates the storage directory if it is missing, before writing into it.
        File myDir = new File(MessageFactory.IMAGE_STORAGE_PATH);
        if (!myDir.exists()) myDir.mkdirs();

        // The name is "Image-n.jpg" with n from 0 to 9999. For example, a draw of 4821 gives
        // "Image-4821.jpg", and any existing file with that name is deleted first.
        Random generator = new Random();
        int n = 10000;
        n = generator.nextInt(n);
        String fname = "Image-" + n + ".jpg";
        File file = new File(myDir, fname);
        if (file.exists()) file.delete();
        try {
            FileOutputStream out = new FileOutputStream(file);
            // Written as JPEG at quality 100.
            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            AppLogger.e(TAG, "saveImage: ", e);
        }

        // The current item now points at the new file, and the strip is refreshed so its thumbnail
        // shows the change.
        pathList.get(currentIndex).setLocalPath(file.getAbsolutePath());
        if (horizontalAdapter != null) {
            horizontalAdapter.notifyDataSetChanged();

        }
    }

}
