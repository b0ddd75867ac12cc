/*
 * Lets the user pick up to five images or videos from a gallery grid, capture a photo, or pick a
 * video, then passes the choice to a status preview, a video caption screen or the post upload
 * screen. The grid is backed by imageList, which is rebuilt from AppUtils on each resume.
 * selectedImageList holds the chosen paths and selectedItemPosition their grid indices, and
 * selectImage, unSelectImage and removeAllSelectedItem keep the three in step and update the done
 * button's count. The done button checks every selected path by extension, and mp4 files also by
 * duration, then stores the list string in SessionManager before starting the next activity.
 * Camera and video-picker results come back through onActivityResult, which uses the path field or
 * a copied file.
 */
package com.chat.pickzon.app.new_ui.views.activitys;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.pickzon.R;
import com.chat.pickzon.app.Simpleclasses.ApiUrls;
import com.chat.pickzon.app.Simpleclasses.FileUtils;
import com.chat.pickzon.app.adapter.GalleryAdapter;
import com.chat.pickzon.app.model.PhotoItem;
import com.chat.pickzon.app.new_ui.viewModel.SocialFeedRepository;
import com.chat.pickzon.app.utils.AppUtils;
import com.chat.pickzon.core.SessionManager;
import com.chat.pickzon.status.controller.interfaces.SwipeTouchListener;

import unnamed.UiHelpers;
import app.status.model.StatusItem;
import life.knowledge4.videotrimmer.interfaces.OnK4LVideoListener;
import life.knowledge4.videotrimmer.interfaces.OnTrimVideoListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Random;

import life.knowledge4.videotrimmer.K4LVideoTrimmerNew;

/**
 * Implements both trimmer listener interfaces so the trimmer built in initAndShowVideoTrimmer can
 * report to this activity through the callback methods at the end of the class.
 */
public class SelectPostMediaTypeActivity extends AppCompatActivity implements OnK4LVideoListener, OnTrimVideoListener {
    Uri filePath;
    GalleryAdapter imageAdapter;
    ArrayList<PhotoItem> imageList;
    /**
     * Grid indices of selected items, matching selectedImageList by content rather than by order;
     * an index is only meaningful for the current contents of imageList.
     */
    ArrayList<Integer> selectedItemPosition;
    /**
     * resize_selectedImageList is rebuilt by resizeFeedPost with the paths of re-encoded copies.
     */
    ArrayList<String> selectedImageList, resize_selectedImageList;
    RecyclerView gallery_image_recycler_view;
    ImageButton closeImageView, captureImageView;
    TextView clearAllTextView, pictureCountTextView;
    ImageView  doneImageView;
    RelativeLayout layoutGallery;
    Button doneBtn;
    private LinearLayout trimmerLayoutHolder;
    private K4LVideoTrimmerNew videoTrimmer;
    /**
     * Request code that onActivityResult uses to recognise the camera result.
     */
    private static final int CAMERA_REQUEST = 1888;
    SocialFeedRepository feedsViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_post_media_type);

        getSupportActionBar().hide();
        feedsViewModel =  new SocialFeedRepository();;
        imageList = new ArrayList<>();
        selectedImageList = new ArrayList<>();
        selectedItemPosition = new ArrayList<>();

        doneBtn = findViewById(R.id.done);
        closeImageView = findViewById(R.id.closeImageView);
        clearAllTextView = findViewById(R.id.clearAllTextView);
        gallery_image_recycler_view = findViewById(R.id.gallery_image_recycler_view);
        trimmerLayoutHolder = findViewById(R.id.trimmer_view_holder);
        layoutGallery = findViewById(R.id.layoutGallery);

        findViewById(R.id.uploadImage).setOnClickListener(v -> {
            openPostDialog("image");
        });

        findViewById(R.id.uploadVideo).setOnClickListener(v -> {
            openPostDialog("video");
        });

        doneBtn.setOnClickListener(v -> {

            // The launching intent must carry feed_type; the value status_image selects the status
            // rules (30 s video limit, preview screen) and any other value selects the post rules.
            boolean status = getIntent().getStringExtra("feed_type").equals("status_image");

            if (status) {

                // checkVideoSize is reassigned on every pass until an item fails. An empty list
                // leaves the value from the previous tap, which starts as true.
                for (int i = 0; i < selectedImageList.size(); i++) {
                    String mime_type = getMimeType(Uri.parse(selectedImageList.get(i).toString()));

                    // getMimeType returns a file extension, not a MIME string, so these
                    // comparisons are against extensions.
                    if (mime_type.equals("jpeg") || mime_type.equals("jpg") || mime_type.equals("png")) {
                        checkVideoSize = true;
                    } else if (mime_type.equals("mp4")) {
                        // MediaMetadataRetriever reports duration in milliseconds, so 30000 is 30
                        // s; a 31000 ms clip sets checkVideoSize false and stops the loop.
                        long video_duration = Long.parseLong(getDuration(selectedImageList.get(i).toString()));

                        if (video_duration > 30000) {
                            checkVideoSize = false;
                        } else {
                            checkVideoSize = true;
                        }
                    }else {
                        Toast.makeText(this, getString(R.string.check_post_extension), Toast.LENGTH_SHORT).show();
                        checkVideoSize = false;
                    }
                    if (!checkVideoSize) break;
                }

                if (checkVideoSize) {

                    // A single item chooses its screen by type; two or more items always go to the
                    // status preview, whatever mix they contain.
                    if (selectedImageList.size() == 1) {
                        String posturl = selectedImageList.get(0).toString();
                        Objects.requireNonNull(posturl);
                        String mime_type = getMimeType(Uri.parse(posturl));

                        if (mime_type.equals("jpeg") || mime_type.equals("jpg") || mime_type.equals("png")) {

                            // The paths travel through SessionManager as the list's toString form,
                            // for example [/a/1.jpg, /a/2.jpg], not as an intent extra.
                            SessionManager.getInstance(this).setFeedImagelist(selectedImageList.toString());
                            Intent i = new Intent(getApplicationContext(), StatusPreviewActivity.class);
                            i.putExtra("by_cammera", "no");
                            startActivity(i);
                        } else {
                            // A lone video that passed the 30 s check is sent with its path,
                            // feed_type CaptureVideo and type 2.
                            Intent intent = new Intent(getApplicationContext(), VideoTrimmerCaptionActivity.class);
                            intent.putExtra("path", selectedImageList.get(0).toString());
                            intent.putExtra("feed_type", "CaptureVideo");
                            intent.putExtra("type", "2");
                            startActivity(intent);
                        }
                    } else {
                        if (selectedImageList.size() > 0) {
                            SessionManager.getInstance(this).setFeedImagelist(selectedImageList.toString());
                            Intent i = new Intent(getApplicationContext(), StatusPreviewActivity.class);
                            i.putExtra("by_cammera", "no");
                            startActivity(i);
                        } else {
                            Toast.makeText(this, getString(R.string.select_atleast_message), Toast.LENGTH_SHORT).show();
                        }
                    }
                }else {
                    Toast.makeText(this, getString(R.string.duration_message), Toast.LENGTH_SHORT).show();
                }
            } else {
                // In post mode the limit is 300000 ms, five minutes; a 45000 ms clip fails the
                // status check above but passes here.
                for (int i = 0; i < selectedImageList.size(); i++) {
                    String mime_type = getMimeType(Uri.parse(selectedImageList.get(i).toString()));

                    if (mime_type.equals("jpeg") || mime_type.equals("jpg") || mime_type.equals("png")) {
                        checkVideoSize = true;
                    } else if (mime_type.equals("mp4")) {
                        long video_duration = Long.parseLong(getDuration(selectedImageList.get(i).toString()));

                        if (video_duration > 300000) {
                            checkVideoSize = false;
                        } else {
                            checkVideoSize = true;
                        }
                    } else {
                        Toast.makeText(this, getString(R.string.check_post_extension), Toast.LENGTH_SHORT).show();
                        checkVideoSize = false;
                    }
                    if (!checkVideoSize) break;
                }
                if (checkVideoSize) {
                    SessionManager.getInstance(SelectPostMediaTypeActivity.this).setFeedImagelist(selectedImageList.toString());
                    Intent i = new Intent(getApplicationContext(), UploadPostActivity.class);
                    i.putExtra("type", getIntent().getStringExtra("feed_type"));

                    boolean fireList = false;

                    // typeid and fromwhere are forwarded only when the caller supplied typeid, and
                    // only then does this screen finish after launching.
                    if (getIntent().getStringExtra("typeid") != null) {
                        i.putExtra("typeid", getIntent().getStringExtra("typeid"));
                        i.putExtra("fromwhere", getIntent().getStringExtra("fromwhere"));
                        fireList = true;
                    }
                    // Without typeid this activity stays on the back stack and waits for request
                    // 1012.
                    startActivityForResult(i, 1012);
                    if (fireList)
                        finish();
                }else {
                    Toast.makeText(this, getString(R.string.duration_max_message), Toast.LENGTH_SHORT).show();
                }
            }
        });

        layoutGallery.setVisibility(View.VISIBLE);
        // setImageList creates imageAdapter before onResume runs, and onResume depends on it; the
        // list itself is first filled by getAllImages in onResume.
        setImageList();

        clearAllTextView.setOnClickListener(view -> removeAllSelectedItem());
        closeImageView.setOnClickListener(view -> onBackPressed());
    }


    //open video or image post dialog
    private void openPostDialog(String type) {
        // Builds one dialog for both media kinds; type only changes the labels and which action
        // each row starts.
        Dialog dialog = new Dialog(SelectPostMediaTypeActivity.this, R.style.MyTimePickerDialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so the dialog closes only through one of its rows, including the cancel
        // row.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.select_post_item);

        TextView titleView = dialog.findViewById(R.id.titleTextView);
        TextView captureItemView = dialog.findViewById(R.id.captureImageTextView);
        TextView selectItemView = dialog.findViewById(R.id.selectImageTextView);
        TextView cancelView = dialog.findViewById(R.id.cancelTextView);
        cancelView.setText(getString(R.string.cancel));

        if (type.equals("image")) {
            captureItemView.setText(getString(R.string.capture_image));
            selectItemView.setText(getString(R.string.select_image));
            titleView.setText(getString(R.string.upload_title));
        } else {
            captureItemView.setText(getString(R.string.capture_video));
            selectItemView.setText(getString(R.string.select_video));
            titleView.setText(getString(R.string.upload_video_title));
        }

        selectItemView.setOnClickListener(view -> {
            if (type.equals("image")) {
                layoutGallery.setVisibility(View.VISIBLE);
                // The selection is cleared before getAllImages, because the stored positions index
                // the current imageList and would point at other items once it is rebuilt.
                removeAllSelectedItem();
                getAllImages();
                // Creates a fresh adapter over the reloaded list rather than notifying the old
                // one.
                setImageList();
                dialog.dismiss();
            } else {
                layoutGallery.setVisibility(View.GONE);
                // The picked video returns with request code 791 and is copied in
                // onActivityResult.
                Pick_video_from_gallery();
                dialog.dismiss();
            }
        });

        captureItemView.setOnClickListener(view -> {
            if (type.equals("image")) {
                layoutGallery.setVisibility(View.GONE);
                // The gallery is hidden while the camera runs; the captured path is added on
                // return.
                getCaptureCameraImage();
                dialog.dismiss();
            } else {
                layoutGallery.setVisibility(View.GONE);
                dialog.dismiss();
            }
        });

        cancelView.setOnClickListener(view -> dialog.dismiss());
        dialog.show();
    }

    /**
     * Deselects each stored position in imageList, empties both selection lists and resets the
     * button label to the plain post text without a count.
     */
    private void removeAllSelectedItem() {
        for (int i = 0; i < selectedItemPosition.size(); i++) {
            imageList.get(selectedItemPosition.get(i)).setSelected(false);
        }
        selectedImageList.clear();
        selectedItemPosition.clear();
        imageAdapter.notifyDataSetChanged();
        doneBtn.setText(getString(R.string.post_text));
    }

    // Shows the trimmer for the given video inside the holder layout
    private void initAndShowVideoTrimmer(String videoPath) {
        // The trimmer is inflated with no parent, and any earlier view in the holder is removed,
        // so only one trimmer is shown at a time.
        LayoutInflater inflater = (LayoutInflater) getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View trimmerView = inflater.inflate(R.layout.status_video_trimmer_layout, null);
        trimmerLayoutHolder.removeAllViews();
        videoTrimmer = trimmerView.findViewById(R.id.trimmer_view);
        videoTrimmer.setVideoURI(Uri.parse(videoPath));
        trimmerLayoutHolder.addView(videoTrimmer);
        videoTrimmer.setOnTouchListener(onSwipeTouchListener);
        videoTrimmer.setVisibility(View.VISIBLE);
        // This activity receives both the trim and video callbacks.
        videoTrimmer.setOnTrimVideoListener(this);
        videoTrimmer.setOnK4LVideoListener(this);
        videoTrimmer.setVideoInformationVisibility(true);
    }


    /**
     * Set to the destination of the copied video in onActivityResult.
     */
    String video_path;

    /**
     * Creates an empty jpg in the app's external pictures directory. The name is IMG_, the
     * timestamp string, an underscore, a random part added by createTempFile, and .jpg.
     */
    private File createImageFile() throws IOException {
        String timeStamp = UiHelpers.formatCurrentDate(new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()));
        String imageFileName = "IMG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        // The path is kept in a field because the camera writes to this file rather than returning
        // it, so the result handler reads the path from here.
        path = image.getAbsolutePath();
        return image;
    }

    /**
     * Decodes each path, writes it as a JPEG at quality 100 to a new location, then sends the new
     * paths to UploadPostActivity.
     */
    private void resizeFeedPost(ArrayList<String> selectedImageList) {
        resize_selectedImageList = new ArrayList<>();

        for (int i = 0; i < selectedImageList.size(); i++) {
            Bitmap bitmap = BitmapFactory.decodeFile(selectedImageList.get(i).toString().trim());
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
            Random random = new Random();
            int m = random.nextInt(10000);
            File destination;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                destination = new File(getAlbumStorageDirForQ());
            } else {
                // Below Android Q the target is <external storage>/NNNN/photo.jpg, with m
                // zero-padded to four digits; m = 42 gives 0042/photo.jpg.
                destination = new File(Environment.getExternalStorageDirectory(), String.format("%04d", m) + "/photo.jpg");
            }

            FileOutputStream fo;
            try {
                fo = new FileOutputStream(destination);
                fo.write(bytes.toByteArray());
                fo.flush();
                fo.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            Log.d("String", "path...." + Uri.parse(destination.toString()));
            // The destination is added even when the write threw, since the IOException is only
            // logged.
            resize_selectedImageList.add(destination.getPath());
        }

        // Sent the same way as the done button, as the list's toString form through
        // SessionManager.
        SessionManager.getInstance(this).setFeedImagelist(resize_selectedImageList.toString());
        Intent i = new Intent(getApplicationContext(), UploadPostActivity.class);
        i.putExtra("type", getIntent().getStringExtra("feed_type"));
        startActivityForResult(i, 1012);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 791 is the video picker; the chosen file is copied byte for byte to a
        // destination path, which is kept in video_path.
        if (requestCode == 791) {
            // A cancelled pick returns no data, so nothing is copied.
            if (data == null) {
                return;
            }
            Uri selectedMediaUri = null;
            selectedMediaUri = data.getData();

            try {
                // FileUtils turns the picked content URI into a File; any failure there lands in
                // the outer catch.
                File file = FileUtils.getFileFromUri(this, selectedMediaUri);
                File file1 = null;
                FileChannel src = null, dst = null;
                try {
                    file1 = new File(file.getPath());
                    src = new FileInputStream(file1).getChannel();
                    dst = null;

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // On Q and later a fresh timestamped path is made and also stored in the
                        // static ApiUrls.outputfile2, so other code reading that field sees this
                        // copy.
                        ApiUrls.outputfile2 = getAlbumStorageDirForQ();
                        dst = new FileOutputStream(ApiUrls.outputfile2).getChannel();
                        video_path = ApiUrls.outputfile2;
                    } else {
                        // Below Q the destination is whatever ApiUrls.outputfile2 already holds.
                        dst = new FileOutputStream(ApiUrls.outputfile2).getChannel();
                        video_path = ApiUrls.outputfile2;
                    }

                    // transferFrom copies src.size() bytes from position 0 into dst.
                    dst.transferFrom(src, 0, src.size());
                    src.close();
                    dst.close();

                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // The finally block closes the channels again; closing an already closed
                    // FileChannel has no effect, so this only matters when the copy threw.
                    if (src != null) try { src.close(); } catch (IOException ignored) { }
                    if (dst != null) try { dst.close(); } catch (IOException ignored) { }
                }
            } catch (Exception e) {

                e.printStackTrace();
            }
        } else if (requestCode == CAMERA_REQUEST && resultCode == RESULT_OK) {
            // The camera wrote into the file created by createImageFile, whose path is in the path
            // field.
            Log.e("value", "path" + path);
            selectedImageList.add(path);
            // Status mode shows the preview with by_cammera yes; post mode goes to
            // UploadPostActivity with the feed type.
            if (getIntent().getStringExtra("feed_type").equals("status_image")) {
                if (selectedImageList.size() > 0) {
                    SessionManager.getInstance(this).setFeedImagelist(selectedImageList.toString());
                    Intent i = new Intent(getApplicationContext(), StatusPreviewActivity.class);
                    i.putExtra("by_cammera", "yes");
                    startActivity(i);
                } else {
                    Toast.makeText(this, getString(R.string.select_atleast_message), Toast.LENGTH_SHORT).show();
                }
            } else {
                SessionManager.getInstance(this).setFeedImagelist(selectedImageList.toString());
                Intent i = new Intent(getApplicationContext(), UploadPostActivity.class);
                i.putExtra("type", getIntent().getStringExtra("feed_type"));
                startActivityForResult(i, 1012);
            }
        }
    }

    /**
     * Opens the system picker for videos; the result is handled under request code 791.
     */
    public void Pick_video_from_gallery() {
        Intent i = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        i.setType("video/*");
        startActivityForResult(i, 791);
    }

    private void getCaptureCameraImage() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera intent is launched only when some app can handle it; otherwise this does
        // nothing.
        if (intent.resolveActivity(getPackageManager()) != null) {
            File photoFile = null;
            try {
                // If the file cannot be created, photoFile stays null and the camera is not
                // started.
                photoFile = createImageFile();
            } catch (IOException ex) {
                // Error occurred while creating the File

            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // The FileProvider authority is the package name, so a provider must be declared
                // with that same authority or getUriForFile throws.
                Uri photoURI = FileProvider.getUriForFile(SelectPostMediaTypeActivity.this, getApplicationContext().getPackageName(), photoFile);
                // EXTRA_OUTPUT makes the camera save the full image to photoFile, which the
                // CAMERA_REQUEST branch then reads through path.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(intent, CAMERA_REQUEST);
            }
        }
    }


    /**
     * Returns a lowercase-style extension such as jpg or mp4. It returns "" if an exception
     * happens before assignment, and may return null when MimeTypeMap knows no mapping.
     */
    public String getMimeType(Uri path) {
        String mimetype = "";
        Log.e("String", "path..." + path.toString());
        try {
            if ("content".equals(path.getScheme())) {
                ContentResolver cr = getContentResolver();

                // For content URIs the resolver's MIME type is mapped back to an extension, for
                // example image/jpeg to jpg.
                mimetype = MimeTypeMap.getSingleton().getExtensionFromMimeType(cr.getType(path));
            } else {
                // For other URIs the extension is taken from the file-URI text of the path, so a
                // path ending in .mp4 gives mp4.
                mimetype = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(path.getPath())).toString());
                Log.e("String_mimeType", "path..." + path.toString());
            }
        } catch (Exception ignored) {
            Log.e("String_mimeType", "path..." + ignored.toString());

        }

        return mimetype;


    }

    /**
     * Makes sure the Feed folder under the public Downloads directory exists and returns a
     * timestamped .jpg path in it; the file itself is not created here.
     */
    public String getAlbumStorageDirForQ() {

        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "/Postora/Feed");
        if (!file.exists()) {
            file.mkdirs();
        }
        String timeStamp = UiHelpers.formatCurrentDate(new SimpleDateFormat("yyyyMMdd_HHmmss"));
        String fName = file.getAbsolutePath() + "/" + timeStamp + ".jpg";
        return fName;
    }

    /**
     * Same as getAlbumStorageDirForQ but for the Image_Feeds folder.
     */
    public String getAlbumStorageImageDirForQ() {

        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "/Postora/Image_Feeds");
        if (!file.exists()) {
            file.mkdirs();
        }
        String timeStamp = UiHelpers.formatCurrentDate(new SimpleDateFormat("yyyyMMdd_HHmmss"));
        String fName = file.getAbsolutePath() + "/" + timeStamp + ".jpg";

        return fName;
    }

    String pageid;
    /**
     * checkVideoSize is shared by both validation loops of the done button and keeps its value
     * between taps.
     */
    Boolean checkVideoSize = true;
    String[] projection = {MediaStore.MediaColumns.DATA};

    /**
     * Returns the duration in milliseconds as text, or "0" when the source cannot be opened; the
     * retriever is released in every case.
     */
    public String getDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        String duration = "0";
        try {
            // setDataSource takes a plain path here, so a selected item is measured by its stored
            // path string.
            retriever.setDataSource(path);
            duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            Log.d("check", "click........." + duration + "....12");
        } catch (Exception e) {
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
            }
        }
        return duration;
    }

    /**
     * Rebuilds imageList in place from the device media list; the adapter holds the same list
     * object, so a notify after this shows the new items.
     */
    public void getAllImages() {
        imageList.clear();
        // mData keeps the raw entries returned by AppUtils.getAllShownImagesPath.
        mData = AppUtils.getAllShownImagesPath(SelectPostMediaTypeActivity.this);

        for (int i = 0; i < mData.size(); i++) {
            PhotoItem photoItem = new PhotoItem();

            String mime_type = getMimeType(Uri.parse(mData.get(i).getLocalPath().toString()));
            if( mime_type != null) {
                if (mime_type.equals("jpeg") || mime_type.equals("jpg") || mime_type.equals("png")) {
                    // resImg 1 marks an image and 2 marks an mp4 for the adapter.
                    photoItem.setResImg(1);
                    photoItem.setImage(mData.get(i).getLocalPath());

                }
            }
            if (mime_type.equals("mp4")) {
                photoItem.setResImg(2);
                photoItem.setImage(mData.get(i).getLocalPath());
            }
            // Every entry adds a PhotoItem, even one with no image set, so grid positions match
            // mData positions.
            imageList.add(photoItem);
        }

    }

    /**
     * Source entries for the grid, replaced on each getAllImages call.
     */
    private List<StatusItem> mData = new ArrayList<>();

    /**
     * Scales the bitmap to exactly 1000×1000, ignoring its aspect ratio, inserts it into
     * MediaStore titled Feeds_Image plus the timestamp, and returns the URI string MediaStore
     * gives back.
     */
    public Uri getImageUri(Context context, Bitmap photo) {
        Bitmap source;
        source = Bitmap.createScaledBitmap(photo, 1000, 1000, true);

        String timeStamp = UiHelpers.formatCurrentDate(new SimpleDateFormat("yyyyMMdd_HHmmss"));
        String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), source, "Feeds_Image" + timeStamp, null);
        Uri uri = Uri.parse(path);
        return uri;
    }

    /**
     * Written by createImageFile and by getRealPathFromURI, and read by the camera result branch.
     */
    String path;

    /**
     * Reads the DATA column of the first row for the URI into the shared path field. If the query
     * returns no cursor, the previous value of path is returned.
     */
    public String getRealPathFromURI(Uri contentUri) {
        if (getContentResolver() != null) {
            Cursor cursor = getContentResolver().query(contentUri, null, null, null, null);
            if (cursor != null) {
                cursor.moveToFirst();
                int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                path = cursor.getString(idx);
                cursor.close();
            }
        }
        return path;
    }

    @Override
    public void onResume() {
        // onResume also runs right after onCreate, so this is where the grid is first filled, and
        // it runs again after returning from the camera, picker or next screen.
        super.onResume();
        // The gallery is reloaded on every resume. New PhotoItems whose paths are still in
        // selectedImageList are marked selected again, and their positions are rebuilt.
        getAllImages();
        selectedItemPosition.clear();
        for (int i = 0; i < imageList.size(); i++) {
            if (imageList.get(i).getImage() != null && selectedImageList.contains(imageList.get(i).getImage())) {
                imageList.get(i).setSelected(true);
                selectedItemPosition.add(i);
            }
        }
        // Selection is matched by path string, so an item that is no longer on the device simply
        // drops out of selectedItemPosition.
        imageAdapter.notifyDataSetChanged();
    }

    /**
     * Called for an unselected grid item. It marks the item, checks its kind and duration, and
     * adds it to both selection lists only if it passes.
     */
    public void selectImage(int position) {
        // A path already selected is ignored entirely, without a refresh or a label update.
        if (!selectedImageList.contains(imageList.get(position).getImage())) {
            // At most five items: with five already selected, only a toast is shown.
            if (selectedImageList.size() < 5) {
                try {
                    // The item is marked before the checks, and each rejecting branch unmarks it
                    // again.
                    imageList.get(position).setSelected(true);
                    String mime_type = getMimeType(Uri.parse(imageList.get(position).getImage()));

                    if (mime_type != null) {
                        if (mime_type.equals("mp4")) {
                            String duration = getDuration(imageList.get(position).getImage());
                            boolean status = getIntent().getStringExtra("feed_type").equals("status_image");
                            if (status) {
                                // Duration uses the same limits as the done button, 30000 ms for
                                // status and 300000 ms for posts.
                                long videoDuration = Long.parseLong(duration);
                                if (videoDuration > 30000) {
                                    imageList.get(position).setSelected(false);
                                    Toast.makeText(this, getString(R.string.duration_message), Toast.LENGTH_SHORT).show();
                                } else {
                                    selectedImageList.add(imageList.get(position).getImage());
                                    selectedItemPosition.add(position);
                                }
                            } else {
                                long videoDuration = Long.parseLong(duration);
                                if (videoDuration > 300000) {
                                    imageList.get(position).setSelected(false);
                                    Toast.makeText(this, getString(R.string.duration_max_message), Toast.LENGTH_SHORT).show();
                                } else {
                                    selectedImageList.add(imageList.get(position).getImage());
                                    selectedItemPosition.add(position);
                                }
                            }
                        } else if (mime_type.equals("jpeg") || mime_type.equals("jpg") || mime_type.equals("png")) {
                            selectedImageList.add(imageList.get(position).getImage());
                            selectedItemPosition.add(position);
                        } else {
                            imageList.get(position).setSelected(false);
                            Toast.makeText(this, getString(R.string.extension_message), Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    // Any failure, such as a duration that cannot be parsed, leaves the item
                    // unselected.
                    imageList.get(position).setSelected(false);
                    Log.e("Error", "value" + e.toString());
                }
            } else {
                Toast.makeText(this, getString(R.string.max_upload_select_item_msg), Toast.LENGTH_SHORT).show();
            }
            imageAdapter.notifyDataSetChanged();
            if (selectedImageList.size() > 0) {
                String selectedCount = String.valueOf(selectedImageList.size());
                // With three items selected the button reads the post text followed by (3).
                doneBtn.setText(getString(R.string.post_text) + "(" + selectedCount + ")");
            } else {
                doneBtn.setText(getString(R.string.post_text));
            }
        }
    }

    public void setImageList() {
        // A four-column grid over the same imageList that getAllImages rebuilds.
        gallery_image_recycler_view.setLayoutManager(new GridLayoutManager(getApplicationContext(), 4));
        imageAdapter = new GalleryAdapter(getApplicationContext(), imageList);
        gallery_image_recycler_view.setAdapter(imageAdapter);
        // A tap toggles the item, choosing the method from the item's current selected flag.
        imageAdapter.setOnItemClickListener(new GalleryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                try {
                    if (imageList.get(position).isSelected()) {
                        unSelectImage(position);
                    } else {
                        selectImage(position);
                    }
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Removes the tapped item's path from selectedImageList and its index from
     * selectedItemPosition, then updates the grid and the button label.
     */
    public void unSelectImage(int position) {
        for (int i = 0; i < selectedImageList.size(); i++) {
            if (imageList.get(position).getImage() != null) {
                if (selectedImageList.get(i).equals(imageList.get(position).getImage())) {
                    imageList.get(position).setSelected(false);
                    selectedImageList.remove(i);
                    // Integer.valueOf makes this remove by value, the grid position, rather than
                    // by list index.
                    selectedItemPosition.remove(Integer.valueOf(position));

                    imageAdapter.notifyDataSetChanged();
                    if (selectedImageList.size() > 0) {
                        String selectedCount = String.valueOf(selectedImageList.size());
                        doneBtn.setText(getString(R.string.post_text) + "(" + selectedCount + ")");
                    } else {
                        doneBtn.setText(getString(R.string.post_text));
                    }
                }
            }
        }
    }

    private SwipeTouchListener onSwipeTouchListener;

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs first and starts finishing the activity; the shared selection
        // data in AppUtils is then cleared.
        super.onBackPressed();
        AppUtils.clearAllSelectedData(SelectPostMediaTypeActivity.this);
    }

    /**
     * Listener callbacks from the trimmer interfaces; none of them takes any action in this
     * activity.
     */
    public void onTrimStarted() {

    }

    @Override
    public void getResult(Uri uri) {

    }

    public void cancelAction() {

    }

    @Override
    public void onError(String message) {

    }

    @Override
    public void onVideoPrepared(int percentage) {

    }

    @Override
    public void getCurrentPosition(int current, int length) {

    }
}
